// Stand-in for com.desmond.squarecamera.ResizeAnimation (the SquareCamera library, not served by
// any registry here): grows a cover view from its current size to the cover size in
// ImageParameters, its height in portrait and its width in landscape.
package com.desmond.squarecamera;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    private final View view;
    private final boolean portrait;
    private final int startSize;
    private final int endSize;

    public ResizeAnimation(View view, ImageParameters imageParameters) {
        this.view = view;
        portrait = imageParameters.isPortrait();
        startSize = portrait ? view.getHeight() : view.getWidth();
        endSize = portrait ? imageParameters.mCoverHeight : imageParameters.mCoverWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int size = startSize + (int) ((endSize - startSize) * interpolatedTime);
        if (portrait) {
            params.height = size;
        } else {
            params.width = size;
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
