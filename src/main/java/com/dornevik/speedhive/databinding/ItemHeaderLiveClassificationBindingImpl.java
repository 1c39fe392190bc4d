/*
 * Binds a live-classification header row to a leaderboard HeaderItemViewModel and writes the view
 * model's header text into the title view. The constructor maps the row's three views, binds the
 * included divider and calls invalidateAll. After that, setViewModel and onChangeViewModel set
 * bits in mDirtyFlags, and executeBindings uses up those bits on the next rebind. Each read or
 * write of mDirtyFlags happens inside synchronized(this), so a change callback can set bits while
 * a rebind copies and clears them.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemHeaderLiveClassificationBindingImpl extends ItemHeaderLiveClassificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the separator is looked up by id, and it goes into slot 2 of the bindings array.
        // Slots 0 and 1 are filled without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemHeaderLiveClassificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a three-slot array: slot 0 is the root
        // ConstraintLayout, slot 1 the title TextView and slot 2 the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHeaderLiveClassificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches slot 0, the only slot
        // setViewModel registers. A missing separator leaves the divider binding null instead of
        // throwing.
        super(bindingComponent, root, 1
            , (bindings[2] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((View) bindings[2]) : null
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the markers mapBindings used to find these views, before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces a first full bind, even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone makes both 0x7 checks in executeBindings
                // pass, so the whole row is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind is still due, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and changes no state, so callers can tell the
        // variable was not taken. A value of the wrong type for viewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.classification.leaderboard.HeaderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.leaderboard.HeaderItemViewModel ViewModel) {
        // Moves the slot-0 listener from the old view model to the new one, or drops it for null,
        // so later property changes on this object reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.classification.leaderboard.HeaderItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.leaderboard.HeaderItemViewModel ViewModel, int fieldId) {
        // BR._all means every property changed and marks the whole view model dirty. The other
        // tested id sets flag 1, which the flag mapping lists as viewModel.header. Returning true
        // asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 58) {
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
        // Copies and clears the flags under the lock, so bits set during this bind are kept for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeader = null;
        com.dornevik.speedhive.features.live.classification.leaderboard.HeaderItemViewModel viewModel = mViewModel;

        // All three bits lead to the same single output, so any change re-reads the header. With a
        // null view model, viewModelHeader stays null and that null is passed on to the title.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.header
        flag 2 (0x4L): null
    flag mapping end*/
}
