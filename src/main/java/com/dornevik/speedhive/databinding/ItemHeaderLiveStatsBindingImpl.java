/*
 * Binds the live-stats header row to a HeaderItemViewModel and copies its title into the single
 * TextView. Setting or changing the view model sets bits in mDirtyFlags under a lock, and
 * requestRebind schedules executeBindings. That pass copies the bits, clears them and rewrites the
 * title if any of the three is set.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class ItemHeaderLiveStatsBindingImpl extends ItemHeaderLiveStatsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // There are no ids and no included layouts, so mapBindings finds the only view on its own.
    sViewsWithIds = null;
  }

  public ItemHeaderLiveStatsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot only, because the title TextView is itself the root view of this layout:
    // bindings[0] is passed as title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemHeaderLiveStatsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[0]
        );
    // setRootTag then stores this binding on the root, which is the same view as title.
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone passes the 0x7 check, so a full rebind writes the title even when there is no
        // view model.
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
    // Any other id returns false and leaves state unchanged. A value of the wrong type fails the
    // cast.
    if (BR.viewModel == variableId) {
      setViewModel((HeaderItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HeaderItemViewModel ViewModel) {
    // Re-registers slot 0 on the new view model so its property changes reach onFieldChange. A
    // null view model just drops the old listener.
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
        return onChangeViewModel((HeaderItemViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(HeaderItemViewModel ViewModel, int fieldId) {
    // BR._all sets flag 0, and the other tested id sets flag 1, which the flag mapping lists as
    // viewModel.title. Any other property returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 148) {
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
    // Copies and clears the flags under the lock, so a change that arrives during the bind is kept
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    com.dornevik.speedhive.viewmodels.HeaderItemViewModel viewModel = mViewModel;

    // For example, a title-only change leaves dirtyFlags at 0x2. 0x2 & 0x7 is nonzero, so getTitle
    // is read and written. A null view model writes null.
    if ((dirtyFlags & 0x7L) != 0) {



      if (viewModel != null) {
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.title
      flag 2 (0x4L): null
  flag mapping end*/
}
