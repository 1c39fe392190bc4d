/*
 * Fills an activities list row from an ActivitiesItemViewModel. name, trackName and date go into
 * three TextViews, and a click on the root ConstraintLayout calls the model's onClick. A five-bit
 * mask, mDirtyFlags, records what changed. setViewModel sets bit 0x1, and onChangeViewModel sets
 * one bit per property. executeBindings takes and clears the mask under the lock and writes only
 * the affected TextViews. invalidateAll sets bit 0x10, which forces every write and attaches the
 * click listener.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemPracticeActivitiesBindingImpl extends ItemPracticeActivitiesBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // separator, center and right have ids but no bound values, so they are placed in slots 4,
        // 5 and 6 for the constructor to hand to the superclass.
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.center, 5);
        sViewsWithIds.put(R.id.right, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback100;

    public ItemPracticeActivitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 3 are name, trackName and date, 4 is the separator, and
        // 5 and 6 are the guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPracticeActivitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (bindings[4] != null) ? ListViewDividerBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.TextView) bindings[2]
            );
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.trackName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x1f, 0x19, 0x13, 0x15) and also
                // on its own gates the click listener, so it alone causes a complete pass.
                mDirtyFlags = 0x10L;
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
        // BR.viewModel is the only variable accepted; anything else returns false and changes
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.practice.activities.ActivitiesItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.practice.activities.ActivitiesItemViewModel ViewModel) {
        // Moves change observation to the new model under local field 0, and bit 0x1 then makes
        // all three texts reread.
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
                return onChangeViewModel((com.dornevik.speedhive.features.practice.activities.ActivitiesItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.practice.activities.ActivitiesItemViewModel ViewModel, int fieldId) {
        // BR._all marks the whole model. The other ids each mark one text: 104 sets 0x2 for name,
        // 191 sets 0x4 for trackName and 41 sets 0x8 for date. Example: fieldId 191 gives mask
        // 0x4, which passes only the 0x1f and 0x15 tests, so only trackName is updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41) {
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
        // The snapshot and clear happen under the same lock as the writers, so no bit set during
        // binding is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Left null when viewModel is null, so all three texts are cleared.
        java.lang.String viewModelDate = null;
        com.dornevik.speedhive.features.practice.activities.ActivitiesItemViewModel viewModel = mViewModel;
        java.lang.String viewModelName = null;
        java.lang.String viewModelTrackName = null;

        // 0x1f covers bits 0 to 4; with none set, the model is not read at all.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getDate();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trackName
                        viewModelTrackName = viewModel.getTrackName();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelDate);
        }
        // Attached only on a full refresh, because mCallback100 is fixed and reads mViewModel only
        // when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback100);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackName, viewModelTrackName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dornevik.speedhive.features.practice.activities.ActivitiesItemViewModel viewModel = mViewModel;



        // The model is copied to a local before the null check, so a concurrent swap cannot turn
        // it null between check and call. With no model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.trackName
        flag 3 (0x8L): viewModel.date
        flag 4 (0x10L): null
    flag mapping end*/
}
