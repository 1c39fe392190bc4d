/*
 * Animates a LinearLayout's height open and closed. expand measures the natural height with
 * unspecified constraints and animates from 0 to it, while collapse animates from the current
 * on-screen height down to 0. Both go through slideAnimator, which writes each animated value into
 * the layout params height. isExpanded records the last requested state, and collapse leaves the
 * view VISIBLE at height 0.
 */
package com.dornevik.speedhive.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CustomExpandableLinearLayout extends LinearLayout {

    /**
     * Set at the start of expand or collapse, before the animation runs, so it reflects the target
     * state rather than the current height.
     */
    public boolean isExpanded = true;

    public CustomExpandableLinearLayout(Context context) {
        super(context);
    }

    public CustomExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void expand() {
        isExpanded = true;
        setVisibility(View.VISIBLE);

        final int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Unspecified specs let the children report their full height regardless of the current
        // params; getMeasuredHeight then supplies the animation's end value.
        measure(widthSpec, heightSpec);

        ValueAnimator mAnimator = slideAnimator(0, getMeasuredHeight());
        mAnimator.start();
    }

    public void collapse() {
        isExpanded = false;

        // Starts from the laid-out height, so a call before the first layout gets 0 and animates
        // from 0 to 0.
        int finalHeight = getHeight();

        ValueAnimator mAnimator = slideAnimator(finalHeight, 0);

        mAnimator.addListener(new Animator.AnimatorListener() {

            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        mAnimator.start();
    }

    /**
     * Each frame assigns the interpolated int to layoutParams.height and sets the params again,
     * which requests a relayout. After the animation the height stays fixed at the end pixel value
     * instead of returning to wrap_content.
     */
    private ValueAnimator slideAnimator(int start, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = value;
                setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
