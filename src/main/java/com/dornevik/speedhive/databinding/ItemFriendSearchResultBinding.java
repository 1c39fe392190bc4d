/*
 * Abstract binding for R.layout.item_friend_search_result that exposes the avatar image, the
 * divider binding and a bindable FriendsSearchItemViewModel. Its static inflate and bind methods
 * create or attach a concrete binding for that layout.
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
import com.dornevik.speedhive.features.profile.friends.FriendsSearchItemViewModel;

public abstract class ItemFriendSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImageView;
    @NonNull
    public final ListViewDividerBinding separator;
    /**
     * Written only by subclasses through setViewModel; getViewModel returns it as is, possibly
     * null.
     */
    @Bindable
    protected FriendsSearchItemViewModel mViewModel;

    protected ItemFriendSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImageView
        , ListViewDividerBinding separator
        ) {
        // The local field count tells the base class how many observable slots the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImageView = avatarImageView;
        this.separator = separator;
    }
    public abstract void setViewModel(@Nullable FriendsSearchItemViewModel viewModel);
    @Nullable
    public FriendsSearchItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemFriendSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater uses root only for layout parameters and does
        // not add the new view to it.
        return ViewDataBinding.<ItemFriendSearchResultBinding>inflateInternal(inflater, R.layout.item_friend_search_result, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFriendSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<ItemFriendSearchResultBinding>inflateInternal(inflater, R.layout.item_friend_search_result, null, false, component);
    }
    @NonNull
    public static ItemFriendSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_friend_search_result and casts the result to
        // this type.
        return (ItemFriendSearchResultBinding)bind(component, view, R.layout.item_friend_search_result);
    }
}
