/*
 * Keeps the text of a footer view model in sync with the single text view of item_footer_large.
 * setViewModel, onChangeViewModel and invalidateAll record work as bits in mDirtyFlags: 0x1 for a
 * new model, 0x2 for a text change and 0x4 for a full refresh. setViewModel and invalidateAll also
 * request a rebind, and executeBindings clears the bits under the lock and writes the text. This
 * layout wires no click listener.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;

public class ItemFooterLargeBindingImpl extends ItemFooterLargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFooterLargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the ConstraintLayout root and index 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFooterLargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Here the 0x4 bit only forces the first text write, since this layout wires no click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 discards other pending bits, which is harmless because 0x4 alone
                // matches the 0x7 mask.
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
        boolean variableSet = true;
        // 161: the viewModel variable id
        if (BR.viewModel == variableId) {
            // A variable of another type throws ClassCastException; null clears the model.
            setViewModel((com.dornevik.speedhive.viewmodels.FooterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.viewmodels.FooterItemViewModel ViewModel) {
        // Slot 0 is switched to observe the new model, so its changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.viewmodels.FooterItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.viewmodels.FooterItemViewModel ViewModel, int fieldId) {
        // 0: all properties changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 144: text changed
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids return false and are not treated as affecting this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset while locked, so changes during this pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        com.dornevik.speedhive.viewmodels.FooterItemViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, and the text depends on each of them, so any recorded change
        // rewrites the text.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null model leaves the text null, which is then written to the view.
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
