/*
 * Shows a TapTargetView spotlight over one view of an activity, styled with the app's colors,
 * fixed text sizes and radius. The caller's listener receives the spotlight's callbacks.
 */
package com.dornevik.speedhive.utils.ui;

import android.app.Activity;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.dornevik.speedhive.R;

public class MaterialDesignUtils {
    /**
     * Animate attention towards an (activity) view.
     */
    public static void tapTargetView(final Activity activity, final View view, final String title, final String description, TapTargetView.Listener listener) {
        // Starts showing at once. The color arguments are resource ids, the target circle has
        // radius 60 with a shadow, and cancelable(true) lets the user dismiss the spotlight.
        TapTargetView.showFor(activity,
                TapTarget.forView(view, title, description)
                        .targetCircleColor(R.color.app_primary_dark)
                        .outerCircleColor(R.color.app_accent)
                        .titleTextSize(30)
                        .descriptionTextSize(20)
                        .textColor(R.color.app_primary_dark)
                        .dimColor(R.color.window_background)
                        .drawShadow(true)
                        .cancelable(true)
                        .tintTarget(false)
                        .transparentTarget(false)
                        .targetRadius(60), listener);
    }
}
