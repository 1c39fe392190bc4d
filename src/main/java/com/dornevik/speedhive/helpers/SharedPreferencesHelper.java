/*
 * Stores values in the single private preferences file named by USER_PREFERENCES_NAME. It uses
 * package-private typed getters and setters that return the default, or do nothing, when the
 * Context is null. Objects go in as JSON strings via a shared Gson with Date and DateTime
 * adapters. So setSerialized and getSerialized build on setString and getString and share their
 * key space with plain strings.
 */
package com.dornevik.speedhive.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.deserializers.DateTimeAdapter;
import com.dornevik.speedhive.services.deserializers.GsonUtcDateAdapter;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTime;

public class SharedPreferencesHelper {

    public static final String USER_PREFERENCES_NAME = "userPreferences";

    private static SharedPreferences getSharedPreferences(Context ctx) {
        // Null when no Context is given, and every accessor below then skips the write or returns
        // its default.
        return ctx == null ? null : ctx.getSharedPreferences(USER_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    static void setString(Context ctx, String key, String value) {
        SharedPreferences sp = getSharedPreferences(ctx);
        if (sp == null)
            return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // failed disk write is not reported here.
        editor.apply();
    }

    static String getString(Context ctx, String key, String defaultValue) {
        SharedPreferences sp = getSharedPreferences(ctx);
        if (sp == null)
            return defaultValue;
        return sp.getString(key, defaultValue);
    }

    static void setInt(Context ctx, String key, int value) {
        SharedPreferences sp = getSharedPreferences(ctx);
        if (sp == null)
            return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    static int getInt(Context ctx, String key, int defaultValue) {
        SharedPreferences sp = getSharedPreferences(ctx);
        if (sp == null)
            return defaultValue;
        return sp.getInt(key, defaultValue);
    }

    static void setBoolean(Context ctx, String key, boolean value) {
        SharedPreferences sp = getSharedPreferences(ctx);
        if (sp == null)
            return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
        SharedPreferences sp = getSharedPreferences(ctx);
        if (sp == null)
            return defaultValue;
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Shared by both serialized methods, so Date and DateTime values are written and read with the
     * same adapters.
     */
    static private final Gson gson =
            new GsonBuilder()
                    .registerTypeAdapter(Date.class, new GsonUtcDateAdapter())
                    .registerTypeAdapter(DateTime.class, new DateTimeAdapter())
                    .create();

    static <T> void setSerialized(Context context, String key, T value) {
        try {
            String json = gson.toJson(value);
            setString(context, key, json);
        }
        catch (Exception e)
        {
            // On failure nothing is stored, and any earlier value under the key stays.
            AnalyticsManager.getInstance().trackException(SharedPreferencesHelper.class.getSimpleName(), e);
        }
    }

    /**
     * Warning: Cannot type check the result!
     */
    static <T> T getSerialized(Context context, String key, Type type, T defaultValue) {
        try {
            String json = getString(context, key, "");
            // A missing key and a stored empty string both yield the default.
            if (json.isEmpty())
                return defaultValue;
            // The cast to T is unchecked, so a type that does not match T fails only where the
            // caller uses the result.
            return gson.fromJson(json, type);
        }
        catch (Exception e) {
            // Malformed JSON is logged and the default is returned instead of throwing.
            Log.e("SPH", e.getMessage());
            return defaultValue;
        }
    }
}
