/*
 * Binds the views of a fragment layout to a SessionsViewModel through one dirty-bit word that
 * records which view-model values must be copied into which views. Property changes reach
 * onFieldChange, which maps each changed field id to one bit, while setViewModel and invalidateAll
 * set broader bits. executeBindings later snapshots and clears the word under the object lock,
 * calls only the getters whose masks hit a set bit, and pushes those values through
 * BindingAdapters. The included error view is a child binding: invalidation, pending-binding
 * checks, the lifecycle owner and execution are each forwarded to it.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

public class FragmentPracticeSessionsBindingLandImpl extends FragmentPracticeSessionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 40 slots, one per view the layout exposes. Slot 0 holds the root
        // ConstraintLayout, and the include placed inside it fills slot 17 with a binding for the
        // generic_error_view layout instead of a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, 
            new java.lang.String[] {"generic_error_view"},
            new int[] {17},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        // Maps plain view ids to their slots so mapBindings can place views that have an id but no
        // binding expression. Slots not listed here, such as 0 to 11 and 13 to 15, are filled from
        // the tags that the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevik.speedhive.R.id.dividerHorizontal1, 12);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.dividerVertical1, 16);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.horizontalScrollView, 18);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.position_text, 19);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.lap_time_text, 20);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.best_lap_diff_text, 21);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.speed_text, 22);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.total_time_text, 23);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.sections, 24);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.voltage_text, 25);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.temp_text, 26);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.guidelineHorizontal1, 27);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.guidelineVertical1, 28);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.guidelineVertical2, 29);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.view, 30);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.guidelineTextColumn1, 31);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.guidelineTextColumn2, 32);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.guidelineTextColumn3, 33);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.guidelineTextRow1, 34);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.positionLabel, 35);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.lapTimeLabel, 36);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.bestLapLabel, 37);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.diffBestLapLabel, 38);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.diffLastLapLabel, 39);
    }
    /**
     * Optional divider bindings for slots 10, 11, 13, 14 and 15; each stays null when the layout
     * has no view in that slot.
     */
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding includedDivider1;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding includedDivider2;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding includedDivider3;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding includedDivider4;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding includedVerticalDivider;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Builds the 40-slot bindings array from the inflated root, then hands it to the private
     * constructor, which casts each slot to its field type.
     */
    public FragmentPracticeSessionsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentPracticeSessionsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 for the included error-view binding and 1 for the view
        // model, matching the cases in onFieldChange. Slots 12 and 16 are wrapped in their own
        // binding classes only when present, so a layout without them yields null.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[39]
            , bindings[12] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[12]) : null
            , bindings[16] != null ? com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding.bind((android.view.View) bindings[16]) : null
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[25]
            );
        // The tags used to locate the bound views are cleared once the views are held in fields.
        this.bestLap.setTag(null);
        this.dashboard.setTag(null);
        this.diffBestLap.setTag(null);
        this.diffLastLap.setTag(null);
        // Registers the included error-view binding as a child of this one.
        setContainedBinding(this.genericErrorView);
        this.header.setTag(null);
        this.lapTime.setTag(null);
        this.laptimeChangeImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each divider slot is checked for null before binding, so the layout may omit any of
        // these five includes.
        this.includedDivider1 = bindings[10] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[10]) : null;
        this.includedDivider2 = bindings[11] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[11]) : null;
        this.includedDivider3 = bindings[13] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[13]) : null;
        this.includedDivider4 = bindings[14] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[14]) : null;
        this.includedVerticalDivider = bindings[15] != null ? com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding.bind((android.view.View) bindings[15]) : null;
        this.position.setTag(null);
        this.recyclerView.setTag(null);
        // setRootTag attaches this binding to the root so it can be found from the view again.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the dirty word with 0x200 rather than OR-ing it in. Bit 0x200 is part of every mask
     * in executeBindings, so the next pass reads every getter and refreshes every view. The child
     * error-view binding is invalidated too before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        genericErrorView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or if the included error view has its own
     * pending work. The lock is held only while mDirtyFlags is read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and the value is cast to SessionsViewModel, so a value of the
     * wrong type throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.practice.sessions.SessionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the property listener in local field 1 from the old view model to
     * the new one, so later changes on the new object reach onChangeViewModel. Bit 0x2 appears in
     * every per-view mask, so replacing the view model, including with null, rebinds every
     * view-model-driven view on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.practice.sessions.SessionsViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included error view so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by the observed local field id; a true result tells the base class that the
     * change made this binding dirty. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dornevik.speedhive.features.practice.sessions.SessionsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) of the error-view binding counts. It sets bit 0x1,
     * which no mask in executeBindings tests, so its only effect is the executeBindingsOn call at
     * the end of the pass.
     */
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each observed property id to one dirty bit. For example, id 89 sets 0x8, which among
     * the per-view masks only 0x20a contains, so the next pass re-reads getLapTime and updates
     * only the lapTime text. BR._all sets 0x2 and so refreshes everything driven by the view
     * model.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.practice.sessions.SessionsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty word is copied and zeroed in one locked step. A change that arrives while the
        // views are being updated therefore sets fresh bits for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model is null (null text, 0 for the colour
        // and the image id), and they are still pushed to the views below, so removing the view
        // model overwrites the old values.
        java.lang.String viewModelBestLap = null;
        int viewModelLapTimeTextColor = 0;
        int viewModelLapTimeChangedImageSourceId = 0;
        java.lang.String viewModelDiffBestLap = null;
        java.lang.String viewModelDiffLastLap = null;
        java.lang.String viewModelLapNr = null;
        java.lang.String viewModelLapTime = null;
        com.dornevik.speedhive.features.practice.sessions.SessionsViewModel viewModel = mViewModel;

        // 0x3fe covers bits 1 to 9, so a pass triggered only by bit 0x1 skips every getter.
        if ((dirtyFlags & 0x3feL) != 0) {
            // Each mask is the property's own bit plus 0x2 (view model replaced) and 0x200 (full
            // invalidation); here 0x242 adds 0x40 for bestLap.
            if ((dirtyFlags & 0x242L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bestLap
                    viewModelBestLap = viewModel.getBestLap();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                if (viewModel != null) {
                    // read viewModel.diffBestLap
                    viewModelDiffBestLap = viewModel.getDiffBestLap();
                }
            }
            if ((dirtyFlags & 0x212L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lapTimeTextColor
                    viewModelLapTimeTextColor = viewModel.getLapTimeTextColor();
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lapTimeChangedImageSourceId
                    viewModelLapTimeChangedImageSourceId = viewModel.getLapTimeChangedImageSourceId();
                }
            }
            if ((dirtyFlags & 0x206L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lapNr
                    viewModelLapNr = viewModel.getLapNr();
                }
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.lapTime
                    viewModelLapTime = viewModel.getLapTime();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.diffLastLap
                    viewModelDiffLastLap = viewModel.getDiffLastLap();
                }
            }
        }
        // The writes use the same masks as the reads, so a view is touched only when its value was
        // re-read in this pass.
        if ((dirtyFlags & 0x242L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.bestLap, viewModelBestLap);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.diffBestLap, viewModelDiffBestLap);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.diffLastLap, viewModelDiffLastLap);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.lapTime, viewModelLapTime);
        }
        // Text colour has its own bit 0x10, so a colour change leaves the lap-time text itself
        // alone.
        if ((dirtyFlags & 0x212L) != 0) {

            this.lapTime.setTextColor(viewModelLapTimeTextColor);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.laptimeChangeImage, viewModelLapTimeChangedImageSourceId);
        }
        if ((dirtyFlags & 0x206L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.position, viewModelLapNr);
        }
        // 0x202 has no property bit. The recycler view is rebound only when the view model object
        // is replaced or everything is invalidated, and it receives the view model itself rather
        // than one of its values.
        if ((dirtyFlags & 0x202L) != 0) {

            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // The included error view gets to run its own pending bindings at the end of every pass,
        // whatever bits were set.
        executeBindingsOn(genericErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genericErrorView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.lapNr
        flag 3 (0x8L): viewModel.lapTime
        flag 4 (0x10L): viewModel.lapTimeTextColor
        flag 5 (0x20L): viewModel.lapTimeChangedImageSourceId
        flag 6 (0x40L): viewModel.bestLap
        flag 7 (0x80L): viewModel.diffBestLap
        flag 8 (0x100L): viewModel.diffLastLap
        flag 9 (0x200L): null
    flag mapping end*/
}
