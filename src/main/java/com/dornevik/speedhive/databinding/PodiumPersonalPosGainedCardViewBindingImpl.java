/*
 * Binds the position-gained card layout to a PersonalPosGainedCardViewModel. Text views show
 * positions gained, start number and name, event, class and session, and class and date.
 * showArrowUp picks both the arrow image and the colour behind the position block, showArrow sets
 * the arrow's visibility, and cardWidth sizes the screenshot card. Setting the model or a
 * property-change notice sets bits in mDirtyFlags and requests a rebind, and executeBindings then
 * takes and clears the bits and updates only views whose mask matches. Bit 0x200 means a full
 * refresh and is in every mask; only that bit attaches the share icon and the two click listeners,
 * which both call share().
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Acts as the target of both OnClickListener instances, which pass their ids back to
 * _internalCallbackOnClick.
 */
public class PodiumPersonalPosGainedCardViewBindingImpl extends PodiumPersonalPosGainedCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Places the event info view in slot 11, the last of the 12 slots mapBindings fills, so
        // bindings[11] becomes eventInfoView.
        sViewsWithIds.put(R.id.event_info_view, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bound views are held by slot. Slot 4 is the block whose background follows showArrowUp, and
     * slots 7 to 10 are the text views for start number and name, event, class and session, and
     * class and date.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback55;
    /**
     * mCallback54 (id 1) is attached to shareButtonContainer and mCallback55 (id 2) to
     * shareButton.
     */
    private final android.view.View.OnClickListener mCallback54;

    public PodiumPersonalPosGainedCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 12 views from the tree in one walk, indexed by slot, and passes them to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PodiumPersonalPosGainedCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, the view model. Slots 11, 6, 5, 1, 3 and 2 become the
        // superclass's eventInfoView, posArrow, posGainedText, screenshotContainer, shareButton
        // and shareButtonContainer.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag each view carried for mapBindings. The fields keep the views
        // reachable.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.posArrow.setTag(null);
        this.posGainedText.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the root.
        setRootTag(root);
        // listeners
        mCallback55 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        mCallback54 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // The listeners already exist at this point, so the first full bind can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 alone passes every mask, so assigning it replaces older bits without
                // skipping any view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means some view has not been updated since its property changed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel id is accepted. For any other id it returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.podium.personal.PersonalPosGainedCardViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.podium.personal.PersonalPosGainedCardViewModel ViewModel) {
        // Listens on the new model through slot 0, so its property notices come back through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every property mask, so a new model refreshes all model-driven views, but
            // not the share icon and listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.podium.personal.PersonalPosGainedCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id, named in the comment above each branch, into its dirty bit and returns
     * true to request a rebind. BR._all maps to 0x1, and any other id returns false. showArrowUp
     * (0x4) and showArrow (0x10) are separate properties with separate bits.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.podium.personal.PersonalPosGainedCardViewModel ViewModel, int fieldId) {
        // _all
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cardWidth
        else if (fieldId == 20) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // showArrowUp
        else if (fieldId == 119) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // posGained
        else if (fieldId == 91) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // showArrow
        else if (fieldId == 118) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // startNumberAndName
        else if (fieldId == 140) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // eventName
        else if (fieldId == 47) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // classAndSessionName
        else if (fieldId == 24) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // classAndDate
        else if (fieldId == 23) {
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
            // Copies and zeroes the flags under the lock. A notice that arrives during the pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPosGained = null;
        boolean viewModelShowArrow = false;
        java.lang.String viewModelEventName = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawablePosArrowContextViewModelShowArrowUpArrowUpArrowDown = null;
        boolean viewModelShowArrowUp = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrowUp = false;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableShareButtonContextShareButtonDrawableIcnShareBlack = null;
        // Read once for the whole pass. With a null model every value stays at its default: null
        // texts, width 0, and false for both arrow flags.
        com.dornevik.speedhive.features.podium.personal.PersonalPosGainedCardViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrowUpViewMboundView4AndroidColorLapTimeBestPersonalViewMboundView4AndroidColorPodiumBgColorGrey = 0;
        java.lang.String viewModelStartNumberAndName = null;
        float viewModelCardWidth = 0F;
        java.lang.String viewModelClassAndDate = null;
        java.lang.String viewModelClassAndSessionName = null;

        // 0x3ff covers bits 0x1 through 0x200, and no getter runs unless one of them is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask joins a property's bit with 0x1 and 0x200. For example, a posGained notice
            // sets 0x8, which passes only 0x209, so only getPosGained runs and only posGainedText
            // changes.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read classAndDate
                        viewModelClassAndDate = viewModel.getClassAndDate();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                    if (viewModel != null) {
                        // read startNumberAndName
                        viewModelStartNumberAndName = viewModel.getStartNumberAndName();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    if (viewModel != null) {
                        // read eventName
                        viewModelEventName = viewModel.getEventName();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                    if (viewModel != null) {
                        // read posGained
                        viewModelPosGained = viewModel.getPosGained();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                    if (viewModel != null) {
                        // read showArrow
                        viewModelShowArrow = viewModel.getShowArrow();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                    if (viewModel != null) {
                        // read cardWidth
                        viewModelCardWidth = viewModel.getCardWidth();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                    if (viewModel != null) {
                        // read classAndSessionName
                        viewModelClassAndSessionName = viewModel.getClassAndSessionName();
                    }
            }
            // showArrowUp feeds two values: the arrow drawable (arrow_up when true, arrow_down
            // when false) and the block colour (lap_time_best_personal when true,
            // podium_bg_color_grey when false). With no model, both take the false branch.
            if ((dirtyFlags & 0x205L) != 0) {
                    if (viewModel != null) {
                        // read showArrowUp
                        viewModelShowArrowUp = viewModel.getShowArrowUp();
                    }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showArrowUp)
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrowUp = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowArrowUp);
                if((dirtyFlags & 0x205L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrowUp) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showArrowUp) ? @drawable/arrow_up : @drawable/arrow_down
                androidxAppcompatContentResResourcesGetDrawablePosArrowContextViewModelShowArrowUpArrowUpArrowDown = androidx.appcompat.content.res.AppCompatResources.getDrawable(posArrow.getContext(), ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrowUp) ? (R.drawable.arrow_up) : (R.drawable.arrow_down)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showArrowUp) ? @color/lap_time_best_personal : @color/podium_bg_color_grey
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrowUpViewMboundView4AndroidColorLapTimeBestPersonalViewMboundView4AndroidColorPodiumBgColorGrey = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrowUp) ? (getColorFromResource(mboundView4, R.color.lap_time_best_personal)) : (getColorFromResource(mboundView4, R.color.podium_bg_color_grey)));
            }
        }
        // The block colour and the arrow drawable come from the same flag and are set together in
        // one branch, so they always match after a pass.
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrowUpViewMboundView4AndroidColorLapTimeBestPersonalViewMboundView4AndroidColorPodiumBgColorGrey));
            com.dornevik.speedhive.features.base.BindingAdapters.setImageDrawableCompat(this.posArrow, androidxAppcompatContentResResourcesGetDrawablePosArrowContextViewModelShowArrowUpArrowUpArrowDown);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelStartNumberAndName);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelEventName);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelClassAndSessionName);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelClassAndDate);
        }
        // Visibility uses showArrow, not showArrowUp, so the arrow can be hidden while its image
        // still follows showArrowUp.
        if ((dirtyFlags & 0x211L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setVisibility(this.posArrow, viewModelShowArrow);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.posGainedText, viewModelPosGained);
        }
        // cardWidth goes to setLayoutWidth on the screenshot card. It is 0 when there is no model.
        if ((dirtyFlags & 0x203L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
        // Runs on a full refresh only, because the share icon and the listeners do not depend on
        // the model.
        if ((dirtyFlags & 0x200L) != 0) {

            androidxAppcompatContentResResourcesGetDrawableShareButtonContextShareButtonDrawableIcnShareBlack = androidx.appcompat.content.res.AppCompatResources.getDrawable(shareButton.getContext(), R.drawable.icn_share_black);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, androidxAppcompatContentResResourcesGetDrawableShareButtonContextShareButtonDrawableIcnShareBlack);
            this.shareButton.setOnClickListener(mCallback55);
            this.shareButtonContainer.setOnClickListener(mCallback54);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int __internalCallbackId, android.view.View callbackArg_0) {
        // Both ids call the model's share(). Id 2 is a tap on shareButton and id 1 a tap on
        // shareButtonContainer.
        switch(__internalCallbackId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.podium.personal.PersonalPosGainedCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The local copy keeps the null check and the call on one object. With no model, a
                // tap is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.share();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.podium.personal.PersonalPosGainedCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.share();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
