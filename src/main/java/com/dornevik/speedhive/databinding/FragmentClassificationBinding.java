/*
 * Holds typed references to the views of the classification fragment layout, so callers look them
 * up once by id instead of on each use. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the five required child views and either builds the binding or
 * throws, naming the first id it could not find. The root must be a LinearLayout, and the binding
 * keeps only these final view references.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.components.smarttable.SmartTableView;

public final class FragmentClassificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so this is always the
   * top-level view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final SmartTableView classificationSmartTable;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView textView;

  private FragmentClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adBanner, @NonNull ImageView adImage,
      @NonNull SmartTableView classificationSmartTable, @NonNull TextView subtitleTextView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.adImage = adImage;
    this.classificationSmartTable = classificationSmartTable;
    this.subtitleTextView = subtitleTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent, which is what bind needs; the parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_classification, parent, false);
    // A true attachToParent requires a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break out to the single error path below, with id
    // still holding the view that was not found.
    missingId: {
      id = R.id.adBanner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.classification_smart_table;
      SmartTableView classificationSmartTable = ViewBindings.findChildViewById(rootView, id);
      if (classificationSmartTable == null) {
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

      // Reached only when all five lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentClassificationBinding((LinearLayout) rootView, adBanner, adImage,
          classificationSmartTable, subtitleTextView, textView);
    }
    // For example, a layout without adBanner leaves id at R.id.adBanner, so the message ends with
    // that id's qualified resource name, of the form package:id/adBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
