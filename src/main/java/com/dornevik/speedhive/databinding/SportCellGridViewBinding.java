/*
 * Binds one sport grid cell: a LinearLayout root holding a sport_image image and a title_text
 * label. These are the same two IDs that SportSelectionActivity looks up inside each cell. bind
 * checks sport_image first, then title_text, and throws NullPointerException naming whichever is
 * absent.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

/**
 * SportCellGridViewBinding binding class.
 */
public final class SportCellGridViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sportImage;

  @NonNull
  public final TextView titleText;

  private SportCellGridViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView sportImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.sportImage = sportImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportCellGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportCellGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.sport_cell_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportCellGridViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps id on the failed lookup, so the exception names that view.
    missingId: {
      id = R.id.sport_image;
      ImageView sportImage = ViewBindings.findChildViewById(rootView, id);
      if (sportImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the cell root is not a LinearLayout.
      return new SportCellGridViewBinding((LinearLayout) rootView, sportImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
