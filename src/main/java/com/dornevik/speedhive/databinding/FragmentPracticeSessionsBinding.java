/*
 * Declares the typed handle for the practice sessions fragment layout: one final field per view
 * the layout exposes, plus a bindable SessionsViewModel slot. The static inflate and bind methods
 * resolve R.layout.fragment_practice_sessions through ViewDataBinding, which returns an instance
 * of a concrete subclass. That subclass implements setViewModel and fills the fields through the
 * protected constructor. Callers inflate or bind once, then set the view model; getViewModel
 * returns it afterwards. The overloads without a component argument forward to the deprecated
 * ones, passing DataBindingUtil's default component.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.practice.sessions.SessionsViewModel;

/**
 * Abstract because setViewModel is left to a subclass. All view references are public final, so
 * they are fixed once the constructor runs and stay the same for the binding's lifetime.
 */
public abstract class FragmentPracticeSessionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestLap;

  @NonNull
  public final TextView bestLapDiffText;

  @NonNull
  public final TextView bestLapLabel;

  @NonNull
  public final ConstraintLayout dashboard;

  @NonNull
  public final TextView diffBestLap;

  @NonNull
  public final TextView diffBestLapLabel;

  @NonNull
  public final TextView diffLastLap;

  @NonNull
  public final TextView diffLastLapLabel;

  /**
   * Nullable, unlike most fields: the subclass passes null when the layout has no view in this
   * divider's slot, so callers must check before using it. The same holds for dividerVertical1.
   */
  @Nullable
  public final ListViewDividerBinding dividerHorizontal1;

  @Nullable
  public final ListViewDividerVerticalBinding dividerVertical1;

  /**
   * The included error view is exposed as its own binding object rather than as a View, so its
   * inner views are reached through that binding.
   */
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final Guideline guidelineTextColumn1;

  @NonNull
  public final Guideline guidelineTextColumn2;

  @NonNull
  public final Guideline guidelineTextColumn3;

  @NonNull
  public final Guideline guidelineTextRow1;

  @NonNull
  public final Guideline guidelineVertical1;

  @NonNull
  public final Guideline guidelineVertical2;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView lapTime;

  @NonNull
  public final TextView lapTimeLabel;

  @NonNull
  public final TextView lapTimeText;

  @NonNull
  public final ImageView laptimeChangeImage;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sections;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final View view;

  @NonNull
  public final TextView voltageText;

  /**
   * Holds the model last given to setViewModel, which subclasses write and getViewModel reads.
   * Marked bindable so that replacing it can be reported to observers of the viewModel property.
   */
  @Bindable
  protected SessionsViewModel mViewModel;

  /**
   * Stores each view reference as passed, with no checks. _localFieldCount sizes the base class's
   * table of observed objects; the subclass passes the number of objects it tracks for changes.
   */
  protected FragmentPracticeSessionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bestLap, TextView bestLapDiffText, TextView bestLapLabel, ConstraintLayout dashboard,
      TextView diffBestLap, TextView diffBestLapLabel, TextView diffLastLap,
      TextView diffLastLapLabel, ListViewDividerBinding dividerHorizontal1,
      ListViewDividerVerticalBinding dividerVertical1, GenericErrorViewBinding genericErrorView,
      Guideline guidelineHorizontal1, Guideline guidelineTextColumn1, Guideline guidelineTextColumn2,
      Guideline guidelineTextColumn3, Guideline guidelineTextRow1, Guideline guidelineVertical1,
      Guideline guidelineVertical2, LinearLayout header, HorizontalScrollView horizontalScrollView,
      TextView lapTime, TextView lapTimeLabel, TextView lapTimeText, ImageView laptimeChangeImage,
      TextView position, TextView positionLabel, TextView positionText, RecyclerView recyclerView,
      LinearLayout sections, TextView speedText, TextView tempText, TextView totalTimeText,
      View view, TextView voltageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestLap = bestLap;
    this.bestLapDiffText = bestLapDiffText;
    this.bestLapLabel = bestLapLabel;
    this.dashboard = dashboard;
    this.diffBestLap = diffBestLap;
    this.diffBestLapLabel = diffBestLapLabel;
    this.diffLastLap = diffLastLap;
    this.diffLastLapLabel = diffLastLapLabel;
    this.dividerHorizontal1 = dividerHorizontal1;
    this.dividerVertical1 = dividerVertical1;
    this.genericErrorView = genericErrorView;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.guidelineTextColumn1 = guidelineTextColumn1;
    this.guidelineTextColumn2 = guidelineTextColumn2;
    this.guidelineTextColumn3 = guidelineTextColumn3;
    this.guidelineTextRow1 = guidelineTextRow1;
    this.guidelineVertical1 = guidelineVertical1;
    this.guidelineVertical2 = guidelineVertical2;
    this.header = header;
    this.horizontalScrollView = horizontalScrollView;
    this.lapTime = lapTime;
    this.lapTimeLabel = lapTimeLabel;
    this.lapTimeText = lapTimeText;
    this.laptimeChangeImage = laptimeChangeImage;
    this.position = position;
    this.positionLabel = positionLabel;
    this.positionText = positionText;
    this.recyclerView = recyclerView;
    this.sections = sections;
    this.speedText = speedText;
    this.tempText = tempText;
    this.totalTimeText = totalTimeText;
    this.view = view;
    this.voltageText = voltageText;
  }

  /**
   * Implemented by the subclass, which also registers the model for change events and schedules a
   * rebind. Null is accepted; the next rebind then writes default values such as null texts and a
   * hidden dashboard.
   */
  public abstract void setViewModel(@Nullable SessionsViewModel viewModel);

  @Nullable
  public SessionsViewModel getViewModel() {
    // Returns null until setViewModel has been called, either directly or through setVariable.
    return mViewModel;
  }

  @NonNull
  public static FragmentPracticeSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPracticeSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view; when attachToRoot is true the new view is
    // also added to root.
    return ViewDataBinding.<FragmentPracticeSessionsBinding>inflateInternal(inflater, R.layout.fragment_practice_sessions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPracticeSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPracticeSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself, and no parent layout params are applied.
    return ViewDataBinding.<FragmentPracticeSessionsBinding>inflateInternal(inflater, R.layout.fragment_practice_sessions, null, false, component);
  }

  @NonNull
  public static FragmentPracticeSessionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPracticeSessionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated; the cast holds because the layout id selects this
    // binding's concrete subclass.
    return (FragmentPracticeSessionsBinding)bind(component, view, R.layout.fragment_practice_sessions);
  }
}
