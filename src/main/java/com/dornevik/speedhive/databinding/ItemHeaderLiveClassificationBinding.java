/*
 * Abstract binding for R.layout.item_header_live_classification that holds a divider binding, a
 * title text view and a bindable HeaderItemViewModel. That model type comes from the live
 * classification leaderboard package, not the viewmodels package used by ItemHeaderBinding, so the
 * two header bindings are not interchangeable. The static inflate and bind methods create or
 * attach a concrete binding for this layout.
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
import com.dornevik.speedhive.features.live.classification.leaderboard.HeaderItemViewModel;

public abstract class ItemHeaderLiveClassificationBinding extends ViewDataBinding {
    @NonNull
    public final ListViewDividerBinding separator;
    @NonNull
    public final TextView title;
    /**
     * Written only by the subclass through setViewModel; getViewModel may return null.
     */
    @Bindable
    protected HeaderItemViewModel mViewModel;

    protected ItemHeaderLiveClassificationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ListViewDividerBinding separator, TextView title) {
        // The local field count sets how many observable slots the subclass may register.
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
    public static ItemHeaderLiveClassificationBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHeaderLiveClassificationBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater only takes layout parameters from root and does
        // not add the view to it.
        return ViewDataBinding.<ItemHeaderLiveClassificationBinding>inflateInternal(inflater, R.layout.item_header_live_classification, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHeaderLiveClassificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHeaderLiveClassificationBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // Inflates with no parent, so the caller has to add the root view to a container.
        return ViewDataBinding.<ItemHeaderLiveClassificationBinding>inflateInternal(inflater, R.layout.item_header_live_classification, null, false, component);
    }

    @NonNull
    public static ItemHeaderLiveClassificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHeaderLiveClassificationBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // Binds a view already inflated from item_header_live_classification and casts the result
        // to this type.
        return (ItemHeaderLiveClassificationBinding) bind(component, view, R.layout.item_header_live_classification);
    }
}
