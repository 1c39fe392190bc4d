/*
 * Sets a view's width to the starting value, then animates it to the target width with
 * ResizeAnimation, taking 300 ms when visible and finishing at once otherwise.
 */
package com.dornevik.speedhive.features.results.lapchart;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class LapChartBindingAdapterKt {

    public static final void animateLapChartItem(View view, float from, float to, boolean visible) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) from;
        view.setLayoutParams(layoutParams);
        Animation anim = new ResizeAnimation(view, to);
        anim.setDuration(visible ? 300 : 0);
        view.startAnimation(anim);
    }
}
