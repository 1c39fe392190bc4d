/*
 * Binds the friends screen to a FriendsViewModel. The view model is passed to the RecyclerView
 * through ViewModelBindings.setRecyclerViewViewModel, and an included generic error view is run as
 * a child binding. All pending work is kept in the mDirtyFlags bitmask. setViewModel, the change
 * callbacks and invalidateAll set bits under the instance lock, and executeBindings reads and
 * clears them in one locked step. Bit 0x1 means a new or changed view model, 0x2 a changed error
 * view, and 0x4 a full refresh. Only 0x1 or 0x4 makes the list rebind.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

public class FragmentFriendsBindingImpl extends FragmentFriendsBinding {

    /**
     * Tells mapBindings that slot 2 of the three-slot array is filled by including
     * generic_error_view, so that slot holds a GenericErrorViewBinding and not a plain View.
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

    public FragmentFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into three slots. The private constructor then
        // casts them by index: 0 is the root ConstraintLayout, 1 the RecyclerView, 2 the error
        // binding. These indices must agree with sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, 0 for the view model and 1 for the error view, which are
        // the two ids onFieldChange handles.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        setContainedBinding(this.genericErrorView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4. The first executeBindings
        // therefore hands the list whatever view model is set, which is null if none has been.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because bit 0x4 already covers what 0x1 and 0x2 would do. The child
     * keeps its own flags, so it must be invalidated separately.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.friends.FriendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the observer for local field 0 to the new view model before the
     * field is replaced. Bit 0x1 then makes the next executeBindings pass the new model to the
     * list.
     */
    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.friends.FriendsViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.friends.FriendsViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the view model dirty. A change to a single property
     * returns false and causes no rebind.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.friends.FriendsViewModel ViewModel, int fieldId) {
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
     * Example: after setViewModel the flags are 0x1, and 0x1 & 0x5 is nonzero, so the list is
     * rebound. After only an error-view change they are 0x2, and 0x2 & 0x5 is 0, so the list is
     * skipped. The child binding is executed on every pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.profile.friends.FriendsViewModel viewModel = mViewModel;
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
