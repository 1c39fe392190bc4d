/*
 * Gives typed access to the fragment_events_list layout, a RelativeLayout with three
 * EventFilterButton filters (country, date, sport), a filter container, an ErrorView, a
 * NestedScrollView, a ProgressBar, a RecyclerView and a separator View. inflate builds the layout
 * and delegates to bind. bind resolves all nine children by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. After construction the fields never
 * change, so each instance refers to exactly one inflated tree.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.views.ErrorView;
import com.dornevik.speedhive.views.EventFilterButton;

public final class FragmentEventsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EventFilterButton countryFilterButton;

  @NonNull
  public final EventFilterButton dateFilterButton;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final NestedScrollView eventsScroll;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final EventFilterButton sportFilterButton;

  private FragmentEventsListBinding(@NonNull RelativeLayout rootView,
      @NonNull EventFilterButton countryFilterButton,
      @NonNull EventFilterButton dateFilterButton, @NonNull ErrorView errorView,
      @NonNull NestedScrollView eventsScroll, @NonNull LinearLayout filterContainer,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull View separatorView, @NonNull EventFilterButton sportFilterButton) {
    this.rootView = rootView;
    this.countryFilterButton = countryFilterButton;
    this.dateFilterButton = dateFilterButton;
    this.errorView = errorView;
    this.eventsScroll = eventsScroll;
    this.filterContainer = filterContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
    this.sportFilterButton = sportFilterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countryFilterButton;
      EventFilterButton countryFilterButton = rootView.findViewById(id);
      if (countryFilterButton == null) {
        break missingId;
      }

      id = R.id.dateFilterButton;
      EventFilterButton dateFilterButton = rootView.findViewById(id);
      if (dateFilterButton == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.events_scroll;
      NestedScrollView eventsScroll = rootView.findViewById(id);
      if (eventsScroll == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      LinearLayout filterContainer = rootView.findViewById(id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.sportFilterButton;
      EventFilterButton sportFilterButton = rootView.findViewById(id);
      if (sportFilterButton == null) {
        break missingId;
      }

      return new FragmentEventsListBinding((RelativeLayout) rootView, countryFilterButton,
          dateFilterButton, errorView, eventsScroll, filterContainer, progressBar, recyclerView,
          separatorView, sportFilterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
