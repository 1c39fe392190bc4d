/*
 * Declares the views and the bindable AddVideoViewModel of the add-video layout, along with static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in the library's inflateInternal or bind, called with
 * R.layout.activity_add_video, so the library picks the concrete subclass from that layout id.
 * Subclasses must implement setViewModel. getViewModel only returns the last stored model, which
 * may be null.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.videos.AddVideoViewModel;

/**
 * The view fields are final and are set once in the constructor. mViewModel is protected so that
 * the subclass can store it and read it during its binding pass.
 */
public abstract class ActivityAddVideoBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final TextView invalidLinkMessage;

  @NonNull
  public final Button saveUrl;

  @NonNull
  public final TextInputEditText videoUrl;

  @Bindable
  protected AddVideoViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's set of observed slots. The subclass passes 2: slot 0
   * for the view model and slot 1 for the included error view.
   */
  protected ActivityAddVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, TextView invalidLinkMessage, Button saveUrl,
      TextInputEditText videoUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.invalidLinkMessage = invalidLinkMessage;
    this.saveUrl = saveUrl;
    this.videoUrl = videoUrl;
  }

  public abstract void setViewModel(@Nullable AddVideoViewModel viewModel);

  @Nullable
  public AddVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component, so callers without a custom
    // component use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityAddVideoBinding>inflateInternal(inflater, R.layout.activity_add_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the inflated view detached, so the caller must add it
    // to a window or parent itself.
    return ViewDataBinding.<ActivityAddVideoBinding>inflateInternal(inflater, R.layout.activity_add_video, null, false, component);
  }

  public static ActivityAddVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_add_video, because the layout id
    // decides which binding class the library builds.
    return (ActivityAddVideoBinding)bind(component, view, R.layout.activity_add_video);
  }
}
