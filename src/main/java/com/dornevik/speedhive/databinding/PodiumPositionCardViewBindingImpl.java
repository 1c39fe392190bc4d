/*
 * Binds a podium position card view model to the card layout. Four text views show the start
 * number and name, event name, class and session name, and class and date, and the card's width
 * follows cardWidth. Each property change from the view model sets one bit in mDirtyFlags through
 * onChangeViewModel. executeBindings then takes and clears those bits and re-reads only the
 * affected getters before writing their views. Clicks on the share button or its container come
 * back through _internalCallbackOnClick and call share on the view model when one is set.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class PodiumPositionCardViewBindingImpl extends PodiumPositionCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // event_info_view has an id but no bound value, so it takes index 8, after the bound views
        // at 0 to 7. mapBindings fills a 9-slot array.
        sViewsWithIds.put(R.id.event_info_view, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView4 to mboundView7 show, in order, the start number and name, the event name, the
     * class and session name, and the class and date.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback63;
    /**
     * mCallback62 carries source id 1 and goes on shareButtonContainer; mCallback63 carries source
     * id 2 and goes on shareButton.
     */
    private final android.view.View.OnClickListener mCallback62;
    // dirty flag bits
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PodiumPositionCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PodiumPositionCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 observed object, the view model in slot 0. Each cast must match the view type
        // the layout has at that index.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        mCallback62 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Must run after the fields and callbacks are set. It replaces the all-ones starting flags
        // with 0x40 and schedules the first full binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 new view model or all properties, 0x2 cardWidth, 0x4
                // startNumberAndName, 0x8 eventName, 0x10 classAndSessionName, 0x20 classAndDate,
                // 0x40 full rebind. Every test in executeBindings includes 0x40, so this bit alone
                // rebinds everything.
                mDirtyFlags = 0x40L;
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
        // Returns false for any id other than BR.viewModel.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.podium.PodiumPositionCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.podium.PodiumPositionCardViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every getter mask, so a new view model causes all of its values to be read
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.podium.PodiumPositionCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.podium.PodiumPositionCardViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            // BR._all sets the same 0x1 bit as a new view model, which re-reads every getter.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cardWidth
        else if (fieldId == 20) {
            // Each numeric BR id maps to its own bit, and returning true reports that a rebind is
            // needed.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // startNumberAndName
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // eventName
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // classAndSessionName
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // classAndDate
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // An unknown property id changes no flags and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a change that arrives during
            // binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the view model is null: null strings and width 0f.
        String viewModelEventName = null;
        float viewModelCardWidth = 0f;
        String viewModelClassAndSessionName = null;
        String viewModelStartNumberAndName = null;
        com.dornevik.speedhive.features.podium.PodiumPositionCardViewModel viewModel = mViewModel;
        String viewModelClassAndDate = null;

        // 0x7f covers bits 0x1 to 0x40. Each read mask is 0x40 plus 0x1 plus the property's own
        // bit.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: an eventName change sets only 0x8, and only the mask 0x49 matches it.
            // getEventName is then the only getter called, and mboundView5 is the only view
            // written.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eventName
                        viewModelEventName = viewModel.getEventName();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardWidth
                        viewModelCardWidth = viewModel.getCardWidth();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.classAndSessionName
                        viewModelClassAndSessionName = viewModel.getClassAndSessionName();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startNumberAndName
                        viewModelStartNumberAndName = viewModel.getStartNumberAndName();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.classAndDate
                        viewModelClassAndDate = viewModel.getClassAndDate();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is touched only when its value was
        // just fetched or reset.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelStartNumberAndName);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelEventName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelClassAndSessionName);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelClassAndDate);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // The width is 0f when there is no view model.
            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
        // Only a full rebind sets the share icon and both listeners, because none of them depend
        // on the view model.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(shareButton.getContext(), R.drawable.icn_share_black));
            this.shareButton.setOnClickListener(mCallback63);
            this.shareButtonContainer.setOnClickListener(mCallback62);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 is shareButton and 1 is shareButtonContainer. Both call share, and a click
        // with no view model set does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevik.speedhive.features.podium.PodiumPositionCardViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.share();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.podium.PodiumPositionCardViewModel viewModel = mViewModel;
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
}
