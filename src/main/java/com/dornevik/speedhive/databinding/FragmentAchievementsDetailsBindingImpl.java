/*
 * Implements the achievements-details binding by mapping the inflated views into numbered slots
 * and tracking pending work as bits in mDirtyFlags. setViewModel and the observable-change
 * callbacks set bits and request a rebind. executeBindings later takes and clears those bits under
 * the lock and pushes the view model into the recycler view only when a matching bit is set. The
 * included error-view binding is treated as a child: invalidation, pending checks, the lifecycle
 * owner and binding execution are all passed on to it.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentAchievementsDetailsBindingImpl extends FragmentAchievementsDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root ConstraintLayout, 1 the recycler view and 2 the included
        // error layout; the first argument 0 places that include inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {2},
            new int[] {R.layout.generic_error_view});
        // Null because each view this class touches already has a binding slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAchievementsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a three-element array that the private
        // constructor reads by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAchievementsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, matching the cases in onFieldChange: 0 for the view model and 1 for
        // the included error binding.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Registers the included binding as a child, so its changes are reported back here through
        // onFieldChange slot 1.
        setContainedBinding(this.genericErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the layout gave these views, which were needed only to map them into
        // slots.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Lets the library find this binding again from the root view.
        setRootTag(root);
        // Queues the first full bind so the views are filled even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4. executeBindings tests the mask 0x5, so 0x4 & 0x5 = 4 and the
                // recycler view is bound even with a null view model.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full refresh covers the whole tree.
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
        // Pending work in the included binding also counts, so this returns true while any part of
        // the tree still needs binding.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id except BR.viewModel, which tells the caller this layout does
        // not use that variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsViewModel ViewModel) {
        // Moves observation in slot 0 from the old view model to the new one; passing null only
        // stops observation.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // mViewModel is @Bindable, so observers of this binding's own viewModel property are
        // notified too.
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
        // The slot number chooses the handler; an unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the view model dirty; a single-property
        // change returns false and queues nothing.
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
                    // Bit 0x2 is not part of the 0x5 mask in executeBindings; the child's own work
                    // runs through executeBindingsOn.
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
            // Copying and clearing under the lock means a change that arrives during the bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsViewModel viewModel = mViewModel;
        // 0x5 is the view-model bit 0x1 plus the full-refresh bit 0x4. After setViewModel the
        // flags are 0x1, and 0x1 & 0x5 = 1, so the update runs.
        if ((dirtyFlags & 0x5L) != 0) {

            // viewModel may be null here; the value is passed through to the adapter unchanged.
            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // Runs the child's pending bindings after this binding's own work.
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
