/*
 * Declares typed references to the live lap times dashboard layout's views and a slot for its
 * LiveLapTimesDashboardViewModel, plus static entry points that inflate or bind that layout. Each
 * view reference is final and is set once by the constructor from arguments a concrete subclass
 * supplies. setViewModel is abstract, so the subclass decides how a model is stored, observed and
 * shown. The inflate and bind overloads that take no component fetch DataBindingUtil's default
 * component and forward to the overloads that take one; those pass
 * R.layout.fragment_live_lap_times_dashboard to the ViewDataBinding helpers.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.laptimes.LiveLapTimesDashboardViewModel;

public abstract class FragmentLiveLapTimesDashboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestLap;

  @NonNull
  public final TextView bestLapLabel;

  @NonNull
  public final TextView diffBestLap;

  @NonNull
  public final TextView diffBestLapLabel;

  @NonNull
  public final TextView diffLastLap;

  @NonNull
  public final TextView diffLastLapLabel;

  @NonNull
  public final TextView diffToP1;

  @NonNull
  public final TextView diffToP1Label;

  /**
   * dividerHorizontal1 and dividerVertical1 hold bindings of included divider layouts rather than
   * views, so their views are reached through those bindings.
   */
  @NonNull
  public final ListViewDividerBinding dividerHorizontal1;

  @NonNull
  public final ListViewDividerVerticalBinding dividerVertical1;

  @NonNull
  public final TextView gapBehind;

  @NonNull
  public final TextView gapBehindLabel;

  @NonNull
  public final TextView gapFront;

  @NonNull
  public final TextView gapFrontLabel;

  /**
   * The Guideline fields are ConstraintLayout positioning aids with no visible content; they are
   * only kept as references.
   */
  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final Guideline guidelineHorizontal2;

  @NonNull
  public final Guideline guidelineHorizontal3;

  @NonNull
  public final Guideline guidelineLabelRow2;

  @NonNull
  public final Guideline guidelineTextColumn1;

  @NonNull
  public final Guideline guidelineTextColumn2;

  @NonNull
  public final Guideline guidelineTextColumn3;

  @NonNull
  public final Guideline guidelineTextRow1;

  @NonNull
  public final Guideline guidelineTextRow2;

  @NonNull
  public final Guideline guidelineTextRow3;

  @NonNull
  public final Guideline guidelineTextRow4;

  @NonNull
  public final Guideline guidelineVertical1;

  @NonNull
  public final Guideline guidelineVertical2;

  @NonNull
  public final TextView lapNr;

  @NonNull
  public final TextView lapNrLabel;

  @NonNull
  public final TextView lapTime;

  @NonNull
  public final TextView lapTimeLabel;

  @NonNull
  public final TextView lapsToGo;

  @NonNull
  public final TextView lapsToGoLabel;

  @NonNull
  public final ImageView laptimeChangeImage;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView positionChangeImage;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView totalTimeLabel;

  @NonNull
  public final View view;

  /**
   * Stays null until a subclass stores a model in setViewModel; getViewModel returns it unchanged.
   */
  protected LiveLapTimesDashboardViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass registers. The
   * remaining arguments are stored unchecked in the fields of the same name, so a subclass must
   * pass them in exactly this order.
   */
  protected FragmentLiveLapTimesDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bestLap, TextView bestLapLabel, TextView diffBestLap,
      TextView diffBestLapLabel, TextView diffLastLap, TextView diffLastLapLabel,
      TextView diffToP1, TextView diffToP1Label, ListViewDividerBinding dividerHorizontal1,
      ListViewDividerVerticalBinding dividerVertical1, TextView gapBehind, TextView gapBehindLabel,
      TextView gapFront, TextView gapFrontLabel, Guideline guidelineHorizontal1,
      Guideline guidelineHorizontal2, Guideline guidelineHorizontal3,
      Guideline guidelineLabelRow2, Guideline guidelineTextColumn1, Guideline guidelineTextColumn2,
      Guideline guidelineTextColumn3, Guideline guidelineTextRow1, Guideline guidelineTextRow2,
      Guideline guidelineTextRow3, Guideline guidelineTextRow4, Guideline guidelineVertical1,
      Guideline guidelineVertical2, TextView lapNr, TextView lapNrLabel, TextView lapTime,
      TextView lapTimeLabel, TextView lapsToGo, TextView lapsToGoLabel, ImageView laptimeChangeImage,
      TextView position, ImageView positionChangeImage, TextView positionLabel,
      ProgressBar progressBar, TextView totalTime, TextView totalTimeLabel, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestLap = bestLap;
    this.bestLapLabel = bestLapLabel;
    this.diffBestLap = diffBestLap;
    this.diffBestLapLabel = diffBestLapLabel;
    this.diffLastLap = diffLastLap;
    this.diffLastLapLabel = diffLastLapLabel;
    this.diffToP1 = diffToP1;
    this.diffToP1Label = diffToP1Label;
    this.dividerHorizontal1 = dividerHorizontal1;
    this.dividerVertical1 = dividerVertical1;
    this.gapBehind = gapBehind;
    this.gapBehindLabel = gapBehindLabel;
    this.gapFront = gapFront;
    this.gapFrontLabel = gapFrontLabel;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.guidelineHorizontal2 = guidelineHorizontal2;
    this.guidelineHorizontal3 = guidelineHorizontal3;
    this.guidelineLabelRow2 = guidelineLabelRow2;
    this.guidelineTextColumn1 = guidelineTextColumn1;
    this.guidelineTextColumn2 = guidelineTextColumn2;
    this.guidelineTextColumn3 = guidelineTextColumn3;
    this.guidelineTextRow1 = guidelineTextRow1;
    this.guidelineTextRow2 = guidelineTextRow2;
    this.guidelineTextRow3 = guidelineTextRow3;
    this.guidelineTextRow4 = guidelineTextRow4;
    this.guidelineVertical1 = guidelineVertical1;
    this.guidelineVertical2 = guidelineVertical2;
    this.lapNr = lapNr;
    this.lapNrLabel = lapNrLabel;
    this.lapTime = lapTime;
    this.lapTimeLabel = lapTimeLabel;
    this.lapsToGo = lapsToGo;
    this.lapsToGoLabel = lapsToGoLabel;
    this.laptimeChangeImage = laptimeChangeImage;
    this.position = position;
    this.positionChangeImage = positionChangeImage;
    this.positionLabel = positionLabel;
    this.progressBar = progressBar;
    this.totalTime = totalTime;
    this.totalTimeLabel = totalTimeLabel;
    this.view = view;
  }

  /**
   * Left to the concrete binding, which decides how the model is stored and which views are
   * refreshed; the parameter is nullable.
   */
  public abstract void setViewModel(@Nullable LiveLapTimesDashboardViewModel ViewModel);

  /**
   * Returns the last model a subclass stored, or null if none was.
   */
  @Nullable
  public LiveLapTimesDashboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies the layout parameters, and when attachToRoot is true the inflated view is also
   * added to it.
   */
  @NonNull
  public static FragmentLiveLapTimesDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on. The deprecated overloads are the only route for supplying a
    // specific component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveLapTimesDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses both the layout that is inflated and the binding that is built; the
    // type argument casts the result to this class.
    return ViewDataBinding.<FragmentLiveLapTimesDashboardBinding>inflateInternal(inflater, R.layout.fragment_live_lap_times_dashboard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentLiveLapTimesDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveLapTimesDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag match the parent-less overload above.
    return ViewDataBinding.<FragmentLiveLapTimesDashboardBinding>inflateInternal(inflater, R.layout.fragment_live_lap_times_dashboard, null, false, component);
  }

  /**
   * view is expected to be the root of a fragment_live_lap_times_dashboard layout, so the binding
   * built for that layout id fits it.
   */
  @NonNull
  public static FragmentLiveLapTimesDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveLapTimesDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup goes through the component and the layout id, and the cast assumes the binding
    // returned for that id is of this type.
    return (FragmentLiveLapTimesDashboardBinding)bind(component, view, R.layout.fragment_live_lap_times_dashboard);
  }
}
