/*
 * Fills the item_achievements views from an AchievementsItemViewModel and keeps them current.
 * setViewModel registers the model in observable slot 0 and marks it dirty. onFieldChange turns
 * each property notification into one bit in mDirtyFlags. executeBindings takes and clears those
 * bits under the lock, then updates only the views whose mask includes a set bit. The 0x80 bit,
 * set by invalidateAll, is part of every mask, so a full invalidation refreshes all six view
 * properties.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemAchievementsBindingImpl extends ItemAchievementsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id but no binding expression to its slot in the bindings
        // array, slots 5 to 9. Slots 0 to 4 hold the root and the four views that carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center, 5);
        sViewsWithIds.put(R.id.left, 6);
        sViewsWithIds.put(R.id.right, 7);
        sViewsWithIds.put(R.id.leftBadge, 8);
        sViewsWithIds.put(R.id.rightBadge, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAchievementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array that mapBindings fills from the root, matching the
        // indices 0 through 9 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAchievementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count: slot 0 is the view model, registered in
        // setViewModel. The casts follow the array layout, so leftBg is bindings[1], rightBg
        // bindings[2], rightTitle bindings[3] and leftTitle bindings[4].
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that marked these views for mapBindings, now that they are held in
        // fields.
        this.leftBg.setTag(null);
        this.leftTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightBg.setTag(null);
        this.rightTitle.setTag(null);
        // Links the binding to its root view so it can later be found from that view.
        setRootTag(root);
        // Runs last, so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in. 0x80 alone is enough, because
                // every mask tested in executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including a pending full invalidation, means executeBindings still
            // has work to do.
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
            // The cast throws ClassCastException when a non-null value of another type is passed.
            setViewModel((com.dornevik.speedhive.features.profile.achievements.AchievementsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.achievements.AchievementsItemViewModel ViewModel) {
        // Moves the slot 0 observer from any previous model to the new one, so only the current
        // model's notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so swapping the model refreshes every view at the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; notifications from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.achievements.AchievementsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.achievements.AchievementsItemViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed, so it is handled like a model swap by
        // setting bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unrecognised property ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated therefore sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when viewModel is null: no title, image id 0 and disabled. Disabled
        // later selects the disabled_view colour.
        java.lang.String viewModelLeftTitle = null;
        int viewModelLeftImageId = 0;
        java.lang.String viewModelRightTitle = null;
        boolean viewModelRightEnabled = false;
        int viewModelRightImageId = 0;
        int viewModelLeftTitleColorResource = 0;
        boolean viewModelLeftEnabled = false;
        // Read once into a local, so every getter below is called on the same reference.
        com.dornevik.speedhive.features.profile.achievements.AchievementsItemViewModel viewModel = mViewModel;
        int viewModelRightTitleColorResource = 0;

        // 0xff covers bits 0 to 7, the model and property bits plus 0x80. If none of them is set,
        // no getter is called.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1: a full invalidation, a new model or a leftEnabled change.
            // For example, a leftEnabled notification sets only 0x40, which passes this test and
            // no other. Only the left title colour is then recomputed and written.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.leftEnabled
                        viewModelLeftEnabled = viewModel.getLeftEnabled();
                    }
                // Records the branch taken in the local flags, using bits 0x100 and 0x200 as named
                // in the flag mapping.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelLeftEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.leftEnabled ? @color/primary_text : @color/disabled_view
                    viewModelLeftTitleColorResource = viewModelLeftEnabled ? getColorFromResource(leftTitle, R.color.primary_text) : getColorFromResource(leftTitle, R.color.disabled_view);
            }
            // 0xa1 is 0x80 | 0x20 | 0x1, the bits that can change the left title text.
            if ((dirtyFlags & 0xa1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.leftTitle
                        viewModelLeftTitle = viewModel.getLeftTitle();
                    }
            }
            // 0x83 adds bit 0x2 to the model and full-invalidation bits, for the left image id.
            if ((dirtyFlags & 0x83L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.leftImageId
                        viewModelLeftImageId = viewModel.getLeftImageId();
                    }
            }
            // 0x89 uses bit 0x8 for the right title text.
            if ((dirtyFlags & 0x89L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rightTitle
                        viewModelRightTitle = viewModel.getRightTitle();
                    }
            }
            // 0x91 mirrors the left side with bit 0x10. The right title colour is primary_text
            // when rightEnabled is true, and disabled_view otherwise, including when viewModel is
            // null.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.rightEnabled
                        viewModelRightEnabled = viewModel.getRightEnabled();
                    }
                if((dirtyFlags & 0x91L) != 0) {
                    if(viewModelRightEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.rightEnabled ? @color/primary_text : @color/disabled_view
                viewModelRightTitleColorResource = viewModelRightEnabled ? getColorFromResource(rightTitle, R.color.primary_text) : getColorFromResource(rightTitle, R.color.disabled_view);
            }
            // 0x85 uses bit 0x4 for the right image id.
            if ((dirtyFlags & 0x85L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rightImageId
                        viewModelRightImageId = viewModel.getRightImageId();
                    }
            }
        }
        // Each write is guarded by the same mask as its read above. A view is therefore touched
        // only when its value was just recomputed; otherwise the local would still hold its
        // default.
        if ((dirtyFlags & 0x83L) != 0) {

            // Sets the image by resource id through the app's BindingAdapters helper. With no
            // model, the id passed is 0.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceGlide(this.leftBg, viewModelLeftImageId);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftTitle, viewModelLeftTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The value is a resolved colour int, not a resource id, because getColorFromResource
            // looked it up above.
            this.leftTitle.setTextColor(viewModelLeftTitleColorResource);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceGlide(this.rightBg, viewModelRightImageId);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightTitle, viewModelRightTitle);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.rightTitle.setTextColor(viewModelRightTitleColorResource);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): leftImageId
        flag 2 (0x4L): rightImageId
        flag 3 (0x8L): rightTitle
        flag 4 (0x10L): rightEnabled
        flag 5 (0x20L): leftTitle
        flag 6 (0x40L): leftEnabled
        flag 7 (0x80L): null
        flag 8 (0x100L): !leftEnabled
        flag 9 (0x200L): leftEnabled
        flag 10 (0x400L): !rightEnabled
        flag 11 (0x800L): rightEnabled
    flag mapping end*/
}
