/*
 * Binds the fragment_select_transponder_type layout to fourteen typed fields: buttons, titles,
 * images and four divider includes, each divider wrapped in its own ListViewDividerBinding.
 * inflate creates the views and passes the root to bind. bind finds every child under the
 * ScrollView root in a fixed order and throws NullPointerException naming the first one absent.
 * The fields are final, so a binding never changes after it is built; callers read the fields and
 * getRoot.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

/**
 * FragmentSelectTransponderTypeBinding binding class.
 */
public final class FragmentSelectTransponderTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView middleTransponder;

  @NonNull
  public final TextView otherTransponder;

  @NonNull
  public final Button otherTransponderButton;

  /**
   * Divider include; it is reached through a nested binding built by ListViewDividerBinding.bind,
   * not as a plain view.
   */
  @NonNull
  public final ListViewDividerBinding separator1;

  @NonNull
  public final ListViewDividerBinding separator2;

  @NonNull
  public final ListViewDividerBinding separator3;

  @NonNull
  public final ListViewDividerBinding separatorX2;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button tr2TransponderButton;

  @NonNull
  public final TextView tr2TransponderTitle;

  @NonNull
  public final TextView x2Racelink;

  @NonNull
  public final Button x2RacelinkButton;

  @NonNull
  public final ImageView x2racelinkImage;

  private FragmentSelectTransponderTypeBinding(@NonNull ScrollView rootView,
      @NonNull Button cancel, @NonNull ImageView middleTransponder,
      @NonNull TextView otherTransponder, @NonNull Button otherTransponderButton,
      @NonNull ListViewDividerBinding separator1, @NonNull ListViewDividerBinding separator2,
      @NonNull ListViewDividerBinding separator3, @NonNull ListViewDividerBinding separatorX2,
      @NonNull TextView title, @NonNull Button tr2TransponderButton,
      @NonNull TextView tr2TransponderTitle, @NonNull TextView x2Racelink,
      @NonNull Button x2RacelinkButton, @NonNull ImageView x2racelinkImage) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.middleTransponder = middleTransponder;
    this.otherTransponder = otherTransponder;
    this.otherTransponderButton = otherTransponderButton;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separatorX2 = separatorX2;
    this.title = title;
    this.tr2TransponderButton = tr2TransponderButton;
    this.tr2TransponderTitle = tr2TransponderTitle;
    this.x2Racelink = x2Racelink;
    this.x2RacelinkButton = x2RacelinkButton;
    this.x2racelinkImage = x2racelinkImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTransponderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTransponderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a non-null parent is required when attachToParent is
    // true, because of the addView call below.
    View root = inflater.inflate(R.layout.fragment_select_transponder_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTransponderTypeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. The checks run
    // from cancel to x2racelink_image, so when several views are missing only the earliest is
    // reported.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.middleTransponder;
      ImageView middleTransponder = ViewBindings.findChildViewById(rootView, id);
      if (middleTransponder == null) {
        break missingId;
      }

      // Resource names use underscores while the fields are camelCase, e.g. other_transponder
      // becomes otherTransponder and x2racelink_image becomes x2racelinkImage.
      id = R.id.other_transponder;
      TextView otherTransponder = ViewBindings.findChildViewById(rootView, id);
      if (otherTransponder == null) {
        break missingId;
      }

      id = R.id.other_transponder_button;
      Button otherTransponderButton = ViewBindings.findChildViewById(rootView, id);
      if (otherTransponderButton == null) {
        break missingId;
      }

      id = R.id.separator1;
      // Looked up as a plain View because the field stores the include's binding, not the view
      // itself.
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives a missing include root.
      ListViewDividerBinding separator1Binding = ListViewDividerBinding.bind(separator1);

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }
      ListViewDividerBinding separator2Binding = ListViewDividerBinding.bind(separator2);

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }
      ListViewDividerBinding separator3Binding = ListViewDividerBinding.bind(separator3);

      id = R.id.separator_x2;
      View separatorX2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorX2 == null) {
        break missingId;
      }
      ListViewDividerBinding separatorX2Binding = ListViewDividerBinding.bind(separatorX2);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tr2_transponder_button;
      Button tr2TransponderButton = ViewBindings.findChildViewById(rootView, id);
      if (tr2TransponderButton == null) {
        break missingId;
      }

      id = R.id.tr2_transponder_title;
      TextView tr2TransponderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tr2TransponderTitle == null) {
        break missingId;
      }

      id = R.id.x2_racelink;
      TextView x2Racelink = ViewBindings.findChildViewById(rootView, id);
      if (x2Racelink == null) {
        break missingId;
      }

      id = R.id.x2_racelink_button;
      Button x2RacelinkButton = ViewBindings.findChildViewById(rootView, id);
      if (x2RacelinkButton == null) {
        break missingId;
      }

      id = R.id.x2racelink_image;
      ImageView x2racelinkImage = ViewBindings.findChildViewById(rootView, id);
      if (x2racelinkImage == null) {
        break missingId;
      }

      // The root is cast to ScrollView; any other root type throws ClassCastException.
      return new FragmentSelectTransponderTypeBinding((ScrollView) rootView, cancel,
          middleTransponder, otherTransponder, otherTransponderButton, separator1Binding,
          separator2Binding, separator3Binding, separatorX2Binding, title, tr2TransponderButton,
          tr2TransponderTitle, x2Racelink, x2RacelinkButton, x2racelinkImage);
    }
    // getResourceName gives the full package:type/name string for the missing ID, not the bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
