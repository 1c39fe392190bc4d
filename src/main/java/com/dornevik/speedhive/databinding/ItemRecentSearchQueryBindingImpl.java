/*
 * Binds one recent-search row: the view model's recent query goes into the title TextView, and
 * taps on the root layout call the model's onClick. Changes are recorded as bits in mDirtyFlags:
 * 0x1 for a new model or a whole-model notification, 0x2 for a notification on field id 105, and
 * 0x4 for invalidateAll. executeBindings takes and clears those bits under the lock, then redoes
 * only the work they select.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Implements the click Listener so that mCallback1, built with this object and id 1, routes taps
 * back into _internalCallbackOnClick.
 */
public class ItemRecentSearchQueryBindingImpl extends ItemRecentSearchQueryBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The separator has no expression of its own, so it is found by id and placed in slot 2 of
        // the three-slot array that mapBindings fills; slot 0 is the root and slot 1 the title.
        sViewsWithIds.put(R.id.separator, 2);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x4 before any
     * bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemRecentSearchQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRecentSearchQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is just the view model at index 0;
        // an empty slot 2 gives a null separator binding.
        super(bindingComponent, root, 1
            , (bindings[2] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 alone makes executeBindings refresh both
                // the listener and the title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.search.RecentSearchQueryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.search.RecentSearchQueryItemViewModel ViewModel) {
        // Watches the new model as local field 0, so its notifications arrive through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.search.RecentSearchQueryItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.search.RecentSearchQueryItemViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // recentQuery
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step means that a change flagged while the views
            // update gets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRecentQuery = null;
        // Read once so the whole pass uses one model even if setViewModel runs meanwhile; with a
        // null model the title is set to null.
        com.dornevik.speedhive.features.results.search.RecentSearchQueryItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel != null ? viewModel.getRecentQuery() : null
                viewModelRecentQuery = ((viewModel) != null) ? viewModel.getRecentQuery() : null;
        }
        // Only a full invalidation reattaches the listener: after setViewModel the flags are 0x1,
        // and 0x1 & 0x4 is 0.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelRecentQuery);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.results.search.RecentSearchQueryItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because the only callback uses id 1; the model is read at tap
        // time, and a null model makes the tap do nothing.
        viewModelJavaLangObjectNull = ((viewModel) != (null));
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick();
        }
    }
}
