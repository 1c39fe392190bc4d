/*
 * Holds the views of the selfie image slider layout, whose root is an MmtImageSlider containing a
 * LinearLayout with id image_slider. inflate creates the layout and hands it to bind. bind looks
 * up that child and throws a NullPointerException naming the id if the child is absent.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.selfies.util.MmtImageSlider;

@SuppressWarnings("unused")
public final class SelfieImageSliderBinding implements ViewBinding {
  @NonNull
  private final MmtImageSlider rootView;

  @NonNull
  public final LinearLayout imageSlider;

  private SelfieImageSliderBinding(@NonNull MmtImageSlider rootView,
      @NonNull LinearLayout imageSlider) {
    this.rootView = rootView;
    this.imageSlider = imageSlider;
  }

  @Override
  @NonNull
  public MmtImageSlider getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfieImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfieImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root still takes its layout params from
    // parent. The root is then added by hand, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.selfie_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfieImageSliderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early when the child is missing, falling through to the throw
    // below, which names the id's resource.
    missingId: {
      id = R.id.image_slider;
      LinearLayout imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      // The cast requires the layout root to be an MmtImageSlider; any other root type throws
      // ClassCastException.
      return new SelfieImageSliderBinding((MmtImageSlider) rootView, imageSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
