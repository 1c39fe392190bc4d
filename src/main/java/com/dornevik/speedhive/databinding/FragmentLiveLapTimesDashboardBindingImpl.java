/*
 * Keeps the live lap-times dashboard views in step with a LiveLapTimesDashboardViewModel through a
 * dirty-bit scheme. The constructor pulls 45 view slots out of the inflated layout, hands them to
 * the superclass, and calls invalidateAll so the first pass fills every view. setViewModel
 * registers the model as observed field 0, and onChangeViewModel turns each property-change id
 * into one bit of mDirtyFlags. executeBindings takes and clears those bits under the instance
 * lock, then reads only the getters and writes only the views whose masks overlap them. Every mask
 * also holds bit 0 (new model) and bit 16 (invalidateAll), so either of those refreshes all views.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentLiveLapTimesDashboardBindingImpl extends FragmentLiveLapTimesDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to their slot in the bindings array for views found by id; these fill
     * slots 15 to 44, while slots 0 to 14 hold the root and the views that executeBindings writes
     * to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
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
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView01;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView02;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding mboundView03;

    /**
     * mapBindings fills an array of 45 slots, one past the highest index (44) in sViewsWithIds;
     * the private constructor then casts each slot to its view type.
     */
    public FragmentLiveLapTimesDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentLiveLapTimesDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, registered at index 0
        // by setViewModel and dispatched from onFieldChange case 0. The argument order follows the
        // superclass constructor's parameters, not the slot numbers, so changing the order on
        // either side hands the wrong view to a field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[34]
            , bindings[15] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[15]) : null
            , bindings[19] != null ? com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding.bind((android.view.View) bindings[19]) : null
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
        // Clears the tag on each view that executeBindings writes to, and on the root below, once
        // mapBindings has located them.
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
        // Slot 0 is the layout root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The three divider includes are null-checked and bound only when their slot holds a view;
        // they are kept as fields and executeBindings never touches them.
        this.mboundView01 = bindings[16] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView02 = bindings[17] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[17]) : null;
        this.mboundView03 = bindings[18] != null ? com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding.bind((android.view.View) bindings[18]) : null;
        this.position.setTag(null);
        this.positionChangeImage.setTag(null);
        this.progressBar.setTag(null);
        this.totalTime.setTag(null);
        // setRootTag lets this binding be found from its root view; invalidateAll runs last so the
        // first pass sees every field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves the property-change listener from any previous model to
     * this one, or just drops it when the model is null, so later changes reach onFieldChange with
     * localFieldId 0. Bit 0 is part of every mask, so setting it marks every view dirty;
     * requestRebind then schedules executeBindings.
     */
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel ViewModel) {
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
                return onChangeViewModel((com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel ViewModel, int fieldId) {
        // Returning true reports a change that needs a rebind, and false means the property id is
        // not bound in this layout. BR._all means the whole model changed, so it sets bit 0 and
        // refreshes every view like a new model would.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing happen in one locked step, so a property change that arrives while
        // views are being written sets fresh bits and triggers another pass instead of being
        // wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts as null, 0 or false and keeps that value when the view model is null,
        // so clearing the model writes null text, image id 0, progress 0 and the primary_text
        // color.
        java.lang.String viewModelBestLap = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPositionChangedImageSourceId = 0;
        java.lang.String viewModelDiffToP1 = null;
        java.lang.String viewModelGapAhead = null;
        boolean viewModelIsBestLap = false;
        java.lang.String viewModelGapBehind = null;
        java.lang.String viewModelDiffLastLap = null;
        java.lang.String viewModelLapTime = null;
        java.lang.String viewModelDiffBestLap = null;
        java.lang.String viewModelLapNr = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLapTimeChangedImageSourceId = 0;
        com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel viewModel = mViewModel;
        java.lang.String viewModelLapsToGo = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProgressBarCurrentValue = 0;
        java.lang.String viewModelPosition = null;
        java.lang.String viewModelRaceTime = null;

        // 0x1ffff covers all seventeen flag bits, so the reads are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each mask is the property's own bit plus 0x1 (new model) and 0x10000
            // (invalidateAll): here 0x10021 = 0x10000 + 0x20 + 0x1, so a
            // positionChangedImageSourceId change alone (0x20) rereads this getter and none of the
            // others.
            if (((dirtyFlags & 0x10021L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getPositionChangedImageSourceId()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPositionChangedImageSourceId = viewModel.getPositionChangedImageSourceId();
                    }
            }
            if (((dirtyFlags & 0x10003L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getDiffToP1()
                        viewModelDiffToP1 = viewModel.getDiffToP1();
                    }
            }
            if (((dirtyFlags & 0x10009L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getGapBehind()
                        viewModelGapBehind = viewModel.getGapBehind();
                    }
            }
            if (((dirtyFlags & 0x10005L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getGapAhead()
                        viewModelGapAhead = viewModel.getGapAhead();
                    }
            }
            // isBestLap has its own mask, 0x10081, separate from lapTime's 0x10041, so the lap
            // time's color and its text refresh independently.
            if (((dirtyFlags & 0x10081L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getIsBestLap()
                        viewModelIsBestLap = viewModel.getIsBestLap();
                    }
            }
            // 0x18001 is lapsToGo's 0x8000 plus 0x10001; a lapNr change alone gives 0x4000 &
            // 0x18001 = 0, so this read is skipped.
            if (((dirtyFlags & 0x18001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getLapsToGo()
                        viewModelLapsToGo = viewModel.getLapsToGo();
                    }
            }
            if (((dirtyFlags & 0x10101L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getLapTimeChangedImageSourceId()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLapTimeChangedImageSourceId = viewModel.getLapTimeChangedImageSourceId();
                    }
            }
            if (((dirtyFlags & 0x10401L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getBestLap()
                        viewModelBestLap = viewModel.getBestLap();
                    }
            }
            if (((dirtyFlags & 0x10801L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getDiffBestLap()
                        viewModelDiffBestLap = viewModel.getDiffBestLap();
                    }
            }
            if (((dirtyFlags & 0x10201L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getProgressBarCurrentValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelProgressBarCurrentValue = viewModel.getProgressBarCurrentValue();
                    }
            }
            if (((dirtyFlags & 0x14001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getLapNr()
                        viewModelLapNr = viewModel.getLapNr();
                    }
            }
            if (((dirtyFlags & 0x10041L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getLapTime()
                        viewModelLapTime = viewModel.getLapTime();
                    }
            }
            if (((dirtyFlags & 0x10011L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getPosition()
                        viewModelPosition = viewModel.getPosition();
                    }
            }
            if (((dirtyFlags & 0x11001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getDiffLastLap()
                        viewModelDiffLastLap = viewModel.getDiffLastLap();
                    }
            }
            if (((dirtyFlags & 0x12001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getRaceTime()
                        viewModelRaceTime = viewModel.getRaceTime();
                    }
            }
        }
        // The writes reuse the same masks as the reads, so a view is written only when its value
        // was read in this same pass.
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
        if ((dirtyFlags & 0x10081L) != 0) {

            // The color follows isBestLap: lap_time_best_personal when true and primary_text
            // otherwise, both resolved from resources through the lapTime view.
            this.lapTime.setTextColor(viewModelIsBestLap ? androidx.databinding.ViewDataBinding.getColorFromResource(lapTime, R.color.lap_time_best_personal) : androidx.databinding.ViewDataBinding.getColorFromResource(lapTime, R.color.primary_text));
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.lapsToGo, viewModelLapsToGo);
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            // Passes the image resource id straight through; it stays 0 when no view model is set.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.laptimeChangeImage, androidxDatabindingViewDataBindingSafeUnboxViewModelLapTimeChangedImageSourceId);
        }
        if ((dirtyFlags & 0x10011L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.position, viewModelPosition);
        }
        if ((dirtyFlags & 0x10021L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.positionChangeImage, androidxDatabindingViewDataBindingSafeUnboxViewModelPositionChangedImageSourceId);
        }
        if ((dirtyFlags & 0x10201L) != 0) {

            // The view model's int value is used as is; this binding neither scales nor clamps it.
            this.progressBar.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressBarCurrentValue);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

            // totalTime goes through the stock androidx TextViewBindingAdapter, unlike the other
            // text views, which use the app's BindingAdapters.setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalTime, viewModelRaceTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.diffToP1
        flag 2 (0x4L): viewModel.gapAhead
        flag 3 (0x8L): viewModel.gapBehind
        flag 4 (0x10L): viewModel.position
        flag 5 (0x20L): viewModel.positionChangedImageSourceId
        flag 6 (0x40L): viewModel.lapTime
        flag 7 (0x80L): viewModel.isBestLap
        flag 8 (0x100L): viewModel.lapTimeChangedImageSourceId
        flag 9 (0x200L): viewModel.progressBarCurrentValue
        flag 10 (0x400L): viewModel.bestLap
        flag 11 (0x800L): viewModel.diffBestLap
        flag 12 (0x1000L): viewModel.diffLastLap
        flag 13 (0x2000L): viewModel.raceTime
        flag 14 (0x4000L): viewModel.lapNr
        flag 15 (0x8000L): viewModel.lapsToGo
        flag 16 (0x10000L): invalidateAll
    flag mapping end*/
}
