/*
 * Holds typed references to the views of the fragment_selfie_share layout: a root LinearLayout,
 * the shareImage container and four image views. Both inflate overloads delegate to bind, which
 * finds each child by id and throws an exception naming the first one that is missing.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class FragmentSelfieShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmPicture;

  @NonNull
  public final ImageView shareFacebook;

  @NonNull
  public final RelativeLayout shareImage;

  @NonNull
  public final ImageView shareInstagram;

  @NonNull
  public final ImageView shareWhatsapp;

  private FragmentSelfieShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confirmPicture, @NonNull ImageView shareFacebook,
      @NonNull RelativeLayout shareImage, @NonNull ImageView shareInstagram,
      @NonNull ImageView shareWhatsapp) {
    this.rootView = rootView;
    this.confirmPicture = confirmPicture;
    this.shareFacebook = shareFacebook;
    this.shareImage = shareImage;
    this.shareInstagram = shareInstagram;
    this.shareWhatsapp = shareWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfieShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only supplies layout params, then adds the root by hand
   * when asked; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentSelfieShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selfie_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order confirm_picture, shareFacebook, shareImage, shareInstagram,
   * shareWhatsapp. If both shareFacebook and shareInstagram are absent, the message names
   * shareFacebook because it is checked first. The root must be a LinearLayout or the cast fails.
   */
  @NonNull
  public static FragmentSelfieShareBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirm_picture;
      ImageView confirmPicture = ViewBindings.findChildViewById(rootView, id);
      if (confirmPicture == null) {
        break missingId;
      }

      id = R.id.shareFacebook;
      ImageView shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.shareImage;
      RelativeLayout shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.shareInstagram;
      ImageView shareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (shareInstagram == null) {
        break missingId;
      }

      id = R.id.shareWhatsapp;
      ImageView shareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsapp == null) {
        break missingId;
      }

      return new FragmentSelfieShareBinding((LinearLayout) rootView, confirmPicture, shareFacebook,
          shareImage, shareInstagram, shareWhatsapp);
    }
    // Converts the numeric id of the missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
