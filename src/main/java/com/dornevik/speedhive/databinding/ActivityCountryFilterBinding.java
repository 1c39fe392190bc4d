/*
 * Gives typed access to the country filter layout's list, no-results text and section header, all
 * under a FrameLayout root. inflate loads the layout and calls bind. bind finds the three children
 * by id in order and throws a NullPointerException that names the first one it cannot find.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

/**
 * The fields are final and are set only through bind, so a binding always refers to the one layout
 * it was built from.
 */
public final class ActivityCountryFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView countryList;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final TextView sectionHeader;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityCountryFilterBinding(@NonNull FrameLayout rootView,
      @NonNull ListView countryList, @NonNull TextView noResults, @NonNull TextView sectionHeader) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.noResults = noResults;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of the parent. Attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.activity_country_filter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryFilterBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run in the order country_list, no_results, section_header. The first null one leaves
    // id at its value and breaks to the throw.
    missingId: {
      id = R.id.country_list;
      ListView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.no_results;
      TextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.section_header;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. If the layout root has another type, this throws a
      // ClassCastException.
      return new ActivityCountryFilterBinding((FrameLayout) rootView, countryList, noResults,
          sectionHeader);
    }
    // Turns the numeric id into its resource name, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
