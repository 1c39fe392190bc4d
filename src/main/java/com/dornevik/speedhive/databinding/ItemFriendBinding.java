/*
 * Base binding for item_friend, holding the avatar image view, the nested binding of the
 * separator, and the friend item view model. Static factories inflate item_friend or attach to an
 * existing view, with overloads that lack a component passing DataBindingUtil's default one. The
 * subclass stores the model through setViewModel, and getViewModel returns what it stored.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.friends.FriendsItemViewModel;

public abstract class ItemFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImageView;

  /**
   * A nested binding rather than a plain view, so the separator's own views are reached through
   * this object.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  /**
   * Changed only through the subclass setter, which is expected to notify observers of the
   * viewModel property.
   */
  @Bindable
  protected FriendsItemViewModel mViewModel;

  protected ItemFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImageView, ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.separator = separator;
  }

  public abstract void setViewModel(@Nullable FriendsItemViewModel viewModel);

  @Nullable
  public FriendsItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast type must stay paired with R.layout.item_friend.
    return ViewDataBinding.<ItemFriendBinding>inflateInternal(inflater, R.layout.item_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout params are not
    // resolved against a parent.
    return ViewDataBinding.<ItemFriendBinding>inflateInternal(inflater, R.layout.item_friend, null, false, component);
  }

  @NonNull
  public static ItemFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_friend.
    return (ItemFriendBinding)bind(component, view, R.layout.item_friend);
  }
}
