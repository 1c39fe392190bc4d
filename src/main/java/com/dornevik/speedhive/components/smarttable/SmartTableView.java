/*
 * Shows a table inflated from smart_table whose left column stays fixed while the header and
 * content on the right scroll sideways. Content scrolls are copied to the header scroll view, so
 * the two stay aligned. After the first global layout it clears itself and asks the adapter to
 * build rows at the content scroll view's width. It then plays a short scroll-back animation. When
 * a touch that scrolled ends, the adapter's notifyDataSetChanged rebinds the rows. Left and right
 * rows are matched purely by child index in the two containers.
 */
package com.dornevik.speedhive.components.smarttable;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.listeners.DisabledTouchListener;

public class SmartTableView extends LinearLayout {

    private LinearLayout mRightHeaderView;
    private LinearLayout mLeftHeaderView;
    private LinearLayout mLeftContainerView;
    private LinearLayout mRightContainerView;
    /**
     * Fixed column width in pixels, from the first SmartTableView attribute; stays 0 when the view
     * is built in code or the attribute is absent.
     */
    private float mFixedWidth;
    private SmartTableAdapter mTableAdapter;
    private HorizontalScrollView mHeaderScrollView;
    private HorizontalScrollView mContentScrollView;
    /**
     * Set by any scroll change and cleared on ACTION_DOWN, so ACTION_UP can tell whether the
     * gesture scrolled.
     */
    private boolean mIsScrolling = false;
    /**
     * handleScrollFinished casts this to Activity, which throws ClassCastException for any other
     * Context.
     */
    private Context mContext;

