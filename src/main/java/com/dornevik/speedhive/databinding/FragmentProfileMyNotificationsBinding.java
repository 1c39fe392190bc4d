/*
 * Declares the typed binding for the fragment_profile_my_notifications layout: an included
 * error-view binding, a RecyclerView and a bindable MyNotificationsViewModel slot. The static
 * inflate and bind methods resolve to this layout and return this type, and a concrete subclass
 * must supply setViewModel and the update logic.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds view references and the current view model only; rebinding comes from the subclass.
 */
public abstract class FragmentProfileMyNotificationsBinding extends ViewDataBinding {
    /**
     * A nested binding for the included error layout rather than a plain view, so it has its own
     * variables and rebinds.
     */
    @NonNull
    public final com.dornevik.speedhive.databinding.GenericErrorViewBinding genericErrorView;
    /**
     * The list whose content comes from the view model through the subclass's bindings.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until set.
     */
    @Bindable
    protected com.dornevik.speedhive.features.profile.notifications.MyNotificationsViewModel mViewModel;

    /**
     * Stores the already-found nested binding and list; _localFieldCount goes to the base class
     * for observer slots.
     */
    protected FragmentProfileMyNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dornevik.speedhive.databinding.GenericErrorViewBinding genericErrorView
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genericErrorView = genericErrorView;
        this.recyclerView = recyclerView;
    }
    /**
     * Implementations store the model and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable com.dornevik.speedhive.features.profile.notifications.MyNotificationsViewModel viewModel);

    @Nullable
    public com.dornevik.speedhive.features.profile.notifications.MyNotificationsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default binding component; attachToRoot follows LayoutInflater rules.
     */
    @NonNull
    public static FragmentProfileMyNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_profile_my_notifications with an explicit component and returns its
     * binding.
     */
    @NonNull
    @Deprecated
    public static FragmentProfileMyNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileMyNotificationsBinding>inflateInternal(inflater, com.dornevik.speedhive.R.layout.fragment_profile_my_notifications, root, attachToRoot, component);
    }
    /**
     * Parent-less inflate; the caller must attach the returned root view.
     */
    @NonNull
    public static FragmentProfileMyNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parent-less inflate with an explicit component.
     */
    @NonNull
    @Deprecated
    public static FragmentProfileMyNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileMyNotificationsBinding>inflateInternal(inflater, com.dornevik.speedhive.R.layout.fragment_profile_my_notifications, null, false, component);
    }
    /**
     * Wraps an existing view, which must come from fragment_profile_my_notifications.
     */
    public static FragmentProfileMyNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on the view having been inflated from fragment_profile_my_notifications.
     */
    @Deprecated
    public static FragmentProfileMyNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentProfileMyNotificationsBinding)bind(component, view, com.dornevik.speedhive.R.layout.fragment_profile_my_notifications);
    }
}
