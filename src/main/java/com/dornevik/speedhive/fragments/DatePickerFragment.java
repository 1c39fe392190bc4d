/*
 * Shows a dialog for choosing either recent results or a specific month and year. It edits a
 * Timespan in place and saves it to preferences under filter_timespan only when OK is pressed. The
 * timespan comes from saved state if present, otherwise from the string argument, and is written
 * back as its toString on save. setupUI inflates the layout, fills the month and year
 * NumberPickers and switches between the recent tick and the date section. Picker listeners change
 * the timespan and refresh the label, and choosing the current year caps the month picker at the
 * current month.
 */
package com.dornevik.speedhive.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.models.eventresults.Timespan;
import com.dornevik.speedhive.utils.KoinBridge;

import java.text.DateFormatSymbols;

import timber.log.Timber;

public class DatePickerFragment extends DialogFragment {

    /**
     * Lowest year offered by the year picker; the highest is the current year.
     */
    private static final int START_YEAR = 2000;
    private TextView mSelectDateLabel;
    private LinearLayout mSelectDateView;
    private ImageView mRecentTick;
    private LinearLayout mSelectDate;
    private LinearLayout mSelectRecent;
    /**
     * Single mutable state shared by the click and picker listeners, the OK action and
     * onSaveInstanceState.
     */
    private Timespan mSelectedTimespan;
    private View datePickerView;

