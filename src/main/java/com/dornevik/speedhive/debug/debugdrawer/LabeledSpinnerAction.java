/*
 * Builds a debug drawer row that shows a text label beside a spinner, and reports the value behind
 * each newly chosen entry to a listener. The spinner shows the titles, and the entry at index i
 * stands for values.get(i), so both lists must line up. getView lays out the row, wires the
 * selection callback and preselects the initial value. selectedPosition is shared between that
 * preselection and the callback, so only real changes reach the listener. The lifecycle callbacks
 * do nothing.
 */
package com.dornevik.speedhive.debug.debugdrawer;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornevik.speedhive.R;

import io.palaima.debugdrawer.actions.Action;

import java.util.ArrayList;
import java.util.List;

public class LabeledSpinnerAction<T> implements Action {

    /**
     * Index of the last selected entry. It persists across getView calls and starts at 0, so a
     * missing initial value leaves the first entry selected on the first build.
     */
    private int selectedPosition = 0;

    private final String name;
    private final OnItemSelectedListener<T> listener;
    private final List<T> values;
    private final T initialValue;
    private final List<String> titles;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(final T selected);
    }

    public LabeledSpinnerAction(final String name,final List<String> titles, final List<T> values, final T initialValue, final OnItemSelectedListener<T> listener) {
        this.name = name;
        this.values = values;
        this.initialValue = initialValue;
        this.titles = titles;
        this.listener = listener;
    }

    /**
     * Derives each title from toString of the value at the same index, so a null element throws a
     * NullPointerException here.
     */
    public LabeledSpinnerAction(final String name, final List<T> values, final T initialValue, final OnItemSelectedListener<T> listener) {
        this(name, getTitles(values), values, initialValue, listener);
    }

    @Override
    public void onStart() {
        // No-op
    }

    @Override
    public void onStop() {
        // No-op
    }

    @Override
    public void onResume() {
        // No-op
    }

    @Override
    public void onPause() {
        // No-op
    }

    @Override
    public void onOpened() {
        // No-op
    }

    @Override
    public void onClosed() {
        // No-op
    }

    @Override
    public View getView(final LinearLayout parent) {
        final Context context = parent.getContext();
        final Resources resources = context.getResources();

        final LinearLayout.LayoutParams lpMain = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpMain.topMargin = resources.getDimensionPixelOffset(R.dimen.dd_padding_small);

        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(lpMain);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A weight sum of 2, with two children of weight 1 and width 0, gives the label and the
        // spinner half the row each.
        linearLayout.setWeightSum(2f);

        final LinearLayout.LayoutParams lpLabel = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpLabel.weight = 1f;
        lpLabel.rightMargin = resources.getDimensionPixelSize(R.dimen.dd_padding_small);

        final TextView labelView = new TextView(context);
        labelView.setLayoutParams(lpLabel);
        labelView.setText(name);
        labelView.setTextColor(context.getResources().getColor(android.R.color.white));
        // getDimension already returns pixels, hence the pixel unit, so the size is not scaled a
        // second time.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dd_font_normal));
        labelView.setGravity(Gravity.CENTER_VERTICAL);

        final LinearLayout.LayoutParams lpSpinner = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSpinner.weight = 1f;

        final Spinner spinner = new Spinner(context);
        spinner.setLayoutParams(lpSpinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a change from the recorded index reaches the listener. With values [A, B,
                // C] and initial value B, selectedPosition is 1, so the event for index 1 is
                // ignored; choosing C sends C and stores 2; choosing C again sends nothing.
                if (listener != null && i != selectedPosition) {
                    listener.onItemSelected(values.get(i));
                }
                selectedPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.dd_debug_drawer_module_actions_spinner_item, titles);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);

        // With no values nothing is preselected. Otherwise indexOf finds the initial value by
        // equals, and when it is absent (-1) the previous selectedPosition is kept.
        if (!values.isEmpty()) {
            final int position = values.indexOf(initialValue);

            if (position != -1) {
                selectedPosition = position;
            }

            spinner.setSelection(selectedPosition);
        }

        // add all views
        linearLayout.addView(labelView);
        linearLayout.addView(spinner);

        return linearLayout;
    }

    private static <T> List<String> getTitles(final List<T> values) {
        final List<String> list = new ArrayList<>(values.size());
        for (final T value : values) {
            list.add(value.toString());
        }
        return list;
    }
}
