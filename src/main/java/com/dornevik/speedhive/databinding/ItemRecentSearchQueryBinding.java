/*
 * Gives typed access to the item_recent_search_query layout, with its included divider and title
 * TextView, and holds its RecentSearchQueryItemViewModel. The inflate and bind overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). They then delegate to deprecated
 * overloads that take one, which resolve the layout through R.layout.item_recent_search_query.
 * setViewModel is abstract, so a concrete subclass must store mViewModel and update the views from
 * it.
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
import com.dornevik.speedhive.features.results.search.RecentSearchQueryItemViewModel;

public abstract class ItemRecentSearchQueryBinding extends ViewDataBinding {
    /**
     * Binding of the included divider layout, assigned once by the constructor from the subclass's
     * argument.
     */
    @NonNull
    public final ListViewDividerBinding separator;
    /**
     * Assigned once by the constructor; what text it shows is set by the subclass's bindings.
     */
    @NonNull
    public final TextView title;
    /**
     * Only a subclass can write it, so getViewModel returns null until setViewModel has stored a
     * view model.
     */
    @Bindable
    protected RecentSearchQueryItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the concrete subclass reserves for its
     * bindings.
     */
    protected ItemRecentSearchQueryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListViewDividerBinding separator
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable RecentSearchQueryItemViewModel viewModel);

    @Nullable
    public RecentSearchQueryItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemRecentSearchQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the root and attachToRoot flag through unchanged; with attachToRoot false, the
        // caller attaches the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRecentSearchQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRecentSearchQueryBinding>inflateInternal(inflater, R.layout.item_recent_search_query, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRecentSearchQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRecentSearchQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so no parent layout parameters are
        // applied to the root view.
        return ViewDataBinding.<ItemRecentSearchQueryBinding>inflateInternal(inflater, R.layout.item_recent_search_query, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one.
     */
    public static ItemRecentSearchQueryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecentSearchQueryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRecentSearchQueryBinding)bind(component, view, R.layout.item_recent_search_query);
    }
}
