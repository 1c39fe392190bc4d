/*
 * Wraps the view tree of layout_tr2dp_steps_connect, a ConstraintLayout holding a barrier, an
 * ignition image and three step titles with their content texts, and exposes each view as a final
 * field. Callers either inflate the layout with one of the two inflate methods or pass an existing
 * tree to bind. Both paths end in bind, which looks up every child and fails with the resource
 * name of the first one it cannot find. A binding holds no other state, so it stays tied to the
 * one tree it was built from.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class LayoutTr2dpStepsConnectBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView transponderIgnitionImage;

  @NonNull
  public final TextView tvTr2dpStep1;

  @NonNull
  public final TextView tvTr2dpStep1Content;

  @NonNull
  public final TextView tvTr2dpStep2;

  @NonNull
  public final TextView tvTr2dpStep2Content;

  @NonNull
  public final TextView tvTr2dpStep3;

  @NonNull
  public final TextView tvTr2dpStep3Content;

  private LayoutTr2dpStepsConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView transponderIgnitionImage,
      @NonNull TextView tvTr2dpStep1, @NonNull TextView tvTr2dpStep1Content,
      @NonNull TextView tvTr2dpStep2, @NonNull TextView tvTr2dpStep2Content,
      @NonNull TextView tvTr2dpStep3, @NonNull TextView tvTr2dpStep3Content) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.transponderIgnitionImage = transponderIgnitionImage;
    this.tvTr2dpStep1 = tvTr2dpStep1;
    this.tvTr2dpStep1Content = tvTr2dpStep1Content;
    this.tvTr2dpStep2 = tvTr2dpStep2;
    this.tvTr2dpStep2Content = tvTr2dpStep2Content;
    this.tvTr2dpStep3 = tvTr2dpStep3;
    this.tvTr2dpStep3Content = tvTr2dpStep3Content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTr2dpStepsConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTr2dpStepsConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_tr2dp_steps_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTr2dpStepsConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each found view falls through to the constructor call at the end of the block, and any null
    // breaks out to the throw below with id still naming the view that was not found. The lookups
    // run in a fixed order, so if both the barrier and the image are absent, only the barrier is
    // reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.transponder_ignition_image;
      ImageView transponderIgnitionImage = ViewBindings.findChildViewById(rootView, id);
      if (transponderIgnitionImage == null) {
        break missingId;
      }

      id = R.id.tvTr2dpStep1;
      TextView tvTr2dpStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTr2dpStep1 == null) {
        break missingId;
      }

      id = R.id.tvTr2dpStep1Content;
      TextView tvTr2dpStep1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvTr2dpStep1Content == null) {
        break missingId;
      }

      id = R.id.tvTr2dpStep2;
      TextView tvTr2dpStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTr2dpStep2 == null) {
        break missingId;
      }

      id = R.id.tvTr2dpStep2Content;
      TextView tvTr2dpStep2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvTr2dpStep2Content == null) {
        break missingId;
      }

      id = R.id.tvTr2dpStep3;
      TextView tvTr2dpStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTr2dpStep3 == null) {
        break missingId;
      }

      id = R.id.tvTr2dpStep3Content;
      TextView tvTr2dpStep3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvTr2dpStep3Content == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the tree given to bind does not have a
      // ConstraintLayout as its root.
      return new LayoutTr2dpStepsConnectBinding((ConstraintLayout) rootView, barrier,
          transponderIgnitionImage, tvTr2dpStep1, tvTr2dpStep1Content, tvTr2dpStep2,
          tvTr2dpStep2Content, tvTr2dpStep3, tvTr2dpStep3Content);
    }
    // Turns the numeric id into its full resource name so the message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
