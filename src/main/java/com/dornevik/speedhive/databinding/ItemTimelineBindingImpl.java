/*
 * Keeps the timeline row's two text views in step with a TimelineItemViewModel and forwards row
 * clicks to it. setViewModel registers the model as observable slot 0 and sets a dirty bit, and
 * each property change arrives through onFieldChange, which sets its own bit. executeBindings
 * later takes and clears those bits and refreshes only the views whose inputs changed. The
 * constructor ends with invalidateAll so that the first pass sets both texts and attaches the
 * click listener. Every read or write of mDirtyFlags happens under the instance lock.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemTimelineBindingImpl extends ItemTimelineBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expression are found by id and put at fixed indices of the
        // mapped array: separator at 3 and center at 4. Indices 0 to 2 hold the root, name and
        // subName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.center, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    // 0x1: view model, 0x2: message, 0x4: timestamp, 0x8: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root, name, subName, separator and center views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked, and the view model uses slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (bindings[3] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already captured these views, so their tags are cleared.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.subName.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick, which ignores it because the row
        // has a single click target.
        mCallback2 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only the initial-binding bit. 0x8 is in
                // both text masks (0xb and 0xd) and in the listener check, so the next pass reads
                // message and timestamp and attaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel variable id
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.timeline.TimelineItemViewModel) variable);
        }
        else {
            // An unknown variable id is reported as not handled instead of raising an error.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.timeline.TimelineItemViewModel ViewModel) {
        // Moves the slot-0 listener onto this model so its later property notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both 0xb and 0xd, so a new model refreshes both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several changes made before the
        // next frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so a change from any other slot is not
                // handled.
                return onChangeViewModel((com.dornevik.speedhive.features.timeline.TimelineItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true for each property id it maps to a dirty bit, which makes the caller schedule a
     * rebind. Any other id returns false and causes no work.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.timeline.TimelineItemViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // message property
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // timestamp property
        else if (fieldId == 147) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset in one locked step. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessage = null;
        com.dornevik.speedhive.features.timeline.TimelineItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTimestamp = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is view model, message and initial binding. For example, a timestamp-only change
            // leaves dirtyFlags at 0x4, and 0x4 & 0xb is 0, so getMessage is not called and name
            // keeps its text.
            if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel != null ? viewModel.getMessage() : null
                viewModelMessage = ((viewModel) != null) ? viewModel.getMessage() : null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel != null ? viewModel.getTimestamp() : null
                viewModelTimestamp = ((viewModel) != null) ? viewModel.getTimestamp() : null;
            }
        }
        // Only the initial-binding bit attaches the listener, so it is set once per invalidateAll
        // and not on every model change. The callback reads mViewModel at click time, so it still
        // follows a later model.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelMessage);
        }
        // 0xd pairs view model, timestamp and initial binding, so a timestamp change (0x4) reaches
        // this line. A null model passes null as the text.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subName, viewModelTimestamp);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dornevik.speedhive.features.timeline.TimelineItemViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once into a local, so a concurrent setViewModel cannot swap it
        // between the null check and the call. With no model, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }
}
