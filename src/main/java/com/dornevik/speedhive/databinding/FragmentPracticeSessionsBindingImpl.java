/*
 * Implements the practice sessions binding in two stages: a single mapping of the layout's views
 * into an array, then a dirty-bit scheme that copies SessionsViewModel values into the dashboard
 * texts, image, visibility and list. setViewModel and the model's property callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, calls only the getters whose bits are set, and pushes the results to views. The included
 * error view receives every invalidate, lifecycle owner and rebind, so it stays in step. The flag
 * mapping comment at the end of the class names each bit.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentPracticeSessionsBindingImpl extends FragmentPracticeSessionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 40 is the total slot count of the bindings array. The same number is passed to
        // mapBindings, so both must change together if the layout gains tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // Registers the generic_error_view include inside the view at index 0, with its binding
        // stored at index 17, which the constructor casts to GenericErrorViewBinding.
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {17},
            new int[] {R.layout.generic_error_view});
        // Maps view ids to array indexes for views that carry an id but no bound value: the
        // dividers at 10 and 14 and indexes 18 to 39, so mapBindings can place them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dividerHorizontal1, 10);
        sViewsWithIds.put(R.id.dividerVertical1, 14);
        sViewsWithIds.put(R.id.guidelineHorizontal1, 18);
        sViewsWithIds.put(R.id.guidelineVertical1, 19);
        sViewsWithIds.put(R.id.guidelineVertical2, 20);
        sViewsWithIds.put(R.id.view, 21);
        sViewsWithIds.put(R.id.guidelineTextColumn1, 22);
        sViewsWithIds.put(R.id.guidelineTextColumn2, 23);
        sViewsWithIds.put(R.id.guidelineTextColumn3, 24);
        sViewsWithIds.put(R.id.guidelineTextRow1, 25);
        sViewsWithIds.put(R.id.positionLabel, 26);
        sViewsWithIds.put(R.id.lapTimeLabel, 27);
        sViewsWithIds.put(R.id.bestLapLabel, 28);
        sViewsWithIds.put(R.id.diffBestLapLabel, 29);
        sViewsWithIds.put(R.id.diffLastLapLabel, 30);
        sViewsWithIds.put(R.id.horizontalScrollView, 31);
        sViewsWithIds.put(R.id.position_text, 32);
        sViewsWithIds.put(R.id.lap_time_text, 33);
        sViewsWithIds.put(R.id.best_lap_diff_text, 34);
        sViewsWithIds.put(R.id.speed_text, 35);
        sViewsWithIds.put(R.id.total_time_text, 36);
        sViewsWithIds.put(R.id.sections, 37);
        sViewsWithIds.put(R.id.voltage_text, 38);
        sViewsWithIds.put(R.id.temp_text, 39);
    }
    /**
     * Root ConstraintLayout from index 0; its tag is cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Divider bindings for indexes 11, 12, 13, 15 and 16; each is null when its slot holds no
     * view.
     */
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView1;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView11;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding mboundView12;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView8;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView81;

    /**
     * mapBindings walks root and fills a 40-entry array using sIncludes and sViewsWithIds, then
     * the array is handed to the private constructor.
     */
    public FragmentPracticeSessionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentPracticeSessionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed objects: 0 for the error view and 1 for the view model,
        // matching the cases in onFieldChange. Each argument is taken from the array at its view's
        // index. The two top-level dividers are wrapped in their own bindings only when a view is
        // present.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , bindings[10] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[10]) : null
            , bindings[14] != null ? com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding.bind((android.view.View) bindings[14]) : null
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[38]
            );
        // Clears the tags of views that receive bound values; mapBindings has already read those
        // tags while building the array.
        this.bestLap.setTag(null);
        this.dashboard.setTag(null);
        this.diffBestLap.setTag(null);
        this.diffLastLap.setTag(null);
        // Links the included error binding to this one as its container.
        setContainedBinding(this.genericErrorView);
        this.header.setTag(null);
        this.lapTime.setTag(null);
        this.laptimeChangeImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = bindings[11] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView11 = bindings[12] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView12 = bindings[13] != null ? com.dornevik.speedhive.databinding.ListViewDividerVerticalBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView8 = bindings[15] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView81 = bindings[16] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[16]) : null;
        this.position.setTag(null);
        this.recyclerView.setTag(null);
        // Tags the root with this binding, so DataBindingUtil can look the binding up from the
        // root view.
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 10, the catch-all bit. Every mask tested in executeBindings
                // includes 0x400, so all reads and view updates run; this also replaces the
                // all-ones start value.
                mDirtyFlags = 0x400L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        genericErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock, since the included binding guards its own flags.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false and leaves state
        // unchanged. A value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.practice.sessions.SessionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.practice.sessions.SessionsViewModel ViewModel) {
        // Moves the change listener from the previous model to the new one in local field 1, so
        // later notifications from the model reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 alone marks the model object as replaced. Every read mask in executeBindings
            // includes 0x2, for example 0x482 and 0x406, so all values are refreshed from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding see that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included binding is tied to the same lifecycle as
        // this one.
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 0 is the included error view and 1 is the view model
        // registered in setViewModel. Returning true makes the base class schedule a rebind;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dornevik.speedhive.features.practice.sessions.SessionsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        // Only a whole-object change on the error view sets bit 0; any other property id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.practice.sessions.SessionsViewModel ViewModel, int fieldId) {
        // Each property sets its bit from the flag mapping. Returning true schedules a rebind, and
        // properties that are not listed are ignored. The dashboard ids are the ones
        // SessionsViewModel notifies (88 lapNr, 89 lapTime, 91 lapTimeTextColor, 90
        // lapTimeChangedImageSourceId, 17 bestLap, 43 diffBestLap, 44 diffLastLap), as in the
        // landscape binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isLive) {
            // isLive sets bit 2, which reaches the dashboard visibility through mask 0x406.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock. Changes flagged while this pass runs set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once to a local, so every read in this pass uses the same model even if
        // setViewModel runs meanwhile.
        com.dornevik.speedhive.features.practice.sessions.SessionsViewModel viewModel = mViewModel;
        // These defaults are written when the model is null: null texts, 0 for colour and image
        // id, and GONE for the dashboard, because isLive stays false.
        java.lang.String bestLapViewModelBestLap = null;
        int viewModelIsLive = 0;
        java.lang.String viewModelDiffBestLap = null;
        int viewModelLapTimeTextColor = 0;
        java.lang.String viewModelLapNr = null;
        java.lang.String viewModelLapTime = null;
        java.lang.String viewModelDiffLastLap = null;
        boolean viewModelIsLive1 = false;
        int viewModelLapTimeChangedImageSourceId = 0;

        // 0x7fe covers bits 1 to 10, every bit that implies a model read. If only bit 0 (the error
        // view) is set, the reads are skipped and no later mask matches, so only executeBindingsOn
        // at the end does work.
        if ((dirtyFlags & 0x7feL) != 0) {


            // Example: a diffBestLap notification sets 0x100. 0x100 & 0x502 is nonzero while every
            // other mask misses it, so only diffBestLap is read and only that view's text is set
            // below.
            if ((dirtyFlags & 0x502L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.diffBestLap
                        viewModelDiffBestLap = viewModel.getDiffBestLap();
                    }
            }
            // isLive drives the dashboard visibility. With a null model it stays false, so the
            // dashboard becomes GONE and takes no layout space.
            if ((dirtyFlags & 0x406L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLive
                        viewModelIsLive1 = viewModel.getIsLive();
                    }
                if((dirtyFlags & 0x406L) != 0) {
                    if(viewModelIsLive1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isLive ? View.VISIBLE : View.GONE
                    viewModelIsLive = ((viewModelIsLive1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x422L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lapTimeTextColor
                        viewModelLapTimeTextColor = viewModel.getLapTimeTextColor();
                    }
            }
            if ((dirtyFlags & 0x40aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lapNr
                        viewModelLapNr = viewModel.getLapNr();
                    }
            }
            if ((dirtyFlags & 0x412L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lapTime
                        viewModelLapTime = viewModel.getLapTime();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.diffLastLap
                        viewModelDiffLastLap = viewModel.getDiffLastLap();
                    }
            }
            if ((dirtyFlags & 0x442L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lapTimeChangedImageSourceId
                        viewModelLapTimeChangedImageSourceId = viewModel.getLapTimeChangedImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x482L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bestLap
                        bestLapViewModelBestLap = viewModel.getBestLap();
                    }
            }
        }
        // View updates use the same masks as the reads, so a view is touched only when its value
        // was just read or the whole model was replaced.
        if ((dirtyFlags & 0x482L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.bestLap, bestLapViewModelBestLap);
        }
        if ((dirtyFlags & 0x406L) != 0) {

            this.dashboard.setVisibility(viewModelIsLive);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.diffBestLap, viewModelDiffBestLap);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.diffLastLap, viewModelDiffLastLap);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.lapTime, viewModelLapTime);
        }
        if ((dirtyFlags & 0x422L) != 0) {

            // Colour has its own bit (0x20) separate from the text (0x10), so a colour change does
            // not rewrite the lap time text.
            this.lapTime.setTextColor(viewModelLapTimeTextColor);
        }
        if ((dirtyFlags & 0x442L) != 0) {

            // With a null model, an image id of 0 is passed to the adapter.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.laptimeChangeImage, viewModelLapTimeChangedImageSourceId);
        }
        if ((dirtyFlags & 0x40aL) != 0) {

            // The position view shows the lapNr value.
            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.position, viewModelLapNr);
        }
        // 0x402 contains no property bit, so the list is rebound only when the model object is
        // replaced or everything is invalidated, not on single property changes.
        if ((dirtyFlags & 0x402L) != 0) {

            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // Runs the included error view's pending bindings in the same pass, after this binding's
        // own views.
        executeBindingsOn(genericErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genericErrorView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.isLive
        flag 3 (0x8L): viewModel.lapNr
        flag 4 (0x10L): viewModel.lapTime
        flag 5 (0x20L): viewModel.lapTimeTextColor
        flag 6 (0x40L): viewModel.lapTimeChangedImageSourceId
        flag 7 (0x80L): viewModel.bestLap
        flag 8 (0x100L): viewModel.diffBestLap
        flag 9 (0x200L): viewModel.diffLastLap
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.isLive ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.isLive ? View.VISIBLE : View.GONE
    flag mapping end*/
}
