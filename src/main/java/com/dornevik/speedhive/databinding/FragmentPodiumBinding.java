/*
 * Declares the typed binding for the fragment_podium layout: a RecyclerView field and a bindable
 * PodiumViewModel slot. The static inflate and bind methods resolve to this layout id and return
 * this type; the concrete subclass supplies setViewModel and the update logic.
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
 * Subclasses must implement setViewModel; this class only holds the view reference and the current
 * view model.
 */
public abstract class FragmentPodiumBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Written by the subclass's setViewModel and read by getViewModel; null until a view model is
     * set.
     */
    @Bindable
    protected com.dornevik.speedhive.features.podium.PodiumViewModel mViewModel;

    /**
     * The view is passed in already found, so this constructor only stores it.
     */
    protected FragmentPodiumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Implementations store the model and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable com.dornevik.speedhive.features.podium.PodiumViewModel viewModel);

    @Nullable
    public com.dornevik.speedhive.features.podium.PodiumViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default binding component; attachToRoot has its usual LayoutInflater
     * meaning.
     */
    @NonNull
    public static FragmentPodiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_podium and wraps it in the binding for that layout, with an explicit
     * component.
     */
    @NonNull
    @Deprecated
    public static FragmentPodiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPodiumBinding>inflateInternal(inflater, com.dornevik.speedhive.R.layout.fragment_podium, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller must attach the root view itself.
     */
    @NonNull
    public static FragmentPodiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the parent-less form, with an explicit component.
     */
    @NonNull
    @Deprecated
    public static FragmentPodiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPodiumBinding>inflateInternal(inflater, com.dornevik.speedhive.R.layout.fragment_podium, null, false, component);
    }
    /**
     * Binds an already inflated view that must come from fragment_podium.
     */
    public static FragmentPodiumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view's layout is fragment_podium.
     */
    @Deprecated
    public static FragmentPodiumBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPodiumBinding)bind(component, view, com.dornevik.speedhive.R.layout.fragment_podium);
    }
}
