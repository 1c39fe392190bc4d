/*
 * Holds references to the views of the sessions screen layout, including five that may be absent
 * from the inflated layout. inflate inflates activity_sessions and passes the root to bind. bind
 * checks the required views in order and throws on the first one missing, while the optional ones
 * are looked up and stored even when null. The included divider layout is wrapped in its own
 * ListViewDividerBinding, and coordinatorLayout is the same object as the root rather than a
 * separate child.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.views.ErrorView;

public final class ActivitySessionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Null when the inflated layout has no collapsing_toolbar, so callers must check before use.
   */
  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * bind sets this to the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Binding for the included divider layout, built from the view found under R.id.divider.
   */
  @NonNull
  public final ListViewDividerBinding divider;

  @NonNull
  public final Button errorButton;

  /**
   * Null when the layout has no errorContainer.
   */
  @Nullable
  public final RelativeLayout errorContainer;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final View fakeView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Null when the layout has no sport_image.
   */
  @Nullable
  public final ImageView sportImage;

  /**
   * Null when the layout has no sub_title_text.
   */
  @Nullable
  public final TextView subTitleText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Null when the layout has no title_text.
   */
  @Nullable
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySessionsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @Nullable CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ListViewDividerBinding divider, @NonNull Button errorButton,
      @Nullable RelativeLayout errorContainer, @NonNull ErrorView errorView, @NonNull View fakeView,
      @NonNull ProgressBar progressBar, @Nullable ImageView sportImage,
      @Nullable TextView subTitleText, @NonNull TabLayout tabLayout, @Nullable TextView titleText,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.errorButton = errorButton;
    this.errorContainer = errorContainer;
    this.errorView = errorView;
    this.fakeView = fakeView;
    this.progressBar = progressBar;
    this.sportImage = sportImage;
    this.subTitleText = subTitleText;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, when requested, is done by addView
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing;
    // optional views may be absent and are not checked.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Optional view: it is looked up by its own id without updating id, so its absence neither
      // breaks out of the block nor changes the error message.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);

      // No lookup happens here because the root is reused; the cast throws if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // Wraps the found view in the divider's own binding class rather than storing the raw View.
      ListViewDividerBinding divider = ListViewDividerBinding.bind(dividerView);

      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      RelativeLayout errorContainer = ViewBindings.findChildViewById(rootView, R.id.errorContainer);

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fakeView;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      ImageView sportImage = ViewBindings.findChildViewById(rootView, R.id.sport_image);

      TextView subTitleText = ViewBindings.findChildViewById(rootView, R.id.sub_title_text);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine required lookups succeeded; the five optional fields may still
      // be null.
      return new ActivitySessionsBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          coordinatorLayout, divider, errorButton, errorContainer, errorView, fakeView,
          progressBar, sportImage, subTitleText, tabLayout, titleText, toolbar, viewPager);
    }
    // Example: if every required view up to error_view exists but fakeView is missing, id is
    // R.id.fakeView here, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
