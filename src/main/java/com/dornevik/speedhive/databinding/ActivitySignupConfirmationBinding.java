/*
 * Holds typed references to the six child views of the sign-up confirmation layout and to its
 * LinearLayout root. Either inflate overload ends in bind, which looks up each child by id in a
 * fixed order. It builds the binding only when all six are found; the first missing one aborts
 * with a NullPointerException carrying that id's resource name.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.R;

public final class ActivitySignupConfirmationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final ImageView mailImageView;

  @NonNull
  public final TextView mailTextView;

  @NonNull
  public final Button notNowButton;

  @NonNull
  public final TextView resendTextView;

  @NonNull
  public final TextView topTextView;

  /**
   * Private; reached only from bind, after each argument has been found.
   */
  private ActivitySignupConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTextView, @NonNull ImageView mailImageView,
      @NonNull TextView mailTextView, @NonNull Button notNowButton,
      @NonNull TextView resendTextView, @NonNull TextView topTextView) {
    this.rootView = rootView;
    this.confirmTextView = confirmTextView;
    this.mailImageView = mailImageView;
    this.mailTextView = mailTextView;
    this.notNowButton = notNowButton;
    this.resendTextView = resendTextView;
    this.topTextView = topTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand when asked; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_signup_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: confirmTextView, mailImageView, mailTextView, notNowButton,
    // resendTextView, topTextView. If several are missing, only the first one in that order is
    // reported.
    missingId: {
      id = R.id.confirmTextView;
      TextView confirmTextView = rootView.findViewById(id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.mailImageView;
      ImageView mailImageView = rootView.findViewById(id);
      if (mailImageView == null) {
        break missingId;
      }

      id = R.id.mailTextView;
      TextView mailTextView = rootView.findViewById(id);
      if (mailTextView == null) {
        break missingId;
      }

      id = R.id.notNowButton;
      Button notNowButton = rootView.findViewById(id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.resendTextView;
      TextView resendTextView = rootView.findViewById(id);
      if (resendTextView == null) {
        break missingId;
      }

      id = R.id.topTextView;
      TextView topTextView = rootView.findViewById(id);
      if (topTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // lookups have passed.
      return new ActivitySignupConfirmationBinding((LinearLayout) rootView, confirmTextView,
          mailImageView, mailTextView, notNowButton, resendTextView, topTextView);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
