/*
 * Holds typed references to the views of the fragment_ask_review layout, whose root is a
 * ScrollView. inflate always inflates without attaching, adds the root to the parent itself when
 * asked, and then passes the root to bind. bind finds each required child by id and builds the
 * holder, or throws with the name of the first id it could not find.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class FragmentAskReviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button negative;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view; no
   * field is ever null.
   */
  private FragmentAskReviewBinding(@NonNull ScrollView rootView, @NonNull LinearLayout background,
      @NonNull ImageView imageView, @NonNull Button negative, @NonNull RelativeLayout parent,
      @NonNull Button positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.imageView = imageView;
    this.negative = negative;
    this.parent = parent;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAskReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and sized without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAskReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root itself and not the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_ask_review, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAskReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      id = R.id.background;
      // Searches the views below rootView for this id.
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Assumes the root is a ScrollView; a root of another type throws ClassCastException.
      return new FragmentAskReviewBinding((ScrollView) rootView, background, imageView, negative,
          parent, positive, title);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