    public static DatePickerFragment newInstance(String jsonTimespan) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putString("timeSpan", jsonTimespan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the edited selection, so after recreation onCreateDialog restores it instead of
        // the original argument.
        outState.putString("timeSpan", mSelectedTimespan.toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSelectedTimespan = Timespan.getTimespan(savedInstanceState.getString("timeSpan"));
        } else {
            // Precondition: arguments must exist, as newInstance sets them.
            mSelectedTimespan = Timespan.getTimespan(getArguments().getString("timeSpan"));
        }

        // mSelectedTimespan must be assigned first, because setupUI reads it to fill the pickers
        // and to pick which section is shown.
        setupUI();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DatePicker_AlertDialog);
        builder.setView(datePickerView)
                .setPositiveButton(R.string.date_filter_btn_ok, (dialog, which) -> {
                    // Saved only on OK; Cancel leaves the stored filter as it was, even if the
                    // in-memory timespan was changed.
                    KoinBridge.INSTANCE.getPrefs().saveObject("filter_timespan", mSelectedTimespan);
                })
                .setNegativeButton(R.string.date_filter_btn_cancel, (dialog, which) -> {
                    //noop
                });
        return builder.create();
    }

    private void setupUI() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog hosts the view.
        datePickerView = inflater.inflate(R.layout.fragment_date_picker, null, false);
        setPickerDataSource(datePickerView);

        mSelectDateView = (LinearLayout) datePickerView.findViewById(R.id.select_date_view);
        mSelectRecent = (LinearLayout) datePickerView.findViewById(R.id.select_recent);
        mSelectDate = (LinearLayout) datePickerView.findViewById(R.id.select_date);
        mSelectDateLabel = (TextView) datePickerView.findViewById(R.id.select_date_label);
        mRecentTick = (ImageView) datePickerView.findViewById(R.id.select_recent_tick);

        if (mSelectedTimespan.isRecent()) {
            enableRecent();
        } else {
            enableSelectDate();
            updateDateLabel();
        }

        setupListeners();
    }

    private void setupListeners() {
        mSelectRecent.setOnClickListener(v -> {
            // Only the flag and the visibility change; the pickers keep their positions, so
            // switching back shows the same date.
            mSelectedTimespan.setRecent(true);
            enableRecent();
        });

        mSelectDate.setOnClickListener(v -> {
            mSelectedTimespan.setRecent(false);
            enableSelectDate();
            updateDateLabel();
        });
    }

    private void setPickerDataSource(View datePickerView) {

        final NumberPicker monthPicker = (NumberPicker) datePickerView.findViewById(R.id.month_picker);
        // Shows the locale's short month names, indexed to match the picker range that starts at
        // 0.
        monthPicker.setDisplayedValues(new DateFormatSymbols().getShortMonths());

        final int MAX_MONTH = DateHelper.getCurrentMonth();
        // The top month is the current month only when the selected year is the current year,
        // otherwise 11. For example, if getCurrentMonth returns 4 and the timespan falls in this
        // year, the choices are indices 0 to 4.
        configurePicker(monthPicker, 0,
                DateHelper.getYear(mSelectedTimespan.getTimespanValue()) == DateHelper.getCurrentYear()
                        ? MAX_MONTH : 11,
                DateHelper.getMonth(mSelectedTimespan.getTimespanValue()),
                (picker, oldVal, newVal) -> {
                    // Do not change old value
                    if (newVal == -1) return;

                    // Errors from changeMonth are logged and swallowed, so the dialog stays open.
                    try {
                        mSelectedTimespan.changeMonth(newVal);
                        updateDateLabel();
                    } catch (Exception ignored) {
                        Timber.e(ignored);
                    }
                });

        final NumberPicker yearPicker = (NumberPicker) datePickerView.findViewById(R.id.year_picker);
        final int MAX_YEAR = DateHelper.getCurrentYear();
        // The year range runs from START_YEAR to the year DateHelper reports as current.
        configurePicker(yearPicker, START_YEAR, MAX_YEAR,
                DateHelper.getYear(mSelectedTimespan.getTimespanValue()),
                (picker, oldVal, newVal) -> {
                    // Do not change old value
                    if (newVal == -1) return;

                    try {
                        mSelectedTimespan.changeYear(newVal);
                        updateDateLabel();

                        // Do not allow to pick months that not occur yet
                        if (newVal == MAX_YEAR) {
                            monthPicker.setMaxValue(MAX_MONTH);
                            // The picker may have clamped its value; keep the timespan in step.
                            mSelectedTimespan.changeMonth(monthPicker.getValue());
                            updateDateLabel();
                        } else {
                            // Any earlier year opens all twelve months again.
                            monthPicker.setMaxValue(11);
                        }
                        // Set again after setMaxValue, because NumberPicker recomputes wrapping
                        // when its range changes.
                        monthPicker.setWrapSelectorWheel(false);
                        // Forces a new layout pass so the changed range is drawn.
                        monthPicker.requestLayout();

                    } catch (Exception ignored) {
                        Timber.e(ignored);
                    }
                });
    }

    private void configurePicker(NumberPicker picker, int minValue, int maxValue, int currentValue,
                                 NumberPicker.OnValueChangeListener listener) {
        // -1 means no data
        if (currentValue == -1) return;

        try {
            // Min and max are set before setValue, since NumberPicker clamps the value to its
            // current range.
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            picker.setValue(currentValue);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // Disable keyboard support
            picker.setWrapSelectorWheel(false); // Disable rotation of numbers
            picker.setOnValueChangedListener(listener);
        } catch (Exception ignored) {
            Timber.e(ignored);
        }
    }

    /**
     * In recent mode the tick shows and the date section is hidden; being INVISIBLE rather than
     * GONE, it still takes up space.
     */
    private void enableRecent() {
        mRecentTick.setVisibility(View.VISIBLE);
        mSelectDateView.setVisibility(View.INVISIBLE);
    }

    private void enableSelectDate() {
        mRecentTick.setVisibility(View.INVISIBLE);
        mSelectDateView.setVisibility(View.VISIBLE);
    }

    /**
     * Always reveals the date section, then sets the title only when the timespan is not in recent
     * mode.
     */
    private void updateDateLabel() {
        enableSelectDate();

        if (!mSelectedTimespan.isRecent()) {
            mSelectDateLabel.setText(mSelectedTimespan.getTitle());
        }
    }
}
