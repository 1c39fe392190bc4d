/*
 * Connects a personal-results screen to its PersonalResultsViewModel: a swipe-to-refresh container
 * around a RecyclerView, plus an included error view. Setting the view model or a property-change
 * event from it sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and touches only the views whose bits are set. A pull-to-refresh gesture comes
 * back through _internalCallbackRun, which calls onRefresh on the current view model. Dirty state
 * and the nested error binding are kept in step through invalidateAll, hasPendingBindings and
 * setLifecycleOwner.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

public class FragmentPersonalResultsBindingImpl extends FragmentPersonalResultsBinding implements com.dornevik.speedhive.generated.callback.Runnable.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 is the root ConstraintLayout, 1 the SwipeRefreshLayout, 2 the
        // RecyclerView and 3 the included error layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include's parent is slot 0, and the included generic_error_view binding is placed in
        // slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {3},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        // No view is looked up by id; every bound view comes from the slot array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final java.lang.Runnable mCallback41;

    /**
     * mapBindings walks the inflated tree once and fills the four-slot array that the private
     * constructor unpacks.
     */
    public FragmentPersonalResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the view model and slot 1 is the
        // included error binding.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        // Registers the included binding as a child, so its changes and rebinds are tied to this
        // one.
        setContainedBinding(this.genericErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback41 = new com.dornevik.speedhive.generated.callback.Runnable(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x8 and schedules the first bind,
        // which attaches the refresh listener.
        invalidateAll();
    }

    /**
     * Bit 0x8 is set only here, so a full invalidate is the only thing that re-attaches the
     * refresh listener in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The nested error binding is invalidated too, so a full rebind also redraws the error
        // view.
        genericErrorView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding's flags or the nested error binding still need a
     * pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than viewModel, and the value is then ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.personal.PersonalResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.personal.PersonalResultsViewModel ViewModel) {
        // Moves the observer to the new view model in local field 0, so its property events arrive
        // in onFieldChange with localFieldId 0; a null value only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the rebind; views change later in executeBindings, not in this call.
        super.requestRebind();
    }

    /**
     * Forwards the owner to the nested binding so both react to the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Turns an observed change into dirty bits; returning false means the change needs no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.personal.PersonalResultsViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Any property change (BR._all) sets 0x1, which re-applies the list and the refreshing state;
     * field id 106 sets only 0x4, which re-reads just getRefreshing.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.personal.PersonalResultsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: with dirtyFlags 0x4, only masks 0xd match, so only the refreshing state is read and
     * applied; with 0x8 (first bind) every block runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during binding sets
        // fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRefreshing = false;
        com.dornevik.speedhive.features.results.personal.PersonalResultsViewModel viewModel = mViewModel;

        // Mask 0xd is view model (0x1), refreshing (0x4) or full invalidate (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                // When the view model is null, refreshing stays false, so the spinner is turned
                // off.
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
        }
        // Mask 0x9: the list adapter is re-bound only when the view model changes or on a full
        // invalidate, not on a refreshing change alone.
        if ((dirtyFlags & 0x9L) != 0) {

            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.onRefresh(this.swipeRefreshLayout, mCallback41);
        }
        // Uses the same 0xd mask as the read above, so the value applied is always the one just
        // read.
        if ((dirtyFlags & 0xdL) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setRefreshing(this.swipeRefreshLayout, viewModelRefreshing);
        }
        // Runs any pending work in the included error binding after this binding's own views are
        // set.
        executeBindingsOn(genericErrorView);
    }
    // callback impls
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.results.personal.PersonalResultsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local, so a concurrent setViewModel cannot change it
        // between the null check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // sourceId is not checked; the only Runnable callback here is mCallback41, created
            // with id 1.
            viewModel.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): genericErrorView
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): null
    flag mapping end*/
}
