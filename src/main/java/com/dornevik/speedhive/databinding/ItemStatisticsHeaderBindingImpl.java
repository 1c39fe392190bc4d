/*
 * Concrete binding for item_statistics_header. It copies a StatisticsHeaderViewModel's left and
 * right names into two TextViews, loads its left and right avatar URLs into two ImageViews through
 * BindingAdapters.setAvatarUrl, and forwards root taps to the model's onClick. Setting a model
 * registers it in observable slot 0, and its later property changes reach onFieldChange, which
 * maps each one to a bit in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock and re-reads only properties whose masks match. Each mask is the property's own bit plus
 * 0x1 (new model) and 0x20 (full invalidation).
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemStatisticsHeaderBindingImpl extends ItemStatisticsHeaderBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id, including the title text view, fill slots 5 to 12 of the
        // thirteen-slot array. Slots 1 to 4 hold the left avatar, left name, right avatar and
        // right name, and slot 0 holds the root.
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.center, 6);
        sViewsWithIds.put(R.id.leftGuide, 7);
        sViewsWithIds.put(R.id.titleGuide, 8);
        sViewsWithIds.put(R.id.rightGuide, 9);
        sViewsWithIds.put(R.id.leftDash, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.rightDash, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemStatisticsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemStatisticsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (bindings[5] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            );
        // Tags are cleared only on the four views that receive model data, plus the root below.
        this.left.setTag(null);
        this.leftAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.right.setTag(null);
        this.rightAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies in all four property masks (0x23, 0x25, 0x29, 0x31) and in the
                // listener mask, so a full invalidation rewrites every name and avatar and sets
                // the listener.
                mDirtyFlags = 0x20L;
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
        // Any other variable id is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.statistics.StatisticsHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.statistics.StatisticsHeaderViewModel ViewModel) {
        // Moves the observer from the old model to this one; with null, the old registration is
        // removed and no new one is made.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes all four properties but not the listener, whose mask 0x20 lacks
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.statistics.StatisticsHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.statistics.StatisticsHeaderViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed, and it is handled like a new model through bit
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown field ids return false, so they request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a change that arrives during this
        // pass leaves bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRightAvatarUrl = null;
        java.lang.String viewModelLeftAvatarUrl = null;
        java.lang.String viewModelRightName = null;
        java.lang.String viewModelLeftName = null;
        com.dornevik.speedhive.features.profile.statistics.StatisticsHeaderViewModel viewModel = mViewModel;

        // Mask 0x3f covers all six bits. With a null model, every string stays null and null is
        // passed on to the views and to the avatar adapter.
        if ((dirtyFlags & 0x3fL) != 0) {

            // For example, a change to field 108 leaves dirtyFlags at 0x8. Then 0x29 & 0x8 = 0x8,
            // so getRightAvatarUrl runs, while 0x23, 0x31 and 0x25 each AND to 0 and their getters
            // are skipped.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rightAvatarUrl
                    viewModelRightAvatarUrl = viewModel.getRightAvatarUrl();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.leftAvatarUrl
                    viewModelLeftAvatarUrl = viewModel.getLeftAvatarUrl();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rightName
                    viewModelRightName = viewModel.getRightName();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.leftName
                    viewModelLeftName = viewModel.getLeftName();
                }
            }
        }
        // Each write below uses the same mask as its read above, so a view is touched only when
        // its value was just fetched.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.left, viewModelLeftName);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Avatars go through the app's own BindingAdapters.setAvatarUrl rather than a platform
            // setter.
            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.leftAvatar, viewModelLeftAvatarUrl);
        }
        // Only invalidateAll raises 0x20, so the listener is attached once per full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.right, viewModelRightName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.rightAvatar, viewModelRightAvatarUrl);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.dornevik.speedhive.features.profile.statistics.StatisticsHeaderViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read at tap time, so the tap reaches whichever model is current. With no
        // model, the tap is ignored, and sourceId is not consulted because only callback 1 exists
        // here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.leftAvatarUrl
        flag 2 (0x4L): viewModel.leftName
        flag 3 (0x8L): viewModel.rightAvatarUrl
        flag 4 (0x10L): viewModel.rightName
        flag 5 (0x20L): null
    flag mapping end*/
}
