/*
 * Keeps a podium card layout in step with a PodiumCardViewModel. It collects the card's views
 * once, observes the view model, and on each binding pass writes three avatar URLs, three position
 * texts, the event and class texts and a card width into the views. Change notices arrive through
 * onFieldChange and onChangeViewModel, which only set bits in mDirtyFlags. executeBindings later
 * takes and clears those bits and updates just the views whose mask matches. Bit 0x800 marks a
 * full refresh, the only case that also installs the click listeners and the share icon. Clicks
 * come back through _internalCallbackOnClick, which reads the current view model at the moment of
 * the click.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Implements the click-callback listener interface; _internalCallbackOnClick below handles the
 * five click ids used in the constructor.
 */
public class PodiumCardViewBindingImpl extends PodiumCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // event_info_view is the only view located by id rather than by tag. It fills slot 16 of
        // the bindings array, which is why mapBindings is asked for 17 slots (0 through 16).
        sViewsWithIds.put(R.id.event_info_view, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public PodiumCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns one entry per slot: slots 0 to 15 are
        // the tagged views and slot 16 is the id-only view above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PodiumCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the view model, which setViewModel
        // registers as field 0. Slots 16, 1, 3 and 2 are handed to the parent, cast to
        // LinearLayout, CardView, Button and FrameLayout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has collected it, so the layout's
        // binding tags don't stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        // Records this binding on the root view, so a later lookup from the root finds it.
        setRootTag(root);
        // listeners
        mCallback21 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 4);
        // The ids 1 to 5 given to these listeners match the cases in _internalCallbackOnClick.
        // executeBindings attaches them as follows: 1 to the share container and 2 to the share
        // button (both share), 3 to mboundView4 (userProfile2), 4 to mboundView7 (userProfile1)
        // and 5 to mboundView10 (userProfile3).
        mCallback22 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 3);
        // Must run last. It replaces the all-ones starting value of mDirtyFlags with 0x800 and
        // schedules the first full pass once every view and listener exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-refresh bit. Every read mask in executeBindings includes it,
                // so all views and the listeners are bound again.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161 is the generated id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.podium.PodiumCardViewModel) variable);
        }
        else {
            // Any variable id other than BR.viewModel is reported back as not set, because this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.podium.PodiumCardViewModel ViewModel) {
        // Moves the observation in local field slot 0 to the new view model, or drops it on null,
        // so that view model's property changes reach onFieldChange with id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new view model refreshes all data views. The
            // listeners and the icon sit under 0x800 only and are left as they are.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.podium.PodiumCardViewModel) object, fieldId);
        }
        return false;
    }
    // field ids are generated property ids; see the flag mapping below for the property behind each flag
    private boolean onChangeViewModel(com.dornevik.speedhive.features.podium.PodiumCardViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed, so it sets the same 0x1 bit as a new view
        // model does.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // Each known property id sets one bit. For example, id 20 sets 0x2, which only mask
            // 0x803 in executeBindings tests, so only the screenshot container's width is applied
            // again.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Unknown property ids set no bit and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. A change that arrives while
        // the views are being updated sets fresh bits for the next pass instead of being wiped
        // out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAvatarUrl3 = null;
        java.lang.String viewModelPosition2 = null;
        java.lang.String viewModelAvatarUrl2 = null;
        java.lang.String viewModelPosition3 = null;
        // These defaults stay when the view model is null: the text and avatar views get null and
        // the width adapter gets 0.0f.
        float viewModelCardWidth = 0.0f;
        java.lang.String viewModelAvatarUrl1 = null;
        java.lang.String viewModelPosition1 = null;
        java.lang.String viewModelEventName = null;
        java.lang.String viewModelClassAndSessionName = null;
        java.lang.String viewModelClassAndDate = null;
        com.dornevik.speedhive.features.podium.PodiumCardViewModel viewModel = mViewModel;

        // 0xfff covers all twelve bits, so any pending change goes on to the reads below.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask is 0x800 | 0x1 | one property bit; here the property bit is 0x40,
            // avatarUrl3. With dirtyFlags equal to 0x40, only this read and the mboundView11
            // update further down run.
            if ((dirtyFlags & 0x841L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatarUrl3
                        viewModelAvatarUrl3 = viewModel.getAvatarUrl3();
                    }
            }
            if ((dirtyFlags & 0x805L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatarUrl2
                        viewModelAvatarUrl2 = viewModel.getAvatarUrl2();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatarUrl1
                        viewModelAvatarUrl1 = viewModel.getAvatarUrl1();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.position1
                        viewModelPosition1 = viewModel.getPosition1();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.eventName
                        viewModelEventName = viewModel.getEventName();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.position2
                        viewModelPosition2 = viewModel.getPosition2();
                    }
            }
            // 0xc01 joins classAndDate's bit 0x400 with the full-refresh bit and the view-model
            // bit.
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.classAndDate
                        viewModelClassAndDate = viewModel.getClassAndDate();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.position3
                        viewModelPosition3 = viewModel.getPosition3();
                    }
            }
            // 0x803 joins cardWidth's bit 0x2 with 0x800 and 0x1; the width is applied to the
            // screenshot container further down.
            if ((dirtyFlags & 0x803L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cardWidth
                        viewModelCardWidth = viewModel.getCardWidth();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.classAndSessionName
                        viewModelClassAndSessionName = viewModel.getClassAndSessionName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {


            // Listeners and the share icon are set only in a full refresh. Swapping the view model
            // needs no new listeners, because each click reads mViewModel at the moment it
            // happens.
            this.mboundView10.setOnClickListener(mCallback22);
            this.mboundView4.setOnClickListener(mCallback20);
            this.mboundView7.setOnClickListener(mCallback21);
            // Loads the share icon through AppCompatResources and puts it at the left of the share
            // button's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, AppCompatResources.getDrawable(shareButton.getContext(), R.drawable.icn_share_black));
            this.shareButton.setOnClickListener(mCallback19);
            this.shareButtonContainer.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            // Each view update uses the same mask as its read, so a view changes only when the
            // value it shows was read again.
            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.mboundView11, viewModelAvatarUrl3);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelPosition3);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelEventName);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelClassAndSessionName);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelClassAndDate);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.mboundView5, viewModelAvatarUrl2);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPosition2);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.mboundView8, viewModelAvatarUrl1);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelPosition1);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            // setLayoutWidth gets 0.0f when the view model is null.
            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local and calls it only when the local is non-null,
        // so a click with no view model does nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevik.speedhive.features.podium.PodiumCardViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 4 comes from mCallback21, which is attached to mboundView7.
                    viewModel.userProfile1();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevik.speedhive.features.podium.PodiumCardViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 5 comes from mCallback22, which is attached to mboundView10.
                    viewModel.userProfile3();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevik.speedhive.features.podium.PodiumCardViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Ids 1 and 2 come from the share container and the share button, so a click
                    // on either one calls share.
                    viewModel.share();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevik.speedhive.features.podium.PodiumCardViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.share();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevik.speedhive.features.podium.PodiumCardViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 3 comes from mCallback20, which is attached to mboundView4.
                    viewModel.userProfile2();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cardWidth
        flag 2 (0x4L): viewModel.avatarUrl2
        flag 3 (0x8L): viewModel.position2
        flag 4 (0x10L): viewModel.avatarUrl1
        flag 5 (0x20L): viewModel.position1
        flag 6 (0x40L): viewModel.avatarUrl3
        flag 7 (0x80L): viewModel.position3
        flag 8 (0x100L): viewModel.eventName
        flag 9 (0x200L): viewModel.classAndSessionName
        flag 10 (0x400L): viewModel.classAndDate
        flag 11 (0x800L): null
    flag mapping end*/
}
