/*
 * Concrete binding for the search results screen that connects the view model to the search view
 * and the RecyclerView. The constructor maps the view tree into a 13-slot array, casts each slot
 * into the parent's fields, and calls invalidateAll so the first executeBindings pushes every
 * value. Changes arrive through setViewModel, or through onFieldChange when an observed object
 * reports a property change; both only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, updates just the views whose
 * bits are set, then runs the included error view's bindings.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;

public class ActivitySearchEventResultsBindingImpl extends ActivitySearchEventResultsBinding  {

    /**
     * Tells mapBindings that the view in slot 2 contains one include of generic_error_view, whose
     * binding goes into slot 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 5 through 12; slots 0 to 3 are not listed, so mapBindings
     * locates those views by tag, which is why the constructor resets their tags to null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"generic_error_view"},
            new int[] {4},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevik.speedhive.R.id.appBar, 5);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.toolbar, 6);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.tabLayout, 7);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.filterContainer, 8);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.sportFilterButton, 9);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.countryFilterButton, 10);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.dateFilterButton, 11);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.separatorView, 12);
    }
    /**
     * The RelativeLayout in slot 2 that holds the included error view; it is kept only so its tag
     * can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActivitySearchEventResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 must match the size given to sIncludes, since both describe the same slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySearchEventResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for genericErrorView and slot 1 for the
        // view model, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.dornevik.speedhive.views.EventFilterButton) bindings[10]
            , (com.dornevik.speedhive.views.EventFilterButton) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[1]
            , (android.view.View) bindings[12]
            , (com.dornevik.speedhive.views.EventFilterButton) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views, now that they are stored in
        // fields.
        this.coordinatorLayout.setTag(null);
        // Registers genericErrorView as a child binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.genericErrorView);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        this.searchView.setTag(null);
        // Tags the root with this binding so the binding can later be recovered from the view.
        setRootTag(root);
        // Must run last so the first executeBindings updates every view, even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone means all bindings, and it is part of both
                // masks in executeBindings (0xe and 0xa).
                mDirtyFlags = 8L;
        }
        // The included binding keeps its own dirty flags, so it is invalidated separately.
        genericErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding's own flags are
        // clear.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is recognized; any other id returns false, so the caller knows the
        // variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.search.SearchEventResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.search.SearchEventResultsViewModel ViewModel) {
        // Observes the new model under slot 1 in place of any previous one, so its property
        // changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks in executeBindings, so a new model refreshes both the
            // RecyclerView and the query listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding does not inherit the owner, so it is passed down explicitly.
        super.setLifecycleOwner(lifecycleOwner);
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.search.SearchEventResultsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        // Only a change to the whole included binding marks it dirty; individual property ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.search.SearchEventResultsViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so the whole-model bit 0x2 is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock, so changes made while binding runs are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.results.search.SearchEventResultsViewModel viewModel = mViewModel;
        androidx.appcompat.widget.SearchView.OnQueryTextListener viewModelQueryTextListener = null;
        // 0xe is 0x2 | 0x4 | 0x8: a new model, a listener change or a full invalidate. A null
        // model leaves the listener null, and that null is then passed to the search view.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.queryTextListener
                    viewModelQueryTextListener = viewModel.getOnQueryTextListener();
                }
        }
        // 0xa is 0x2 | 0x8, so a listener-only change skips this step: flags 0x4 give 0x4 & 0xa =
        // 0.
        if ((dirtyFlags & 0xaL) != 0) {
                com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                com.dornevik.speedhive.features.base.BindingAdapters.setOnQueryTextListener(this.searchView, viewModelQueryTextListener);
        }
        // Runs the included error view's pending bindings on every pass, after this layout's own
        // views.
        executeBindingsOn(genericErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genericErrorView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.queryTextListener
        flag 3 (0x8L): all bindings
    flag mapping end*/
}
