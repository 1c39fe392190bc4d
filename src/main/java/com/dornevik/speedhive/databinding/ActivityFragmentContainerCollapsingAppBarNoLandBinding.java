/*
 * Binds the no-landscape collapsing app bar variant of the fragment container layout, with a
 * CoordinatorLayout root and its RelativeLayout child fragmentContainer. inflate loads
 * R.layout.activity_fragment_container_collapsing_app_bar_no_land and hands the root to bind. bind
 * requires that one child and exposes the root both through getRoot and through coordinatorLayout.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

/**
 * Holds two names for the root, rootView and coordinatorLayout, plus a single looked-up child.
 */
public final class ActivityFragmentContainerCollapsingAppBarNoLandBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout fragmentContainer;

  /**
   * Private. Instances exist only once bind has found fragmentContainer.
   */
  private ActivityFragmentContainerCollapsingAppBarNoLandBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout fragmentContainer) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerCollapsingAppBarNoLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerCollapsingAppBarNoLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root, which bind expects, and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_fragment_container_collapsing_app_bar_no_land,
        parent, false);
    if (attachToParent) {
      // This path needs a non-null parent. With null and attachToParent true, it throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerCollapsingAppBarNoLandBinding bind(
      @NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The root cast runs before any lookup. A root of another type fails with a
      // ClassCastException, not the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // fragmentContainer is the only id checked, so it is also the only id that can reach the
      // error message.
      id = R.id.fragmentContainer;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as coordinatorLayout.
      return new ActivityFragmentContainerCollapsingAppBarNoLandBinding((CoordinatorLayout) rootView,
          coordinatorLayout, fragmentContainer);
    }
    // Resolves the id to its resource name for the message. This is reached only when
    // fragmentContainer is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
