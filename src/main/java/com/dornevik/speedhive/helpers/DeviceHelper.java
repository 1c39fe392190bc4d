/*
 * Reads screen facts: the current configuration orientation and the default display's width and
 * height in pixels. Both size methods fill one shared static DisplayMetrics and return a field
 * from it, so each call overwrites the values from the previous one.
 */
package com.dornevik.speedhive.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceHelper {

    private static DisplayMetrics metrics = new DisplayMetrics();

    public static int getOrientation(Context context) {

        // Returns one of the Configuration.ORIENTATION_* values from the current resources.
        int orientation = context.getResources().getConfiguration().orientation;

        return orientation;

    }

    public static int getDevicePixelsWidth(Activity activity) {

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;

    }

    public static int getDevicePixelsHeight(Activity activity) {

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.heightPixels;

    }
}
