/*
 * Binds a LiveLeaderboardItemViewModel to a leaderboard row. It fills three kinds of view: texts
 * and text colors, an indicator view's color and visibility, and a position-change image. It also
 * sets a progress bar, fills a container from the model's dynamic views, and sends row clicks to
 * the model's onClick. setViewModel and property notifications arriving through onFieldChange each
 * set a bit in mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits, re-reads only the properties whose bits are set, and writes them to their
 * views. The constructor ends with invalidateAll, so the first pass writes every view and attaches
 * the click listener.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Implementing OnClickListener.Listener lets the one click listener created in the constructor
 * call back into _internalCallbackOnClick.
 */
public class ItemLiveLeaderboardBindingImpl extends ItemLiveLeaderboardBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The separator is found by view id rather than by tag and lands in slot 12 of the
        // bindings array, where the constructor wraps it in a ListViewDividerBinding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    /**
     * Starts as -1, with every bit set, so pending work is reported until the first pass. Bit 0x1
     * means the model was replaced or fully changed. Bits 0x2 through 0x4000 stand for one
     * property each, and 0x8000 means everything is invalid.
     */
    private long mDirtyFlags = -1L;

    public ItemLiveLeaderboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 13-slot array, indices 0 to 12, with
        // index 0 holding the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemLiveLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0 holds the view model, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange. Each index must match the
        // layout, and bindings[12] may be null, which leaves the divider binding null.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[11]
            , bindings[12] != null ? ListViewDividerBinding.bind((android.view.View) bindings[12]) : null
            , (android.widget.TextView) bindings[4]
            );
        // The tags used to locate each view are cleared once the view is held in a field.
        this.data1.setTag(null);
        this.data2.setTag(null);
        this.data3.setTag(null);
        this.data4.setTag(null);
        this.indicator.setTag(null);
        this.itemContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        this.position.setTag(null);
        this.positionChangeImage.setTag(null);
        this.progressBar.setTag(null);
        this.startNumber.setTag(null);
        // Ties this binding to the root view so later lookups of the root's binding find this
        // instance.
        setRootTag(root);
        // listeners
        clickCallback = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Sets the 0x8000 bit, which every mask in executeBindings includes, so the first pass
        // refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8000 already covers every other bit in every
                // test.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewModel, telling the caller this layout has no
        // such variable.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel ViewModel) {
        // Moves property observation in slot 0 from the old model to the new one, or drops it for
        // null, so later notifications from the model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new model re-reads all properties. With
            // a null model every read is skipped and views get the defaults: null texts, 0 colors,
            // ids and progress, and an INVISIBLE indicator.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // written in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed; any other slot returns false, and no rebind is
                // requested.
                return onChangeViewModel((com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each known property id to its own dirty bit and returns true so a rebind follows;
     * unknown ids return false and are ignored. Example: a position change sets 0x8, which passes
     * only the 0x8009 tests, so only the position text is re-read and set.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // indicatorColor
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // indicatorVisible
        else if (fieldId == 62) {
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
        // positionChangedImageId
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // startNumber
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // name
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // data1
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // data1TextColor
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // data2
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // data2TextColor
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // data3
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // data4
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // dynamicViews
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // progress
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock and the rest runs without it; a change
        // arriving mid-pass sets fresh bits and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelData3 = null;
        int viewModelData2TextColor = 0;
        int viewModelIndicatorVisibility = 0;
        boolean viewModelIndicatorVisible = false;
        int viewModelPositionChangedImageId = 0;
        java.lang.String viewModelData2 = null;
        java.lang.String viewModelData1 = null;
        int viewModelIndicatorColor = 0;
        java.lang.String viewModelData4 = null;
        android.widget.LinearLayout viewModelDynamicViews = null;
        int viewModelData1TextColor = 0;
        java.lang.String viewModelPosition = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelStartNumber = null;
        // The model is read once, so the whole pass works on a single instance even if
        // setViewModel runs meanwhile.
        com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel viewModel = mViewModel;
        int viewModelProgress = 0;

        // Each read mask joins a property's own bit with 0x1 and 0x8000; here 0xc001 = 0x4000
        // (progress) | 0x8000 | 0x1.
        if ((dirtyFlags & 0xc001L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
        }
        if ((dirtyFlags & 0x8101L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data1TextColor
                    viewModelData1TextColor = viewModel.getData1TextColor();
                }
        }
        if ((dirtyFlags & 0x9001L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data4
                    viewModelData4 = viewModel.getData4();
                }
        }
        if ((dirtyFlags & 0x8011L) != 0) {



                if (viewModel != null) {
                    // read viewModel.positionChangedImageId
                    viewModelPositionChangedImageId = viewModel.getPositionChangedImageId();
                }
        }
        if ((dirtyFlags & 0x8801L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data3
                    viewModelData3 = viewModel.getData3();
                }
        }
        if ((dirtyFlags & 0x8201L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data2
                    viewModelData2 = viewModel.getData2();
                }
        }
        if ((dirtyFlags & 0x8081L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data1
                    viewModelData1 = viewModel.getData1();
                }
        }
        if ((dirtyFlags & 0xa001L) != 0) {



                if (viewModel != null) {
                    // read viewModel.dynamicViews
                    viewModelDynamicViews = viewModel.getDynamicViews();
                }
        }
        if ((dirtyFlags & 0x8009L) != 0) {



                if (viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
        }
        if ((dirtyFlags & 0x8021L) != 0) {



                if (viewModel != null) {
                    // read viewModel.startNumber
                    viewModelStartNumber = viewModel.getStartNumber();
                }
        }
        if ((dirtyFlags & 0x8003L) != 0) {



                if (viewModel != null) {
                    // read viewModel.indicatorColor
                    viewModelIndicatorColor = viewModel.getIndicatorColor();
                }
        }
        // true maps to VISIBLE and false, including the null-model default, to INVISIBLE, which
        // hides the indicator but keeps its space in the layout.
        if ((dirtyFlags & 0x8005L) != 0) {


                if (viewModel != null) {
                    // read viewModel.indicatorVisible
                    viewModelIndicatorVisible = viewModel.isIndicatorVisible();
                }
            if((dirtyFlags & 0x8005L) != 0) {
                if(viewModelIndicatorVisible) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read viewModel.indicatorVisible ? View.VISIBLE : View.INVISIBLE
                viewModelIndicatorVisibility = viewModelIndicatorVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x8401L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data2TextColor
                    viewModelData2TextColor = viewModel.getData2TextColor();
                }
        }
        if ((dirtyFlags & 0x8041L) != 0) {



                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }


        // Each write uses the same mask as its read, so a view is only touched when its value was
        // just re-read.
        if ((dirtyFlags & 0x8081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data1, viewModelData1);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            this.data1.setTextColor(viewModelData1TextColor);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data2, viewModelData2);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            this.data2.setTextColor(viewModelData2TextColor);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data3, viewModelData3);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data4, viewModelData4);
        }
        if ((dirtyFlags & 0x8003L) != 0) {

            // The color int becomes a drawable for the indicator's background; the null-model
            // default of 0 is a fully transparent color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.indicator, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIndicatorColor));
        }
        if ((dirtyFlags & 0x8005L) != 0) {

            this.indicator.setVisibility(viewModelIndicatorVisibility);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

            // Passes the item container and the model's LinearLayout to
            // BindingAdapters.bindCreateView, which decides how the container is filled.
            com.dornevik.speedhive.features.base.BindingAdapters.bindCreateView(this.itemContainer, viewModelDynamicViews);
        }
        if ((dirtyFlags & 0x8000L) != 0) {

            // Attached only on a full-invalidate pass; a model swap needs no new listener because
            // the callback reads mViewModel at click time.
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, viewModelPosition);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.positionChangeImage, viewModelPositionChangedImageId);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // ProgressBar.setProgress clamps the value into the bar's range.
            this.progressBar.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startNumber, viewModelStartNumber);
        }
    }

    /**
     * sourceId is not checked, since only one listener exists. The model is read at click time, so
     * clicks reach the current model, and a click with no model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick();
        }
    }
}
