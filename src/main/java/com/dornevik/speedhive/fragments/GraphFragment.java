/*
 * Draws one racer's lap times as a line chart and lets the user pick a second racer from an
 * expandable list to overlay for comparison. Racer A's laps, best and worst lap come from the
 * fragment arguments. Racer B's laps arrive through an Observable from the hosting
 * LapTimesActivity and are turned into LapDetail items by parseTimesAndChart. The first chart load
 * runs on a plain background thread, and UI changes are posted back with runOnUiThread. The
 * fragment is itself the point and axis data source: it maps each lap to an index into the xTicks
 * and yTicks maps, so those maps must be built before the chart is updated.
 */
package com.dornevik.speedhive.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.LapTimesActivity;
import com.dornevik.speedhive.adapters.ExpandableListAdapter;
import com.dornevik.speedhive.components.graph.ChartAxis;
import com.dornevik.speedhive.components.graph.ChartCaption;
import com.dornevik.speedhive.components.graph.ChartEnum.ChartAnimationType;
import com.dornevik.speedhive.components.graph.ChartEnum.ChartAxisPosition;
import com.dornevik.speedhive.components.graph.ChartEnum.ChartAxisType;
import com.dornevik.speedhive.components.graph.ChartEnum.ChartCaptionAlignment;
import com.dornevik.speedhive.components.graph.ChartEnum.ChartSeriesType;
import com.dornevik.speedhive.components.graph.CustomChartView;
import com.dornevik.speedhive.components.graph.IChartDataSource;
import com.dornevik.speedhive.components.graph.QuanoTecWrapper;
import com.dornevik.speedhive.fragments.base.BaseFragment;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.sessions.Classification;
import com.dornevik.speedhive.models.eventresults.sessions.Classifications;
import com.dornevik.speedhive.models.eventresults.sessions.Lap;
import com.dornevik.speedhive.models.eventresults.sessions.LapData;
import com.dornevik.speedhive.models.eventresults.sessions.LapDetail;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.views.CustomExpandableLinearLayout;
import com.dornevik.speedhive.views.CustomExpandableListView;
import com.quanotec.NChart.NChartValueAxis;
import com.quanotec.NChart.NChartValueAxisDataSource;
import com.quanotec.NChart.NChartValueAxisKind;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * getValueX and getValueY return tick indices rather than raw lap numbers or milliseconds, so
 * where a lap is plotted depends on the tick maps in force when the chart data is updated.
 */
public class GraphFragment extends BaseFragment implements IChartDataSource, NChartValueAxisDataSource {

    /**
     * Assigned in loadChartView on the UI thread and then read from the background loading thread,
     * hence volatile.
     */
    private volatile QuanoTecWrapper mChartWrapper;
    private CustomChartView mChartView;
    private ProgressBar mProgressBar;
    private ExpandableListAdapter mExpandableListAdapter;
    private CustomExpandableListView mExpandableListView;
    private CustomExpandableLinearLayout mCompareTableHeader;
    /**
     * Maps a lap-number label to the lap number, in insertion order; the position of a lap number
     * within values() is its X coordinate.
     */
    private LinkedHashMap<String, Integer> xTicks;
    /**
     * Maps a formatted time label to milliseconds, ascending from min in fixed steps; a lap's Y
     * coordinate is the index of the first tick at or above its time.
     */
    private LinkedHashMap<String, Long> yTicks;
    /**
     * Racer A comes from the shared helper; racer B stays null until the user picks someone to
     * compare against.
     */
    private Classification mRacerA;
    private Classification mRacerB;
    private Classifications mClassifications;
    private ArrayList<LapDetail> mDataSourceRacerA;
    private ArrayList<LapDetail> mDataSourceRacerB;
    private LapDetail mBestLapRacerA;
    private LapDetail mBestLapRacerB;
    private LapDetail mWorstLapRacerA;
    private LapDetail mWorstLapRacerB;
    /**
     * Overall-best flag for racer A, taken from the arguments; racer B's flag is computed with
     * isOverallBestLap instead.
     */
    private boolean isOverallBest;
    /**
     * Subscription for racer B's lap request; it is disposed when a new request replaces it and in
     * onDestroyView.
     */
    private Disposable mLapDataDisposable;

