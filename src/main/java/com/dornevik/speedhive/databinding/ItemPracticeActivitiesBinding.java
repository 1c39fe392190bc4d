/*
 * Holds the typed views and the view-model slot for the item_practice_activities layout. Static
 * factories inflate that layout or attach to an existing view through ViewDataBinding. A subclass
 * such as ItemPracticeActivitiesBindingImpl supplies setViewModel and the logic that fills the
 * views. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.practice.activities.ActivitiesItemViewModel;

public abstract class ItemPracticeActivitiesBinding extends ViewDataBinding {
    @NonNull
    public final Guideline center;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView name;
    @NonNull
    public final Guideline right;
    /**
     * The binding of the included divider layout, not a plain view.
     */
    @NonNull
    public final ListViewDividerBinding separator;
    @NonNull
    public final TextView trackName;
    @Bindable
    protected ActivitiesItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks;
     * ItemPracticeActivitiesBindingImpl passes 1.
     */
    protected ItemPracticeActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline center, TextView date, TextView name, Guideline right,
        ListViewDividerBinding separator, TextView trackName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.center = center;
        this.date = date;
        this.name = name;
        this.right = right;
        this.separator = separator;
        this.trackName = trackName;
    }

    public abstract void setViewModel(@Nullable ActivitiesItemViewModel viewModel);

    @Nullable
    public ActivitiesItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemPracticeActivitiesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPracticeActivitiesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_practice_activities and returns its binding, added to root only
        // when attachToRoot is true.
        return ViewDataBinding.<ItemPracticeActivitiesBinding>inflateInternal(inflater, R.layout.item_practice_activities, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPracticeActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPracticeActivitiesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<ItemPracticeActivitiesBinding>inflateInternal(inflater, R.layout.item_practice_activities, null, false, component);
    }

    public static ItemPracticeActivitiesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPracticeActivitiesBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from item_practice_activities.
        return (ItemPracticeActivitiesBinding)bind(component, view, R.layout.item_practice_activities);
    }
}
