// Part of the stand-in for the DebugDrawer library's commons modules (see DeviceModule,
// BuildModule): a drawer section of read-only "name: value" rows under a title.
package io.palaima.debugdrawer.commons;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

import io.palaima.debugdrawer.api.DebugModule;

abstract class InfoModule implements DebugModule {

    abstract String title();

    /** The rows, in order, read each time the view is made. */
    abstract LinkedHashMap<String, String> rows();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(parent.getContext());
        titleView.setText(title());
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        column.addView(titleView);
        for (java.util.Map.Entry<String, String> row : rows().entrySet()) {
            TextView rowView = new TextView(parent.getContext());
            rowView.setText(row.getKey() + ": " + row.getValue());
            column.addView(rowView);
        }
        return column;
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
