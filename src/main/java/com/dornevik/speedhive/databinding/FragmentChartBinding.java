/*
 * Holds typed references to the views of the fragment_chart layout, whose root is a FrameLayout.
 * The views include a CustomChartView, an expandable list and header, and a progress bar. inflate
 * inflates without attaching, adds the root to the parent when asked, and passes it to bind. bind
 * resolves every child by id and either returns a fully filled holder or throws
 * NullPointerException. Instances keep no state beyond these final references.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.components.graph.CustomChartView;
import com.dornevik.speedhive.views.CustomExpandableLinearLayout;
import com.dornevik.speedhive.views.CustomExpandableListView;

public final class FragmentChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomExpandableListView expandable;

  @NonNull
  public final CustomExpandableLinearLayout header;

  @NonNull
  public final ImageView headerExpand;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final CustomChartView quanotec;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so only bind creates instances, once all six lookups have returned a view.
   */
  private FragmentChartBinding(@NonNull FrameLayout rootView,
      @NonNull CustomExpandableListView expandable,
      @NonNull CustomExpandableLinearLayout header, @NonNull ImageView headerExpand,
      @NonNull RelativeLayout mainView, @NonNull CustomChartView quanotec,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.header = header;
    this.headerExpand = headerExpand;
    this.mainView = mainView;
    this.quanotec = quanotec;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout root that bind expects and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_chart, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    // Starts unset; the label block writes each id before its lookup, so after any break id names
    // the view that was not found.
    int id;
    // Lookups run in a fixed order: expandable, header, header_expand, main_view, quanotec,
    // progress_bar. Only the first missing id is reported.
    missingId: {
      id = R.id.expandable;
      // The result's type comes from the assignment, so a view of the wrong class under this id
      // throws ClassCastException instead of returning null.
      CustomExpandableListView expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.header;
      CustomExpandableLinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_expand;
      ImageView headerExpand = ViewBindings.findChildViewById(rootView, id);
      if (headerExpand == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.quanotec;
      // Found under the id quanotec and typed as CustomChartView.
      CustomChartView quanotec = ViewBindings.findChildViewById(rootView, id);
      if (quanotec == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Assumes the root is a FrameLayout; any other root type throws ClassCastException.
      return new FragmentChartBinding((FrameLayout) rootView, expandable, header, headerExpand,
          mainView, quanotec, progressBar);
    }
    // A missing view throws instead of leaving a null field, with the resource name of the id in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
