/*
 * Holds the typed views and the view-model slot for the item_practice_sessions layout. Static
 * factories inflate that layout or attach to an existing view through ViewDataBinding. A subclass
 * supplies setViewModel and the code that copies SessionsItemViewModel values into the views.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.practice.sessions.SessionsItemViewModel;

public abstract class ItemPracticeSessionsBinding extends ViewDataBinding {
    @NonNull
    public final TextView bestLapDiffText;
    /**
     * A plain View, unlike the TextViews around it.
     */
    @NonNull
    public final View bestLapIndicator;
    @NonNull
    public final TextView lapNumberText;
    @NonNull
    public final TextView lapTimeText;
    /**
     * A LinearLayout container rather than a text field.
     */
    @NonNull
    public final LinearLayout sections;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final TextView tempText;
    @NonNull
    public final TextView totalTimeText;
    @NonNull
    public final TextView voltageText;
    @Bindable
    protected SessionsItemViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass tracks. The
     * views must arrive in the order the fields are assigned below.
     */
    protected ItemPracticeSessionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bestLapDiffText, View bestLapIndicator, TextView lapNumberText,
        TextView lapTimeText, LinearLayout sections, TextView speedText, TextView tempText,
        TextView totalTimeText, TextView voltageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bestLapDiffText = bestLapDiffText;
        this.bestLapIndicator = bestLapIndicator;
        this.lapNumberText = lapNumberText;
        this.lapTimeText = lapTimeText;
        this.sections = sections;
        this.speedText = speedText;
        this.tempText = tempText;
        this.totalTimeText = totalTimeText;
        this.voltageText = voltageText;
    }

    /**
     * The subclass stores the model in mViewModel, and getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable SessionsItemViewModel viewModel);

    @Nullable
    public SessionsItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemPracticeSessionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPracticeSessionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_practice_sessions and returns its binding, added to root only
        // when attachToRoot is true.
        return ViewDataBinding.<ItemPracticeSessionsBinding>inflateInternal(inflater, R.layout.item_practice_sessions, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPracticeSessionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPracticeSessionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent.
        return ViewDataBinding.<ItemPracticeSessionsBinding>inflateInternal(inflater, R.layout.item_practice_sessions, null, false, component);
    }

    public static ItemPracticeSessionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPracticeSessionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from item_practice_sessions.
        return (ItemPracticeSessionsBinding)bind(component, view, R.layout.item_practice_sessions);
    }
}
