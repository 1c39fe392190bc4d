/*
 * Binds a LapChartItemViewModel to one lap chart row, setting the lap, time, gap, diff and name
 * text, the name color, the icon image and tint, the row height, the visibility of a ProgressBar
 * and an animation on a Space. Changes come in through setViewModel, or through property
 * notifications that reach onFieldChange and onChangeViewModel. Each change ORs one bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, calls only
 * the getters whose bits are set, and pushes the values to the views. Clicks on the row go through
 * mCallback14 to _internalCallbackOnClick, which forwards them to viewModel.onClick.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemLapChartBindingImpl extends ItemLapChartBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views found by id to fixed slots in the bindings array: bar, gradient,
        // gap and diff go to slots 9 to 12, after the tagged views in slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 9);
        sViewsWithIds.put(R.id.gradient, 10);
        sViewsWithIds.put(R.id.gap, 11);
        sViewsWithIds.put(R.id.diff, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemLapChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 13-slot array, and the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemLapChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only field 0, the view model, is ever
        // registered.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Space) bindings[3]
            );
        // setTag(null) clears the tags that mapBindings used to find these views, so the views
        // keep no binding tag of their own.
        this.diffValue.setTag(null);
        this.gapValue.setTag(null);
        this.icon.setTag(null);
        this.lap.setTag(null);
        this.lapTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        this.space.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // This must come after mCallback14 is created, because the full-rebind bit set here is
        // what attaches that listener in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value rather than ORing it, so 0x4000 (full rebind) is the only
                // pending bit. Every view-update mask in executeBindings contains 0x4000, so the
                // next pass re-reads every getter and refreshes every view, including the click
                // listener.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the -1L the field starts with before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel belongs to this layout; any other id leaves the binding unchanged and
        // returns false so the caller can tell.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.lapchart.LapChartItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.lapchart.LapChartItemViewModel ViewModel) {
        // Registers the new view model as observed local field 0, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every getter mask, so a new view model causes all values to be
            // re-read. The click listener, which is gated by 0x4000 alone, is not attached again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.lapchart.LapChartItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit, as listed in the flag mapping at the end of the
     * class. Returning true lets the base class schedule a rebind, and ids it does not know return
     * false and are ignored. For example, a change with id 85 sets 0x4; in the next pass only mask
     * 0x4005 matches that bit, so only the name text is re-read and set.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.lapchart.LapChartItemViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // rowHeight
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // name
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // nameTextColor
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // iconTintColor
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // imageSourceId
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // animation state
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // animation state
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // animation state
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // showLoadingIndicator
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // lap
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // lapTime
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // gap
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // diff
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the bits and clears them under the lock. A change that arrives during
        // this pass then sets new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0, 0f, false, null) are what the views receive when viewModel is null.
        int viewModelShowLoadingIndicatorViewVISIBLEViewGONE = 0;
        float viewModelAnimateFrom = 0f;
        boolean viewModelAnimate = false;
        float viewModelRowHeight = 0f;
        int viewModelIconTintColor = 0;
        int viewModelImageSourceId = 0;
        java.lang.String viewModelLapTime = null;
        java.lang.String viewModelDiff = null;
        java.lang.String viewModelGap = null;
        java.lang.String viewModelName = null;
        boolean viewModelShowLoadingIndicator = false;
        int viewModelNameTextColor = 0;
        java.lang.String viewModelLap = null;
        float viewModelAnimateTo = 0f;
        com.dornevik.speedhive.features.results.lapchart.LapChartItemViewModel viewModel = mViewModel;

        // 0x7fff covers bits 0 to 14, meaning every input; bits 15 and 16 are only ever set inside
        // this method.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // 0x4201 is the view model, showLoadingIndicator or a full rebind. A true value gives
            // View.VISIBLE and false gives View.GONE; with a null view model the default false
            // applies, so the spinner is hidden.
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLoadingIndicator
                        viewModelShowLoadingIndicator = viewModel.getShowLoadingIndicator();
                    }
                // Records in the local copy only which branch was taken, 0x10000 for visible and
                // 0x8000 for gone; mDirtyFlags is not touched.
                if((dirtyFlags & 0x4201L) != 0) {
                    if(viewModelShowLoadingIndicator) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModelShowLoadingIndicator ? View.VISIBLE : View.GONE
                    viewModelShowLoadingIndicatorViewVISIBLEViewGONE = ((viewModelShowLoadingIndicator) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The three animation values share mask 0x41c1, so from, to and animate are always
            // read together and never mixed across passes.
            if ((dirtyFlags & 0x41c1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animateTo
                        viewModelAnimateTo = viewModel.getAnimateTo();
                    }
            }
            if ((dirtyFlags & 0x41c1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animateFrom
                        viewModelAnimateFrom = viewModel.getAnimateFrom();
                    }
            }
            if ((dirtyFlags & 0x41c1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animate
                        viewModelAnimate = viewModel.getAnimate();
                    }
            }
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rowHeight
                        viewModelRowHeight = viewModel.getRowHeight();
                    }
            }
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconTintColor
                        viewModelIconTintColor = viewModel.getIconTintColor();
                    }
            }
            if ((dirtyFlags & 0x4021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageSourceId
                        viewModelImageSourceId = viewModel.getImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lapTime
                        viewModelLapTime = viewModel.getLapTime();
                    }
            }
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.diff
                        viewModelDiff = viewModel.getDiff();
                    }
            }
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gap
                        viewModelGap = viewModel.getGap();
                    }
            }
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameTextColor
                        viewModelNameTextColor = viewModel.getNameTextColor();
                    }
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lap
                        viewModelLap = viewModel.getLap();
                    }
            }
        }
        // Each view update uses the same mask as the read of its value. A view is therefore
        // written only when its local was actually filled; otherwise a default null or 0 would
        // overwrite the view.
        if ((dirtyFlags & 0x6001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diffValue, viewModelDiff);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gapValue, viewModelGap);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            // ImageView.setImageTintList exists only from API 21, so on older devices the tint
            // color is skipped while the image is still set.
            if (getBuildSdkInt() >= 21) {

                // Wraps the single color int in a ColorStateList that has that color for every
                // state.
                this.icon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelIconTintColor));
            }
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setVectorResource(this.icon, viewModelImageSourceId);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lap, viewModelLap);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapTime, viewModelLapTime);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutHeight(this.mboundView0, viewModelRowHeight);
        }
        // Attached only on a full rebind, that is, after construction or invalidateAll. The
        // callback reads mViewModel when a click happens, so swapping the view model needs no new
        // listener.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.mboundView0.setOnClickListener(mCallback14);
        }
        // Uses the VISIBLE or GONE value chosen above; GONE also removes the ProgressBar from the
        // layout.
        if ((dirtyFlags & 0x4201L) != 0) {

            this.mboundView4.setVisibility(viewModelShowLoadingIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            this.name.setTextColor(viewModelNameTextColor);
        }
        // Passes from, to and the animate flag together, because any one of the three animation
        // bits sets all of them.
        if ((dirtyFlags & 0x41c1L) != 0) {

            com.dornevik.speedhive.features.results.lapchart.LapChartBindingAdapterKt.animateLapChartItem(this.space, viewModelAnimateFrom, viewModelAnimateTo, viewModelAnimate);
        }
    }
    /**
     * Only one callback exists (id 1), so sourceId is not checked. mViewModel is read when the
     * click happens, and a click with no view model set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.dornevik.speedhive.features.results.lapchart.LapChartItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.rowHeight
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.nameTextColor
        flag 4 (0x10L): viewModel.iconTintColor
        flag 5 (0x20L): viewModel.imageSourceId
        flags 6-8 (0x40L-0x100L): viewModel animation state
        flag 9 (0x200L): viewModel.showLoadingIndicator
        flag 10 (0x400L): viewModel.lap
        flag 11 (0x800L): viewModel.lapTime
        flag 12 (0x1000L): viewModel.gap
        flag 13 (0x2000L): viewModel.diff
        flag 14 (0x4000L): full rebind
        flag 15 (0x8000L): viewModel.showLoadingIndicator ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.showLoadingIndicator ? View.VISIBLE : View.GONE
    flag mapping end*/
}
