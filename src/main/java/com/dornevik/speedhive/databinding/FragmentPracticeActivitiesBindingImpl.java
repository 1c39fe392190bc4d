/*
 * Implements the practice-activities binding: it hands the view model to the RecyclerView through
 * ViewModelBindings and keeps the included error view's binding in step. Dirty bits track a new or
 * wholly changed model (0x1), a change reported by the error-view binding (0x2) and a full refresh
 * (0x4). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also reach
 * the child binding, so the included view is refreshed, checked and owned along with this one.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;

public class FragmentPracticeActivitiesBindingImpl extends FragmentPracticeActivitiesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots; the root at index 0 includes generic_error_view, whose binding goes
        // into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {2},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        // No id table, so all three slots come from the layout and the include above.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentPracticeActivitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPracticeActivitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed objects: the view model at local field 0 and the error-view binding at 1.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Makes this binding the container of the included one.
        setContainedBinding(this.genericErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x5 mask of executeBindings, so a full refresh rebinds the
                // RecyclerView; the child binding is invalidated on its own just below.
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
        // Pending work in the included binding counts as pending here too.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.practice.activities.ActivitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.practice.activities.ActivitiesViewModel viewModel) {
        // Registering at local field 0 routes the model's notifications to onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.practice.activities.ActivitiesViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.practice.activities.ActivitiesViewModel viewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty; notifications for single
        // properties return false and trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding genericErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 is outside the 0x5 mask, so this bit leads to no write here; the child
                // does its own work in executeBindingsOn.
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
        com.dornevik.speedhive.features.practice.activities.ActivitiesViewModel viewModel = mViewModel;
        // Rebinds the RecyclerView only on a new model (0x1) or a full refresh (0x4), passing the
        // current model, null included.
        if ((dirtyFlags & 0x5L) != 0) {
            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // Runs on every pass, letting the included binding apply its own pending changes.
        executeBindingsOn(genericErrorView);
    }
}
