/*
 * Wraps the card_public_profile layout: a CardView root and the single ImageView
 * private_image_view. inflate creates the tree and delegates to bind, which checks that the image
 * view exists and otherwise throws a NullPointerException naming its resource ID.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dornevik.speedhive.R;

public final class CardPublicProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView privateImageView;

  private CardPublicProfileBinding(@NonNull CardView rootView,
      @NonNull ImageView privateImageView) {
    this.rootView = rootView;
    this.privateImageView = privateImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_public_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPublicProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.private_image_view;
      ImageView privateImageView = rootView.findViewById(id);
      if (privateImageView == null) {
        break missingId;
      }

      return new CardPublicProfileBinding((CardView) rootView, privateImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
