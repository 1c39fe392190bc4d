/*
 * Wraps the transponder registration screen's inflated layout and holds direct references to its
 * eleven required child views, so callers avoid repeated lookups. An instance comes from inflate,
 * which inflates activity_register_transponder and hands the root to bind, or from bind called
 * directly on an existing view tree. bind looks up every required view by id and either builds the
 * binding or throws, so a built instance never holds a null view. The root must be a
 * CoordinatorLayout, because bind casts it before calling the private constructor.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevik.speedhive.R;

public final class ActivityRegisterTransponderBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView chipIcon;

  @NonNull
  public final TextView chipName;

  @NonNull
  public final TextView chipRenew;

  @NonNull
  public final TextView chipType;

  @NonNull
  public final TextView connectionErrorText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button register;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatEditText transponderName;

  /**
   * Only bind calls this constructor, and only after it has found every argument non-null.
   */
  private ActivityRegisterTransponderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView chipIcon, @NonNull TextView chipName,
      @NonNull TextView chipRenew, @NonNull TextView chipType,
      @NonNull TextView connectionErrorText, @NonNull TextView errorText,
      @NonNull ProgressBar progressBar, @NonNull Button register, @NonNull Toolbar toolbar,
      @NonNull AppCompatEditText transponderName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chipIcon = chipIcon;
    this.chipName = chipName;
    this.chipRenew = chipRenew;
    this.chipType = chipType;
    this.connectionErrorText = connectionErrorText;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.register = register;
    this.toolbar = toolbar;
    this.transponderName = transponderName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterTransponderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterTransponderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachToRoot is always
    // false here, so the root itself, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_register_transponder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterTransponderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: if appBar, chip_icon and chip_name are found but chip_renew is absent, the break
    // leaves id equal to R.id.chip_renew, and the later checks never run.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chip_icon;
      ImageView chipIcon = ViewBindings.findChildViewById(rootView, id);
      if (chipIcon == null) {
        break missingId;
      }

      id = R.id.chip_name;
      TextView chipName = ViewBindings.findChildViewById(rootView, id);
      if (chipName == null) {
        break missingId;
      }

      id = R.id.chip_renew;
      TextView chipRenew = ViewBindings.findChildViewById(rootView, id);
      if (chipRenew == null) {
        break missingId;
      }

      id = R.id.chip_type;
      TextView chipType = ViewBindings.findChildViewById(rootView, id);
      if (chipType == null) {
        break missingId;
      }

      id = R.id.connection_error_text;
      TextView connectionErrorText = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transponderName;
      AppCompatEditText transponderName = ViewBindings.findChildViewById(rootView, id);
      if (transponderName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityRegisterTransponderBinding((CoordinatorLayout) rootView, appBar, chipIcon,
          chipName, chipRenew, chipType, connectionErrorText, errorText, progressBar, register,
          toolbar, transponderName);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
