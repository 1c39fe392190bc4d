package com.dornevik.speedhive.features.results.lapchart;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class LapChartBindingAdapterKt {

    /**
     * Sets the width to from at once, then resizes to to over 300 ms, or with no delay when
     * visible is false. A null view is ignored.
     */
    public static final void animateLapChartItem(View view, float from, float to, boolean visible) {
        View itemView = view;
        if (view == null) {
            return;
        }
        float fromWidth = from;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The cast truncates toward zero, so 12.9 gives 12.
        layoutParams.width = (int) fromWidth;
        itemView.setLayoutParams(layoutParams);
        Animation anim = new ResizeAnimation(itemView, to);
        anim.setDuration(visible ? 300 : 0);
        itemView.startAnimation(anim);
    }
}
