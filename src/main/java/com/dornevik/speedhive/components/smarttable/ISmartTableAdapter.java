/*
 * Contract for feeding a two-part table: each header and row is a pair of views, one for a fixed
 * left column and one for a horizontally scrolling right part, from either a flat list or titled
 * sections.
 */
package com.dornevik.speedhive.components.smarttable;

import android.view.View;
import android.view.ViewGroup;

public interface ISmartTableAdapter<T> {
    View getFixedHeaderView(ViewGroup parent);

    View getScrollHeaderView(ViewGroup parent);

    View getFixedItemView(ViewGroup parent, View convertView, int position, T item);

    View getScrollItemView(ViewGroup parent, View convertView, int position, T item);

    void onItemClicked(T item);

    int getCount();

    T getItem(int position);

    /**
     * SmartTableAdapter builds sections when this array has entries and uses the flat
     * getCount/getItem path when it is empty.
     */
    String[] getSectionTitles();

    int getCountRowsInSection(int section);

    T getItemAtSectionAtIndex(int section, int index);

    void notifyDataSetChanged();
}
