/*
 * Builds and later rebinds the rows of a SmartTableView, adding one child per row to the fixed
 * left container and one to the scrolling right container. createView adds the header first, then
 * either titled sections (when getSectionTitles has entries) or a flat list. While building, it
 * records the child index each row lands at. notifyDataSetChanged swaps views in place at those
 * recorded indexes, so it relies on createView having run first. Subclasses supply data and views
 * through ISmartTableAdapter. Exceptions while adding views are reported to AnalyticsManager and
 * not rethrown.
 */
package com.dornevik.speedhive.components.smarttable;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

import java.util.HashMap;

public abstract class SmartTableAdapter<T> implements ISmartTableAdapter<T> {

    private SmartTableView mSmartTableView;
    private Context mContext;
    /**
     * Maps each section item to the child index of its row; keys rely on T's equals/hashCode, so
     * equal items share one entry and the later row overwrites the earlier.
     */
    private HashMap<T, Integer> mRowsInSectionsIndexes;
    /**
     * Maps a flat-list position to its child index; positions whose item was null or whose fixed
     * view was not added have no entry.
     */
    private HashMap<Integer, Integer> mDefaultRowIndexes = new HashMap<Integer, Integer>();

    /**
     * Width given to createView, kept so recreateView can rebuild at the same width; visible to
     * subclasses.
     */
    protected int mScrollViewWidth;

    public SmartTableAdapter(Context context, SmartTableView smartTableView) {

        mSmartTableView = smartTableView;
        mContext = context;
        mRowsInSectionsIndexes = new HashMap<T, Integer>();
    }

    /**
     * Rebinds the header and only the rows recorded by the last createView; it adds or removes no
     * rows, so items that were not there at creation stay unshown.
     */
    public void notifyDataSetChanged() {
        reloadHeaderView();
        if (showSections()) {
            reloadSectionsView();
        } else {
            reloadDefaultView();
        }
    }

    public boolean showSections() {
        return (getSectionTitles().length > 0);
    }

    /**
     * The containers are emptied first because createView only appends.
     */
    public void recreateView() {
        mSmartTableView.clearView();
        createView(mScrollViewWidth);
    }

    public void createView(int scrollViewWidth) {
        mScrollViewWidth = scrollViewWidth;
        //Create header
        createHeaderView();

        //Create content of table
        if (showSections()) {
            createSectionsView();
        } else {
            createDefaultView();
        }
    }

    /*
        Default view content methods
    */

    private void createDefaultView() {
        mDefaultRowIndexes = new HashMap<Integer, Integer>();
        for (int i = 0; i < getCount(); i++) {
            T item = getItem(i);
            if (item != null) {
                // pos is the child count before adding; the index is stored only if the left
                // container grew. Example: items at 0, 1, 2 with item 1 null give the map {0→0,
                // 2→1}.
                int pos = mSmartTableView.getLeftContainerView().getChildCount();
                addSmartTableItem(i, item);
                if (mSmartTableView.getLeftContainerView().getChildCount() > pos) {
                    mDefaultRowIndexes.put(i, pos);
                }
            }
        }
    }

    private void reloadDefaultView() {
        // Only positions that got a row at creation are rebound, at that row, because
        // reloadItemView replaces children in place.
        for (int i = 0; i < getCount(); i++) {
            final T item = getItem(i);
            Integer row = mDefaultRowIndexes.get(i);
            if (row != null) {
                reloadItemView(row, item);
            }
        }
    }

    /**
     * Asks the subclass for fresh views, passing the current children at that index as
     * convertView, rewires the click, then has SmartTableView replace both children at the same
     * index.
     */
    private void reloadItemView(int position, final T item) {
        View fixedView = mSmartTableView.getFixedItemViewAt(position);
        View scrollView = mSmartTableView.getScrollItemViewAt(position);
        fixedView = getFixedItemView(mSmartTableView.getLeftContainerView(), fixedView, position, item);
        scrollView = getScrollItemView(mSmartTableView.getRightContainerView(), scrollView, position, item);

        // Clicks are wired only on the scroll-side view, and only when that view is clickable.
        if (scrollView != null && scrollView.isClickable()) {
            scrollView.setOnClickListener((v) -> onItemClicked(item));
        }

        mSmartTableView.reloadItem(fixedView, scrollView, position);
    }

