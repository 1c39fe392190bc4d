/*
 * Binds one row of the live-events list to a LiveEventsItemViewModel. setViewModel and change
 * notifications from the observed view model record what is stale as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and
 * writes only the affected values into the views. Each mask tested there combines the bits of the
 * properties it reads with 0x1 (view model replaced) and 0x1000 (full refresh); the click
 * listeners are the exception and react to 0x1000 alone. Both click callbacks forward to the view
 * model's onClick.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.R;

/**
 * Implementing the callback listener lets each OnClickListener created in the constructor call
 * _internalCallbackOnClick with its own source id.
 */
public class ItemLiveEventsBindingImpl extends ItemLiveEventsBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression, mapped to their slots in the bindings array:
     * separator to 12, center to 13 and right_container_view to 14; slots 0 to 11 hold the bound
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include table, the constructor wraps the separator from its plain view instead.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 12);
        sViewsWithIds.put(R.id.center, 13);
        sViewsWithIds.put(R.id.right_container_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Unnamed view taken from slot 7; only its visibility is bound.
     */
    @NonNull
    private final android.view.View mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Created once in the constructor with source ids 1 (mCallback17, attached to the root) and 2
     * (mCallback18, attached to normalText), and kept for the binding's lifetime.
     */
    private final android.view.View.OnClickListener mCallback18;

    public ItemLiveEventsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 15-element array, one slot per view
        // that is bound or listed in sViewsWithIds; the private constructor then casts the slots
        // into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemLiveEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observed object, the view model as local field 0. Slot order
        // follows the layout, e.g. slot 5 becomes date and slot 3 becomes trackName; slot 12 is
        // null-checked because the separator view may be absent.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , bindings[12] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[12]) : null
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the bound views now that their slots have been read.
        this.date.setTag(null);
        this.flagImageView.setTag(null);
        this.header.setTag(null);
        this.headerLiveEvents.setTag(null);
        this.headerRecentlyViewed.setTag(null);
        this.live.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        this.normalText.setTag(null);
        this.premiumImageView.setTag(null);
        this.trackName.setTag(null);
        // Tags the root with this binding so the binding can be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback17 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x1000 bit alone matches every mask in
                // executeBindings, so every view is rewritten and the click listeners are
                // attached.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit left by the constructor, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type for viewModel fails at the cast.
        if (com.dornevik.speedhive.BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.events.LiveEventsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.events.LiveEventsItemViewModel ViewModel) {
        // Moves the change listener from the previous view model to this one in slot 0, so
        // onFieldChange hears its property changes; with null, nothing is observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every mask except the listeners' one, so the next pass re-reads every
            // property while the click listeners stay attached as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dornevik.speedhive.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.events.LiveEventsItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the view model into its dirty bit; true reports the change as bound
     * here so a rebind follows, and false leaves the binding untouched.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.events.LiveEventsItemViewModel ViewModel, int fieldId) {
        // A notification for all properties maps to flag 0, which refreshes everything. The header,
        // footer and footer-text flags have no property id of their own (LiveEventsItemViewModel
        // has no bindable property for them), so only these refresh them.
        if (fieldId == com.dornevik.speedhive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dornevik.speedhive.BR.imageSourceId) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.dornevik.speedhive.BR.isPremium) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.dornevik.speedhive.BR.isLive) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.dornevik.speedhive.BR.name) {
            synchronized(this) {
                    // For example, a name change sets 0x20, which only the 0x1021 masks contain,
                    // so the pass calls getName and rewrites just the name text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.dornevik.speedhive.BR.trackName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.dornevik.speedhive.BR.date) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when mViewModel is null: normalText, header, live, the
        // premium icon and both section headers are GONE, date is VISIBLE, texts are null and the
        // row gets the large height.
        int viewModelImageSourceId = 0;
        boolean viewModelIsPremium = false;
        boolean viewModelIsFooter = false;
        java.lang.CharSequence viewModelFooterText = null;
        // Read once, so the whole pass uses one view model even if setViewModel runs in the
        // meantime.
        com.dornevik.speedhive.features.live.events.LiveEventsItemViewModel viewModel = mViewModel;
        int mboundView4AndroidVisibilityConstraintLayout = 0;
        int mboundView10Visibility = 0;
        java.lang.String viewModelName = null;
        int mboundView2AndroidVisibilityConstraintLayout = 0;
        int mboundView7AndroidVisibilityConstraintLayout = 0;
        int normalTextAndroidVisibilityConstraintLayout = 0;
        java.lang.String viewModelDate = null;
        boolean viewModelIsLive = false;
        int premiumImageViewAndroidVisibilityConstraintLayout = 0;
        java.lang.String viewModelTrackName = null;
        boolean viewModelIsHeaderRecentlyFinished = false;
        int headerVisibility = 0;
        int mboundView8AndroidVisibilityConstraintLayout = 0;
        float mboundView0AndroidDimenClViewsRowHeightM = 0;
        boolean viewModelIsHeaderRecentlyViewed = false;
        boolean viewModelIsHeaderLiveEvents = false;

        // 0x1fff covers all 13 bits, so nothing is read when nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1401 is isFooter (0x400) plus the view-model and full-refresh bits; the other
            // masks are built the same way.
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isFooter
                        viewModelIsFooter = viewModel.getIsFooter();
                    }
                        normalTextAndroidVisibilityConstraintLayout = viewModelIsFooter ? View.VISIBLE : View.GONE;
            }
            // The isHeaderRecentlyFinished value read here is reused by the row-height block
            // (0x100f) and the later 0x140f block; it is current there because both of those masks
            // lie within this one.
            if ((dirtyFlags & 0x140fL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHeaderRecentlyFinished
                        viewModelIsHeaderRecentlyFinished = viewModel.getIsHeaderRecentlyFinished();
                    }
                // header depends only on isHeaderRecentlyFinished (0x2), so its visibility is
                // skipped when this block ran just for isFooter or another header flag.
                if((dirtyFlags & 0x1003L) != 0) {
                        headerVisibility = viewModelIsHeaderRecentlyFinished ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLive
                        viewModelIsLive = viewModel.getIsLive();
                    }
                        // date and live swap: a live event shows the live label and hides the
                        // date, and any other event does the reverse.
                        mboundView4AndroidVisibilityConstraintLayout = viewModelIsLive ? View.GONE : View.VISIBLE;
                        mboundView2AndroidVisibilityConstraintLayout = viewModelIsLive ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHeaderRecentlyViewed
                        viewModelIsHeaderRecentlyViewed = viewModel.getIsHeaderRecentlyViewed();
                    }
                        mboundView8AndroidVisibilityConstraintLayout = viewModelIsHeaderRecentlyViewed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHeaderLiveEvents
                        viewModelIsHeaderLiveEvents = viewModel.getIsHeaderLiveEvents();
                    }
                        mboundView10Visibility = viewModelIsHeaderLiveEvents ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x100fL) != 0) {
                // header rows use the medium row height, event rows the large one
                boolean mediumRowHeight = viewModelIsHeaderRecentlyFinished;
                // Checks stop at the first true flag, so a recently-finished header gets
                // row_height_m without this block calling the other two getters.
                if (!mediumRowHeight) {
                    if (viewModel != null) {
                        // read viewModel.isHeaderRecentlyViewed
                        viewModelIsHeaderRecentlyViewed = viewModel.getIsHeaderRecentlyViewed();
                    }
                    mediumRowHeight = viewModelIsHeaderRecentlyViewed;
                }
                if (!mediumRowHeight) {
                    if (viewModel != null) {
                        // read viewModel.isHeaderLiveEvents
                        viewModelIsHeaderLiveEvents = viewModel.getIsHeaderLiveEvents();
                    }
                    mediumRowHeight = viewModelIsHeaderLiveEvents;
                }


                if(mediumRowHeight) {
                        // getDimension returns pixels for the current display as a float, and the
                        // row-height adapter receives that value.
                        mboundView0AndroidDimenClViewsRowHeightM = mboundView0.getResources().getDimension(R.dimen.row_height_m);
                }
                else {
                        mboundView0AndroidDimenClViewsRowHeightM = mboundView0.getResources().getDimension(R.dimen.row_height_l);
                }
            }
            if ((dirtyFlags & 0x140fL) != 0) {
                // mboundView7 is shown for header and footer rows only
                boolean headerOrFooterRow = viewModelIsHeaderRecentlyFinished;
                // Uses the same early-exit order, with isFooter checked second; for example, a
                // footer row with all header flags false shows this view yet keeps the large row
                // height.
                if (!headerOrFooterRow) {
                    if (viewModel != null) {
                        // read viewModel.isFooter
                        viewModelIsFooter = viewModel.getIsFooter();
                    }
                    headerOrFooterRow = viewModelIsFooter;
                }
                if (!headerOrFooterRow) {
                    if (viewModel != null) {
                        // read viewModel.isHeaderRecentlyViewed
                        viewModelIsHeaderRecentlyViewed = viewModel.getIsHeaderRecentlyViewed();
                    }
                    headerOrFooterRow = viewModelIsHeaderRecentlyViewed;
                }
                if (!headerOrFooterRow) {
                    if (viewModel != null) {
                        // read viewModel.isHeaderLiveEvents
                        viewModelIsHeaderLiveEvents = viewModel.getIsHeaderLiveEvents();
                    }
                    headerOrFooterRow = viewModelIsHeaderLiveEvents;
                }
                        mboundView7AndroidVisibilityConstraintLayout = headerOrFooterRow ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.trackName
                        viewModelTrackName = viewModel.getTrackName();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.footerText
                        viewModelFooterText = viewModel.getFooterText();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageSourceId
                        viewModelImageSourceId = viewModel.getImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getDate();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isPremium
                        viewModelIsPremium = viewModel.getIsPremium();
                    }
                        premiumImageViewAndroidVisibilityConstraintLayout = viewModelIsPremium ? View.VISIBLE : View.GONE;
            }
        }
        // Every write below repeats the mask that guarded the computation of its value, so a view
        // is written only when its value was computed in this pass.
        if ((dirtyFlags & 0x1801L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setText(this.normalText, viewModelFooterText);
        }
        if ((dirtyFlags & 0x100fL) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutHeight(this.mboundView0, mboundView0AndroidDimenClViewsRowHeightM);
        }
        // Listeners are attached only on a full refresh, that is the first bind and later
        // invalidateAll calls; replacing the view model needs no reattaching, since the callbacks
        // read mViewModel at click time.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.mboundView0.setOnClickListener(mCallback17);
            // normalText is both the footer text and a second click target with the same action as
            // the row.
            this.normalText.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            // The image id is 0 when there is no view model.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.flagImageView, viewModelImageSourceId);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackName, viewModelTrackName);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelDate);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.premiumImageView.setVisibility(premiumImageViewAndroidVisibilityConstraintLayout);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            this.header.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            this.date.setVisibility(mboundView4AndroidVisibilityConstraintLayout);
            this.live.setVisibility(mboundView2AndroidVisibilityConstraintLayout);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            this.headerLiveEvents.setVisibility(mboundView10Visibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            this.headerRecentlyViewed.setVisibility(mboundView8AndroidVisibilityConstraintLayout);
        }
        if ((dirtyFlags & 0x140fL) != 0) {

            this.mboundView7.setVisibility(mboundView7AndroidVisibilityConstraintLayout);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.normalText.setVisibility(normalTextAndroidVisibilityConstraintLayout);
        }
    }

    /**
     * Both listeners land here: sourceId 1 is the row and 2 is normalText. mViewModel is copied to
     * a local first, so the null check and the call use the same object.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.live.events.LiveEventsItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before setViewModel, or after the view model was set to null, does
                // nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isHeaderRecentlyFinished
        flag 2 (0x4L): viewModel.isHeaderRecentlyViewed
        flag 3 (0x8L): viewModel.isHeaderLiveEvents
        flag 4 (0x10L): viewModel.imageSourceId
        flag 5 (0x20L): viewModel.name
        flag 6 (0x40L): viewModel.trackName
        flag 7 (0x80L): viewModel.isPremium
        flag 8 (0x100L): viewModel.date
        flag 9 (0x200L): viewModel.isLive
        flag 10 (0x400L): viewModel.isFooter
        flag 11 (0x800L): viewModel.footerText
        flag 12 (0x1000L): null
    flag mapping end*/
}
