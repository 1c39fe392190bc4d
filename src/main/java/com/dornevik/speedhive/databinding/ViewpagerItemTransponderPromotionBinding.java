/*
 * Binds the three views of the transponder promotion pager item, a RelativeLayout root holding a
 * flag image and two texts, to typed fields. Both inflate overloads build the view tree and then
 * pass the root to bind, which looks up each child by id and builds the binding only when all
 * three are found. The binding keeps no state beyond these view references, which never change
 * after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class ViewpagerItemTransponderPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView textView;

  private ViewpagerItemTransponderPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flagImageView, @NonNull TextView subtitleTextView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.flagImageView = flagImageView;
    this.subtitleTextView = subtitleTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemTransponderPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemTransponderPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent is used only for layout params, and
    // is added by hand afterwards. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_item_transponder_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemTransponderPromotionBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each lookup that fails breaks out of this block to the error path below, so the constructor
    // is reached only when all three views exist. If textView is absent, id still holds
    // R.id.textView when the block is left.
    missingId: {
      id = R.id.flagImageView;
      ImageView flagImageView = ViewBindings.findChildViewById(rootView, id);
      if (flagImageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, otherwise a ClassCastException is
      // thrown here.
      return new ViewpagerItemTransponderPromotionBinding((RelativeLayout) rootView, flagImageView,
          subtitleTextView, textView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
