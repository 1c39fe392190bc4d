/*
 * Keeps a class separator row in step with a PodiumClassSeparatorViewModel. It observes the view
 * model as local field 0, records its changes as bits in mDirtyFlags, and on each pass sets the
 * row's width and class name text. Bit 0x1 stands for a new view model, 0x2 for the width, 0x4 for
 * the class name and 0x8 for a full refresh. executeBindings reads and applies a value only when
 * its mask matches.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

public class PodiumClassSeparatorBindingImpl extends PodiumClassSeparatorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id alone; all three views come from layout tags, which is why
        // mapBindings is asked for 3 slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public PodiumClassSeparatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PodiumClassSeparatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears each bound view's tag once mapBindings has collected it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x8 and schedules the first
        // full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both read masks, so the width and the text are both applied.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.dornevik.speedhive.features.podium.PodiumClassSeparatorViewModel) variable);
        }
        else {
            // Any variable other than BR.viewModel is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.podium.PodiumClassSeparatorViewModel ViewModel) {
        // Moves the slot 0 observation to the new view model, or drops it on null, so its changes
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 lies in both masks, so a new view model refreshes the width and the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.podium.PodiumClassSeparatorViewModel) object, fieldId);
        }
        return false;
    }
    // field ids are generated property ids; see the flag mapping below for the property behind each flag
    private boolean onChangeViewModel(com.dornevik.speedhive.features.podium.PodiumClassSeparatorViewModel ViewModel, int fieldId) {
        // BR._all sets the same bit as a new view model, so both values are read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // Id 20 sets 0x2, which only mask 0xb tests, so only the row width is applied again.
            // Id 25 sets 0x4, which mask 0xd tests, for the class name.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown property ids set no bit and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so bits set during the pass stay
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelClassName = null;
        com.dornevik.speedhive.features.podium.PodiumClassSeparatorViewModel viewModel = mViewModel;
        // With a null view model the text is set to null and the width adapter gets 0.0f.
        float viewModelCardWidth = 0.0f;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1: a full refresh, a className change or a new view model.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.className
                        viewModelClassName = viewModel.getClassName();
                    }
            }
            // 0xb = 0x8 | 0x2 | 0x1, the same idea for the width.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cardWidth
                        viewModelCardWidth = viewModel.getCardWidth();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // The width goes on the LinearLayout mboundView1, not on the root FrameLayout.
            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.mboundView1, viewModelCardWidth);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelClassName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cardWidth
        flag 2 (0x4L): viewModel.className
        flag 3 (0x8L): null
    flag mapping end*/
}
