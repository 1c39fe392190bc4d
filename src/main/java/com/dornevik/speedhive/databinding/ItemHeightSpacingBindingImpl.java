/*
 * Binds a spacing row to a HeightSpacingItemViewModel by setting the root Space's layout height
 * from the view model's value. setViewModel and property changes set bits in mDirtyFlags under a
 * lock. executeBindings copies and clears those bits, then passes the value to
 * BindingAdapters.setLayoutHeight whenever any bit is set.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel;

public class ItemHeightSpacingBindingImpl extends ItemHeightSpacingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.Space mboundView0;

  public ItemHeightSpacingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot, which holds the root Space.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemHeightSpacingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.Space) bindings[0];
    // Clears the marker mapBindings used to find the Space, before setRootTag stores this binding
    // on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 passes the 0x7 mask, so the first pass applies a height even without a view model.
        mDirtyFlags = 0x4L;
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
    // Any other id returns false and changes nothing. A value of the wrong type fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((HeightSpacingItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HeightSpacingItemViewModel ViewModel) {
    // Moves the slot-0 listener to the new view model so changes to its value reach onFieldChange.
    // A null view model drops the old listener.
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
        return onChangeViewModel((HeightSpacingItemViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(HeightSpacingItemViewModel ViewModel, int fieldId) {
    // BR._all sets flag 0, and the other tested id sets flag 1, which the flag mapping lists as
    // viewModel.value. Any other property returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 158) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change made mid-bind is kept for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null view model, the height passed on is 0f.
    float viewModelValue = 0f;
    com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



      if (viewModel != null) {
        // read viewModel.value
        viewModelValue = viewModel.getValue();
      }
    }
    // Every dirty bit leads here. For example, a value change gives dirtyFlags 0x2, and 0x2 & 0x7
    // is nonzero, so getValue is read and applied.
    if ((dirtyFlags & 0x7L) != 0) {

      com.dornevik.speedhive.features.base.BindingAdapters.setLayoutHeight(this.mboundView0, viewModelValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.value
      flag 2 (0x4L): null
  flag mapping end*/
}
