/*
 * Concrete binding for item_error that makes the whole row clickable and forwards each click to
 * ErrorItemViewModel.onClick. The constructor maps five views, binds the divider, creates one
 * click callback and invalidates everything, so the first binding pass attaches that callback to
 * the root. Later view model or error view changes only set dirty bits and schedule a rebind.
 * Because the click handler reads mViewModel at the moment of the click, a new view model takes
 * effect without the listener being attached again. The included error view is invalidated, given
 * the lifecycle owner and rebound along with this binding.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

public class ItemErrorBindingImpl extends ItemErrorBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 separator, 2 included error view, 3 center guideline, 4 right
        // guideline. The include entry places the generic_error_view binding in slot 2, under the
        // root at index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {2},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id, and their slot numbers match the casts in the
        // constructor.
        sViewsWithIds.put(com.dornevik.speedhive.R.id.separator, 1);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.center, 3);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.right, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback102;

    public ItemErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , bindings[1] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[1]) : null
            );
        // Links the included error binding to this one so it is treated as a child of this
        // binding.
        setContainedBinding(this.genericErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback102 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit is the only one executeBindings tests, so invalidation is what
                // attaches the click listener.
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
        // Pending work in the included error view counts as pending work here too.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 161 sets the view model. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.viewmodels.ErrorItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.viewmodels.ErrorItemViewModel ViewModel) {
        // Slot 0 matches case 0 of onFieldChange, so change notices from this view model reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x1 bit never matches the 0x4 test in executeBindings, so the pass scheduled
            // here only rebinds the error view. Clicks still reach the new view model because the
            // callback reads mViewModel when the click happens.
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
                return onChangeViewModel((com.dornevik.speedhive.viewmodels.ErrorItemViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.viewmodels.ErrorItemViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the view model dirty; any other field id
        // returns false and causes no rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: construction leaves the flags at 0x4, and 0x4 & 0x4 is not 0, so the listener
        // is set. After setViewModel the flags are 0x1, and 0x1 & 0x4 = 0, so the listener already
        // attached is left in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback102);
        }
        // Runs on every pass, so the included error view applies its own pending changes.
        executeBindingsOn(genericErrorView);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The field is read once into a local, so the null check and the call both use the same
        // reference.
        com.dornevik.speedhive.viewmodels.ErrorItemViewModel viewModel = mViewModel;



        // With no view model set, a click on the row does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): genericErrorView
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
