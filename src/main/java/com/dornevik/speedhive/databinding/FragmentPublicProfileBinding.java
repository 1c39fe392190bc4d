/*
 * Declares the public profile screen's binding type. It holds final references to the screen's
 * buttons, text and image views, info panel, RecyclerView, TabLayout and ViewPager, plus nested
 * bindings for the error view, list divider, videos, achievements and statistics cards. It also
 * keeps the bindable PublicProfileViewModel and gives static inflate and bind entry points for
 * R.layout.fragment_public_profile. The constructor sets each reference once, and subclasses
 * implement setViewModel.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.profile.PublicProfileViewModel;

public abstract class FragmentPublicProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button buyTransponder;

  @NonNull
  public final CardView cardViewFriends;

  /**
   * A nested binding for an included layout rather than a plain view; the same holds for
   * listDivider, myVideos, profileAchievements and profileStatistics.
   */
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final TextView infoMessage2;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final ListViewDividerBinding listDivider;

  @NonNull
  public final CardMyVideosBinding myVideos;

  @NonNull
  public final ImageView privateImageView;

  @NonNull
  public final CardAchievementsBinding profileAchievements;

  @NonNull
  public final CardStatisticsBinding profileStatistics;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button registerTransponder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button viewAll;

  @NonNull
  public final Button viewAllEventResults;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected PublicProfileViewModel mViewModel;

  /**
   * Takes the views in the order the fields are declared; _localFieldCount goes to ViewDataBinding
   * as the number of observed fields.
   */
  protected FragmentPublicProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buyTransponder, CardView cardViewFriends, GenericErrorViewBinding genericErrorView,
      ImageView infoIcon, TextView infoMessage, TextView infoMessage2, LinearLayout infoPanel,
      ListViewDividerBinding listDivider, CardMyVideosBinding myVideos, ImageView privateImageView,
      CardAchievementsBinding profileAchievements, CardStatisticsBinding profileStatistics,
      RecyclerView recyclerView, Button registerTransponder, TabLayout tabLayout, Button viewAll,
      Button viewAllEventResults, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyTransponder = buyTransponder;
    this.cardViewFriends = cardViewFriends;
    this.genericErrorView = genericErrorView;
    this.infoIcon = infoIcon;
    this.infoMessage = infoMessage;
    this.infoMessage2 = infoMessage2;
    this.infoPanel = infoPanel;
    this.listDivider = listDivider;
    this.myVideos = myVideos;
    this.privateImageView = privateImageView;
    this.profileAchievements = profileAchievements;
    this.profileStatistics = profileStatistics;
    this.recyclerView = recyclerView;
    this.registerTransponder = registerTransponder;
    this.tabLayout = tabLayout;
    this.viewAll = viewAll;
    this.viewAllEventResults = viewAllEventResults;
    this.viewPager = viewPager;
  }

  /**
   * Left to subclasses, which decide how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable PublicProfileViewModel viewModel);

  /**
   * Returns null until a model is stored.
   */
  @Nullable
  public PublicProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the view is not added to it.
    return ViewDataBinding.<FragmentPublicProfileBinding>inflateInternal(inflater, R.layout.fragment_public_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned view has no parent, so the caller must attach it.
    return ViewDataBinding.<FragmentPublicProfileBinding>inflateInternal(inflater, R.layout.fragment_public_profile, null, false, component);
  }

  @NonNull
  public static FragmentPublicProfileBinding bind(@NonNull View view) {
    // The view must come from fragment_public_profile, since the binding found for it is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPublicProfileBinding)bind(component, view, R.layout.fragment_public_profile);
  }
}
