/*
 * Binds the collapsing app bar variant of the fragment container layout. It exposes the
 * CoordinatorLayout root and its RelativeLayout child with id fragmentContainer. The inflate
 * overloads load R.layout.activity_fragment_container_collapsing_app_bar and pass the root to
 * bind. bind checks that single child and reuses the root as coordinatorLayout.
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
 * Only fragmentContainer is found by id. coordinatorLayout is the root under a second name.
 */
public final class ActivityFragmentContainerCollapsingAppBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout fragmentContainer;

  /**
   * Only bind calls this, after confirming that fragmentContainer exists.
   */
  private ActivityFragmentContainerCollapsingAppBarBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityFragmentContainerCollapsingAppBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerCollapsingAppBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_fragment_container_collapsing_app_bar, parent,
        false);
    if (attachToParent) {
      // Attaching needs a non-null parent. A null one with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerCollapsingAppBarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Casting the root, rather than looking it up, means a root that is not a CoordinatorLayout
      // throws a ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The one required child. If it is missing, control breaks straight to the throw.
      id = R.id.fragmentContainer;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Both the root and coordinatorLayout receive the same view.
      return new ActivityFragmentContainerCollapsingAppBarBinding((CoordinatorLayout) rootView,
          coordinatorLayout, fragmentContainer);
    }
    // The only way here is a missing fragmentContainer, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
