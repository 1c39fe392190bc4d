/*
 * Binds one product list row to an X2LinkProductsItemViewModel. The title goes to name, the
 * subtitle and its color go to subName, the image goes to profileImage, and the connection state
 * and its color go to the date text and its background. A tap on the row calls onClick. Each of
 * the six observed properties has its own dirty bit, plus a bit for the whole view model and one
 * for full invalidation, so executeBindings reads and updates only what changed. The flags are
 * read and written only under the binding's lock.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemX2linkProductBindingImpl extends ItemX2linkProductBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 7 hold views with no expressions, after the root and the four bound views in
        // slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.center, 6);
        sViewsWithIds.put(R.id.right, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback103;

    public ItemX2linkProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots in total: root 0, profileImage 1, name 2, subName 3, date 4, then separator,
        // center and right.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemX2linkProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not the slot order; for example,
        // date comes from slot 4 and subName from the last slot read, slot 3.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (bindings[5] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[3]
            );
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.profileImage.setTag(null);
        this.subName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback103 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 7 (0x80) is in every mask (0xc1, 0x85, 0x83, 0x91, 0x89, 0xa1 and 0x80), so
                // this single bit refreshes every view and attaches the click listener.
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
        boolean variableSet = true;
        // Any id other than viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsItemViewModel ViewModel) {
        // Registers the view model as observed local field 0, the only one, so its property
        // notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 is in all six property masks, so a new view model re-reads every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsItemViewModel ViewModel, int fieldId) {
        // Each recognised field id sets its own bit: 75 sets 0x2 (image), 184 sets 0x4 (title),
        // 176 sets 0x8 (subtitle), 177 sets 0x10 (subtitle color), 31 sets 0x20 (connection state)
        // and 32 sets 0x40 (its color). These mappings follow the masks in executeBindings;
        // unknown ids return false.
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
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 32) {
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
            // The flags are copied and zeroed under the lock, so a change arriving during the
            // update keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConnectionState = null;
        int viewModelConnectionStateColor = 0;
        java.lang.String viewModelTitle = null;
        android.graphics.drawable.Drawable viewModelConnectionStateColorInt = null;
        com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsItemViewModel viewModel = mViewModel;
        int viewModelImage = 0;
        int viewModelSubtitleColor = 0;
        java.lang.String viewModelSubtitle = null;

        // 0xff covers all eight flags; each inner block then tests its own property bit together
        // with 0x1 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


                // The color is turned into a drawable here because the date view takes it as a
                // background, not as a text color. The conversion also runs when the view model is
                // null, using color 0.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.connectionStateColor
                            viewModelConnectionStateColor = viewModel.getConnectionStateColor();
                        }


                    // read Converters.convertColorToDrawable(viewModel.connectionStateColor)
                    viewModelConnectionStateColorInt = androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelConnectionStateColor);
                }
                // For example, after field id 176 only 0x8 is set. 0x8 & 0x89 is non-zero, while
                // 0xc1, 0x85, 0x83, 0x91 and 0xa1 all give zero, so only the subtitle is read and
                // only subName's text is updated.
                if ((dirtyFlags & 0x85L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x83L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.image
                            viewModelImage = viewModel.getImage();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.subtitleColor
                            viewModelSubtitleColor = viewModel.getSubtitleColor();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getSubtitle();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.connectionState
                            viewModelConnectionState = viewModel.getConnectionState();
                        }
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelConnectionState);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.date, viewModelConnectionStateColorInt);
        }
        // The listener does not depend on the view model, so it is attached only on full
        // invalidation (0x80) and survives later view model changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback103);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelTitle);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.profileImage, viewModelImage);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subName, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The raw color int is applied directly; with a null view model it is 0.
            this.subName.setTextColor(viewModelSubtitleColor);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was read once into a local, so the check and the onClick call see the same
        // object; with no view model the tap does nothing.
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
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.subtitle
        flag 4 (0x10L): viewModel.subtitleColor
        flag 5 (0x20L): viewModel.connectionState
        flag 6 (0x40L): viewModel.connectionStateColor
        flag 7 (0x80L): null
    flag mapping end*/
}
