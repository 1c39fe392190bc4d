/*
 * Binds one privacy-header row to a ProfilePrivacyHeaderItemViewModel: the title text comes from
 * getTitle, and a click on the row container calls openPublicProfile. setViewModel and
 * onChangeViewModel only OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, then sets the title and, when invalidateAll's bit is present,
 * attaches the row listener. Bit 0x1 covers the whole view model, 0x2 comes from a single field
 * id, and 0x4 is set by invalidateAll.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.generated.callback.OnClickListener;

public class ItemProfilePrivacyHeaderBindingImpl extends ItemProfilePrivacyHeaderBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends the separator to index 2 of the bindings array; the container and title are read from
     * indexes 0 and 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.separator, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    // click listeners
    @NonNull
    private final android.view.View.OnClickListener rowClickListener;

    public ItemProfilePrivacyHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indexes 0 to 2 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProfilePrivacyHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, is reserved for the view model; the separator is null when
        // index 2 holds no view.
        super(bindingComponent, root, 1
            , (bindings[2] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The only listener in this row; its id 1 is never checked, because
        // _internalCallbackOnClick has a single action.
        rowClickListener = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x7 and the 0x4 checks, so the first pass sets the title
                // (null when there is no view model) and attaches the row listener.
                mDirtyFlags = 0x4L;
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
        // Any id other than BR.viewModel returns false; a null viewModel is accepted and clears
        // the title on the next pass.
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyHeaderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyHeaderItemViewModel ViewModel) {
        // Moves observation slot 0 to the new view model before storing it, so title changes on a
        // replaced model are no longer reported.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls under mask 0x7 only, so a new view model refreshes the title but
            // leaves the listener as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyHeaderItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyHeaderItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 148) {
            // Field id 148 sets 0x2. Example: 0x2 & 0x7 is 2, so getTitle is read and the text
            // set, while 0x2 & 0x4 is 0, so the listener step is skipped.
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
            // Copying and clearing under one lock means a change during the view updates is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelTitle = null;
        com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyHeaderItemViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, ViewModelTitle stays null and setText below clears the
                // title.
                if (ViewModel != null) {
                    // read ViewModel.title
                    ViewModelTitle = ViewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(rowClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, ViewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // Read at click time, so the click opens the public profile of the current view model, or
        // does nothing when none is set.
        com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyHeaderItemViewModel ViewModel = mViewModel;



        // ViewModel != null
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {




            ViewModel.openPublicProfile();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel._all
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): null
    flag mapping end*/
}
