/*
 * Gives typed access to the views of the TR2 connect-step layout: its root LinearLayout and the
 * image inside it. inflate creates the layout from R.layout.layout_tr2_steps_connect and hands it
 * to bind. bind resolves the image by id and throws, naming the missing id, when it is absent.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class LayoutTr2StepsConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerTr2ConnectInformation;

  @NonNull
  public final ImageView transponderIncradleImage;

  private LayoutTr2StepsConnectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerTr2ConnectInformation,
      @NonNull ImageView transponderIncradleImage) {
    this.rootView = rootView;
    this.containerTr2ConnectInformation = containerTr2ConnectInformation;
    this.transponderIncradleImage = transponderIncradleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTr2StepsConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTr2StepsConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached by the inflater, so attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.layout_tr2_steps_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTr2StepsConnectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // The container id belongs to the root itself, so no lookup is needed. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout containerTr2ConnectInformation = (LinearLayout) rootView;

      id = R.id.transponder_incradle_image;
      // Looks only among the root's direct children.
      ImageView transponderIncradleImage = ViewBindings.findChildViewById(rootView, id);
      if (transponderIncradleImage == null) {
        break missingId;
      }

      return new LayoutTr2StepsConnectBinding((LinearLayout) rootView,
          containerTr2ConnectInformation, transponderIncradleImage);
    }
    // The message carries the resource name of the id that could not be found, so the failing view
    // can be identified from the error alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
