/*
 * Declares the binding type for the activity_add_event_video layout. It exposes public fields for
 * the included error-view binding, the invalid-link message, the save button and the URL field,
 * plus a bindable view model slot. The inflate and bind overloads without a component argument
 * forward to the overloads that take one, passing the default binding component. Those overloads
 * inflate or bind against the layout resource.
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
import com.dornevik.speedhive.features.results.videos.AddEventVideoViewModel;

public abstract class ActivityAddEventVideoBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final TextView invalidLinkMessage;

  @NonNull
  public final Button saveUrl;

  @NonNull
  public final TextInputEditText videoUrl;

  /**
   * The concrete subclass's setViewModel stores the model here. getViewModel returns null until
   * one is set.
   */
  @Bindable
  protected AddEventVideoViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks.
   */
  protected ActivityAddEventVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, TextView invalidLinkMessage, Button saveUrl,
      TextInputEditText videoUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.invalidLinkMessage = invalidLinkMessage;
    this.saveUrl = saveUrl;
    this.videoUrl = videoUrl;
  }

  public abstract void setViewModel(@Nullable AddEventVideoViewModel viewModel);

  @Nullable
  public AddEventVideoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root and attachToRoot follow LayoutInflater's rules. When attachToRoot is true and root is not
   * null, the inflated hierarchy is added to root.
   */
  @NonNull
  public static ActivityAddEventVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEventVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddEventVideoBinding>inflateInternal(inflater, R.layout.activity_add_event_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddEventVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEventVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false returns a detached hierarchy.
    return ViewDataBinding.<ActivityAddEventVideoBinding>inflateInternal(inflater, R.layout.activity_add_event_video, null, false, component);
  }

  @NonNull
  public static ActivityAddEventVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddEventVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type. view is expected to be the root of this layout.
    return (ActivityAddEventVideoBinding)bind(component, view, R.layout.activity_add_event_video);
  }
}
