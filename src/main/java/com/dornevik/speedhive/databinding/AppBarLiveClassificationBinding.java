/*
 * Holds typed references to the live classification app bar layout, whose root is itself the
 * AppBarLayout. Both inflate overloads end in bind, which takes the root as the appBar field. It
 * then looks up a flag image, three text views, a tab layout and a toolbar by id. The binding is
 * made only when all of them are found; the first missing one raises a NullPointerException naming
 * its id.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;

public final class AppBarLiveClassificationBinding {
  /**
   * Points to the same object as appBar, because bind passes the root for both.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final TextView lapNumberTextView3;

  @NonNull
  public final TextView lapTimeTextView;

  @NonNull
  public final TextView lapTimeTextView2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private AppBarLiveClassificationBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView flagImageView,
      @NonNull TextView lapNumberTextView3, @NonNull TextView lapTimeTextView,
      @NonNull TextView lapTimeTextView2, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flagImageView = flagImageView;
    this.lapNumberTextView3 = lapNumberTextView3;
    this.lapTimeTextView = lapTimeTextView;
    this.lapTimeTextView2 = lapTimeTextView2;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarLiveClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarLiveClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards when asked; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_bar_live_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarLiveClassificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup and needs no id; a root that is not an AppBarLayout
      // throws ClassCastException instead of the missing-view error.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // id is set before each lookup. If lapTimeTextView is missing, for example, id holds
      // R.id.lapTimeTextView, and tabLayout and toolbar are not searched.
      id = R.id.flagImageView;
      ImageView flagImageView = rootView.findViewById(id);
      if (flagImageView == null) {
        break missingId;
      }

      id = R.id.lapNumberTextView3;
      TextView lapNumberTextView3 = rootView.findViewById(id);
      if (lapNumberTextView3 == null) {
        break missingId;
      }

      id = R.id.lapTimeTextView;
      TextView lapTimeTextView = rootView.findViewById(id);
      if (lapTimeTextView == null) {
        break missingId;
      }

      id = R.id.lapTimeTextView2;
      TextView lapTimeTextView2 = rootView.findViewById(id);
      if (lapTimeTextView2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as appBar.
      return new AppBarLiveClassificationBinding((AppBarLayout) rootView, appBar, flagImageView,
          lapNumberTextView3, lapTimeTextView, lapTimeTextView2, tabLayout, toolbar);
    }
    // Builds the message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
