/*
 * Concrete binding for item_statistics that copies a StatisticsItemViewModel's left, title and
 * right strings into three TextViews and forwards taps on the root layout to the model's onClick.
 * setViewModel registers the model in observable slot 0, so its property changes arrive through
 * onFieldChange, which turns each one into a bit in mDirtyFlags. executeBindings then takes and
 * clears those bits under the lock, and reads and writes only the properties whose masks match.
 * Bit 0x10 is raised only by invalidateAll and covers the listener setup as well as every text.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemStatisticsBindingImpl extends ItemStatisticsBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 4 to 8 of the nine-slot array. Slots 1 to 3 hold the left,
        // title and right text views, and slot 0 holds the root.
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.center, 5);
        sViewsWithIds.put(R.id.leftGuide, 6);
        sViewsWithIds.put(R.id.titleGuide, 7);
        sViewsWithIds.put(R.id.rightGuide, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (bindings[4] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        // Clears the lookup tags on the views this binding writes to, after they have been
        // captured in fields.
        this.left.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.right.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0x10, which the masks 0x13, 0x15 and 0x19 all include, so the
                // next pass re-reads every text and also attaches the click listener.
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
        // Any other variable id is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.statistics.StatisticsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.statistics.StatisticsItemViewModel ViewModel) {
        // Registers the new model in slot 0 before storing it, which moves the observer from the
        // previous model to this one; with null, the old registration is simply dropped.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every text mask, so a new model refreshes left, title and right but
            // leaves the listener alone, because 0x10 stays clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.statistics.StatisticsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.statistics.StatisticsItemViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed, and it is handled like a new model through bit
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLeft = null;
        java.lang.String viewModelTitle = null;
        com.dornevik.speedhive.features.profile.statistics.StatisticsItemViewModel viewModel = mViewModel;
        java.lang.String viewModelRight = null;

        // Mask 0x1f is every bit, so the model is consulted whenever anything is dirty. With a
        // null model, all three strings stay null and null is written to the views.
        if ((dirtyFlags & 0x1fL) != 0) {

            // For example, dirtyFlags 0x4 (title changed) gives 0x13 & 0x4 = 0 and 0x15 & 0x4 =
            // 0x4, so only getTitle runs and only the title view is written below.
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.left
                    viewModelLeft = viewModel.getLeft();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.right
                    viewModelRight = viewModel.getRight();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.left, viewModelLeft);
        }
        // Only invalidateAll raises 0x10, so the listener is set once per full invalidation, not
        // on every model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.right, viewModelRight);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.dornevik.speedhive.features.profile.statistics.StatisticsItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read at tap time rather than bind time, so a tap reaches whichever model is
        // current. With no model, the tap is ignored. sourceId is not consulted because this class
        // creates only callback 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.left
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.right
        flag 4 (0x10L): null
    flag mapping end*/
}
