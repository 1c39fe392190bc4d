/*
 * Binds a personal-best-lap card layout to a PersonalBestLapCardViewModel. It fills five text
 * views from the model's strings, tints the lap-time view by whether the lap is an overall best,
 * sizes the screenshot card from the model's card width, and sends both share controls to the
 * model's share(). Changes reach the views in two steps. First, setViewModel or a property-change
 * notice sets bits in mDirtyFlags and asks for a rebind. Then executeBindings takes and clears
 * those bits and rewrites only the views whose bits are set. The full-refresh bit 0x100 is part of
 * every mask, so invalidateAll redraws everything.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Implements the click Listener interface so that the two OnClickListener instances made in the
 * constructor can call back into _internalCallbackOnClick, each passing its own id.
 */
public class PodiumPersonalBestLapCardViewBindingImpl extends PodiumPersonalBestLapCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Puts the event info view's id in slot 9, the last of the 10 slots passed to mapBindings.
        // It therefore lands in bindings[9] and reaches the superclass as its first view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event_info_view, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bound views are kept only here, by their slot in the bindings array. Slot 4 shows the best
     * lap time and carries the tint colour, and slots 5 to 8 show the other texts.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback45;
    /**
     * mCallback44 (id 1) is attached to shareButtonContainer and mCallback45 (id 2) to
     * shareButton. Both ids lead to the same share() call.
     */
    private final android.view.View.OnClickListener mCallback44;

    public PodiumPersonalBestLapCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once, collects 10 views into an array indexed by slot, and hands
        // that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PodiumPersonalBestLapCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 is the view model registered in
        // setViewModel. Indices 9, 1, 3 and 2 become eventInfoView, screenshotContainer,
        // shareButton and shareButtonContainer.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag that each view carried so mapBindings could find it. The views
        // stay reachable through these fields.
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the root.
        setRootTag(root);
        // listeners
        mCallback45 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // The listeners are built before invalidateAll so that the first executeBindings has them
        // ready to attach.
        mCallback44 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. Until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone already passes every mask in
                // executeBindings, so no older bit is lost.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view is out of date. This includes the all-ones starting
            // value before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than viewModel, so the caller can tell the layout
     * has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.podium.personal.PersonalBestLapCardViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.podium.personal.PersonalBestLapCardViewModel ViewModel) {
        // Moves the property-change listener to the new model in slot 0, so that model's later
        // notices arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every property mask, so a new model refreshes every model-driven view.
            // It does not touch the share icon or listeners, which need 0x100.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot reports no change.
                return onChangeViewModel((com.dornevik.speedhive.features.podium.personal.PersonalBestLapCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id named in the comment above its branch to one dirty bit and returns
     * true so a rebind is requested. BR._all marks the whole model through 0x1, and an unknown id
     * returns false.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.podium.personal.PersonalBestLapCardViewModel ViewModel, int fieldId) {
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
        // overallBest
        else if (fieldId == 88) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // bestLapTime
        else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // startNumberAndName
        else if (fieldId == 140) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // eventName
        else if (fieldId == 47) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // classAndSessionName
        else if (fieldId == 24) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // classAndDate
        else if (fieldId == 23) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags under the lock. A change that arrives while views are
            // being set then marks new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOverallBestViewMboundView4AndroidColorLapTimeBestOverallViewMboundView4AndroidColorLapTimeBestPersonal = 0;
        java.lang.String viewModelBestLapTime = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableShareButtonContextShareButtonDrawableIcnShareBlack = null;
        java.lang.String viewModelEventName = null;
        java.lang.String viewModelStartNumberAndName = null;
        float viewModelCardWidth = 0F;
        java.lang.String viewModelClassAndSessionName = null;
        java.lang.String viewModelClassAndDate = null;
        boolean viewModelOverallBest = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOverallBest = false;
        // Read once so every value in this pass comes from the same model, even if setViewModel
        // runs meanwhile. With a null model every value keeps its default: null text, width 0, and
        // false for overallBest, which picks the personal-best colour.
        com.dornevik.speedhive.features.podium.personal.PersonalBestLapCardViewModel viewModel = mViewModel;

        // 0x1ff covers the model bit, the eight property bits and the full-refresh bit. No getter
        // is called unless one of them is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is the property's own bit plus 0x1 and 0x100. For example, a bestLapTime
            // notice sets 0x8: it passes 0x109, so getBestLapTime is called, but fails 0x105, so
            // the colour is not recomputed.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read classAndDate
                        viewModelClassAndDate = viewModel.getClassAndDate();
                    }
            }
            // The lap-time view's colour follows overallBest: true gives lap_time_best_overall and
            // false gives lap_time_best_personal.
            if ((dirtyFlags & 0x105L) != 0) {
                    if (viewModel != null) {
                        // read overallBest
                        viewModelOverallBest = viewModel.getOverallBest();
                    }
                if((dirtyFlags & 0x105L) != 0) {
                    if(viewModelOverallBest) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.overallBest)
                androidxDatabindingViewDataBindingSafeUnboxViewModelOverallBest = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOverallBest);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.overallBest) ? @color/lap_time_best_overall : @color/lap_time_best_personal
                androidxDatabindingViewDataBindingSafeUnboxViewModelOverallBestViewMboundView4AndroidColorLapTimeBestOverallViewMboundView4AndroidColorLapTimeBestPersonal = ((androidxDatabindingViewDataBindingSafeUnboxViewModelOverallBest) ? (getColorFromResource(mboundView4, R.color.lap_time_best_overall)) : (getColorFromResource(mboundView4, R.color.lap_time_best_personal)));
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    if (viewModel != null) {
                        // read startNumberAndName
                        viewModelStartNumberAndName = viewModel.getStartNumberAndName();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read eventName
                        viewModelEventName = viewModel.getEventName();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    if (viewModel != null) {
                        // read bestLapTime
                        viewModelBestLapTime = viewModel.getBestLapTime();
                    }
            }
            if ((dirtyFlags & 0x103L) != 0) {
                    if (viewModel != null) {
                        // read cardWidth
                        viewModelCardWidth = viewModel.getCardWidth();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read classAndSessionName
                        viewModelClassAndSessionName = viewModel.getClassAndSessionName();
                    }
            }
        }
        // The lap-time view takes its background and its text from two separate properties. A new
        // lap time therefore leaves the colour untouched, and a change to overallBest leaves the
        // text untouched.
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxViewModelOverallBestViewMboundView4AndroidColorLapTimeBestOverallViewMboundView4AndroidColorLapTimeBestPersonal));
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBestLapTime);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelStartNumberAndName);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEventName);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelClassAndSessionName);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelClassAndDate);
        }
        // cardWidth goes to the setLayoutWidth adapter on the screenshot card. With no model, the
        // adapter receives 0.
        if ((dirtyFlags & 0x103L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
        // Runs only on a full refresh. The share icon and both click listeners do not depend on
        // the model, so setViewModel and property notices skip them.
        if ((dirtyFlags & 0x100L) != 0) {

            androidxAppcompatContentResResourcesGetDrawableShareButtonContextShareButtonDrawableIcnShareBlack = androidx.appcompat.content.res.AppCompatResources.getDrawable(shareButton.getContext(), R.drawable.icn_share_black);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, androidxAppcompatContentResResourcesGetDrawableShareButtonContextShareButtonDrawableIcnShareBlack);
            this.shareButton.setOnClickListener(mCallback45);
            this.shareButtonContainer.setOnClickListener(mCallback44);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int __internalCallbackId, android.view.View callbackArg_0) {
        // Both ids end in the same share() call. Id 2 comes from shareButton and id 1 from
        // shareButtonContainer.
        switch(__internalCallbackId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.podium.personal.PersonalBestLapCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The model is copied into a local before the null check so the check and the call
                // see the same object. With no model, a tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.share();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.podium.personal.PersonalBestLapCardViewModel viewModel = mViewModel;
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
