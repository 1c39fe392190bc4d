/*
 * A ListView whose height is animated between hidden, natural and expanded sizes while a separate
 * background view is dimmed. setBackgroundView must be called before expand or collapse, because
 * both dim that view and expand sizes the table from its height. expand and expand2 measure the
 * natural content height into initialHeight. expand grows toward a share of the background height,
 * expand2 grows from 0 to the natural height with move events blocked, and collapse shrinks back
 * to initialHeight or to 0 and hides the list. Every animation frame re-selects itemPosition while
 * the height changes.
 */
package com.dornevik.speedhive.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class CustomExpandableListView  extends ListView {

    /**
     * Set true only by expand; expand2 and the end of a collapse set it false.
     */
    public boolean isExpanded = false;
    private View bgView;
    /**
     * Natural content height from the latest expand or expand2 call; a collapse with compare
     * returns to it.
     */
    private int initialHeight;
    /**
     * When true, dispatchTouchEvent drops ACTION_MOVE so the list can't be dragged, while other
     * events such as taps still pass.
     */
    private boolean disableScrolling;

    /**
     * Portrait share of the background view height used as the expanded table height.
     */
    private static final int COMPARE_TABLE_HEIGHT_PERCENTAGE = 50;

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * completelyFromZero picks the start height: 0 when true, or the measured natural height when
     * false. Scrolling is re-enabled and the background is dimmed to half alpha before the
     * animation starts.
     */
    public void expand(boolean completelyFromZero, int itemPosition) {

        isExpanded = true;
        setVisibility(View.VISIBLE);
        disableScrolling(false);
        dimBackground(0.5f);

        final int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.measure(widthSpec, heightSpec);

        initialHeight = this.getMeasuredHeight();

        // Example: natural height 300 and background 1600 in portrait give an end of 800, so true
        // animates 0 to 800 and false animates 300 to 800.
        int finalHeight = !completelyFromZero ? initialHeight : 0;
        ValueAnimator mAnimator = slideAnimator(finalHeight, computeCompareTableHeight(), itemPosition);
        mAnimator.start();
    }

    public void expand2(int itemPosition) {

        isExpanded = false;
        setVisibility(View.VISIBLE);
        // Shown at its natural height with move events blocked; isExpanded is false in this state.
        disableScrolling(true);

        final int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.measure(widthSpec, heightSpec);

        initialHeight = this.getMeasuredHeight();

        ValueAnimator mAnimator = slideAnimator(0, initialHeight, itemPosition);
        mAnimator.start();
    }

    public void collapse(boolean compare, final int itemPosition) {

        // Undims immediately; onAnimationStart sets the same alpha again.
        dimBackground(1.0f);

        int finalHeight = getHeight();
        // With compare the list shrinks to initialHeight from the last expand call; without it, it
        // shrinks to 0.
        ValueAnimator mAnimator = slideAnimator(finalHeight, compare ? initialHeight : 0, itemPosition);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                dimBackground(1f);
            }

            public void onAnimationEnd(Animator animator) {
                isExpanded = false;
                // Only a full collapse hides the view. The compare case posts the final selection
                // and the scroll lock so they run on a later main-thread turn, after the last
                // height update.
                if (!compare)
                    setVisibility(View.GONE);
                else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Select proper item on collapsing table
                            setSelection(itemPosition);
                            disableScrolling(true);
                        }
                    });
                }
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

    private ValueAnimator slideAnimator(int start, int end, final int itemPosition) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = value;
                setLayoutParams(layoutParams);
                // Keeps scrolling to itemPosition on each frame as the visible height changes.
                setSelection(itemPosition);
            }
        });
        return animator;
    }

    /**
     * bgView is null until setBackgroundView runs, so calling this earlier throws a
     * NullPointerException.
     */
    private void dimBackground(float alpha) {
        bgView.setAlpha(alpha);
    }

    public void setBackgroundView(View bgView) {
        this.bgView = bgView;
    }

    // In landscape the table takes the background view height minus a fixed offset of 117;
    // otherwise it takes a percentage of the background view height
    private int computeCompareTableHeight() {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return bgView.getHeight() - 117;
        }

        // Multiplies before dividing, so integer division truncates only once. Example: background
        // 1000 gives 1000 * 50 / 100 = 500.
        return bgView.getHeight() * COMPARE_TABLE_HEIGHT_PERCENTAGE / 100;
    }

    // Swallow move events while scrolling is disabled
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disableScrolling && ev.getAction() == android.view.MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void disableScrolling(boolean shouldDisableScrolling) {
        disableScrolling = shouldDisableScrolling;
    }
}