    /**
     * The two sides are added independently: a null from either getter adds nothing on that side,
     * and an exception midway can leave a row added on one side only.
     */
    private void addSmartTableItem(int position, final T item) {
        try {
            View fixedView = mSmartTableView.getFixedItemViewAt(position);
            View scrollView = mSmartTableView.getScrollItemViewAt(position);
            fixedView = getFixedItemView(mSmartTableView.getLeftContainerView(), fixedView, position, item);
            scrollView = getScrollItemView(mSmartTableView.getRightContainerView(), scrollView, position, item);
            if (fixedView != null) {
                mSmartTableView.setLeftContentView(fixedView);
            }
            if (scrollView != null) {
                if (scrollView.isClickable()) {
                    scrollView.setOnClickListener((v) -> onItemClicked(item));
                }
                mSmartTableView.setRightContentView(scrollView);
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getName(), e);
        }
    }

    /*
        Sections content methods
    */

    private void createSectionsView() {
        String[] sectionTitles = getSectionTitles();
        if (sectionTitles != null) {
            mRowsInSectionsIndexes = new HashMap<T, Integer>();
            for (int i = 0; i < sectionTitles.length; i++) {
                String sectionTitle = sectionTitles[i];
                // Each section first adds an untitled-right and titled-left row, so item indexes
                // count these. Example: two sections of two items give title 0, items 1 and 2,
                // title 3, items 4 and 5.
                addSectionView(sectionTitle);
                for (int j = 0; j < getCountRowsInSection(i); j++) {
                    final T item = getItemAtSectionAtIndex(i, j);
                    if (item != null) {
                        int pos = mSmartTableView.getLeftContainerView().getChildCount();
                        // Unlike the flat path, the next child index is passed as the position, so
                        // convertView lookups use the index the row will occupy.
                        addSmartTableItem(pos, item);
                        if (mSmartTableView.getLeftContainerView().getChildCount() > pos) {
                            mRowsInSectionsIndexes.put(item, pos);
                        }
                    }

                }
            }
        }
    }

    private void reloadSectionsView() {
        String[] sectionTitles = getSectionTitles();
        if (sectionTitles != null) {
            for (int i = 0; i < sectionTitles.length; i++) {
                for (int j = 0; j < getCountRowsInSection(i); j++) {
                    T item = getItemAtSectionAtIndex(i, j);
                    // Items are found by equality; one with no recorded index (null, new since
                    // creation, or never added on the left) is skipped.
                    Integer position = mRowsInSectionsIndexes.get(item);
                    if (position != null)
                        reloadItemView(position, item);
                }
            }
        }
    }

    /**
     * Both sides inflate the same section layout; only the left one gets the title, and adding the
     * right copy keeps both containers advancing by one child per row.
     */
    private void addSectionView(String title) {
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);

            // left section row
            View view = inflater.inflate(R.layout.default_list_section, mSmartTableView.getLeftContainerView(), false);
            final TextView titleView = (TextView) view.findViewById(R.id.title_text);
            titleView.setText(title);
            mSmartTableView.setLeftContentView(view);

            // right section row
            view = inflater.inflate(R.layout.default_list_section, mSmartTableView.getRightContainerView(), false);
            mSmartTableView.setRightContentView(view);

        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getName(), e);
        }
    }

    /*
        Header methods
    */

    private void reloadHeaderView() {
        // Unlike the add path, this is not wrapped in try/catch; reloadHeader clears each side
        // before adding the new view.
        View fixedView = getFixedHeaderView(mSmartTableView.getLeftHeaderView());
        View headerView = getScrollHeaderView(mSmartTableView.getRightHeaderView());
        mSmartTableView.reloadHeader(fixedView, headerView);
    }

    private void createHeaderView() {
        addFixedHeaderView();
        addScrollHeaderView();
    }

    private void addFixedHeaderView() {
        try {
            View fixedView = getFixedHeaderView(mSmartTableView.getLeftHeaderView());
            if (fixedView != null) {
                mSmartTableView.setLeftHeaderView(fixedView);
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getName(), e);
        }
    }

    private void addScrollHeaderView() {
        try {
            View headerView = getScrollHeaderView(mSmartTableView.getRightHeaderView());
            if (headerView != null) {
                mSmartTableView.setRightHeaderView(headerView);
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getName(), e);
        }
    }

    /*
        Utils
    */

    private boolean isViewOnScreen(View parentView, View targetView) {
        // The result comes from getLocalVisibleRect, which overwrites the Rect filled from the
        // parent and returns true when any part of targetView is visible; a null view counts as
        // not visible.
        if (parentView != null && targetView != null) {
            Rect parentRect = new Rect();
            parentView.getHitRect(parentRect);
            return targetView.getLocalVisibleRect(parentRect);
        } else {
            return false;
        }
    }
}
