/*
 * Implements the tracking screen binding: it maps the inflated view tree into an eight-slot array,
 * keeps the root, the inner layout and optional included bindings, and tracks pending work in a
 * bit mask. Bit 0x1 marks a view model change, 0x2 a change in the included error view, and 0x4 a
 * full invalidation. invalidateAll and the change callbacks set bits, executeBindings clears them,
 * and each step is also passed on to the included error view binding. The mask is read and written
 * only under the instance lock.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ActivityTrackingBindingImpl extends ActivityTrackingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, matching the constructor's casts: 0 root, 1 inner ConstraintLayout, 2 name,
        // 3 to 5 optional includes, 6 error view binding, 7 titleText.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1 holds the generic_error_view include, and that include's binding is
        // stored in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"generic_error_view"},
            new int[] {6},
            new int[] {R.layout.generic_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // titleText is found by its id and stored in slot 7.
        sViewsWithIds.put(R.id.titleText, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final com.dornevik.speedhive.databinding.AppBarLayoutBinding mboundView01;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView11;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView2;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked, the view model as 0 and the error view binding as 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Links the included error view binding to this binding.
        setContainedBinding(this.genericErrorView);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 3 to 5 may be null; each is wrapped in its binding only when present, and
        // otherwise the field stays null.
        this.mboundView01 = bindings[3] != null ? com.dornevik.speedhive.databinding.AppBarLayoutBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView11 = bindings[4] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView2 = bindings[5] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[5]) : null;
        this.name.setTag(null);
        // Tags the root with this binding and then marks everything dirty, so a rebind is
        // requested right from construction.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any bits set earlier with the
                // full-invalidation bit.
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
        // Checks this binding's own flags first, then the included binding; pending work in either
        // one counts.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 161 (viewModel) is accepted. Any other id returns false and leaves the model
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel ViewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included error view binding.
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the view model and 1 is the error view binding; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel ViewModel, int fieldId) {
        // Only whole-object notifications (BR._all) set bit 0x1 and report a change; any other
        // field id returns false and leaves the flags as they were.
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
        synchronized(this) {
            // Flags are cleared before the included binding executes; no view in this layout is
            // written from the model here, and only the error view binding is run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(genericErrorView);
    }
}
