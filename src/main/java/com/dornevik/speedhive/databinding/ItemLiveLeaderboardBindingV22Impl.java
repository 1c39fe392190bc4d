/*
 * Binds a LiveLeaderboardItemViewModel to one leaderboard row. mapBindings gathers 13 view slots,
 * the constructor passes them to the superclass fields, and executeBindings copies view-model
 * values into those views. Changes are tracked in one bit mask, mDirtyFlags. setViewModel and
 * onChangeViewModel set bits, and requestRebind schedules executeBindings. That method takes and
 * clears the mask under the object's lock, then rereads only the properties whose own bit is set,
 * or the whole-model bit 0x1, or the full-refresh bit 0x4000. A click on the row root reaches the
 * view model's onClick through mCallback16 and _internalCallbackOnClick.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;

public class ItemLiveLeaderboardBindingV22Impl extends ItemLiveLeaderboardBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The separator view id is mapped to slot 12 so that mapBindings stores it there; the
        // constructor then wraps that slot with ListViewDividerBinding.bind.
        sViewsWithIds.put(R.id.separator, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and routed back to
     * _internalCallbackOnClick; executeBindings attaches it to the root only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public ItemLiveLeaderboardBindingV22Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: slot 0 is the root LinearLayout, slots 1 to 11 are the bound views and slot 12
        // is the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemLiveLeaderboardBindingV22Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects: only the view model, tracked as local field 0.
        // The slot order must match the superclass parameter order, and an empty slot 12 gives a
        // null separator.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[11]
            , (bindings[12] != null) ? ListViewDividerBinding.bind((android.view.View) bindings[12]) : null
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once mapBindings has used them to put each view in its slot.
        this.bestLapIndicator.setTag(null);
        this.data1.setTag(null);
        this.data2.setTag(null);
        this.data3.setTag(null);
        this.data4.setTag(null);
        this.itemContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.position.setTag(null);
        this.positionChangeImage.setTag(null);
        this.progressBar.setTag(null);
        this.startNumber.setTag(null);
        // Stores this binding on the root view so that a later lookup for that view returns this
        // same instance.
        setRootTag(root);
        // listeners
        mCallback16 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Sets only the full-refresh bit, so the first executeBindings reads every property and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4000 is part of every test in executeBindings, so it alone forces every
                // view to be written. Assigning it rather than OR-ing it drops older bits, because
                // a full pass covers them.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do.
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
        // Only variable id 202 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows the variable was not applied.
        if (202 == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel ViewModel) {
        // Moves the property-change listener from the previous model to this one under local field
        // 0, so its change events arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every read test, so a new model causes every property to be
            // reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the view model, is the only observed object. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed property id into its dirty bit and returns true so the base class schedules
     * a rebind. Unknown ids return false and nothing is redrawn. Example: fieldId 77 sets 0x2,
     * which passes only the 0x4003 test, so only isBestLap is reread and only bestLapIndicator
     * visibility is written. fieldId 0 sets 0x1 and refreshes everything.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared inside the lock, so a change that arrives while views are
        // being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel is null: empty text, color 0,
        // progress 0 and a hidden best-lap indicator.
        java.lang.String viewModelData1 = null;
        java.lang.String viewModelPosition = null;
        int viewModelPositionChangedImageId = 0;
        boolean viewModelIsBestLap = false;
        int viewModelIsBestLapVisibility = 0;
        java.lang.String viewModelName = null;
        int viewModelData1TextColor = 0;
        android.widget.LinearLayout viewModelDynamicViews = null;
        int viewModelProgress = 0;
        java.lang.String viewModelStartNumber = null;
        int viewModelData2TextColor = 0;
        java.lang.String viewModelData3 = null;
        java.lang.String viewModelData4 = null;
        com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel viewModel = mViewModel;
        java.lang.String viewModelData2 = null;

        // 0x7fff covers bits 0 through 14. Each inner test combines the full-refresh bit 0x4000,
        // the model bit 0x1 and one property bit. For example, 0x6001 is 0x4000 | 0x2000 | 0x1 for
        // progress.
        if ((dirtyFlags & 0x7fffL) != 0) {


            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
            }
            if ((dirtyFlags & 0x4081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.data1TextColor
                        viewModelData1TextColor = viewModel.getData1TextColor();
                    }
            }
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.data4
                        viewModelData4 = viewModel.getData4();
                    }
            }
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positionChangedImageId
                        viewModelPositionChangedImageId = viewModel.getPositionChangedImageId();
                    }
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.data3
                        viewModelData3 = viewModel.getData3();
                    }
            }
            if ((dirtyFlags & 0x4101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.data2
                        viewModelData2 = viewModel.getData2();
                    }
            }
            if ((dirtyFlags & 0x4041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.data1
                        viewModelData1 = viewModel.getData1();
                    }
            }
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dynamicViews
                        viewModelDynamicViews = viewModel.getDynamicViews();
                    }
            }
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.getPosition();
                    }
            }
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startNumber
                        viewModelStartNumber = viewModel.getStartNumber();
                    }
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.data2TextColor
                        viewModelData2TextColor = viewModel.getData2TextColor();
                    }
            }
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBestLap
                        viewModelIsBestLap = viewModel.getIsBestLap();
                    }
                if ((dirtyFlags & 0x4003L) != 0) {
                    if (viewModelIsBestLap) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // INVISIBLE rather than GONE keeps the indicator's space in the row, so the
                    // layout does not shift as the best lap changes.
                    viewModelIsBestLapVisibility = viewModelIsBestLap ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x4021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        // Each write below uses the same mask as its read above, so a view is touched only when
        // its property, the model or the full-refresh bit changed.
        if ((dirtyFlags & 0x4003L) != 0) {

            this.bestLapIndicator.setVisibility(viewModelIsBestLapVisibility);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data1, viewModelData1);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            this.data1.setTextColor(viewModelData1TextColor);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data2, viewModelData2);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            this.data2.setTextColor(viewModelData2TextColor);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data3, viewModelData3);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data4, viewModelData4);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // Passes the model's dynamicViews LinearLayout, which is null when there is no model,
            // to the app's bindCreateView adapter together with itemContainer.
            com.dornevik.speedhive.features.base.BindingAdapters.bindCreateView(this.itemContainer, viewModelDynamicViews);
        }
        // The listener object never changes and looks up mViewModel at click time, so it is
        // attached only on a full refresh and not on each model swap.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.mboundView0.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, viewModelPosition);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            // Sends the image id, which is 0 when there is no model, through the app's
            // setImageResourceCompat adapter.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.positionChangeImage, viewModelPositionChangedImageId);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.progressBar.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startNumber, viewModelStartNumber);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so a model swapped on another thread between the
        // check and the call cannot cause a NullPointerException. A click with no model does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isBestLap
        flag 2 (0x4L): viewModel.position
        flag 3 (0x8L): viewModel.positionChangedImageId
        flag 4 (0x10L): viewModel.startNumber
        flag 5 (0x20L): viewModel.name
        flag 6 (0x40L): viewModel.data1
        flag 7 (0x80L): viewModel.data1TextColor
        flag 8 (0x100L): viewModel.data2
        flag 9 (0x200L): viewModel.data2TextColor
        flag 10 (0x400L): viewModel.data3
        flag 11 (0x800L): viewModel.data4
        flag 12 (0x1000L): viewModel.dynamicViews
        flag 13 (0x2000L): viewModel.progress
        flag 14 (0x4000L): null
    flag mapping end*/
}
