/*
 * Gives typed access to the eight views of the date picker fragment layout: two NumberPickers,
 * three LinearLayouts, a label and two tick images. inflate creates the layout and hands its root
 * to bind. bind looks up each view by id under that root in a fixed order, then either returns a
 * binding holding all of them or throws for the first one it cannot find. Nothing beyond these
 * final references is stored, so one binding serves exactly one inflated view tree.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class FragmentDatePickerBinding implements ViewBinding {
  /**
   * Top-level view exposed through getRoot; callers place this view, not the individual pickers,
   * into their hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final LinearLayout selectDate;

  @NonNull
  public final TextView selectDateLabel;

  @NonNull
  public final ImageView selectDateTick;

  @NonNull
  public final LinearLayout selectDateView;

  @NonNull
  public final LinearLayout selectRecent;

  @NonNull
  public final ImageView selectRecentTick;

  @NonNull
  public final NumberPicker yearPicker;

  private FragmentDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker monthPicker, @NonNull LinearLayout selectDate,
      @NonNull TextView selectDateLabel, @NonNull ImageView selectDateTick,
      @NonNull LinearLayout selectDateView, @NonNull LinearLayout selectRecent,
      @NonNull ImageView selectRecentTick, @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.monthPicker = monthPicker;
    this.selectDate = selectDate;
    this.selectDateLabel = selectDateLabel;
    this.selectDateTick = selectDateTick;
    this.selectDateView = selectDateView;
    this.selectRecent = selectRecent;
    this.selectRecentTick = selectRecentTick;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always receives the layout's
    // own root; the parent, when given, only contributes layout params at this point.
    View root = inflater.inflate(R.layout.fragment_date_picker, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run from the month picker first to the year picker last; if several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.month_picker;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.select_date;
      LinearLayout selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.select_date_label;
      TextView selectDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectDateLabel == null) {
        break missingId;
      }

      id = R.id.select_date_tick;
      ImageView selectDateTick = ViewBindings.findChildViewById(rootView, id);
      if (selectDateTick == null) {
        break missingId;
      }

      id = R.id.select_date_view;
      LinearLayout selectDateView = ViewBindings.findChildViewById(rootView, id);
      if (selectDateView == null) {
        break missingId;
      }

      id = R.id.select_recent;
      LinearLayout selectRecent = ViewBindings.findChildViewById(rootView, id);
      if (selectRecent == null) {
        break missingId;
      }

      id = R.id.select_recent_tick;
      ImageView selectRecentTick = ViewBindings.findChildViewById(rootView, id);
      if (selectRecentTick == null) {
        break missingId;
      }

      id = R.id.year_picker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; rootView must be a LinearLayout, or this
      // cast fails.
      return new FragmentDatePickerBinding((LinearLayout) rootView, monthPicker, selectDate,
          selectDateLabel, selectDateTick, selectDateView, selectRecent, selectRecentTick,
          yearPicker);
    }
    // id still holds the failed lookup's id. For example, when only the recent tick image is
    // absent it is R.id.select_recent_tick, and getResourceName turns it into the qualified name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
