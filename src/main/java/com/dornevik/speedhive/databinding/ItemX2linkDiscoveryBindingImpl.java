/*
 * Binds one discovery list row to an X2LinkDiscoveryItemViewModel. The view model's name goes to
 * the name text, its image resource goes to profileImage, and a tap on the row calls its onClick.
 * setViewModel, or a change reported by the observed view model, sets bits in mDirtyFlags and asks
 * for a rebind; executeBindings takes and clears those bits and updates only the views whose masks
 * match. The click listener is attached once and reads mViewModel at click time, so replacing the
 * view model needs no new listener.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemX2linkDiscoveryBindingImpl extends ItemX2linkDiscoveryBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 6 hold views that are referenced but carry no expression. date is among them,
        // so its text is never set by this class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.center, 4);
        sViewsWithIds.put(R.id.right, 5);
        sViewsWithIds.put(R.id.date, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ItemX2linkDiscoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, profileImage and name in 0 to 2, then the four views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemX2linkDiscoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // date comes from slot 6 and is not tag-cleared below, because no expression targets it.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (bindings[3] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[3]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 alone is set. It is in every mask (0xd, 0xb and 0x8), so the first pass
                // reads both properties and also attaches the click listener.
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
        // Any id other than viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.bluetooth.discovery.X2LinkDiscoveryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.bluetooth.discovery.X2LinkDiscoveryItemViewModel ViewModel) {
        // Registers the view model as local field 0, the only observed field, so its property
        // notices come to onFieldChange.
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
                return onChangeViewModel((com.dornevik.speedhive.features.bluetooth.discovery.X2LinkDiscoveryItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.bluetooth.discovery.X2LinkDiscoveryItemViewModel ViewModel, int fieldId) {
        // A change of all properties sets flag 0, which both masks contain. Field id 75 sets flag
        // 0x2, which only the image mask 0xb contains, and 104 sets 0x4, which only the name mask
        // 0xd contains. Other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 104) {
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
            // The flags are copied and cleared under the lock, so bits set during the update
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        com.dornevik.speedhive.features.bluetooth.discovery.X2LinkDiscoveryItemViewModel viewModel = mViewModel;
        int viewModelImage = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.image
                            viewModelImage = viewModel.getImage();
                        }
                }
        }
        // The listener does not depend on the view model, so it is set only on a full invalidation
        // (flag 0x8). A plain setViewModel, which sets 0x1, leaves it in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null view model the image id stays 0, and that 0 is still passed to the
            // adapter.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.profileImage, viewModelImage);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.bluetooth.discovery.X2LinkDiscoveryItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was read into a local once, so a setViewModel(null) between this check and
        // the call cannot null it; with no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.image
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): null
    flag mapping end*/
}
