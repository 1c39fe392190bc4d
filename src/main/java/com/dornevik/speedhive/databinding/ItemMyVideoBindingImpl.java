/*
 * Renders a MyVideosItemViewModel into an item_my_video row. The video URL drives the thumbnail
 * through setYouTubeImageView, showEditVideo drives the visibility of two views, and two clickable
 * views forward to onClickPlay and onClickEdit. setViewModel and property notices from the model
 * OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears the bits under
 * the lock and updates only the views whose mask overlaps them. Click handling reads mViewModel at
 * click time, so it follows whichever model is set then.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemMyVideoBindingImpl extends ItemMyVideoBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The divider is found by id and stored at index 5, after the five views at indexes 0 to 4.
    sViewsWithIds.put(R.id.separator, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView2;
  @NonNull
  private final android.view.View mboundView3;
  @NonNull
  private final android.view.View mboundView4;
  // listeners
  private final android.view.View.OnClickListener mCallback89;
  private final android.view.View.OnClickListener mCallback88;

  public ItemMyVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are six slots: the root, the thumbnail, the edit image, two further views and the
    // divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemMyVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 5 becomes the separator binding only when that view was found; index 1 is the
    // thumbnail.
    super(bindingComponent, root, 1
        , (bindings[5] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[5]) : null
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.view.View) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    this.thumbnail.setTag(null);
    setRootTag(root);
    // listeners
    mCallback89 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
    mCallback88 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
    // Sets the flags to 0x8 alone, replacing the all-ones start. 0x8 lies inside every mask below,
    // so the first pass binds the thumbnail, both visibilities and both listeners.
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
      setViewModel((com.dornevik.speedhive.features.profile.videos.MyVideosItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.videos.MyVideosItemViewModel ViewModel) {
    // Registers the new model in slot 0 for notices before storing it.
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
        return onChangeViewModel((com.dornevik.speedhive.features.profile.videos.MyVideosItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.videos.MyVideosItemViewModel ViewModel, int fieldId) {
    // BR._all sets 0x1. The two numbered ids set 0x2 and 0x4, which are read below as videoUrl and
    // showEditVideo changes. Unknown ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 160) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 123) {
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
    java.lang.String videoUrlVideoUrl = null;
    boolean viewModelShowEditVideo = false;
    com.dornevik.speedhive.features.profile.videos.MyVideosItemViewModel viewModel = mViewModel;

    // 0xb is 0x1|0x2|0x8 and 0xd is 0x1|0x4|0x8. A notice that sets only 0x4 reads showEditVideo
    // but not videoUrl, so the thumbnail is left untouched.
    if ((dirtyFlags & 0xfL) != 0) {




                    // read viewModel.videoUrl
                    videoUrlVideoUrl = ((dirtyFlags & 0xbL) != 0 && viewModel != null) ? viewModel.getVideoUrl() : null;
                    // read viewModel.showEditVideo
                    viewModelShowEditVideo = ((dirtyFlags & 0xdL) != 0 && viewModel != null) ? viewModel.getShowEditVideo() : false;
    }
    // mboundView2 and mboundView4 share one value, so the edit image and the edit click target
    // show and hide together.
    if ((dirtyFlags & 0xdL) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView2, viewModelShowEditVideo);
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView4, viewModelShowEditVideo);
    }
    // Listeners are attached only when 0x8 is set, which only invalidateAll does, not on model
    // changes.
    if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback88);
            this.mboundView4.setOnClickListener(mCallback89);
    }
    if ((dirtyFlags & 0xbL) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setYouTubeImageView(this.thumbnail, videoUrlVideoUrl);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each case rereads mViewModel and does nothing when no model is set; any other sourceId is
    // ignored.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        com.dornevik.speedhive.features.profile.videos.MyVideosItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



                    viewModel.onClickEdit();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        com.dornevik.speedhive.features.profile.videos.MyVideosItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



                    viewModel.onClickPlay();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.videoUrl
      flag 2 (0x4L): viewModel.showEditVideo
      flag 3 (0x8L): null
    flag mapping end*/
}
