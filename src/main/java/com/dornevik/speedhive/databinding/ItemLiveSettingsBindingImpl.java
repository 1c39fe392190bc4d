/*
 * Renders one LiveSettingsItemViewModel into the item_live_settings views. The name goes into a
 * TextView, and the selected flag makes the check-box image VISIBLE or INVISIBLE. A click on the
 * root ConstraintLayout calls toggleSelected on whichever model is current. setViewModel and
 * property notices from the observed model each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views whose mask overlaps them.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemLiveSettingsBindingImpl extends ItemLiveSettingsBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The included divider is looked up by id and stored at index 3 of the bindings array, after
    // the three views at indexes 0 to 2.
    sViewsWithIds.put(R.id.separator, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  // listeners
  private final android.view.View.OnClickListener mCallback87;

  public ItemLiveSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are four slots: the root, the name TextView, the check box and the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemLiveSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observed field, the view model at local id 0. The divider binding is created
    // only when index 3 was filled.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (bindings[3] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[3]) : null
        );
    this.checkBox.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback87 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
    // Replaces the all-ones initial value of mDirtyFlags with 0x8 alone. 0x8 lies inside every
    // mask in executeBindings, so the first pass sets the text, the visibility and the click
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.dornevik.speedhive.features.live.classification.settings.LiveSettingsItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.settings.LiveSettingsItemViewModel ViewModel) {
    // Registers the new model in slot 0 for property notices, in place of any earlier one, before
    // storing it.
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
        return onChangeViewModel((com.dornevik.speedhive.features.live.classification.settings.LiveSettingsItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.settings.LiveSettingsItemViewModel ViewModel, int fieldId) {
    // BR._all marks the whole model dirty with 0x1. The two numbered field ids set 0x2 and 0x4,
    // which executeBindings reads as name and selected changes. Any other id returns false and
    // leaves the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 85) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 115) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelName = null;
    com.dornevik.speedhive.features.live.classification.settings.LiveSettingsItemViewModel viewModel = mViewModel;
    int viewModelSelectedViewInvisiblePen = 0;
    boolean viewModelSelected = false;

    // Mask 0xb is 0x1|0x2|0x8 and 0xd is 0x1|0x4|0x8, so a new model or a full invalidation
    // refreshes both values. For example, dirty 0x2 gives 0x2&0xb nonzero and 0x2&0xd zero, so
    // only the name is read and set.
    if ((dirtyFlags & 0xfL) != 0) {



                    // read viewModel.name
                    viewModelName = ((dirtyFlags & 0xbL) != 0 && viewModel != null) ? viewModel.getName() : null;
                    // read viewModel.selected
                    viewModelSelected = ((dirtyFlags & 0xdL) != 0 && viewModel != null) ? viewModel.getSelected() : false;
        if((dirtyFlags & 0xdL) != 0) {
            if(viewModelSelected) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


                    // read viewModel.selected ? View.VISIBLE : View.INVISIBLE
                    viewModelSelectedViewInvisiblePen = ((viewModelSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0xdL) != 0) {

            this.checkBox.setVisibility(viewModelSelectedViewInvisiblePen);
    }
    // Bit 0x8 is set only by invalidateAll, so the click listener is assigned on the first pass
    // and after later full invalidations, never on a model change.
    if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback87);
    }
    if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.dornevik.speedhive.features.live.classification.settings.LiveSettingsItemViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // When no model is set, a click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




            viewModel.toggleSelected();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.name
      flag 2 (0x4L): viewModel.selected
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.selected ? View.VISIBLE : View.INVISIBLE
      flag 5 (0x20L): viewModel.selected ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
