/*
 * Binds the classification_scroll_list_item layout, whose LinearLayout root is the only view it
 * exposes. bind looks up no child ids, so it cannot fail on a missing view.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevik.speedhive.R;

public final class ClassificationScrollListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClassificationScrollListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificationScrollListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificationScrollListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classification_scroll_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificationScrollListItemBinding bind(@NonNull View rootView) {
    // The only runtime check is this null test. It throws a NullPointerException with the message
    // rootView, since there is no child lookup whose name could be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new ClassificationScrollListItemBinding((LinearLayout) rootView);
  }
}
