/*
 * Binds a header row with a title and a ToggleButton to a HeaderToggleItemViewModel in both
 * directions. Property changes set bits in mDirtyFlags. executeBindings then writes only the title
 * or checked state whose bits are set, using masks that combine each property's bit with the
 * view-model bit and the full-rebind bit. User taps flow back through the InverseBindingListener,
 * which the first full bind installs on the button and which passes the new state to
 * viewModel.setChecked.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.features.live.classification.info.HeaderToggleItemViewModel;

public class ItemHeaderLiveStatsToggleBindingImpl extends ItemHeaderLiveStatsToggleBinding {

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
  private final ConstraintLayout mboundView0;

  // Inverse Binding Event Handlers
  private InverseBindingListener toggleButtonandroidCheckedAttrChanged = new InverseBindingListener() {
    // Runs when the button's checked state changes. It reads mViewModel at that moment, so it
    // always targets the current view model, and a null one is skipped.
    @Override
    public void onChange() {
      // Inverse of viewModel.checked
      boolean toggleButtonIsChecked = toggleButton.isChecked();
      HeaderToggleItemViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.setChecked(toggleButtonIsChecked);
      }
    }
  };

  public ItemHeaderLiveStatsToggleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 is the root ConstraintLayout, 1 the title and 2 the toggle button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemHeaderLiveStatsToggleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.ToggleButton) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    this.toggleButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit. It is the only bit that installs the checked listener, and
        // it passes both the 0xb and 0xd masks.
        mDirtyFlags = 0x8L;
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
    // Other ids return false. A value of the wrong type fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((HeaderToggleItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HeaderToggleItemViewModel ViewModel) {
    // Slot 0 tracks the current view model so its title and checked changes reach onFieldChange.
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
        return onChangeViewModel((HeaderToggleItemViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(HeaderToggleItemViewModel ViewModel, int fieldId) {
    // BR._all sets flag 0. Per the flag mapping, the next tested id sets flag 1 (viewModel.title)
    // and the last sets flag 2 (viewModel.checked). Unknown properties return false.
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
    else if (fieldId == 21) {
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
    // Copies and clears the flags under the lock, so bits set during this pass survive for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    // With a null view model, the title is bound as null and the button as unchecked.
    boolean viewModelChecked = false;
    com.dornevik.speedhive.features.live.classification.info.HeaderToggleItemViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {



      // 0xd is 0x1 | 0x4 | 0x8: view model, checked or full rebind. For a title-only change
      // dirtyFlags is 0x2, and 0x2 & 0xd is 0, so the checked state is neither read nor rewritten.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.checked
          viewModelChecked = viewModel.getChecked();
        }
      }
      // 0xb is 0x1 | 0x2 | 0x8: view model, title or full rebind. After invalidateAll the flags
      // are 0x8, which passes both this mask and 0xd.
      if ((dirtyFlags & 0xbL) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleButton, viewModelChecked);
    }
    // Only a full rebind attaches the listener, so a new view model reuses the listener already on
    // the button. That works because the listener reads mViewModel each time it runs.
    if ((dirtyFlags & 0x8L) != 0) {

      // The null OnCheckedChangeListener means no other checked listener runs beside the inverse
      // one.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, toggleButtonandroidCheckedAttrChanged);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.title
      flag 2 (0x4L): viewModel.checked
      flag 3 (0x8L): null
  flag mapping end*/
}
