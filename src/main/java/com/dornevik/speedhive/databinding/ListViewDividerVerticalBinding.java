/*
 * Binds list_view_divider_vertical, whose root view is the divider itself, in the same way as the
 * horizontal divider binding but with a different layout resource. Every inflate path ends in
 * bind, which wraps the root without searching for children.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevik.speedhive.R;

public final class ListViewDividerVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View listViewDivider;

  private ListViewDividerVerticalBinding(@NonNull View rootView, @NonNull View listViewDivider) {
    this.rootView = rootView;
    this.listViewDivider = listViewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewDividerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewDividerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.list_view_divider_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewDividerVerticalBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException carrying the message "rootView" rather
    // than being wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is stored as both rootView and listViewDivider.
    return new ListViewDividerVerticalBinding(rootView, rootView);
  }
}
