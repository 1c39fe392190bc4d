/*
 * Binds an advertisement list row. It maps the inflated row's views into fields, watches the row's
 * AdvertisementItemViewModel for changes, and passes the view model's advertisement to the ad
 * holder through BindingAdapters.setAdView. setViewModel and change notifications only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * instance lock and applies the update. Any of the three bits makes the advertisement be read and
 * applied again, so the row has a single update path.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ItemAdvertisementBindingImpl extends ItemAdvertisementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the separator's view id to slot 2 of the bindings array, so mapBindings places that
        // view there; slots 0 and 1 hold the root layout and the ad holder.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public ItemAdvertisementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 3 views into an array, indexed the way the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAdvertisementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, which setViewModel
        // registers as field 0. The separator binding is created only when its view was found.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (bindings[2] != null) ? ListViewDividerBinding.bind((android.view.View) bindings[2]) : null
            );
        this.adViewHolder.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first executeBindings applies the ad even before any
        // view model is set, passing a null advertisement.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.viewmodels.AdvertisementItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.viewmodels.AdvertisementItemViewModel ViewModel) {
        // Registers the view model as observed field 0 in place of any earlier one, so its
        // property changes arrive in onFieldChange.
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
                return onChangeViewModel((com.dornevik.speedhive.viewmodels.AdvertisementItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.viewmodels.AdvertisementItemViewModel ViewModel, int fieldId) {
        // A whole-object change marks the view model bit and a change of field id 2 marks bit 0x2;
        // any other field id returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) { // advertisement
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
            // Takes and clears the flags under the lock, so a change that arrives during the
            // update sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.viewmodels.AdvertisementItemViewModel viewModel = mViewModel;
        com.dornevik.speedhive.viewmodels.Advertisement viewModelAdvertisement = null;

        // 0x7 covers all three flags, so any pending change reads the advertisement again; a null
        // view model leaves it null, and setAdView still receives that null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelAdvertisement = viewModel.getAdvertisement();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setAdView(this.adViewHolder, viewModelAdvertisement);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.advertisement
        flag 2 (0x4L): null
    flag mapping end*/
}
