/*
 * Binds one practice-session lap row to a SessionsItemViewModel. The view model's lap number,
 * times, diff, speed, voltage and temperature fill text views, and its best-lap flag and color
 * drive an indicator view. Setting the view model, or a property notification from it, only ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings later copies and clears those bits
 * under the lock, re-reads only the getters whose masks match, and writes the values into the
 * views. Bit 0x800 comes only from invalidateAll and is part of every mask, so it forces a full
 * refresh.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.features.practice.sessions.SessionsItemViewModel;

/**
 * Concrete binding for the lap row. The nine views passed to the super constructor are used later
 * through inherited fields such as lapTimeText and sections.
 */
public class ItemPracticeSessionsBindingImpl extends ItemPracticeSessionsBinding {

    /**
     * Both tables are null, so no view here is looked up by resource id and no layout is
     * registered as an include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding for the divider held in slot 10 of the binding array. It stays null when that slot
     * is empty.
     */
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView01;

    /**
     * mapBindings walks root and fills an 11-slot array, which the private constructor then
     * unpacks by index, with slot 0 holding the root.
     */
    public ItemPracticeSessionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The order of steps matters: the super call stores the views, their tags are cleared, the
     * root is tagged with this binding, and only then does invalidateAll schedule the first full
     * bind.
     */
    private ItemPracticeSessionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags once the views have been located leaves each view's tag free.
        this.bestLapDiffText.setTag(null);
        this.bestLapIndicator.setTag(null);
        this.lapNumberText.setTag(null);
        this.lapTimeText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = bindings[10] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[10]) : null;
        this.sections.setTag(null);
        this.speedText.setTag(null);
        this.tempText.setTag(null);
        this.totalTimeText.setTag(null);
        this.voltageText.setTag(null);
        // Tags the root with this binding, so a later bind or getBinding on the same view returns
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This replaces the flags rather than ORing into them. The value 0x800 is included in every
     * mask in executeBindings, so the next pass re-reads every getter. During construction this
     * also overwrites the field's all-ones starting value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True from a setViewModel call or property notification until the next executeBindings clears
     * the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the generic variable id to setViewModel. Any other id returns false and leaves the
     * binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((SessionsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the view model as observed field 0, so its notifications arrive in onFieldChange
     * with localFieldId 0. Bit 0x1 is in every mask, so a new or null view model makes every view
     * refresh.
     */
    @Override
    public void setViewModel(@Nullable SessionsItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only field 0, the view model, is observed here. Any other localFieldId is ignored and
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SessionsItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the view model to its own dirty bit, from 0x2 to 0x400, and returns
     * true to report that the change affects this binding. An unknown id returns false and nothing
     * is redrawn. BR._all sets 0x1, which matches every mask, so every row refreshes as if the
     * view model had been replaced.
     */
    private boolean onChangeViewModel(SessionsItemViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // bestLapColor
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // isBestLap
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // lapNr
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // lapTimeTextColor
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // lapTime
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // diffPreviousLap
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // speed
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // totalTime
        else if (fieldId == 187) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // voltage
        else if (fieldId == 203) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // temp
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under a single lock, so a notification arriving mid-pass
     * sets fresh bits for the next pass instead of being lost. The locals start at null, 0 and
     * false, and a null view model leaves the views with exactly those values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SessionsItemViewModel viewModel = mViewModel;
        java.lang.String viewModelLapNr = null;
        int viewModelIsBestLapBestLapIndicatorAndroidViewVisibleViewINVISIBLE = 0;
        java.lang.CharSequence viewModelDiffPreviousLap = null;
        boolean viewModelIsBestLap = false;
        int viewModelLapTimeTextColor = 0;
        java.lang.CharSequence viewModelTotalTime = null;
        java.lang.String viewModelVoltage = null;
        java.lang.String viewModelSpeed = null;
        java.lang.CharSequence viewModelLapTime = null;
        java.lang.String viewModelTemp = null;
        int viewModelBestLapColor = 0;

        // 0xfff covers bits 0 to 11. When none of them is set, no getter is called at all.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Worked example: a totalTime notification sets 0x100. Since 0x100 & 0x901 is nonzero,
            // getTotalTime runs and totalTimeText is updated; 0x100 & 0xa01 is zero, so voltage
            // and the other rows are skipped.
            if ((dirtyFlags & 0x901L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalTime
                        viewModelTotalTime = viewModel.getTotalTime();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voltage
                        viewModelVoltage = viewModel.getVoltage();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lapTimeTextColor
                        viewModelLapTimeTextColor = viewModel.getLapTimeTextColor();
                    }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.diffPreviousLap
                        viewModelDiffPreviousLap = viewModel.getDiffPreviousLap();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {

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
            // When isBestLap is false, including when the view model is null, the result is
            // INVISIBLE. The indicator then keeps its space in the row instead of collapsing as
            // GONE would.
            if ((dirtyFlags & 0x805L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBestLap
                        viewModelIsBestLap = viewModel.getIsBestLap();
                    }
                if((dirtyFlags & 0x805L) != 0) {
                    if(viewModelIsBestLap) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isBestLap ? View.VISIBLE : View.INVISIBLE
                    viewModelIsBestLapBestLapIndicatorAndroidViewVisibleViewINVISIBLE = ((viewModelIsBestLap) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x881L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speed
                        viewModelSpeed = viewModel.getSpeed();
                    }
            }
            // With a null view model the color stays 0, and convertColorToDrawable(0) gives a
            // fully transparent background.
            if ((dirtyFlags & 0x803L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bestLapColor
                        viewModelBestLapColor = viewModel.getBestLapColor();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temp
                        viewModelTemp = viewModel.getTemp();
                    }
            }
        }
        // The views are written using the same masks as the reads above, so each view is touched
        // only when its value was re-read in this pass.
        if ((dirtyFlags & 0x841L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.bestLapDiffText, viewModelDiffPreviousLap);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bestLapIndicator, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBestLapColor));
        }
        if ((dirtyFlags & 0x805L) != 0) {

            this.bestLapIndicator.setVisibility(viewModelIsBestLapBestLapIndicatorAndroidViewVisibleViewINVISIBLE);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapNumberText, viewModelLapNr);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // A null view model leaves this color at 0, which makes the lap time text fully
            // transparent.
            this.lapTimeText.setTextColor(viewModelLapTimeTextColor);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.lapTimeText, viewModelLapTime);
        }
        // The sections container receives the whole view model, but only on bit 0x1 or 0x800. A
        // notification for a single property never refreshes it.
        if ((dirtyFlags & 0x801L) != 0) {

            com.dornevik.speedhive.features.practice.sessions.SessionsBindingAdapter.setSessionsItemViewModel(this.sections, viewModel);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speedText, viewModelSpeed);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tempText, viewModelTemp);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.totalTimeText, viewModelTotalTime);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voltageText, viewModelVoltage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.bestLapColor
        flag 2 (0x4L): viewModel.isBestLap
        flag 3 (0x8L): viewModel.lapNr
        flag 4 (0x10L): viewModel.lapTimeTextColor
        flag 5 (0x20L): viewModel.lapTime
        flag 6 (0x40L): viewModel.diffPreviousLap
        flag 7 (0x80L): viewModel.speed
        flag 8 (0x100L): viewModel.totalTime
        flag 9 (0x200L): viewModel.voltage
        flag 10 (0x400L): viewModel.temp
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.isBestLap ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): viewModel.isBestLap ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
