/*
 * Binds the classification_fixed_list_item layout: a LinearLayout root containing a best-lap
 * indicator view and a position text. Both inflate overloads end in bind, which resolves
 * best_lap_indicator first and position_text second, so when both are absent the error names
 * best_lap_indicator. A missing view raises a NullPointerException carrying the id's resource name
 * instead of returning a partial binding.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class ClassificationFixedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is kept as a plain View, since bind asks for no narrower type for this id.
   */
  @NonNull
  public final View bestLapIndicator;

  @NonNull
  public final TextView positionText;

  private ClassificationFixedListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bestLapIndicator, @NonNull TextView positionText) {
    this.rootView = rootView;
    this.bestLapIndicator = bestLapIndicator;
    this.positionText = positionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificationFixedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificationFixedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false, so only layout params come from the parent. The
    // addView below does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.classification_fixed_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificationFixedListItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in {@code id} for the error message.
    int id;
    missingId: {
      id = R.id.best_lap_indicator;
      View bestLapIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bestLapIndicator == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and must match the layout's root type, or this throws a
      // ClassCastException.
      return new ClassificationFixedListItemBinding((LinearLayout) rootView, bestLapIndicator,
          positionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
