/*
 * Binds the live info screen to a LiveInfoViewModel, handing it to the RecyclerView via
 * setRecyclerViewViewModel. The included generic error view is invalidated, queried and executed
 * alongside this binding. One bitmask, mDirtyFlags, records pending work: 0x1 for the view model,
 * 0x2 for the error view, 0x4 for a full refresh. Writers set bits under the instance lock, and
 * executeBindings takes and clears them atomically before acting.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

public class FragmentLiveInfoBindingImpl extends FragmentLiveInfoBinding {

    /**
     * Marks slot 2 of the three slots as an inclusion of generic_error_view, which makes
     * mapBindings store a binding there.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {2},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentLiveInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is cast by index in the private constructor: slot 0 is the
        // root, slot 1 the RecyclerView, slot 2 the error binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLiveInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the view model and local field 1 is the error view, as routed by
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        setContainedBinding(this.genericErrorView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Ends construction with a full refresh, so the list is bound once even before
        // setViewModel, receiving null in that case.
        invalidateAll();
    }

    /**
     * The flags are overwritten with 0x4 instead of ORed, since a full refresh includes the list
     * rebind bits 0x1 and 0x2 would request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id except BR.viewModel, so a caller can tell the variable belongs to
     * another layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.classification.info.LiveInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration must run before mViewModel is replaced so that change events come from
     * the new model. Bit 0x1 then forces the list rebind.
     */
    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.info.LiveInfoViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the error binding as well, so the included layout observes with the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.classification.info.LiveInfoViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all event marks bit 0x1. Other field ids return false and request nothing.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.info.LiveInfoViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
     * Example: flags 0x1 or 0x4 give a nonzero result against 0x5, so the list is rebound. Flags
     * 0x2 give 0, so only the error view is executed, which happens on every pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.live.classification.info.LiveInfoViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x5L) != 0) {

            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        executeBindingsOn(genericErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): genericErrorView
        flag 2 (0x4L): null
    flag mapping end*/
}
