/*
 * Holds the views of one events_list_item row, a LinearLayout with date, title and subtitle texts
 * and a plain View, personalResultIndicator, in final fields. inflate creates the row and hands
 * its root to bind. bind finds all four children by ID in a fixed order, throwing at the first
 * absent one, so any returned instance has every field set.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevik.speedhive.R;

public final class EventsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  /**
   * Typed only as View. bind requires it to exist but places no constraint on its class.
   */
  @NonNull
  public final View personalResultIndicator;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private EventsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull View personalResultIndicator, @NonNull TextView subTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.personalResultIndicator = personalResultIndicator;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the row itself rather than parent; with
    // attachToParent true, it is added to parent, which must then not be null.
    View root = inflater.inflate(R.layout.events_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.personalResultIndicator;
      View personalResultIndicator = rootView.findViewById(id);
      if (personalResultIndicator == null) {
        break missingId;
      }

      id = R.id.sub_title_text;
      TextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new EventsListItemBinding((LinearLayout) rootView, dateText, personalResultIndicator,
          subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
