/*
 * Holds typed references to the image and text of the error view layout, whose root is a
 * RelativeLayout. Callers either inflate the layout, which ends in bind, or pass an already
 * inflated root to bind directly. bind requires both children and stops at the first one that is
 * missing, so a returned binding never holds a null view.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class ErrorViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorText;

  private ErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorImageView,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorImageView = errorImageView;
    this.errorText = errorText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the RelativeLayout root; a non-null parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    // addView needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    // The image is looked up before the text, so if both are absent the message names only
    // error_image_view.
    missingId: {
      id = R.id.error_image_view;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a RelativeLayout throws ClassCastException.
      return new ErrorViewBinding((RelativeLayout) rootView, errorImageView, errorText);
    }
    // Only reached through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
