/*
 * Binds the profile privacy screen, passing a ProfilePrivacyViewModel to the RecyclerView and
 * keeping an included error-view binding in step with it. mDirtyFlags records what changed: bit
 * 0x1 the view model, 0x2 the included binding, 0x4 a full invalidate. setViewModel, invalidateAll
 * and onFieldChange set bits and ask for a rebind, and executeBindings consumes them later. It
 * calls ViewModelBindings.setRecyclerViewViewModel only when the view-model bit or the
 * full-invalidate bit is present. The lifecycle owner, invalidation and pending-work checks are
 * forwarded to the included binding.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

public class FragmentProfilePrivacyBindingImpl extends FragmentProfilePrivacyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes generic_error_view into slot 2, and slot 1 is the
        // RecyclerView, so mapBindings fills an array of three.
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

    public FragmentProfilePrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentProfilePrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2, one field for the view model and one for the included binding;
        // onFieldChange uses those same indices.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Without this the included binding would not be tied to this binding's rebinds.
        setContainedBinding(this.genericErrorView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Queues the first pass; with no view model set yet, the RecyclerView is handed null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding must also redo its views after a full invalidate.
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
            setViewModel((com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyViewModel) variable);
        }
        else {
            // Returns false for any id other than BR.viewModel.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyViewModel ViewModel) {
        // Registers the new view model under local field 0 before storing it, so whole-object
        // notices from it come back as onFieldChange(0, ...).
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit; executeBindings reads it through the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        // Unknown local field ids cause no rebind.
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        // For example, a notice with BR._all sets bit 0x2 and returns true, while any other field
        // id returns false.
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
            // Reading and clearing in one locked step means a change made while the views update
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyViewModel viewModel = mViewModel;


        // For example, after invalidateAll the flags are 0x4 and 0x4 & 0x5 = 0x4, so the view
        // model is pushed. After only an error-view notice they are 0x2, and nothing is pushed
        // here.
        if ((dirtyFlags & 0x5L) != 0) {

                com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // The included binding runs its own pending bindings on each pass.
        executeBindingsOn(genericErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): genericErrorView
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
