/*
 * Binds the magazine header layout: it holds one image view, two text views and the bindable view
 * model, and leaves setViewModel and the rebind logic to a subclass. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_magazine_header. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Callers inflate or bind first and then set the view
 * model, so the views are filled on the next rebind.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.sessions.MagazineHeaderViewModel;

public abstract class FragmentMagazineHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView sportImage;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only setViewModel in the subclass assigns this field, so it stays null until that is called
   * and becomes null again if null is passed.
   */
  @Bindable
  protected MagazineHeaderViewModel mViewModel;

  /**
   * The subclass looks up the views in its mapped bindings array and passes them in here.
   * _localFieldCount is the number of observable slots that ViewDataBinding reserves; the subclass
   * passes 1 for the view model.
   */
  protected FragmentMagazineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView sportImage, TextView subtitleTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sportImage = sportImage;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable MagazineHeaderViewModel viewModel);

  @Nullable
  public MagazineHeaderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root. With a null root and false the
   * hierarchy is returned detached.
   */
  @NonNull
  public static FragmentMagazineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through untyped; the non-deprecated overloads here pass the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentMagazineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMagazineHeaderBinding>inflateInternal(inflater, R.layout.fragment_magazine_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMagazineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMagazineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so parent layout params are not applied to the inflated root.
    return ViewDataBinding.<FragmentMagazineHeaderBinding>inflateInternal(inflater, R.layout.fragment_magazine_header, null, false, component);
  }

  @NonNull
  public static FragmentMagazineHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMagazineHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_magazine_header, because
    // ViewDataBinding.bind picks the binding class by that layout id.
    return (FragmentMagazineHeaderBinding) ViewDataBinding.bind(component, view, R.layout.fragment_magazine_header);
  }
}
