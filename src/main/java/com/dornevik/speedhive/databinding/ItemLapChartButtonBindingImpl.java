/*
 * Binds a LapChartButtonViewModel to the lap chart button item. The card width comes from
 * getCardWidth, and clicks on the inner ConstraintLayout are forwarded to viewModel.onClick. A new
 * view model, or a notification with id 20, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits and applies the width through
 * BindingAdapters.setLayoutWidth.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemLapChartButtonBindingImpl extends ItemLapChartButtonBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // center and name are found by id into slots 3 and 4 of the 5-slot array; slots 0 to 2
        // hold the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.center, 3);
        sViewsWithIds.put(R.id.name, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemLapChartButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 5 slots, and the private constructor casts them in the order the
        // superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLapChartButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.screenshotContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback35 exists, because the full rebind that this triggers is what
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Setting only this bit still refreshes the width,
                // because mask 0x7 includes it, and it also attaches the click listener.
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
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.lapchart.LapChartButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.lapchart.LapChartButtonViewModel ViewModel) {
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
        // Only local field 0 (the view model) is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.lapchart.LapChartButtonViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all (bit 0x1) and id 20 (bit 0x2, cardWidth per the comment below) are recognized;
     * anything else returns false and causes no rebind.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.lapchart.LapChartButtonViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cardWidth
        else if (fieldId == 20) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelCardWidth = 0f;
        com.dornevik.speedhive.features.results.lapchart.LapChartButtonViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // Mask 0x7 covers the view model, cardWidth and a full rebind, so cardWidth is re-read
            // on any change. With a null view model it stays 0f.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardWidth
                        viewModelCardWidth = viewModel.getCardWidth();
                    }
            }
        }
        // The listener goes on mboundView2, the inner ConstraintLayout, not on the root
        // FrameLayout, and only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback35);
        }
        // The width is set whenever any bit is pending; a null view model sets a width of 0f.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
    }
    /**
     * Reads mViewModel when the click happens; if no view model is set, the click is ignored.
     * sourceId is not checked, since only callback 1 exists.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.dornevik.speedhive.features.results.lapchart.LapChartButtonViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cardWidth
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
