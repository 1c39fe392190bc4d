/*
 * Keeps the Bluetooth discovery screen in step with its BluetoothDiscoveryViewModel and two
 * included layouts. The constructor maps five view slots, registers the header and error-view
 * bindings as contained, clears view tags and marks all bindings dirty. setViewModel, and change
 * callbacks from the view model, header or error view, set bits in mDirtyFlags. executeBindings
 * consumes those bits: it pushes the view model into the RecyclerView and then rebinds both
 * included layouts. Invalidation, pending-binding checks and the lifecycle owner are forwarded to
 * the header and error-view bindings as well.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentX2linkDiscoveryBindingImpl extends FragmentX2linkDiscoveryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: slot 0, the root, includes generic_error_view at slot 4, and slot 1,
        // headerWrapper, includes item_header_x2link_discovery at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {4},
            new int[] {R.layout.generic_error_view});
        sIncludes.setIncludes(1, 
            new String[] {"item_header_x2link_discovery"},
            new int[] {3},
            new int[] {R.layout.item_header_x2link_discovery});
        // No views are looked up by id; every slot is filled from tags or includes.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit 0: header, bit 1: viewModel, bit 2: genericErrorView, bit 3: initial bindings
    private long mDirtyFlags;

    public FragmentX2linkDiscoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentX2linkDiscoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for header, 1 for the view model and 2 for genericErrorView,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[4]
            , (com.dornevik.speedhive.databinding.ItemHeaderX2linkDiscoveryBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // All bits stay set until invalidateAll below replaces them with the initial-binding bit.
        this.mDirtyFlags = -1;
        setContainedBinding(this.genericErrorView);
        setContainedBinding(this.header);
        // Tags used by mapBindings are cleared once the views are held in fields.
        this.headerWrapper.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial-binding bit; it passes the 0xa mask in executeBindings, so
                // the RecyclerView is rebound with whatever mViewModel holds.
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so each runs its own first pass.
        header.invalidateAll();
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
        // Pending work in either included layout also counts, so a caller checking
        // hasPendingBindings sees their state as well.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.bluetooth.discovery.BluetoothDiscoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.bluetooth.discovery.BluetoothDiscoveryViewModel ViewModel) {
        // Observable slot 1, matching case 1 in onFieldChange; the previous view model stops being
        // observed.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is the view-model bit, which executeBindings tests through the 0xa mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class to schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.dornevik.speedhive.databinding.ItemHeaderX2linkDiscoveryBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dornevik.speedhive.features.bluetooth.discovery.BluetoothDiscoveryViewModel) object, fieldId);
            case 2 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change. It sets bit 0x1, which executeBindings does not test, so
     * the effect is the header's rebind through executeBindingsOn.
     */
    private boolean onChangeHeader(com.dornevik.speedhive.databinding.ItemHeaderX2linkDiscoveryBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.bluetooth.discovery.BluetoothDiscoveryViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x4, which is also outside the 0xa mask; only
     * executeBindingsOn(genericErrorView) reacts to it.
     */
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so bits set while binding
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.bluetooth.discovery.BluetoothDiscoveryViewModel viewModel = mViewModel;
        // 0xa is the view-model bit 0x2 or the initial bit 0x8. For example, flags of 0x1 from a
        // header change give 0x1 & 0xa = 0, so the RecyclerView is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // The header is rebound before the error view, and each applies only its own pending bits.
        executeBindingsOn(header);
        executeBindingsOn(genericErrorView);
    }

}
