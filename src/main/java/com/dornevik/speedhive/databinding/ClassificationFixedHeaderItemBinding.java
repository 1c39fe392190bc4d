/*
 * Wraps the classification_fixed_header_item layout, a LinearLayout root with a single position
 * text. inflate creates the layout, attaches it to a parent if asked, and delegates to bind. bind
 * finds the position text by id and throws a NullPointerException naming position_text when it is
 * absent.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class ClassificationFixedHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView positionText;

  private ClassificationFixedHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView positionText) {
    this.rootView = rootView;
    this.positionText = positionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificationFixedHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is for use when no container is at hand; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificationFixedHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and requires the parent
    // to be non-null.
    View root = inflater.inflate(R.layout.classification_fixed_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificationFixedHeaderItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in {@code id} for the error message.
    int id;
    missingId: {
      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's root is of
      // another type.
      return new ClassificationFixedHeaderItemBinding((LinearLayout) rootView, positionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
