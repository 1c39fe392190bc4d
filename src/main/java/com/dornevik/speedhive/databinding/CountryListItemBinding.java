/*
 * Binds the country_list_item layout: a LinearLayout row holding a flag image, a tick image and a
 * title text. inflate creates the row, may attach it to a parent, and returns bind's result. bind
 * looks up country_flag, country_tick and country_title in that order and throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class CountryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed as AppCompatImageView, so the view found under country_flag must be that class
   * or a subclass for the assignment from findChildViewById to hold at runtime.
   */
  @NonNull
  public final AppCompatImageView countryFlag;

  @NonNull
  public final ImageView countryTick;

  @NonNull
  public final TextView countryTitle;

  private CountryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView countryFlag, @NonNull ImageView countryTick,
      @NonNull TextView countryTitle) {
    this.rootView = rootView;
    this.countryFlag = countryFlag;
    this.countryTick = countryTick;
    this.countryTitle = countryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the row its layout params. Attaching is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.country_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in {@code id} for the error message.
    int id;
    missingId: {
      id = R.id.country_flag;
      AppCompatImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_tick;
      ImageView countryTick = ViewBindings.findChildViewById(rootView, id);
      if (countryTick == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      // The row root is cast to LinearLayout here, only after all three lookups have succeeded.
      return new CountryListItemBinding((LinearLayout) rootView, countryFlag, countryTick,
          countryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
