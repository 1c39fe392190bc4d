/*
 * Static helpers for Android UI chores: starting a browser or an e-mail chooser from intents,
 * building themed alert dialogs, and reading device, OS and app version strings. provideFeedback
 * and provideDiagnostics fill in the address, subject and body, and both then go through
 * sendEmail. The dialog builders return an AlertDialog that has not been shown, so the caller must
 * call show().
 */
package com.dornevik.speedhive.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

public class ActivityHelper {

    public static void openBrowser(Context context, String url) {

        // Any failure here, such as no installed app handling ACTION_VIEW for the URI, is caught
        // below and only reported to analytics. The user gets no feedback.
        try {

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            context.startActivity(i);

        } catch (Exception ex) {

            AnalyticsManager.getInstance().trackException(ActivityHelper.class.getName(), ex);

        }

    }

    /**
     * Builds an ACTION_SENDTO intent whose data is the given mailto URI, with subject and body
     * extras, and always wraps it in a chooser titled chooserTitle.
     */
    public static void sendEmail(Activity context, String uri, String subject, String body, String chooserTitle) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/plain");
        emailIntent.setData(Uri.parse(uri));
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

        try {
            context.startActivity(Intent.createChooser(emailIntent, chooserTitle));
        } catch (ActivityNotFoundException ex) {
            // If no app can take the chooser intent, a short toast with the feedback error text is
            // shown and the app does not crash.
            Toast.makeText(context, context.getResources().getString(R.string.feedback_error_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens an e-mail chooser for feedback, prefilled with device and app details.
     */
    public static void provideFeedback(Activity context) {
        String email = "mailto:feedback@company.example";
        String subject = "Speedhive Feedback";
        // The body is three label/value lines (device model, Android release, app version), each
        // label and value separated by two spaces, and it ends with an empty line.
        String body = String.format("%s  %s\n%s  %s\n%s  %s\n\n",
                context.getResources().getString(R.string.device_model),
                getDeviceModel(),
                context.getResources().getString(R.string.device_sdk),
                getAndroidVersion(),
                context.getResources().getString(R.string.app_version),
                getAppVersion());

        sendEmail(context, email, subject, body, context.getResources().getString(R.string.feedback_alert_chooser));
    }


    public static void provideDiagnostics(Activity context, String userName, String body) {
        String email = "mailto:diagnostics@company.example";
        // The caller's user name is appended to the subject, and the body is sent exactly as
        // passed.
        String subject = "X2 Diagnostics Report - " + userName;
        sendEmail(context, email, subject, body, context.getResources().getString(R.string.feedback_alert_chooser));
    }

    /**
     * Builds a one-button dialog with a title and message. If okListener is null, the button only
     * dismisses the dialog, as with any AlertDialog.
     */
    public static AlertDialog createMessage(Context context, String messageTitle, String message, String okBtnTitle, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogYesNo);

        builder.setTitle(messageTitle);
        builder.setMessage(message);
        builder.setPositiveButton(okBtnTitle, okListener);

        return builder.create();
    }

    public static AlertDialog createDialog(Context context, String message, String yesBtn, String noBtn, DialogInterface.OnClickListener yesListener,
                                           DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogYesNo);

        builder.setMessage(message);
        builder.setPositiveButton(yesBtn, yesListener);
        // The negative button is added only for a non-empty label. Passing null or "" as noBtn
        // gives a single-button dialog, and noListener is then ignored.
        if (!TextUtils.isEmpty(noBtn)) {
            builder.setNegativeButton(noBtn, noListener);
        }

        return builder.create();
    }

    /**
     * Same as the overload above, but also sets a title. ActivityResultHelper calls it with a null
     * noBtn to get a plain OK dialog.
     */
    public static AlertDialog createDialog(Context context, String title, String message, String yesBtn, String noBtn, DialogInterface.OnClickListener yesListener,
                                           DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogYesNo);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(yesBtn, yesListener);
        if (!TextUtils.isEmpty(noBtn)) {
            builder.setNegativeButton(noBtn, noListener);
        }

        return builder.create();
    }

    /**
     * Returns a literal rather than a value read from the installed package. provideFeedback puts
     * this string into the feedback body.
     */
    public static String getAppVersion() {
        return "1.68.1";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Returns the user-visible release string rather than the numeric API level.
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The height in pixels of the action bar of the context's theme, or 0 when the theme sets
     * none.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        // A null context short-circuits to 0 before the theme is read. Passing true to
        // resolveAttribute follows references, so typedValue.data holds the final complex
        // dimension, which the next line converts to pixels using the display metrics.
        if (context != null && context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

}
