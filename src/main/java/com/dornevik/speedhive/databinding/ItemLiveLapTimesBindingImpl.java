/*
 * Keeps the lap-times row in step with one LiveLapTimesItemViewModel by tracking what changed in a
 * bit mask and refreshing only the views that depend on it. setViewModel and onFieldChange set
 * bits in mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears
 * the mask, calls only the getters whose bits are set, and writes the results to the matching
 * views. Bit 0 (a new model) and bit 11 (full invalidation) are part of every view's mask, so
 * either one refreshes every view, while a single property bit refreshes only its own view. The
 * constructor ends with invalidateAll, so the first pass binds everything.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;

public class ItemLiveLapTimesBindingImpl extends ItemLiveLapTimesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root LinearLayout from slot 0; it is held so its tag can be cleared, and no data is bound to
     * it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding for the divider at slot 11, or null when that slot holds no view.
     */
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView01;

    /**
     * mapBindings gathers the layout's views into 12 slots, which the private constructor hands on
     * by index.
     */
    public ItemLiveLapTimesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemLiveLapTimesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the view model is the only observed object, registered as
        // local field 0 in setViewModel. The slot order must match the base constructor's
        // parameters; for example, slot 6 becomes bestLapDiffText and slot 10 becomes
        // itemContainer.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The tags used to find views during mapping are cleared once each view is held in a
        // field.
        this.bestLapDiffText.setTag(null);
        this.bestLapIndicator.setTag(null);
        this.itemContainer.setTag(null);
        this.lapNumberText.setTag(null);
        this.lapTimeText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (bindings[11] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[11]) : null;
        this.positionChangeImage.setTag(null);
        this.positionText.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        // Links the root view back to this binding, so a later bind on the same view can return
        // this instance.
        setRootTag(root);
        // Replaces the all-ones initial mask with the full-invalidation bit and schedules the
        // first pass, which fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, so earlier pending bits are dropped; bit 11 alone
        // already selects every view.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any recorded change until executeBindings clears the mask at its
        // start.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.viewModel, so the caller can tell the variable was
     * not taken. A matching id with an object of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.laptimes.LiveLapTimesItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.laptimes.LiveLapTimesItemViewModel ViewModel) {
        // Moves observation to the new model as local field 0, replacing the previous
        // registration, so the new model's property changes come back through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every view's mask, so a new model, or null, refreshes all views. With
            // null, each view gets its default: null text, image id 0 and best-lap off.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered. A true result makes the base class schedule a rebind;
        // false leaves the views as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.laptimes.LiveLapTimesItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit. For example, a lapTime change sets 0x20, which matches
     * only the 0x821 mask, so only lapTimeText is rewritten. BR._all sets bit 0 and refreshes
     * everything; unknown ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.laptimes.LiveLapTimesItemViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isBestLap
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // lapNr
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // position
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // imageSourceId
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // lapTime
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // diffLastLap
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // diffToP1
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // gapAhead
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // gapBehind
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // dynamicViews
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so changes that arrive during this pass
        // set new bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when viewModel is null: null strings, resource id 0 and
        // isBestLap false.
        int viewModelIsBestLapPersonalLapTimeBestPersonalViewModelIsBestLap = 0;
        boolean viewModelIsBestLap = false;
        int lapTimeTextAndroidColorLapTimeBestPersonalLapTimeTextAndroidColorPrimaryText = 0;
        int viewModelIsBestLapViewVISIBLEViewINVISIBLE = 0;
        int viewModelImageSourceId = 0;
        java.lang.String viewModelDiffToP1 = null;
        java.lang.String viewModelDiffLastLap = null;
        java.lang.String viewModelLapNr = null;
        // The model is read once into a local, so the whole pass uses one model even if
        // setViewModel runs meanwhile.
        com.dornevik.speedhive.features.live.laptimes.LiveLapTimesItemViewModel viewModel = mViewModel;
        java.lang.String viewModelLapTime = null;
        java.lang.String viewModelPosition = null;
        java.lang.String viewModelGapAhead = null;
        java.lang.String viewModelGapBehind = null;
        android.widget.LinearLayout viewModelDynamicViews = null;

        // 0xfff covers bits 0 to 11. When none is set, no getter is called, and every write below
        // is skipped too because each write mask lies within these bits.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask combines bit 11, bit 0 and the property's own bit; for example, 0x881 is
            // 0x800 | 0x80 | 0x1 for diffToP1.
            if ((dirtyFlags & 0x881L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.diffToP1
                        viewModelDiffToP1 = viewModel.getDiffToP1();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageSourceId
                        viewModelImageSourceId = viewModel.getImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x805L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lapNr
                        viewModelLapNr = viewModel.getLapNr();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lapTime
                        viewModelLapTime = viewModel.getLapTime();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dynamicViews
                        viewModelDynamicViews = viewModel.getDynamicViews();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.getPosition();
                    }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.diffLastLap
                        viewModelDiffLastLap = viewModel.getDiffLastLap();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.gapBehind
                        viewModelGapBehind = viewModel.getGapBehind();
                    }
            }
            // isBestLap drives two outputs, the indicator's visibility and the lap time colour, so
            // both are derived here under the single mask 0x803.
            if ((dirtyFlags & 0x803L) != 0) {

                        // With no model, isBestLap stays false, which gives the primary_text
                        // colour and an INVISIBLE indicator.
                        if (viewModel != null) {
                            // read viewModel.isBestLap
                            viewModelIsBestLap = viewModel.getIsBestLap();
                        }
                        if((dirtyFlags & 0x803L) != 0) {
                            if(viewModelIsBestLap) {
                                    dirtyFlags |= 0xa000L;
                            }
                            else {
                                    dirtyFlags |= 0x5000L;
                            }
                        }


                        // read viewModel.isBestLap ? R.color.lap_time_best_personal : R.color.primary_text
                        viewModelIsBestLapPersonalLapTimeBestPersonalViewModelIsBestLap = ((viewModelIsBestLap) ? (com.dornevik.speedhive.R.color.lap_time_best_personal) : (com.dornevik.speedhive.R.color.primary_text));
                        // resolve the chosen color resource
                        lapTimeTextAndroidColorLapTimeBestPersonalLapTimeTextAndroidColorPrimaryText = getColorFromResource(lapTimeText, viewModelIsBestLapPersonalLapTimeBestPersonalViewModelIsBestLap);
                // read viewModel.isBestLap ? View.VISIBLE : View.INVISIBLE
                viewModelIsBestLapViewVISIBLEViewINVISIBLE = ((viewModelIsBestLap) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x901L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.gapAhead
                        viewModelGapAhead = viewModel.getGapAhead();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is touched only when the value read
        // for it in this pass is current. diffLastLap goes to bestLapDiffText.
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bestLapDiffText, viewModelDiffLastLap);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            // INVISIBLE keeps the indicator's space in the row, so the other columns do not shift
            // when the best lap changes.
            this.bestLapIndicator.setVisibility(viewModelIsBestLapViewVISIBLEViewINVISIBLE);
            this.lapTimeText.setTextColor(lapTimeTextAndroidColorLapTimeBestPersonalLapTimeTextAndroidColorPrimaryText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The model's LinearLayout is handed to BindingAdapters.bindCreateView for the
            // container whenever bit 10, bit 0 or bit 11 is set.
            com.dornevik.speedhive.features.base.BindingAdapters.bindCreateView(this.itemContainer, viewModelDynamicViews);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapNumberText, viewModelLapNr);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapTimeText, viewModelLapTime);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // With no model, image id 0 is passed on as it is; how 0 is treated is up to
            // setImageResourceCompat.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.positionChangeImage, viewModelImageSourceId);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, viewModelPosition);
        }
        // textView2, textView3 and textView4 show diffToP1, gapAhead and gapBehind, in that order.
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, viewModelDiffToP1);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelGapAhead);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, viewModelGapBehind);
        }
    }
    /**
     * Starts with every bit set. Field initialisers run before the constructor body, so
     * invalidateAll replaces this with 0x800 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isBestLap
        flag 2 (0x4L): viewModel.lapNr
        flag 3 (0x8L): viewModel.position
        flag 4 (0x10L): viewModel.imageSourceId
        flag 5 (0x20L): viewModel.lapTime
        flag 6 (0x40L): viewModel.diffLastLap
        flag 7 (0x80L): viewModel.diffToP1
        flag 8 (0x100L): viewModel.gapAhead
        flag 9 (0x200L): viewModel.gapBehind
        flag 10 (0x400L): viewModel.dynamicViews
        flag 11 (0x800L): full invalidation
    flag mapping end*/
}
