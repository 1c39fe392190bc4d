/*
 * Concrete binding for the live-events error row. It observes the view model in slot 0 and the
 * included generic_error_view binding in slot 1, and it records pending work as bits in
 * mDirtyFlags. A setter call or an observed change sets a bit and asks for a rebind.
 * executeBindings then takes and clears the bits, attaches the click listener on a full refresh
 * and runs the include.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.features.live.events.LiveEventsErrorItemViewModel;

/**
 * Binds the item_error_live_timing_event row of the live events list. Clicks on the row go to
 * LiveEventsErrorItemViewModel.onClick, and the included error view is kept in step.
 */
public class ItemErrorLiveTimingEventBindingImpl extends ItemErrorLiveTimingEventBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 3 covers root 0, separator 1 and the included error view 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 puts the include under the root view; the view from slot 2 becomes a
        // GenericErrorViewBinding.
        sIncludes.setIncludes(0,
            new String[] {"generic_error_view"},
            new int[] {2},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The separator has no expression, so it is only found by id and stored in slot 1.
        sViewsWithIds.put(com.dornevik.speedhive.R.id.separator, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemErrorLiveTimingEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the found views by slot index, 3 slots
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemErrorLiveTimingEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observed-slot count; a separator missing from the layout leaves its divider
        // binding null.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[2]
            , bindings[1] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[1]) : null
            );
        // Makes the included binding a child of this one; its pending work then runs through
        // executeBindingsOn in executeBindings.
        setContainedBinding(this.genericErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Must follow the creation of mCallback1, since the first pass attaches it to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x4 alone stands for a full refresh, so earlier bits
                // need not be kept.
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
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((LiveEventsErrorItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LiveEventsErrorItemViewModel ViewModel) {
        // Moves observer slot 0 from the old model to the new one; a null model only drops the old
        // listener.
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
        // localFieldId is the slot given to updateRegistration; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LiveEventsErrorItemViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LiveEventsErrorItemViewModel ViewModel, int fieldId) {
        // Only a change of the whole object sets a bit; other property ids are ignored because no
        // expression here reads them.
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
            // Copying and clearing under the lock means a change during this pass sets new bits
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener reads mViewModel at click time, so it is attached once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        executeBindingsOn(genericErrorView);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because the row has one click source; with no model set the tap
        // does nothing.
        LiveEventsErrorItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): genericErrorView
        flag 2 (0x4L): all (set by invalidateAll)
    flag mapping end*/
}
