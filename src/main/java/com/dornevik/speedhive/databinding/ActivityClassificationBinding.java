/*
 * Holds typed references to the views of the classification layout: app bar, toolbar, secondary
 * toolbar, tabs, view pager, announcements compose view, progress bar and error view. Both inflate
 * overloads load the layout and pass its root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all of them are present. The root view doubles as
 * coordinatorLayout, so that field and getRoot return the same object.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.views.ErrorView;

/**
 * The class is final and its fields are final, so a binding's view references never change after
 * bind returns.
 */
public final class ActivityClassificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView composeViewAnnouncements;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ComposeView secondaryToolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so instances come only from bind, after every child lookup has
   * returned a non-null view.
   */
  private ActivityClassificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ComposeView composeViewAnnouncements,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ErrorView errorView,
      @NonNull ProgressBar progressBar, @NonNull ComposeView secondaryToolbar,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeViewAnnouncements = composeViewAnnouncements;
    this.coordinatorLayout = coordinatorLayout;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.secondaryToolbar = secondaryToolbar;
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
  public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached view whose root layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand. This way root is the inflated
    // layout itself, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.activity_classification, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassificationBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Any missing child breaks out of this labeled block straight to the throw, so a partly found
    // layout never produces a binding.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.compose_view_announcements;
      ComposeView composeViewAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (composeViewAnnouncements == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root that is not a CoordinatorLayout fails here with
      // a ClassCastException, not with the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar;
      ComposeView secondaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbar == null) {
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
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityClassificationBinding((CoordinatorLayout) rootView, appBar,
          composeViewAnnouncements, coordinatorLayout, errorView, progressBar, secondaryToolbar,
          tabs, toolbar, viewPager);
    }
    // Example: if appBar and compose_view_announcements are found but error_view is not, id still
    // holds R.id.error_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
