/*
 * Connects the add-video layout to an AddVideoViewModel. Text typed into videoUrl is pushed into
 * the model, the model's URL and invalid-link flag are pushed back into the views, and a tap on
 * saveUrl calls the model's saveUrl. All pending work is recorded in the mDirtyFlags bit mask:
 * setters and change callbacks set bits under the object's lock, and executeBindings takes and
 * clears the mask, then updates only the views whose bits are set. The included error view binding
 * is invalidated, checked for pending work, given the lifecycle owner and rebound together with
 * this one.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BindingAdapters;
import com.dornevik.speedhive.features.profile.videos.AddVideoViewModel;
import com.dornevik.speedhive.generated.callback.OnClickListener;

public class ActivityAddVideoBindingImpl extends ActivityAddVideoBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven binding slots in all. Slot 6 receives the generic_error_view include, which sits
    // inside the view at slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"generic_error_view"},
            new int[] {6},
            new int[] {R.layout.generic_error_view});
    // With no id-only views, every bound view comes from a tagged slot or from the include.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final CoordinatorLayout mboundView01;
  @NonNull
  private final ConstraintLayout mboundView1;
  @Nullable
  private final AppBarLayoutBinding mboundView0;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback39;
  // Inverse Binding Event Handlers
  private InverseBindingListener videoUrlandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Pushes the edited URL text back into the view model
      String callbackArg_0 = TextViewBindingAdapter.getTextString(videoUrl);
      // localize variables for thread safety
      AddVideoViewModel viewModel = mViewModel;

      if (viewModel != null) {
        viewModel.setVideoUrl(callbackArg_0);
      }
    }
  };

  /**
   * Starts as all ones, so a fresh binding counts as dirty. Bits: 0x1 model replaced, 0x2 error
   * view changed, 0x4 videoUrl, 0x8 showInvalidLinkMessage, 0x10 full refresh.
   */
  private long mDirtyFlags = -1L;
  public ActivityAddVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAddVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot indices map to the fields: 6 is the include, 3 the message, 4 the button, 2 the
    // edit text.
    super(bindingComponent, root, 2
      , (GenericErrorViewBinding) bindings[6]
      , (TextView) bindings[3]
      , (Button) bindings[4]
      , (TextInputEditText) bindings[2]
      );
    // Registering the include as a contained binding lets its changes request a rebind of this
    // one.
    setContainedBinding(this.genericErrorView);
    this.invalidLinkMessage.setTag(null);
    // The app bar include is optional: if slot 5 is null, the field stays null.
    this.mboundView0 = bindings[5] != null ? AppBarLayoutBinding.bind((View) bindings[5]) : null;
    this.mboundView01 = (CoordinatorLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.saveUrl.setTag(null);
    this.videoUrl.setTag(null);
    setRootTag(root);
    // listeners
    mCallback39 = new OnClickListener(this, 1);
    // Sets the 0x10 bit, so the first pass attaches the listeners and reads every model property.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs, because 0x10 alone falls inside masks 0x1d, 0x15, 0x19 and
            // 0x10, which covers every view update.
            mDirtyFlags = 16L;
        }
    genericErrorView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
            return true;
          }
        }
    // Work is pending if either this binding or the included one has dirty bits.
    if (genericErrorView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any other variable id, so callers can tell that the variable was not
    // accepted.
    boolean variableSet = true;
    // 161: viewModel
    if (BR.viewModel == variableId) {
      setViewModel((AddVideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AddVideoViewModel ViewModel) {
    // Moves the slot 0 observation to the new model, or drops it on null, before storing it. This
    // way later property changes reach onChangeViewModel.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 lies in both 0x15 and 0x19, so a new model refreshes both the URL text and the
      // message visibility.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    genericErrorView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Returning true tells the base class a
    // rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((AddVideoViewModel) object, fieldId);
      case 1 :
        return onChangeGenericErrorView((GenericErrorViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(AddVideoViewModel ViewModel, int fieldId) {
    // 0: all properties
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // 160: videoUrl
    else if (fieldId == 160) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // 130: showInvalidLinkMessage
    else if (fieldId == 130) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Only whole-object notifications from the include mark it dirty. Any other field id returns
   * false.
   */
  private boolean onChangeGenericErrorView(GenericErrorViewBinding GenericErrorView, int fieldId) {
    if (fieldId == BR._all) {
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
    synchronized(this) {
      // Copying and clearing under the lock means changes that arrive during this pass set fresh
      // bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelShowInvalidLinkMessage = false;
    String viewModelVideoUrl = null;
    AddVideoViewModel viewModel = mViewModel;

    // 0x1d is model, URL, message or full refresh. When only 0x2 is set, no model reads happen at
    // all.
    if ((dirtyFlags & 0x1dL) != 0) {

        if ((dirtyFlags & 0x15L) != 0) {

                // With a null model, the URL stays null and the flag stays false, so the text is
                // cleared and the message is set hidden.
                if (viewModel != null) {
                    // read viewModel.videoUrl
                    viewModelVideoUrl = viewModel.getVideoUrl();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showInvalidLinkMessage
                    viewModelShowInvalidLinkMessage = viewModel.getShowInvalidLinkMessage();
                }

                // Example: dirty equal to 0x8 matches 0x19 but not 0x15, so only visibility
                // changes and the edit text is left untouched.
                BindingAdapters.setIsVisible(this.invalidLinkMessage, viewModelShowInvalidLinkMessage);
        }
    }
    // Listeners do not depend on the model, so they are attached only on a full refresh.
    if ((dirtyFlags & 0x10L) != 0) {

        this.saveUrl.setOnClickListener(mCallback39);
        // Only the inverse listener is installed. The before, on and after text callbacks are
        // passed as null.
        TextViewBindingAdapter.setTextWatcher(this.videoUrl, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, videoUrlandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        // setText from the library's adapter skips text equal to the current content, which keeps
        // the watcher-to-model-to-view loop from repeating.
        TextViewBindingAdapter.setText(this.videoUrl, viewModelVideoUrl);
    }
    // The included error view is bound last, after this layout's own views.
    executeBindingsOn(genericErrorView);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    AddVideoViewModel viewModel = mViewModel;

    if (viewModel != null) {
      viewModel.saveUrl();
    }
  }
}
