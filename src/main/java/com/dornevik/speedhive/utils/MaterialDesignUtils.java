package com.dornevik.speedhive.utils;

import android.app.Activity;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.dornevik.speedhive.R;

public class MaterialDesignUtils {
    /**
     * The color arguments are color resource ids, not color ints. Text sizes are in sp and
     * targetRadius is in dp. The view must already be laid out for the target to be placed.
     */
    public static void tapTargetView(Activity activity, View view, String targetString, String descriptionString, TapTargetView.Listener listener) {
        TapTargetView.showFor(activity,
                TapTarget.forView(view, targetString, descriptionString)
                        .targetCircleColor(R.color.app_primary_dark)        //circle color inside the target
                        .outerCircleColor(R.color.app_accent)               //outer circle color
                        .titleTextSize(30)                  //Title text size
                        .descriptionTextSize(20)            //description text size
                        .textColor(R.color.app_primary_dark)                //text color
                        .dimColor(R.color.window_background)                        //background color
                        .drawShadow(true)                //Enable the drop shadow on target
                        .cancelable(true)               //Set whether the target is cancelable or not
                        .tintTarget(false)               //Apply tint to target icon
                        .transparentTarget(false)       //Make target icon transparent
                        .targetRadius(60),              //radius size of target
                listener);                  //Listener to catch target taps
    }
}
