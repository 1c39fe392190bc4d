/*
 * Binds a footer view model to the accent and main text of item_footer, and forwards clicks on the
 * accent text back to the model. State lives in mDirtyFlags: setViewModel, property-change
 * callbacks and invalidateAll each set a bit and ask for a rebind. Later, executeBindings takes
 * and clears the bits under the lock and updates only the views whose bits are set. Bit 0x1 means
 * a new model, 0x2 a text change, 0x4 an accent text change, and 0x8 a full refresh that also
 * attaches the click listener.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;

public class ItemFooterBindingImpl extends ItemFooterBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: index 0 is the LinearLayout root, 1 the main text and
        // 2 the accent text, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, namely slot 0, which holds the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.accentText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Starts from the 0x8 bit alone, which matches masks 0xd, 0xb and 0x8, so the first pass
        // sets both texts and attaches the click listener even before any model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping pending bits; 0x8 by itself already satisfies
                // every update mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one whose rebind has been requested but not
            // yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: the viewModel variable id
        if (BR.viewModel == variableId) {
            // A variable of another type fails this cast with ClassCastException; null simply
            // clears the model.
            setViewModel((com.dornevik.speedhive.viewmodels.FooterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.viewmodels.FooterItemViewModel ViewModel) {
        // Moves observation in slot 0 to the new model, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.viewmodels.FooterItemViewModel) object, fieldId);
        }
        // Only slot 0 is ever registered, so any other slot reports no change.
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.viewmodels.FooterItemViewModel ViewModel, int fieldId) {
        // 0: all properties changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 144: text changed
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 1: accent text changed
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids of the model return false, so they are not treated as affecting this
        // layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving mid-pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccentText = null;
        java.lang.String viewModelText = null;
        int viewModelAccentTextVisibility = 0;
        com.dornevik.speedhive.viewmodels.FooterItemViewModel viewModel = mViewModel;

        // 0xf covers every bit a trigger can set, so this block runs whenever anything changed.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the model, accent-text and full-refresh bits; a text-only change (0x2)
            // therefore skips reading the accent text.
            if ((dirtyFlags & 0xdL) != 0) {
                    // With no model the accent text stays null, so the visibility below works out
                    // to INVISIBLE.
                    if (viewModel != null) {
                        // read viewModel.accentText
                        viewModelAccentText = viewModel.getAccentText();
                    }


                    // read (viewModel.accentText) != null
                    boolean viewModelAccentTextJavaLangObjectNull = false;

                    viewModelAccentTextJavaLangObjectNull = (viewModelAccentText) != (null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelAccentTextJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read (viewModel.accentText) != null ? View.VISIBLE : View.INVISIBLE
                    viewModelAccentTextVisibility = ((viewModelAccentTextJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0xb is the model, text and full-refresh bits; an accent-only change (0x4) leaves the
            // main text alone.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accentText, viewModelAccentText);
            // INVISIBLE rather than GONE keeps the accent text's space in the layout when there is
            // nothing to show.
            this.accentText.setVisibility(viewModelAccentTextVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full refresh, because mCallback1 is created once and never replaced.
            this.accentText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dornevik.speedhive.viewmodels.FooterItemViewModel viewModel = mViewModel;



        // A click that comes while no model is bound is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The clicked accent text view is handed to the model.
            viewModel.onAccentTextClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
