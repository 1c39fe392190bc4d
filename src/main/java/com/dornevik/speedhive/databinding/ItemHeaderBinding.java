/*
 * Abstract binding for R.layout.item_header with a title text view, a divider binding and a
 * bindable HeaderItemViewModel from the viewmodels package; its static inflate and bind methods
 * return a concrete subclass for that layout.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ListViewDividerBinding separator;
    @NonNull
    public final TextView title;
    /**
     * Set only through the subclass's setViewModel and read back by getViewModel, possibly null.
     */
    @Bindable
    protected HeaderItemViewModel mViewModel;

    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListViewDividerBinding separator
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable HeaderItemViewModel viewModel);
    @Nullable
    public HeaderItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller places the root view.
        return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, null, false, component);
    }
    @NonNull
    public static ItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_header and casts the result to this type.
        return (ItemHeaderBinding)bind(component, view, R.layout.item_header);
    }
}
