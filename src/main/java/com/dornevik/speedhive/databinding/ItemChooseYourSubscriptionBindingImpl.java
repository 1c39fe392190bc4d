/*
 * Implements the subscription choice row. It locates nine views, observes a
 * ChooseYourSubscriptionItemViewModel, and copies its row height, background color, product name,
 * price, text color and arrow tint into the views; clicks on the row go to the view model's
 * onClick. Each observed property owns one bit in mDirtyFlags, and notifications set that bit.
 * executeBindings reads only the properties whose own bit, the view model bit 0x1 or the full
 * refresh bit 0x80 is set, and then updates only the matching views. The click listener is
 * attached only on a full refresh, since it reads the current view model at click time.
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
public class ItemChooseYourSubscriptionBindingImpl extends ItemChooseYourSubscriptionBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to slots 4 to 8; slots 0 to 3 are the root, product name, price and
        // transponder image, which the constructor matches by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.center, 5);
        sViewsWithIds.put(R.id.right, 6);
        sViewsWithIds.put(R.id.rowEnd, 7);
        sViewsWithIds.put(R.id.cellSpacer, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemChooseYourSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates nine slots, one for each view the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemChooseYourSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: productName comes
        // from slot 1 and price from slot 2, so reordering either side silently swaps views or
        // fails a cast.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (bindings[4] != null) ? ListViewDividerBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.ImageView) bindings[3]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.price.setTag(null);
        this.productName.setTag(null);
        this.transponderImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Leaves only 0x80 set; every property mask includes it, so the first pass reads every
        // property and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // Only BR.viewModel is accepted; any other id returns false and leaves state unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionItemViewModel ViewModel) {
        // Moves observed field 0 to the new view model, so notifications from a replaced one stop
        // reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces that this binding's own viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionItemViewModel ViewModel, int fieldId) {
        // Each recognized field id sets one bit, matching the flag mapping below. A whole-object
        // change sets 0x1, which every property mask includes, so it refreshes all properties but
        // not the click listener. Unknown ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 113) { // rowHeight
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) { // backgroundColor
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 99) { // productName
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 145) { // textColor
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 98) { // price
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 7) { // arrowColor
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means that notifications arriving while
            // views are updated set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the view model is null: null text, color 0 and
        // height 0.
        java.lang.String viewModelPrice = null;
        int viewModelArrowColor = 0;
        com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionItemViewModel viewModel = mViewModel;
        java.lang.String viewModelProductName = null;
        int viewModelTextColor = 0;
        float viewModelRowHeight = 0f;
        int viewModelBackgroundColor = 0;

        // 0xff is the union of all eight bits, and each inner mask is one property bit plus 0x1
        // and 0x80. For example, a price notification sets 0x20: 0x20 & 0xa1 is nonzero, so
        // getPrice is read, while 0x20 & 0x83 is zero, so the row height is neither read nor
        // applied again.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rowHeight
                    viewModelRowHeight = viewModel.getRowHeight();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.arrowColor
                    viewModelArrowColor = viewModel.getArrowColor();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    // read viewModel.productName
                    viewModelProductName = viewModel.getProductName();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutHeight(this.constraintLayout, viewModelRowHeight);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The background is replaced with a color drawable on each background change,
            // including color 0 when the view model is null.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.constraintLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Set only on a full refresh; the listener reads mViewModel when clicked, so replacing
            // the view model needs no new listener.
            this.constraintLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelPrice);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // A single text color property drives both text views, so both are updated under the
            // same bit.
            this.price.setTextColor(viewModelTextColor);
            this.productName.setTextColor(viewModelTextColor);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, viewModelProductName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Image tint lists need API level 21; on older devices the arrow color is not applied.
            if (getBuildSdkInt() >= 21) { this.transponderImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelArrowColor)); }
        }
    }
    /**
     * Clicks arrive here through mCallback1. sourceId is not checked because that is the only
     * listener this class creates, and a null view model makes the click do nothing.
     */
    @Override
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.rowHeight
        flag 2 (0x4L): viewModel.backgroundColor
        flag 3 (0x8L): viewModel.productName
        flag 4 (0x10L): viewModel.textColor
        flag 5 (0x20L): viewModel.price
        flag 6 (0x40L): viewModel.arrowColor
        flag 7 (0x80L): null
    flag mapping end*/
}
