package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.profile.FollowButtonViewModel;

/**
 * Binds the button_follow layout of FollowButton: a Follow and a Following button, of which the
 * view model shows at most one; both toggle the follow state.
 */
public abstract class ButtonFollowBinding extends ViewDataBinding {
  @NonNull
  public final Button followButton;

  @NonNull
  public final Button followingButton;

  @Bindable
  protected FollowButtonViewModel mViewModel;

  protected ButtonFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button followButton, Button followingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.followingButton = followingButton;
  }

  public abstract void setViewModel(@Nullable FollowButtonViewModel viewModel);

  @Nullable
  public FollowButtonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ButtonFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged, and R.layout.button_follow decides which
    // binding inflateInternal builds.
    return ViewDataBinding.<ButtonFollowBinding>inflateInternal(inflater, R.layout.button_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, attachToRoot is always false, so the root keeps no layout params from a
    // parent.
    return ViewDataBinding.<ButtonFollowBinding>inflateInternal(inflater, R.layout.button_follow, null, false, component);
  }

  @NonNull
  public static ButtonFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an button_follow layout, or the cast does not hold.
    return (ButtonFollowBinding)bind(component, view, R.layout.button_follow);
  }
}