    private static final String ARGUMENT_CHART_DATASOURCE = "chartDataSource";
    private static final String ARGUMENT_BEST_LAP = "bestLap";
    private static final String ARGUMENT_IS_OVERALL_BEST_LAP = "overallBestLap";
    private static final String ARGUMENT_WORST_LAP = "worstLap";
    /**
     * Instance-state keys for racer B's selection and the computed ticks, so a recreated view can
     * redraw the comparison without a new request.
     */
    private static final String X_TICKS = "xTicks";
    private static final String Y_TICKS = "yTicks";
    private static final String DATA_SOURCE_RACER_B = "dataSourceRacerB";
    private static final String BEST_LAP_RACER_B = "bestLapRacerB";
    private static final String WORST_LAP_RACER_B = "worstLapRacerB";
    private static final String STATE_RACER_B = "stateRacerB";
    /**
     * Tags passed to AddSeries to tell the two racers' series apart.
     */
    private static final int TAG_RACER_A = 1;
    private static final int TAG_RACER_B = 2;
    private static final float CHART_LINE_THICKNESS = 3.0f;
    private static final float CHART_ANIMATION_DURATION = 0.3f;
    private static final float CHART_AXIS_GRID_THICKNESS = 1.0f;

    /**
     * Packs racer A's data into the arguments bundle that onViewCreated reads back. The boolean is
     * also stored with putSerializable, so it is read with getSerializable and cast to Boolean.
     */
    public static GraphFragment newInstance(ArrayList<LapDetail> chartDataSource, LapDetail bestLap, LapDetail worstLap, boolean overallBestLap) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENT_CHART_DATASOURCE, chartDataSource);
        arguments.putSerializable(ARGUMENT_BEST_LAP, bestLap);
        arguments.putSerializable(ARGUMENT_IS_OVERALL_BEST_LAP, overallBestLap);
        arguments.putSerializable(ARGUMENT_WORST_LAP, worstLap);
        GraphFragment fragment = new GraphFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            Bundle arguments = getArguments();
            mDataSourceRacerA = (ArrayList<LapDetail>) arguments.getSerializable(ARGUMENT_CHART_DATASOURCE);
            mBestLapRacerA = (LapDetail) arguments.getSerializable(ARGUMENT_BEST_LAP);
            mWorstLapRacerA = (LapDetail) arguments.getSerializable(ARGUMENT_WORST_LAP);
            // Unboxing the stored Boolean; if the value is missing this throws and ends in the
            // catch below, skipping setupUI.
            isOverallBest = (Boolean) arguments.getSerializable(ARGUMENT_IS_OVERALL_BEST_LAP);
            // The classification list and racer A's classification are fetched from the shared
            // helper under fixed keys, not from the arguments.
            mClassifications = (Classifications) KoinBridge.INSTANCE.getPtHelper().getParcelable("classifications");
            mRacerA = (Classification) KoinBridge.INSTANCE.getPtHelper().getParcelable("classification");
            // Present only on recreation; racer B's fields and the ticks are then restored instead
            // of recomputed.
            if (savedInstanceState != null) {
                mRacerB = (Classification) savedInstanceState.getSerializable(STATE_RACER_B);
                mDataSourceRacerB = (ArrayList<LapDetail>) savedInstanceState.getSerializable(DATA_SOURCE_RACER_B);
                mBestLapRacerB = (LapDetail) savedInstanceState.getSerializable(BEST_LAP_RACER_B);
                mWorstLapRacerB = (LapDetail) savedInstanceState.getSerializable(WORST_LAP_RACER_B);
                // Read back as HashMap and copied into LinkedHashMap so the fields keep their
                // declared type.
                HashMap xTicks = (HashMap) savedInstanceState.getSerializable(X_TICKS);
                HashMap yTicks = (HashMap) savedInstanceState.getSerializable(Y_TICKS);
                // Ticks may not have been computed yet when the state was saved
                this.xTicks = xTicks != null ? new LinkedHashMap(xTicks) : null;
                this.yTicks = yTicks != null ? new LinkedHashMap(yTicks) : null;
            }
            // Must run after all fields are set, because it starts the chart load and builds the
            // adapter from them.
            setupUI();
        } catch (Exception ex) {
            AnalyticsManager.getInstance().log(getClass().getName(), "onViewCreated");
            AnalyticsManager.getInstance().trackException(getClass().getName(), ex);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports a screen view each time the fragment becomes visible to the user.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            trackView("Lap Times Graph Screen");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Racer B's fields and both tick maps may be null here; they are saved as they are and
        // checked for null on restore.
        outState.putSerializable(STATE_RACER_B, mRacerB);
        outState.putSerializable(DATA_SOURCE_RACER_B, mDataSourceRacerB);
        outState.putSerializable(BEST_LAP_RACER_B, mBestLapRacerB);
        outState.putSerializable(WORST_LAP_RACER_B, mWorstLapRacerB);
        outState.putSerializable(X_TICKS, xTicks);
        outState.putSerializable(Y_TICKS, yTicks);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Stops a pending racer B request so its callbacks do not touch views that are being
        // destroyed.
        if (mLapDataDisposable != null) {
            mLapDataDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected void setupUI() {
        try {
            // Also called from onViewCreated, so the view normally exists; the guard covers any
            // other caller.
            if (getView() == null) {
                return;
            }
            mProgressBar = getView().findViewById(R.id.progress_bar);
            mChartView = getView().findViewById(R.id.quanotec);
            // Starts the chart load before the list is built; the load itself continues on a
            // background thread.
            loadChartView();

            View mainView = getView().findViewById(R.id.main_view);
            mCompareTableHeader = getView().findViewById(R.id.header);
            mExpandableListView = getView().findViewById(R.id.expandable);
            mExpandableListView.setBackgroundView(mainView);
            // The adapter receives racer B as restored, which may be null.
            mExpandableListAdapter = new ExpandableListAdapter(getActivity(), mClassifications, mRacerA, mRacerB);
            mExpandableListView.setAdapter(mExpandableListAdapter);
            setupListeners();
            // A restored comparison puts the list, adapter and header in the same state that
            // selecting racer B leaves them in.
            if (mRacerB != null) {
                mExpandableListView.expand2(mExpandableListAdapter.getIndex(mRacerB));
                mExpandableListAdapter.setCompare(true);
                mCompareTableHeader.collapse();
            }
        } catch (Exception ex) {
            AnalyticsManager.getInstance().log(getClass().getName(), "setupUI");
            AnalyticsManager.getInstance().trackException(getClass().getName(), ex);
        }
    }

    /**
     * Creates the chart wrapper on the calling thread, then fills it on a new thread: the progress
     * bar shows with the chart hidden while loadChartData runs, then the chart is shown again.
     */
    private void loadChartView() {
        if (getView() == null) {
            return;
        }
        mChartWrapper = new QuanoTecWrapper(this, mChartView);
        mChartWrapper.customizeChart(null, getResources().getColor(R.color.app_primary_dark), new Rect(10, -25, 10, 62));
        new Thread() {
            @Override
            public void run() {
                // The fragment may be detached by the time the thread starts; in that case nothing
                // is loaded or shown.
                if (!isFragmentAttached()) {
                    return;
                }
                showProgressBar(true, false);
                loadChartData();
                showProgressBar(false, true);
            }
        }.start();
    }

    /**
     * Synchronized on the fragment, so concurrent calls from separate loading threads run one
     * after another. Axes, caption, animation, best-lap markers and series are configured in
     * order, then the data is pushed and animated.
     */
    private synchronized void loadChartData() {
        if (!isFragmentAttached()) {
            return;
        }
        try {
            int appPrimaryDark = getResources().getColor(R.color.app_primary_dark);
            int chartTextColor = getResources().getColor(R.color.chart_text_color);
            int chartBorderColor = getResources().getColor(R.color.chart_border_color);
            int appPrimaryLight = getResources().getColor(R.color.app_primary_light);

            // Ticks restored from saved state are kept; otherwise they are built from racer A's
            // laps before the axes query them.
            if (xTicks == null) {
                createXAxisTicks();
            }
            if (yTicks == null) {
                createYAxisTicks();
            }

            ChartCaption captionX = mChartWrapper.CreateCaption(getString(R.string.chart_lapdata_caption_x), chartTextColor, getString(R.string.page_title_font_family), appPrimaryDark, ChartCaptionAlignment.TopCenter, new Rect(0, 0, 0, -19), new Rect());
            ChartAxis axisX = mChartWrapper.CreateAxis(ChartAxisType.Value, ChartAxisPosition.X, null, null, null, getString(R.string.page_title_font_family), chartTextColor, CHART_AXIS_GRID_THICKNESS, captionX, new Rect(0, 5, 0, 0), null, false);
            // Registers the fragment as the X axis data source so ticks() and name() supply its
            // labels.
            mChartWrapper.mNChartView.getChart().getCartesianSystem().getXAxis().setDataSource(this);
            mChartWrapper.DrawAxis(axisX);

            // Left inset of the Y caption grows with the length of racer A's worst lap time
            // string: more than 8 characters gives 20, 7 or 8 gives 13, otherwise 2. For example
            // "1:23.456" has 8 characters and gives 13.
            int offset = 2;
            if (mWorstLapRacerA != null && mWorstLapRacerA.lap != null && mWorstLapRacerA.lap.lapTime != null) {
                if (mWorstLapRacerA.lap.lapTime.length() > 8) {
                    offset = 20;
                } else if (mWorstLapRacerA.lap.lapTime.length() > 6) {
                    offset = 13;
                }
            }

            ChartCaption captionY = mChartWrapper.CreateCaption(getString(R.string.chart_lapdata_caption_y), getResources().getColor(R.color.chart_text_color), getString(R.string.page_title_font_family), getResources().getColor(R.color.app_primary_dark), ChartCaptionAlignment.TopLeft, new Rect(0, 15, 0, 0), new Rect(offset, 5, 3, 5));
            mChartWrapper.addChartCaption(captionY);
            ChartAxis axisY = mChartWrapper.CreateAxis(ChartAxisType.Value, ChartAxisPosition.Y, null, null, null, getString(R.string.page_title_font_family), chartTextColor, CHART_AXIS_GRID_THICKNESS, null, new Rect(), null, false);
            mChartWrapper.mNChartView.getChart().getCartesianSystem().getYAxis().setDataSource(this);
            mChartWrapper.DrawAxis(axisY);

            mChartWrapper.AddAnimation(ChartAnimationType.GrowRight, CHART_ANIMATION_DURATION);
            mChartWrapper.CustomizeAxisGrid(chartBorderColor, CHART_AXIS_GRID_THICKNESS);

            // Racer B's marker is only drawn when a comparison was restored; addSeries below then
            // clears and redraws both markers.
            createMarkerAndTooltip(mBestLapRacerA, isOverallBest);
            if (mRacerB != null)
                createMarkerAndTooltip(mBestLapRacerB, isOverallBestLap(mRacerB));

            // With racer B, both series are added; otherwise only racer A's line is drawn.
            if (mRacerB != null) {
                addSeries();
            } else {
                mChartWrapper.AddSeries(ChartSeriesType.Line, mDataSourceRacerA, appPrimaryLight, CHART_LINE_THICKNESS, true, TAG_RACER_A);
            }
            // The data is pushed to the chart first; the animation is played after that.
            mChartWrapper.UpdateChartData();
            mChartWrapper.PlayAnimation(CHART_ANIMATION_DURATION);
        } catch (Exception ex) {
            // Errors are only logged, so the chart may stay partly configured.
            Timber.e(ex);
        }
    }

    private void setupListeners() {
        // A touch on the chart while the list is expanded collapses the list and consumes the
        // touch; otherwise it returns false so the chart gets the gesture.
        mChartView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mExpandableListView.isExpanded) {
                    // Collapses in compare mode when racer B exists, at B's index; getIndex is
                    // passed null when there is no racer B.
                    mExpandableListView.collapse(mRacerB != null, mExpandableListAdapter.getIndex(mRacerB));
                    if (mRacerB != null) {
                        mCompareTableHeader.collapse();
                        mExpandableListAdapter.setCompare(true);
                    } else {
                        //Change image for expand less
                        changeImageHeader(false);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The header toggles the list: when hidden, the list expands at racer B's index, or at
        // racer A's index if there is no B; otherwise it collapses the same way as a chart touch.
        mCompareTableHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mExpandableListView.getVisibility() == View.GONE) {
                    //Change image for expand more
                    changeImageHeader(true);
                    if (mRacerB != null) {
                        mExpandableListView.expand(true, mExpandableListAdapter.getIndex(mRacerB));
                    } else {
                        mExpandableListView.expand(true, mExpandableListAdapter.getIndex(mRacerA));
                    }
                } else {
                    mExpandableListView.collapse(mRacerB != null, mExpandableListAdapter.getIndex(mRacerB));
                    if (mRacerB != null) {
                        mCompareTableHeader.collapse();
                        mExpandableListAdapter.setCompare(true);
                    } else {
                        //Change image for expand less
                        changeImageHeader(false);
                    }
                }
            }
        });

        // On a collapsed list, a click only expands it. On an expanded list, the clicked row
        // selects a new racer B, or deselects the current one.
        mExpandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Compare mode is turned off first and set again below only when a racer B is
                // chosen.
                mExpandableListAdapter.setCompare(false);
                if (!mExpandableListView.isExpanded) {
                    mCompareTableHeader.expand();
                    if (mRacerB != null) {
                        mExpandableListView.expand(false, mExpandableListAdapter.getIndex(mRacerB));
                    } else {
                        mExpandableListView.expand(true, mExpandableListAdapter.getIndex(mRacerA));
                    }
                    changeImageHeader(true);

                } else {
                    // A null item or racer A's own row is logged and ignored.
                    Classification classification = mExpandableListAdapter.getItem(position);
                    if (classification == null) {
                        Log.e(GraphFragment.class.getName(), "Error: Racer does not exist");
                        return;
                    }

                    if (mRacerA.equals(classification)) {
                        Log.e(GraphFragment.class.getName(), "Error: The user was able to select racer A");
                        return;
                    }

                    // Clicking the current racer B again removes the comparison.
                    if (mRacerB != null && mRacerB.equals(classification)) {
                        deselectRacerB();
                    } else {
                        // Shows the progress bar while keeping the chart visible, so the old chart
                        // stays on screen during the request.
                        showProgressBar(true, true);
                        // The previous racer B's best-lap marker must go before mRacerB is
                        // replaced.
                        if (mBestLapRacerB != null) {
                            mChartWrapper.removeMarkerAndTooltip(mBestLapRacerB);
                        }
                        mRacerB = classification;
                        mExpandableListAdapter.setCompare(true);
                        mExpandableListView.collapse(true, mExpandableListAdapter.getIndex(mRacerB));
                        final LapTimesActivity lapTimesActivity = (LapTimesActivity) getActivity();
                        if (lapTimesActivity != null) {
                            // If the activity returns no observable, no request is made.
                            Observable<LapData> lapDataObservable = lapTimesActivity.requestData(mRacerB);
                            if (lapDataObservable != null) {
                                // Disposes any earlier request so only the latest racer B's
                                // response can update the chart.
                                if (mLapDataDisposable != null) {
                                    mLapDataDisposable.dispose();
                                }
                                // Order matters: parseTimesAndChart sets racer B's best and worst
                                // laps, which recalculateAxisLabels and the marker need, and the
                                // ticks must be rebuilt before the series are added.
                                mLapDataDisposable = lapDataObservable.subscribe(response -> {
                                    try {
                                        mDataSourceRacerB = parseTimesAndChart(response);
                                        recalculateAxisLabels();
                                        createMarkerAndTooltip(mBestLapRacerB, isOverallBestLap(mRacerB));
                                        addSeries();
                                        mChartWrapper.UpdateChartData();
                                        mChartWrapper.PlayAnimation(CHART_ANIMATION_DURATION);
                                        showProgressBar(false, true);
                                    } catch (Exception ex) {
                                        trackException(ex);
                                        showProgressBar(false, true);
                                    }
                                }, throwable -> {
                                    showProgressBar(false, true);
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(() -> {
                                            deselectRacerB();
                                            mCompareTableHeader.expand();
                                            mExpandableListAdapter.setCompare(false);
                                            mExpandableListAdapter.setRacerB(null);
                                        });
                                    }
                                });
                            }
                        }

                    }
                    // Runs after both select and deselect; the adapter is told the current racer
                    // B, which is null after a deselect.
                    if (mRacerB != null) {
                        mCompareTableHeader.collapse();
                    }
                    mExpandableListAdapter.setRacerB(mRacerB);
                }
            }
        });
    }

    /**
     * Collapses the list at racer A's row, resets the header icon and redraws the chart with racer
     * A alone.
     */
    private void deselectRacerB() {
        mExpandableListView.collapse(false, mExpandableListAdapter.getIndex(mRacerA));
        changeImageHeader(false);
        try {
            removeSeriesRacerB();
            mChartWrapper.UpdateChartData();
            mChartWrapper.PlayAnimation(CHART_ANIMATION_DURATION);
        } catch (Exception ex) {
            trackException(ex);
        }
    }

    /**
     * Clears every racer B field, then rebuilds markers and both tick maps from racer A's data
     * only before adding racer A's series again.
     */
    private void removeSeriesRacerB() {
        mRacerB = null;
        mDataSourceRacerB = null;
        mBestLapRacerB = null;
        mWorstLapRacerB = null;
        mChartWrapper.clearMarkersAndTooltips();
        createMarkerAndTooltip(mBestLapRacerA, isOverallBest);
        createYAxisTicks();
        createXAxisTicks();
        mChartWrapper.AddSeries(ChartSeriesType.Line, mDataSourceRacerA, getResources().getColor(R.color.app_primary_light), CHART_LINE_THICKNESS, true, TAG_RACER_A);
    }

    /**
     * Clears all markers and redraws both best-lap markers; racer B's line is added first with the
     * accent colour and thickness 2, then racer A's line.
     */
    private void addSeries() {
        mChartWrapper.clearMarkersAndTooltips();
        createMarkerAndTooltip(mBestLapRacerA, isOverallBest);
        createMarkerAndTooltip(mBestLapRacerB, isOverallBestLap(mRacerB));
        mChartWrapper.AddSeries(ChartSeriesType.Line, mDataSourceRacerB, getResources().getColor(R.color.app_accent), 2, true, TAG_RACER_B);
        mChartWrapper.AddSeries(ChartSeriesType.Line, mDataSourceRacerA, getResources().getColor(R.color.app_primary_light), CHART_LINE_THICKNESS, false, TAG_RACER_A);
    }

    /**
     * The colour depends on the overall-best flag. When the lap or its Lap is null, for example
     * when racer B has no lap matching its best time, no marker or tooltip is drawn.
     */
    private void createMarkerAndTooltip(LapDetail lapDetail, boolean overallBest) {
        int colorBestLap = overallBest ? getResources().getColor(R.color.lap_time_best_overall) : getResources().getColor(R.color.lap_time_best_personal);
        if (lapDetail == null || lapDetail.lap == null) return;
        mChartWrapper.CreateTooltip(lapDetail, getResources().getColor(R.color.app_primary_dark), lapDetail.lap.lapTime, colorBestLap);
        mChartWrapper.CreateMarker(lapDetail, colorBestLap);
    }

    /**
     * Called after racer B's laps arrive. X ticks become the sorted union of both racers' lap
     * numbers, so laps 1–10 for A and 1–12 for B give 1..12. Y ticks are rebuilt only when B's
     * best is faster or B's worst is slower than A's; otherwise the existing Y ticks stay. Needs
     * A's best and worst laps and B's worst lap to be non-null.
     */
    private void recalculateAxisLabels() {
        Set<Integer> values = new HashSet<>();
        for (LapDetail value : mDataSourceRacerA) {
            // The set removes duplicate lap numbers shared by both racers.
            values.add(value.lap.lapNr);
        }
        for (LapDetail value : mDataSourceRacerB) {
            values.add(value.lap.lapNr);
        }

        List<Integer> axisXValues = new ArrayList<>(values);
        Collections.sort(axisXValues);
        this.xTicks = new LinkedHashMap<>();
        for (Integer axisXValue : axisXValues) {
            this.xTicks.put(String.valueOf(axisXValue), axisXValue);
        }
        // Without a lap matching B's best time, B's fastest lap bounds the range.
        LapDetail bestLapRacerB = mBestLapRacerB != null ? mBestLapRacerB : Collections.min(mDataSourceRacerB,
                (a, b) -> Long.compare(DateHelper.getUtcTimeInMilliseconds(a.lap.lapTime), DateHelper.getUtcTimeInMilliseconds(b.lap.lapTime)));
        if (DateHelper.getUtcTimeInMilliseconds(bestLapRacerB.lap.lapTime) < DateHelper.getUtcTimeInMilliseconds(mBestLapRacerA.lap.lapTime) ||
                DateHelper.getUtcTimeInMilliseconds(mWorstLapRacerB.lap.lapTime) > DateHelper.getUtcTimeInMilliseconds(mWorstLapRacerA.lap.lapTime)) {
            long minValue = DateHelper.getUtcTimeInMilliseconds(bestLapRacerB.lap.lapTime) < DateHelper.getUtcTimeInMilliseconds(mBestLapRacerA.lap.lapTime) ?
                    DateHelper.getUtcTimeInMilliseconds(bestLapRacerB.lap.lapTime) :
                    DateHelper.getUtcTimeInMilliseconds(mBestLapRacerA.lap.lapTime);

            long maxValue = DateHelper.getUtcTimeInMilliseconds(mWorstLapRacerB.lap.lapTime) > DateHelper.getUtcTimeInMilliseconds(mWorstLapRacerA.lap.lapTime) ?
                    DateHelper.getUtcTimeInMilliseconds(mWorstLapRacerB.lap.lapTime) :
                    DateHelper.getUtcTimeInMilliseconds(mWorstLapRacerA.lap.lapTime);

            // Same padding as createYAxisTicks, applied to the combined range of both racers.
            long diff = maxValue - minValue;
            long offset = diff / 10; //10 % of the range

            long min = minValue - (offset * 2); //Twice the offset below the best lap time
            long max = maxValue + offset;

            min = beautifyValue(min < 0 ? 0 : min);
            max = beautifyValue(max) + 100; //Added 100ms to show a little of lap time of the worst lap time.
            long step = computeYAxisStep(min, max);
            yTicks = new LinkedHashMap<>();
            // Rebuilds the Y ticks from the widened min to max; getValueY then maps both racers'
            // laps onto the new indices.
            for (long v = min; v <= max; v += step) {
                this.yTicks.put(DateHelper.getTimeString(v), v);
            }
        }
    }

    /**
     * Builds racer B's plotted items and sets mBestLapRacerB and mWorstLapRacerB as side effects.
     * It reads mRacerB, so the caller must set racer B before the response arrives. Null laps are
     * skipped.
     */
    public ArrayList<LapDetail> parseTimesAndChart(LapData response) {
        ArrayList<LapDetail> dataSource = new ArrayList<>();
        // Reset so a lap from a previously compared racer cannot remain as racer B's best; if no
        // lap time matches bestTime it stays null.
        mBestLapRacerB = null;
        // Starts at 0, so the first lap with a positive time becomes the worst. Because the
        // comparison is strict, on equal times the earliest lap is kept.
        long worsetLapTime = 0;
        int previousPosition = -1;
        for (int i = 0; i < response.laps.size(); i++) {
            Lap lap = response.laps.get(i);
            if (lap != null) {
                LapDetail lapDetail = new LapDetail();
                lapDetail.lap = lap;

                // The first lap has no predecessor, so its own position is used as the previous
                // position.
                if (previousPosition == -1) {
                    previousPosition = lap.fieldComparison.position;
                }
                lapDetail.positionPreviousLap = previousPosition;
                // A position of 0 means no position is shown for that lap.
                lapDetail.showPosition = lap.fieldComparison.position != 0;

                // Every lap gets the same flag, taken from racer B's classification rather than
                // from the individual lap.
                lapDetail.isOverallBest = isOverallBestLap(mRacerB);
                // A case-insensitive string match against racer B's best time; if several laps
                // match, the last one becomes the best lap.
                lapDetail.isPersonalBest = lap.lapTime.equalsIgnoreCase(mRacerB.bestTime);
                if (lapDetail.isPersonalBest) {
                    mBestLapRacerB = lapDetail;
                }
                dataSource.add(lapDetail);
                previousPosition = lap.fieldComparison.position;

                if (worsetLapTime < DateHelper.getUtcTimeInMilliseconds(lap.lapTime)) {
                    worsetLapTime = DateHelper.getUtcTimeInMilliseconds(lap.lapTime);
                    mWorstLapRacerB = lapDetail;
                }
            }
        }
        return dataSource;
    }

    /**
     * Racer B holds the overall best when its finishing position equals the best-lap field
     * position, for example 3 and 3. Without best-lap data the result is false.
     */
    private boolean isOverallBestLap(Classification classification) {
        return mClassifications.bestLaps != null && classification.position == mClassifications.bestLaps.field.fieldFinishPosition;
    }


    private void changeImageHeader(boolean expand) {
        if (getView() == null) {
            return;
        }
        ImageView headerExpand = getView().findViewById(R.id.header_expand);
        if (headerExpand != null) {
            // true shows expand_more and false shows expand_less.
            headerExpand.setImageResource(!expand ? R.drawable.expand_less : R.drawable.expand_more);
        }
    }

    /**
     * Called from the loading thread and from the Rx callbacks, so the view changes are posted to
     * the UI thread. Nothing happens once the fragment has no activity.
     */
    private void showProgressBar(final boolean show, final boolean showChart) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int visibility = show ? View.VISIBLE : View.GONE;
                int visibilityChart = showChart ? View.VISIBLE : View.GONE;
                mProgressBar.setVisibility(visibility);
                mChartView.setVisibility(visibilityChart);
            }
        });
    }

    /**
     * One tick per racer A lap, keyed by the lap number as text, in the order of racer A's list;
     * duplicate lap numbers collapse into one entry.
     */
    private void createXAxisTicks() {
        this.xTicks = new LinkedHashMap<>();
        for (LapDetail item : this.mDataSourceRacerA) {
            this.xTicks.put(String.valueOf(item.lap.lapNr), item.lap.lapNr);
        }
    }

    /**
     * Leaves yTicks unchanged when either of racer A's bounds is missing. Example: best 60,000 ms
     * and worst 70,000 ms give an offset of 1,000, so min is 58,000 and max is 71,000 + 100 =
     * 71,100. The step is 100, which gives 132 ticks.
     */
    private void createYAxisTicks() {
        if (mBestLapRacerA == null || mWorstLapRacerA == null) {
            return;
        }
        yTicks = new LinkedHashMap<>();
        long minValue = DateHelper.getUtcTimeInMilliseconds(this.mBestLapRacerA.lap.lapTime);
        long maxValue = DateHelper.getUtcTimeInMilliseconds(this.mWorstLapRacerA.lap.lapTime);
        long diff = maxValue - minValue;
        long offset = diff / 10; //10 % of the range
        // Negative values are clamped to 0 below before rounding.
        long min = minValue - (offset * 2); //Twice the offset below the best lap time
        long max = maxValue + offset;

        min = beautifyValue(min < 0 ? 0 : min);
        max = beautifyValue(max) + 100; //Added 100ms to show a little of lap time of the worst lap time.

        long step = computeYAxisStep(min, max);
        for (long v = min; v <= max; v += step) {
            this.yTicks.put(DateHelper.getTimeString(v), v);
        }
    }

    /**
     * Takes the span divided by 200 and rounds it down to a multiple of 100, with a floor of 100.
     * A span of 13,100 gives 65, which rounds to 0, so the step is 100. A span of 60,000 gives
     * 300.
     */
    private long computeYAxisStep(long min, long max) {
        long step = beautifyValue((max - min) / 200);

        // Step is a multiple of 100 and at least 100.
        long minStep = 100;
        return (step > minStep) ? step : minStep;
    }

    /**
     * Integer division truncates toward zero, so 71,050 becomes 71,000 and 99 becomes 0.
     */
    private long beautifyValue(long v) {
        return (v / 100) * 100;
    }

    /**
     * Returns the index of the lap number among the X tick values, for example lap 3 with ticks
     * 1..12 gives 2. A lap missing from the ticks gives -1. Any exception, such as null ticks,
     * gives 0.
     */
    @Override
    public <T> int getValueX(T data) {
        try {
            LapDetail lapTimeItem = (LapDetail) data;
            Integer lapNr = lapTimeItem.lap.lapNr;
            ArrayList keys = new ArrayList(this.xTicks.values());
            return keys.indexOf(lapNr);
        } catch (Exception ex) {
            trackException(ex);
        }
        return 0;
    }

    /**
     * Returns the index of the first tick at or above the lap time. With ticks 58,000 and 58,100,
     * a time of 58,050 gives index 1. A time above every tick, or null yTicks, gives 0.
     */
    @Override
    public <T> double getValueY(T data) {
        try {
            LapDetail lapTimeItem = (LapDetail) data;
            long time = DateHelper.getUtcTimeInMilliseconds(lapTimeItem.lap.lapTime);
            if (yTicks != null) {
                Object[] temp = this.yTicks.values().toArray();
                for (int i = 0; i < temp.length; i++) {
                    if ((long) temp[i] >= time) {
                        return i;
                    }
                }
            }
        } catch (Exception ex) {
            trackException(ex);
        }
        return 0;
    }

    @Override
    public <T> int getValueZ(T data) {
        return 0;
    }

    /**
     * Only the X axis gets a name; the Y axis label is drawn by the caption added in
     * loadChartData.
     */
    @Override
    public String name(NChartValueAxis axis) {
        if (axis.getKind() == NChartValueAxisKind.X) {
            return "Laps";
        } else {
            return null;
        }
    }

    /**
     * Labels are the tick map keys in insertion order, so label i matches the index returned by
     * getValueX or getValueY.
     */
    @Override
    public String[] ticks(NChartValueAxis axis) {
        try {
            switch (axis.getKind()) {
                case X:
                    if (xTicks != null) {
                        Set<String> keys = xTicks.keySet();
                        return keys.toArray(new String[keys.size()]);
                    }
                    // Without X ticks, falls through to the Y ticks
                case Y:
                    if (yTicks != null) {
                        Set<String> keys = yTicks.keySet();
                        return keys.toArray(new String[keys.size()]);
                    }
                    break;
            }
        } catch (Exception ex) {
            trackException(ex);
        }
        return new String[0];
    }

    /**
     * The remaining axis data-source methods supply no values (an empty array or null); labels and
     * positions come only from ticks() and the getValue methods.
     */
    @Override
    public String[] extraTicks(NChartValueAxis axis) {
        return new String[0];
    }

    @Override
    public Number min(NChartValueAxis axis) {
        return null;
    }

    @Override
    public Number max(NChartValueAxis axis) {
        return null;
    }

    @Override
    public Number length(NChartValueAxis axis) {
        return null;
    }

    @Override
    public Number step(NChartValueAxis axis) {
        return null;
    }

    @Override
    public String zValueToString(double v) {
        return null;
    }

    @Override
    public String xValueToString(double v) {
        return null;
    }

    @Override
    public String yValueToString(double v) {
        return null;
    }

    @Override
    public Number dateStep(NChartValueAxis axis) {
        return null;
    }

    @Override
    public Date minDate(NChartValueAxis axis) {
        return null;
    }

    @Override
    public Date maxDate(NChartValueAxis axis) {
        return null;
    }

    @Override
    public String dateToString(Date date, double interval, NChartValueAxis axis) {
        return null;
    }

    @Override
    public String doubleToString(double value, NChartValueAxis axis) {
        return null;
    }

}
