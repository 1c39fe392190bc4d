/*
 * Binds the live lap-times dashboard layout to a LiveLapTimesDashboardViewModel and writes its
 * values into the views: position, gaps, lap and race times, lap counters, change icons and
 * progress. setViewModel registers the model at local field 0, so its property notifications come
 * back through onFieldChange and onChangeViewModel. Each notification sets one bit of mDirtyFlags
 * and returns true. executeBindings later takes and clears those bits under the object's lock,
 * calls only the getters whose bits are set and writes the matching views. Bit 0x1 (model
 * replaced) and bit 0x10000 (invalidateAll) are in every mask, so either one refreshes every view.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;

public class FragmentLiveLapTimesDashboardBindingV22Impl extends FragmentLiveLapTimesDashboardBinding  {

    /**
     * Null, so mapBindings gets no include table; the divider bindings are instead made in the
     * constructor by calling bind on the views it finds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Dividers, guidelines, label
     * texts and a plain view land at slots 15 and 19 to 44. The views this class writes to take
     * slots 1 to 14 with the root at 0, and slots 16 to 18 hold further divider views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dividerHorizontal1, 15);
        sViewsWithIds.put(R.id.dividerVertical1, 19);
        sViewsWithIds.put(R.id.guidelineHorizontal1, 20);
        sViewsWithIds.put(R.id.guidelineHorizontal2, 21);
        sViewsWithIds.put(R.id.guidelineHorizontal3, 22);
        sViewsWithIds.put(R.id.guidelineVertical1, 23);
        sViewsWithIds.put(R.id.guidelineVertical2, 24);
        sViewsWithIds.put(R.id.view, 25);
        sViewsWithIds.put(R.id.guidelineTextColumn1, 26);
        sViewsWithIds.put(R.id.guidelineTextColumn2, 27);
        sViewsWithIds.put(R.id.guidelineTextColumn3, 28);
        sViewsWithIds.put(R.id.guidelineTextRow1, 29);
        sViewsWithIds.put(R.id.guidelineLabelRow2, 30);
        sViewsWithIds.put(R.id.guidelineTextRow2, 31);
        sViewsWithIds.put(R.id.guidelineTextRow3, 32);
        sViewsWithIds.put(R.id.guidelineTextRow4, 33);
        sViewsWithIds.put(R.id.diffToP1Label, 34);
        sViewsWithIds.put(R.id.gapFrontLabel, 35);
        sViewsWithIds.put(R.id.gapBehindLabel, 36);
        sViewsWithIds.put(R.id.positionLabel, 37);
        sViewsWithIds.put(R.id.lapTimeLabel, 38);
        sViewsWithIds.put(R.id.bestLapLabel, 39);
        sViewsWithIds.put(R.id.diffBestLapLabel, 40);
        sViewsWithIds.put(R.id.diffLastLapLabel, 41);
        sViewsWithIds.put(R.id.totalTimeLabel, 42);
        sViewsWithIds.put(R.id.lapNrLabel, 43);
        sViewsWithIds.put(R.id.lapsToGoLabel, 44);
    }

    /**
     * Root ConstraintLayout from slot 0; it is used only in the constructor, where its tag is
     * cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Divider bindings for slots 16, 17 and 18; each stays null when mapBindings left its slot
     * empty.
     */
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView01;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView02;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding mboundView03;
    /**
     * Starts as all ones; the constructor's final invalidateAll replaces it with 0x10000. Bit 0x1
     * means the model was replaced or all of it changed, bits 0x2 to 0x8000 stand one for each
     * model property, and 0x10000 means a full refresh.
     */
    private long mDirtyFlags = -1L;

    public FragmentLiveLapTimesDashboardBindingV22Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 45-slot array of the views under root, using the id table for the
        // slots it covers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentLiveLapTimesDashboardBindingV22Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the view model is the only observed object, registered at
        // index 0. The other arguments hand the typed views from their slots to the base class.
        // Slots 15 and 19 are wrapped in divider bindings only when a view is present, otherwise
        // null is passed.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (bindings[15] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[15]) : null
            , (bindings[19] != null) ? com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding.bind((android.view.View) bindings[19]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[25]
            );
        // Resets to null the tag of every view bound by slot, and of the root below, once
        // mapBindings has placed it in the array.
        this.bestLap.setTag(null);
        this.diffBestLap.setTag(null);
        this.diffLastLap.setTag(null);
        this.diffToP1.setTag(null);
        this.gapBehind.setTag(null);
        this.gapFront.setTag(null);
        this.lapNr.setTag(null);
        this.lapTime.setTag(null);
        this.lapsToGo.setTag(null);
        this.laptimeChangeImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Wraps slots 16 to 18 only when mapBindings filled them, so a missing divider leaves its
        // field null instead of failing in bind.
        this.mboundView01 = (bindings[16] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView02 = (bindings[17] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[17]) : null;
        this.mboundView03 = (bindings[18] != null) ? com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding.bind((android.view.View) bindings[18]) : null;
        this.position.setTag(null);
        this.positionChangeImage.setTag(null);
        this.progressBar.setTag(null);
        this.totalTime.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Forces the first full bind; without it the views stay empty until setViewModel runs or
        // the model reports a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10000 is in every mask of executeBindings and
                // on its own rebinds every view.
                mDirtyFlags = 0x10000L;
        }
        // Asks the base class to schedule executeBindings for the new bits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 202 is the only one this binding accepts; any other id returns false and
        // changes nothing.
        if (202 == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel viewModel) {
        // Registers the new model at local field 0, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every getter mask, so a new model, null included, rereads all sixteen
            // properties on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 202 has changed.
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel) object, fieldId);
        }
        return false;
    }
    // Each property id of the view model maps to its own dirty flag bit.
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel viewModel, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, so a change reported with that id
        // refreshes every view.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as relevant, so the base class requests a rebind.
            return true;
        }
        else if (fieldId == 46) {
            // diffToP1
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 67) {
            // gapAhead
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 68) {
            // gapBehind
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 113) {
            // position
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 118) {
            // positionChangedImageSourceId
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 89) {
            // lapTime
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 77) {
            // isBestLap
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 90) {
            // lapTimeChangedImageSourceId
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 125) {
            // progressBarCurrentValue
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // bestLap
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // diffBestLap
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 44) {
            // diffLastLap
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 126) {
            // raceTime
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 88) {
            // lapNr
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 93) {
            // lapsToGo
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // Unknown property ids return false and leave the dirty bits unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits while holding the lock. A change reported while this pass
        // runs then sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: null strings, ids and
        // progress of 0, and false for isBestLap.
        int viewModelPositionChangedImageSourceId = 0;
        boolean viewModelIsBestLap = false;
        java.lang.String viewModelGapBehind = null;
        java.lang.String viewModelLapsToGo = null;
        java.lang.String viewModelDiffToP1 = null;
        int viewModelIsBestLapColor = 0;
        int viewModelLaptimeChangeImageResource = 0;
        java.lang.String viewModelDiffBestLap = null;
        java.lang.String viewModelLapTime = null;
        java.lang.String viewModelGapAhead = null;
        java.lang.String viewModelLapNr = null;
        java.lang.String viewModelDiffLastLap = null;
        java.lang.String viewModelBestLap = null;
        int viewModelProgressBarCurrentValue = 0;
        // Reads mViewModel once, so the whole pass works on one model even if setViewModel runs in
        // the meantime.
        com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel viewModel = mViewModel;
        java.lang.String viewModelPosition = null;
        java.lang.String viewModelRaceTime = null;

        // 0x1ffff covers all seventeen bits from 0x1 to 0x10000; with none set, no getter is
        // called and no view below is written.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each mask joins one property bit with 0x1 and 0x10000. For example, if only
            // gapBehind changed, dirtyFlags is 0x8, which meets 0x10009 but not 0x10003, so
            // gapBehind is reread and diffToP1 is not.
            if ((dirtyFlags & 0x10021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.positionChangedImageSourceId
                        viewModelPositionChangedImageSourceId = viewModel.getPositionChangedImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x10003L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.diffToP1
                        viewModelDiffToP1 = viewModel.getDiffToP1();
                    }
            }
            if ((dirtyFlags & 0x10009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.gapBehind
                        viewModelGapBehind = viewModel.getGapBehind();
                    }
            }
            if ((dirtyFlags & 0x10005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.gapAhead
                        viewModelGapAhead = viewModel.getGapAhead();
                    }
            }
            // isBestLap chooses the lap time text colour, resolved through the lapTime view's
            // resources. True gives lap_time_best_personal; false or a null model gives
            // primary_text.
            if ((dirtyFlags & 0x10081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isBestLap
                        viewModelIsBestLap = viewModel.getIsBestLap();
                    }
                if((dirtyFlags & 0x10081L) != 0) {
                    if(viewModelIsBestLap) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.getColorFromResource(lapTime, viewModelIsBestLap ? R.color.lap_time_best_personal : R.color.primary_text)
                    viewModelIsBestLapColor = androidx.databinding.ViewDataBinding.getColorFromResource(lapTime, viewModelIsBestLap ? R.color.lap_time_best_personal : R.color.primary_text);
            }
            if ((dirtyFlags & 0x18001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lapsToGo
                        viewModelLapsToGo = viewModel.getLapsToGo();
                    }
            }
            if ((dirtyFlags & 0x10101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lapTimeChangedImageSourceId
                        viewModelLaptimeChangeImageResource = viewModel.getLapTimeChangedImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x10401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bestLap
                        viewModelBestLap = viewModel.getBestLap();
                    }
            }
            if ((dirtyFlags & 0x10801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.diffBestLap
                        viewModelDiffBestLap = viewModel.getDiffBestLap();
                    }
            }
            if ((dirtyFlags & 0x10201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressBarCurrentValue
                        viewModelProgressBarCurrentValue = viewModel.getProgressBarCurrentValue();
                    }
            }
            if ((dirtyFlags & 0x14001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lapNr
                        viewModelLapNr = viewModel.getLapNr();
                    }
            }
            if ((dirtyFlags & 0x10041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lapTime
                        viewModelLapTime = viewModel.getLapTime();
                    }
            }
            if ((dirtyFlags & 0x10011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.getPosition();
                    }
            }
            if ((dirtyFlags & 0x11001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.diffLastLap
                        viewModelDiffLastLap = viewModel.getDiffLastLap();
                    }
            }
            if ((dirtyFlags & 0x12001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.raceTime
                        viewModelRaceTime = viewModel.getRaceTime();
                    }
            }
        }
        // Each view is written under the same mask as its getter above, so it is written exactly
        // when its value was reread on this pass.
        if ((dirtyFlags & 0x10401L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.bestLap, viewModelBestLap);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.diffBestLap, viewModelDiffBestLap);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.diffLastLap, viewModelDiffLastLap);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.diffToP1, viewModelDiffToP1);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.gapBehind, viewModelGapBehind);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.gapFront, viewModelGapAhead);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.lapNr, viewModelLapNr);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.lapTime, viewModelLapTime);
        }
        // The colour has its own isBestLap mask, separate from the lapTime text mask, so a change
        // to isBestLap alone recolours the text without rewriting it.
        if ((dirtyFlags & 0x10081L) != 0) {
            this.lapTime.setTextColor(viewModelIsBestLapColor);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.lapsToGo, viewModelLapsToGo);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            // Image views receive a resource id; with a null model the id passed is 0.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.laptimeChangeImage, viewModelLaptimeChangeImageResource);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.position, viewModelPosition);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.positionChangeImage, viewModelPositionChangedImageSourceId);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            // Progress is set directly on the ProgressBar, not through an adapter; a null model
            // gives 0.
            this.progressBar.setProgress(viewModelProgressBarCurrentValue);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            // Unlike the other texts, totalTime goes through the androidx
            // TextViewBindingAdapter.setText and not through the project's BindingAdapters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalTime, viewModelRaceTime);
        }
    }
}
