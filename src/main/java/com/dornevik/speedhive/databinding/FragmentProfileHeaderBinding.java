/*
 * Declares the typed binding for the fragment_profile_header layout: a follow button, name and
 * subtitle text views, a profile image and a bindable ProfileHeaderViewModel slot. The static
 * inflate and bind methods resolve to this layout and return this type; the concrete subclass
 * wires the view model to these views and handles clicks.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the four views that callers may reach directly; the other bound views stay inside the
 * subclass.
 */
public abstract class FragmentProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final com.dornevik.speedhive.features.results.profile.FollowButton followButton;
    @NonNull
    public final TextView fullName;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final TextView subtitle;
    /**
     * Set by the subclass's setViewModel and returned by getViewModel; null until set.
     */
    @Bindable
    protected com.dornevik.speedhive.features.results.profile.ProfileHeaderViewModel mViewModel;

    /**
     * Stores the views found by the subclass; _localFieldCount goes to the base class for observer
     * slots.
     */
    protected FragmentProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dornevik.speedhive.features.results.profile.FollowButton followButton
        , TextView fullName
        , ImageView profileImage
        , TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.fullName = fullName;
        this.profileImage = profileImage;
        this.subtitle = subtitle;
    }
    /**
     * Implementations observe the new model and schedule a rebind; null clears the header values
     * on the next bind.
     */
    public abstract void setViewModel(@Nullable com.dornevik.speedhive.features.results.profile.ProfileHeaderViewModel viewModel);

    @Nullable
    public com.dornevik.speedhive.features.results.profile.ProfileHeaderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default binding component; attachToRoot follows LayoutInflater rules.
     */
    @NonNull
    public static FragmentProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_profile_header with an explicit component and returns its binding.
     */
    @NonNull
    @Deprecated
    public static FragmentProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileHeaderBinding>inflateInternal(inflater, com.dornevik.speedhive.R.layout.fragment_profile_header, root, attachToRoot, component);
    }
    /**
     * Parent-less inflate; the caller attaches the returned root.
     */
    @NonNull
    public static FragmentProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parent-less inflate with an explicit component.
     */
    @NonNull
    @Deprecated
    public static FragmentProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileHeaderBinding>inflateInternal(inflater, com.dornevik.speedhive.R.layout.fragment_profile_header, null, false, component);
    }
    /**
     * Wraps an existing view, which must be inflated from fragment_profile_header.
     */
    public static FragmentProfileHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on the view's layout being fragment_profile_header.
     */
    @Deprecated
    public static FragmentProfileHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentProfileHeaderBinding)bind(component, view, com.dornevik.speedhive.R.layout.fragment_profile_header);
    }
}
