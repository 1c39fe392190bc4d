package com.dornevik.mvvm.adapters;

import com.dornevik.mvvm.injects.ActivityComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for a list in sections: each section is a header row (the map key) followed by its rows
 * (the map value), in the map's order. Header rows have view type VIEW_TYPE_HEADER, the others
 * VIEW_TYPE_ITEM.
 */
public abstract class SectionedRecyclerViewAdapter extends RecyclerViewAdapter {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private final Set<Integer> headerPositions = new HashSet<>();

    public SectionedRecyclerViewAdapter(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    /**
     * Replaces all sections; a section with no rows shows only its header.
     */
    public void setItems(Map<?, ? extends List<?>> sections) {
        List<Object> rows = new ArrayList<>();
        headerPositions.clear();
        if (sections != null) {
            for (Map.Entry<?, ? extends List<?>> section : sections.entrySet()) {
                headerPositions.add(rows.size());
                rows.add(section.getKey());
                if (section.getValue() != null) {
                    rows.addAll(section.getValue());
                }
            }
        }
        super.setItems(rows);
    }

    @Override
    public int getItemViewType(int position) {
        return headerPositions.contains(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }
}
