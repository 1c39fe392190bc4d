/*
 * Keeps one notification-setting row in step with a MyNotificationsItemViewModel: the name text,
 * the switch's checked state and the switch's enabled state. setViewModel and onChangeViewModel
 * only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits under the lock, then updates only the views whose bits are set. Bit 0x1 stands for the
 * whole view model, and bits 0x2, 0x4 and 0x8 each drive one view update. Bit 0x10 comes from
 * invalidateAll and attaches the click listeners. Clicks on the row or the switch reach
 * _internalCallbackOnClick, which calls toggleSelected on the view model current at click time.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.generated.callback.OnClickListener;

public class ItemProfileNotificationSettingBindingImpl extends ItemProfileNotificationSettingBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends the view with id separator to index 3 of the bindings array; the constructor reads the
     * container, name view and switch from indexes 0, 1 and 2.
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

    /**
     * Builds a four-slot view array from root and hands it to the private constructor; the count 4
     * must cover the highest index used, 3.
     */
    public ItemProfileNotificationSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemProfileNotificationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, id 0, which setViewModel
        // registers the view model in and onFieldChange dispatches on. The separator is bound only
        // when index 3 holds a view; otherwise null is passed up.
        super(bindingComponent, root, 1
            , (bindings[3] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag of each located child view; the root is handled separately by setRootTag
        // below.
        this.container.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.switchCompat.setTag(null);
        // Ties this binding to root, so it can be found again from that view.
        setRootTag(root);
        // The ids 2 and 1 are the sourceId values _internalCallbackOnClick switches on: 2 for the
        // switch and 1 for the row container, matching where executeBindings attaches each
        // listener.
        switchClickListener = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        rowClickListener = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Runs last, so the first binding pass finds both listener fields already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 alone passes every mask in executeBindings
                // (0x13, 0x15, 0x19 and the 0x10 listener check), so all three views refresh and
                // the listeners are attached; with no view model, the text becomes null and false
                // goes to setChecked and setEnabled.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setViewModel, property change or invalidateAll until the next
     * executeBindings clears the flags.
     */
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
        // Returns false for any variable id other than BR.viewModel; a null value for viewModel is
        // still accepted and clears the view model.
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.notifications.MyNotificationsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.notifications.MyNotificationsItemViewModel ViewModel) {
        // Moves observation slot 0 from the previous view model to this one before storing it, so
        // changes on a replaced model no longer reach onChangeViewModel; null only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in the 0x13, 0x15 and 0x19 masks, so a new view model refreshes name,
            // checked and enabled state together. It is not in the 0x10 check, so the listeners
            // are not attached again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.notifications.MyNotificationsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.notifications.MyNotificationsItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            // BR._all, meaning every property changed, sets the same 0x1 bit as a new view model.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // Field id 85 sets 0x2, which only the 0x13 mask includes besides 0x1f, so only the
            // nameView text is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 115) {
            // Field id 115 sets 0x4, which falls under mask 0x15 and refreshes only the switch's
            // checked state.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // Field id 26 sets 0x8, which falls under mask 0x19 and refreshes only the switch's
            // enabled state; an unmatched id returns false and leaves the flags as they are.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving while the views
            // update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelName = null;
        // Reads mViewModel once, so every getter and view update in this pass uses the same
        // instance.
        com.dornevik.speedhive.features.profile.notifications.MyNotificationsItemViewModel ViewModel = mViewModel;
        // These defaults are what the views get when the view model is null: null text, unchecked,
        // and false passed to setEnabled.
        boolean ViewModelSelected = false;
        boolean ViewModelControlEnabled = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: with dirtyFlags 0x4 from a selected change, 0x4 & 0x13 and 0x4 & 0x19 are
            // both 0, so only getSelected is called and only setChecked runs below.
            if ((dirtyFlags & 0x13L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.name
                    ViewModelName = ViewModel.getName();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.selected
                    ViewModelSelected = ViewModel.getSelected();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.controlEnabled
                    ViewModelControlEnabled = ViewModel.getControlEnabled();
                }
            }
        }
        // Only the 0x10 bit from invalidateAll reaches this block, so the listeners are attached
        // on the first pass and after later invalidateAll calls, never on a view-model swap alone.
        if ((dirtyFlags & 0x10L) != 0) {

            this.container.setOnClickListener(rowClickListener);
            this.switchCompat.setOnClickListener(switchClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, ViewModelName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat, ViewModelSelected);
        }
        // The enabled state goes through BindingAdapters.setEnabled with controlEnabled, or with
        // false when there is no view model.
        if ((dirtyFlags & 0x19L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setEnabled(this.switchCompat, ViewModelControlEnabled);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dornevik.speedhive.features.profile.notifications.MyNotificationsItemViewModel ViewModel = mViewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        // mViewModel is re-read at click time, so a click acts on the current view model; with
        // none set, the click does nothing.
        switch(sourceId) {
            case 2: {
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.toggleSelected();
                }
                break;
            }
            // A click on the row container takes the same action as a click on the switch.
            case 1: {
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.toggleSelected();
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
        flag 3 (0x8L): viewModel.controlEnabled
        flag 4 (0x10L): null
    flag mapping end*/
}
