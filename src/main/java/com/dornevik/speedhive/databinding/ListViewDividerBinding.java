/*
 * Binds list_view_divider, whose root view is the divider itself, so the binding holds one view
 * under two names. Both inflate methods inflate the layout unattached, add it to the parent only
 * when asked, and then pass it to bind.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevik.speedhive.R;

public final class ListViewDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View listViewDivider;

  private ListViewDividerBinding(@NonNull View rootView, @NonNull View listViewDivider) {
    this.rootView = rootView;
    this.listViewDivider = listViewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_view_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: rootView and listViewDivider end up as the same object.
    return new ListViewDividerBinding(rootView, rootView);
  }
}
