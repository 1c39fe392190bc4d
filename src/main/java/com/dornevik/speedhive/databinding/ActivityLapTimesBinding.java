/*
 * Gives callers typed references to the views of the lap-times layout, so they do not repeat
 * lookups by id. inflate passes the parent only for layout parameters and attaches the root
 * afterwards, then hands that root to bind. bind looks up nine child views by id in a fixed order
 * and builds the instance only when all of them are present. Otherwise it throws, naming the first
 * id it could not find. The object holds only final references and no mutable state.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.views.CustomViewPager;
import com.dornevik.speedhive.views.ErrorView;

public final class ActivityLapTimesBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final Button profileButton;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private so that instances come only from bind, after every view has been checked as non-null.
   */
  private ActivityLapTimesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ErrorView errorView, @NonNull TextView nameTextView,
      @NonNull Button profileButton, @NonNull LinearLayout profileContainer,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorView = errorView;
    this.nameTextView = nameTextView;
    this.profileButton = profileButton;
    this.profileContainer = profileContainer;
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLapTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLapTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, and
    // attaching is done by hand below. For that reason parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lap_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLapTimesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each break skips the constructor call and falls through to the exception below, so a
    // constructed binding never holds a null view.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.profile_button;
      Button profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.profile_container;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must itself be a CoordinatorLayout; otherwise this cast throws ClassCastException
      // even after every child was found.
      return new ActivityLapTimesBinding((CoordinatorLayout) rootView, appBar, errorView,
          nameTextView, profileButton, profileContainer, progressBar, tabs, toolbar, viewPager);
    }
    // For example, if progress_bar is absent, id still holds R.id.progress_bar, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
