/*
 * View binding for the register-transponder promotion layout: a RelativeLayout root with five
 * page-indicator images, two buttons and a ViewPager. The inflate overloads both funnel into bind.
 * bind resolves each child by ID in a fixed order and builds the binding only when all eight are
 * found. When a view is missing, it throws and reports the first missing ID.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dornevik.speedhive.R;

public final class FragmentRegisterTransponderPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPage1;

  @NonNull
  public final ImageView imgPage2;

  @NonNull
  public final ImageView imgPage3;

  @NonNull
  public final ImageView imgPage4;

  @NonNull
  public final ImageView imgPage5;

  @NonNull
  public final Button notNow;

  @NonNull
  public final Button registerTransponder;

  @NonNull
  public final ViewPager viewpager;

  private FragmentRegisterTransponderPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPage1, @NonNull ImageView imgPage2, @NonNull ImageView imgPage3,
      @NonNull ImageView imgPage4, @NonNull ImageView imgPage5, @NonNull Button notNow,
      @NonNull Button registerTransponder, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.imgPage1 = imgPage1;
    this.imgPage2 = imgPage2;
    this.imgPage3 = imgPage3;
    this.imgPage4 = imgPage4;
    this.imgPage5 = imgPage5;
    this.notNow = notNow;
    this.registerTransponder = registerTransponder;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterTransponderPromotionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterTransponderPromotionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done separately below, so
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_register_transponder_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterTransponderPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labeled block leaves
    // id naming the first view that was not found. For example, if img_page3 is absent, the
    // lookups stop there and the message names img_page3.
    missingId: {
      id = R.id.img_page1;
      ImageView imgPage1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPage1 == null) {
        break missingId;
      }

      id = R.id.img_page2;
      ImageView imgPage2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPage2 == null) {
        break missingId;
      }

      id = R.id.img_page3;
      ImageView imgPage3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPage3 == null) {
        break missingId;
      }

      id = R.id.img_page4;
      ImageView imgPage4 = ViewBindings.findChildViewById(rootView, id);
      if (imgPage4 == null) {
        break missingId;
      }

      id = R.id.img_page5;
      ImageView imgPage5 = ViewBindings.findChildViewById(rootView, id);
      if (imgPage5 == null) {
        break missingId;
      }

      id = R.id.notNow;
      Button notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.registerTransponder;
      Button registerTransponder = ViewBindings.findChildViewById(rootView, id);
      if (registerTransponder == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded; the root cast assumes the layout's top
      // element is a RelativeLayout.
      return new FragmentRegisterTransponderPromotionBinding((RelativeLayout) rootView, imgPage1,
          imgPage2, imgPage3, imgPage4, imgPage5, notNow, registerTransponder, viewpager);
    }
    // Turns the failing numeric ID back into its resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
