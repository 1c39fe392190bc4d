/*
 * Holds typed references to the views of the fragment_selfie_camera layout, obtained either by
 * inflating that layout or by binding an already-inflated root. Both inflate overloads end in
 * bind. It looks up each required child by id in a fixed order, wraps the included slider layout
 * in its own binding, and throws if any view is absent, so a successfully built instance has every
 * field set.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.desmond.squarecamera.SquareCameraPreview;
import com.dornevik.speedhive.R;

public final class FragmentSelfieCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView cameraSwitch;

  @NonNull
  public final SquareCameraPreview cameraView;

  @NonNull
  public final LinearLayout control;

  @NonNull
  public final View coverBottomView;

  @NonNull
  public final View coverTopView;

  @NonNull
  public final View extraCoverBottomView;

  @NonNull
  public final ImageView findPicture;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ViewPager overlayViewPager;

  @NonNull
  public final ImageView pictureTaken;

  /**
   * A binding of the included slider layout rather than a view; its root is the view found under
   * R.id.selfie_image_slider.
   */
  @NonNull
  public final SelfieImageSliderBinding selfieImageSlider;

  @NonNull
  public final ImageView takePicture;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentSelfieCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView cameraSwitch,
      @NonNull SquareCameraPreview cameraView, @NonNull LinearLayout control,
      @NonNull View coverBottomView, @NonNull View coverTopView,
      @NonNull View extraCoverBottomView, @NonNull ImageView findPicture,
      @NonNull Guideline guideline, @NonNull ViewPager overlayViewPager,
      @NonNull ImageView pictureTaken, @NonNull SelfieImageSliderBinding selfieImageSlider,
      @NonNull ImageView takePicture) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cameraSwitch = cameraSwitch;
    this.cameraView = cameraView;
    this.control = control;
    this.coverBottomView = coverBottomView;
    this.coverTopView = coverTopView;
    this.extraCoverBottomView = extraCoverBottomView;
    this.findPicture = findPicture;
    this.guideline = guideline;
    this.overlayViewPager = overlayViewPager;
    this.pictureTaken = pictureTaken;
    this.selfieImageSlider = selfieImageSlider;
    this.takePicture = takePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentSelfieCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
   * root by hand when asked; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentSelfieCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selfie_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching, so when a null check breaks out, id names the
   * missing view and no later lookups run. The root is cast to ConstraintLayout, so a root of
   * another type fails with ClassCastException instead.
   */
  @NonNull
  public static FragmentSelfieCameraBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.camera_switch;
      ImageView cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.camera_view;
      SquareCameraPreview cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.control;
      LinearLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.cover_bottom_view;
      View coverBottomView = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomView == null) {
        break missingId;
      }

      id = R.id.cover_top_view;
      View coverTopView = ViewBindings.findChildViewById(rootView, id);
      if (coverTopView == null) {
        break missingId;
      }

      id = R.id.extra_cover_bottom_view;
      View extraCoverBottomView = ViewBindings.findChildViewById(rootView, id);
      if (extraCoverBottomView == null) {
        break missingId;
      }

      id = R.id.find_picture;
      ImageView findPicture = ViewBindings.findChildViewById(rootView, id);
      if (findPicture == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.overlay_view_pager;
      ViewPager overlayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (overlayViewPager == null) {
        break missingId;
      }

      id = R.id.picture_taken;
      ImageView pictureTaken = ViewBindings.findChildViewById(rootView, id);
      if (pictureTaken == null) {
        break missingId;
      }

      id = R.id.selfie_image_slider;
      View selfieImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (selfieImageSlider == null) {
        break missingId;
      }
      // The slider is found as a plain view and then wrapped in SelfieImageSliderBinding, which
      // supplies the typed slider field.
      SelfieImageSliderBinding binding_selfieImageSlider = SelfieImageSliderBinding.bind(selfieImageSlider);

      id = R.id.take_picture;
      ImageView takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      return new FragmentSelfieCameraBinding((ConstraintLayout) rootView, bottomBar, cameraSwitch,
          cameraView, control, coverBottomView, coverTopView, extraCoverBottomView, findPicture,
          guideline, overlayViewPager, pictureTaken, binding_selfieImageSlider, takePicture);
    }
    // Converts the numeric id of the first missing view into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
