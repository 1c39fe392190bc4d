/*
 * Holds typed references into the fragment_x2 layout. Its root NestedScrollView is exposed both as
 * the root and as fragmentX2Link, alongside a FrameLayout found by id. Both inflate methods end in
 * bind, which throws a NullPointerException naming the missing id if the FrameLayout is absent.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dornevik.speedhive.R;

public final class FragmentX2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView fragmentX2Link;

  @NonNull
  public final FrameLayout frameLayout;

  private FragmentX2Binding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView fragmentX2Link, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.fragmentX2Link = fragmentX2Link;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentX2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentX2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply. When
    // attachToParent is true the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentX2Binding bind(@NonNull View rootView) {
    NestedScrollView fragmentX2Link = (NestedScrollView) rootView;

    int id;
    // Breaking out of the labelled block jumps to the error path, with id still holding the view
    // that was not found.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      return new FragmentX2Binding((NestedScrollView) rootView, fragmentX2Link, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
