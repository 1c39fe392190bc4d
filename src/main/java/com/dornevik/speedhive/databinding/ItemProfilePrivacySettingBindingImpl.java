/*
 * Keeps one privacy-setting row in step with a ProfilePrivacyItemViewModel: the name text and the
 * switch's checked state. setViewModel and onChangeViewModel only OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and updates only
 * the views whose bits are set. Bit 0x1 stands for the whole view model, 0x2 and 0x4 each drive
 * one view, and 0x8 from invalidateAll attaches the listeners. Row and switch clicks both pass the
 * clicked view to the current view model's toggleSelected.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.generated.callback.OnClickListener;

public class ItemProfilePrivacySettingBindingImpl extends ItemProfilePrivacySettingBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends the separator to index 3 of the bindings array; the constructor reads the container,
     * name view and switch from indexes 0, 1 and 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.separator, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.TextView nameView;
    // click listeners
    @NonNull
    private final android.view.View.OnClickListener switchClickListener;
    @NonNull
    private final android.view.View.OnClickListener rowClickListener;

    public ItemProfilePrivacySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the highest index used, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemProfilePrivacySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, is reserved for the view model; the separator is null when
        // index 3 holds no view.
        super(bindingComponent, root, 1
            , (bindings[3] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.switchCompat.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 are the sourceId values _internalCallbackOnClick switches on: 2 for the
        // switch and 1 for the row container.
        switchClickListener = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        rowClickListener = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Runs after the listener fields are set, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 passes the 0xb, 0xd and 0x8 checks, so the first pass sets the name and
                // checked state and attaches both listeners.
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
        // Any id other than BR.viewModel returns false; a null viewModel is accepted and resets
        // the row to null text and unchecked.
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyItemViewModel ViewModel) {
        // Moves observation slot 0 to the new view model before storing it, so a replaced model's
        // changes stop reaching onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in the 0xb and 0xd masks but not the 0x8 check, so a new view model
            // refreshes both views without reattaching the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyItemViewModel ViewModel, int fieldId) {
        // BR._all sets the same 0x1 bit as a new view model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // Field id 85 sets 0x2, which mask 0xb includes and 0xd does not, so only the name
            // text is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 115) {
            // Field id 115 sets 0x4, which only mask 0xd includes, so only the switch's checked
            // state is refreshed; other ids return false.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps a change made during the view updates for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelName = null;
        com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyItemViewModel ViewModel = mViewModel;
        // When the view model is null, these defaults leave the name null and the switch
        // unchecked.
        boolean ViewModelSelected = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: dirtyFlags 0x2 gives 0x2 & 0xb = 2 and 0x2 & 0xd = 0, so only getName is
            // called and only the text is set below.
            if ((dirtyFlags & 0xbL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.name
                    ViewModelName = ViewModel.getName();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.selected
                    ViewModelSelected = ViewModel.getSelected();
                }
            }
        }
        // Only invalidateAll supplies 0x8, so a view-model swap alone never reattaches the
        // listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.container.setOnClickListener(rowClickListener);
            this.switchCompat.setOnClickListener(switchClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, ViewModelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat, ViewModelSelected);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // Read once at click time, so the click acts on the current view model and does nothing
        // when none is set.
        com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyItemViewModel ViewModel = mViewModel;



        switch(sourceId) {
            case 2: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {

                    // Unlike the notification row, the clicked view is passed to toggleSelected,
                    // so the view model receives either the switch or the row container.
                    ViewModel.toggleSelected(callbackArg_0);
                }
                break;
            }
            case 1: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {

                    ViewModel.toggleSelected(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel._all
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.selected
        flag 3 (0x8L): null
    flag mapping end*/
}