    public SmartTableView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SmartTableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SmartTableView, 0, 0);
        try {
            // getDimension converts the value at index 0 to pixels; recycle in finally runs even
            // if reading fails.
            mFixedWidth = typedArray.getDimension(0, 0);
        } finally {
            typedArray.recycle();
        }

        init();
    }

    private void init() {
        // The layout is attached into this view, so the lookups below find its children;
        // setFixedContentWidth and setupListeners need those references.
        inflate(getContext(), R.layout.smart_table, this);
        mRightHeaderView = (LinearLayout) findViewById(R.id.right_header_view);
        mLeftHeaderView = (LinearLayout) findViewById(R.id.header_fixed_view);
        mLeftContainerView = (LinearLayout) findViewById(R.id.left_container_view);
        mRightContainerView = (LinearLayout) findViewById(R.id.right_container_view);
        mHeaderScrollView = (HorizontalScrollView) findViewById(R.id.header_scroll_view);
        mContentScrollView = (HorizontalScrollView) findViewById(R.id.content_scroll_view);
        setFixedContentWidth();
        setupListeners();
    }

    private void setupListeners() {
        mHeaderScrollView.setOnTouchListener(new DisabledTouchListener());

        // The tree observer reports scrolls anywhere in the window's view tree, so other scrolling
        // views can also set mIsScrolling.
        mContentScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scroll = mContentScrollView.getScrollX(); //for horizontalScrollView
            mHeaderScrollView.scrollTo(scroll, 0);
            mIsScrolling = true;
        });

        // Runs once, removing itself before building, because the content width passed to the
        // adapter is only known after layout.
        mContentScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mContentScrollView != null) {
                    mContentScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                reloadView();
            }
        });

        mContentScrollView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsScrolling = false;
                }
                // Only a gesture that scrolled triggers a rebind; returning false lets the scroll
                // view still handle every touch.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mIsScrolling) {
                        mIsScrolling = false;
                        handleScrollFinished();
                    }
                }

                return false;
            }
        });
    }

    private void handleScrollFinished() {
        Activity activity = (Activity) mContext;
        if (activity != null) {
            // Touch callbacks already run on the UI thread, so this runs right away; mTableAdapter
            // must be set.
            activity.runOnUiThread(() -> mTableAdapter.notifyDataSetChanged());
        }
    }

    private void setFixedContentWidth() {
        // Each scroll view keeps its own params from the layout file. The left margin equals the
        // fixed width, so a 120px column makes both start at x=120.
        ViewGroup.MarginLayoutParams headerLayoutParams = (ViewGroup.MarginLayoutParams) mHeaderScrollView.getLayoutParams();
        headerLayoutParams.leftMargin = (int) mFixedWidth;
        mHeaderScrollView.setLayoutParams(headerLayoutParams);
        ViewGroup.MarginLayoutParams scrollLayoutParams = (ViewGroup.MarginLayoutParams) mContentScrollView.getLayoutParams();
        scrollLayoutParams.leftMargin = (int) mFixedWidth;
        mContentScrollView.setLayoutParams(scrollLayoutParams);
    }

    /**
     * Must be set before the first layout: the one-time layout callback builds nothing without an
     * adapter and does not run again.
     */
    public void setAdapter(SmartTableAdapter tableAdapter) {
        mTableAdapter = tableAdapter;
    }

    /* HEADER SETTINGS */

    public LinearLayout getRightHeaderView() {
        return mRightHeaderView;
    }

    public LinearLayout getLeftHeaderView() {
        return mLeftHeaderView;
    }

    public LinearLayout getLeftContainerView() {
        return mLeftContainerView;
    }

    public LinearLayout getRightContainerView() {
        return mRightContainerView;
    }

    public void setRightHeaderView(View headerView) {
        mRightHeaderView.addView(headerView);
    }

    public void setLeftHeaderView(View headerView) {
        mLeftHeaderView.addView(headerView);
    }

    public void setRightContentView(View contentView) {
        mRightContainerView.addView(contentView);
    }

    public void setLeftContentView(View contentView) {
        mLeftContainerView.addView(contentView);
    }

    public View getFixedItemViewAt(int position) {
        return mLeftContainerView.getChildAt(position);
    }

    public View getScrollItemViewAt(int position) {
        return mRightContainerView.getChildAt(position);
    }

    /**
     * The index must exist in both containers, or removeViewAt fails; headerView here is the
     * scroll-side row view, not a header.
     */
    public void reloadItem(View fixedView, View headerView, int position) {
        mRightContainerView.removeViewAt(position);
        mRightContainerView.addView(headerView, position);
        mLeftContainerView.removeViewAt(position);
        mLeftContainerView.addView(fixedView, position);
    }

    /**
     * Each side is cleared first, so at most one header view per side remains.
     */
    public void reloadHeader(View fixedView, View headerView) {
        mRightHeaderView.removeAllViews();
        mRightHeaderView.addView(headerView);

        mLeftHeaderView.removeAllViews();
        mLeftHeaderView.addView(fixedView);
    }

    private void reloadView() {
        if (mTableAdapter != null) {
            clearView();
            // The content scroll view's current width becomes mScrollViewWidth in the adapter.
            mTableAdapter.createView(mContentScrollView.getWidth());
            showDataHint();
        }
    }

    private void showDataHint() {
        // On the next layout change it jumps to the right end, clamped by HorizontalScrollView,
        // then animates scrollX back to 0 over 500 ms after a 100 ms delay. The listener removes
        // itself, so this plays once per call.
        mContentScrollView.addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mContentScrollView.removeOnLayoutChangeListener(this);

                mContentScrollView.scrollTo(mContentScrollView.getRight(), 0);

                ObjectAnimator animation = ObjectAnimator.ofInt(mContentScrollView, "scrollX", 0);
                animation.setDuration(500);
                animation.setStartDelay(100);
                animation.start();
            }
        });
    }

    public void setViewStubLayout(int layoutId) {
        // ViewStub removes itself when inflated, so only the first call finds it and later calls
        // do nothing.
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
        if (viewStub != null) {
            viewStub.setLayoutResource(layoutId);
            viewStub.inflate();
        }
    }

    public void showViewStub(boolean show) {
        if (show) {
            // GONE rather than INVISIBLE, so the hidden content takes no layout space.
            findViewById(R.id.view_stub_inflated).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.view_stub_inflated).setVisibility(GONE);
        }
    }

    /**
     * Removes all rows and headers; the adapter's index maps are not reset here but are rebuilt by
     * its next createView.
     */
    public void clearView() {
        mRightContainerView.removeAllViews();
        mLeftContainerView.removeAllViews();
        mLeftHeaderView.removeAllViews();
        mRightHeaderView.removeAllViews();
    }

}
