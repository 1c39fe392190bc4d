/*
 * Shows the lap-by-lap results of one competitor in a live session. The competitor row and the
 * session come from the shared injector helper. On start it fetches that competitor's results once
 * from the live timing API and registers for leaderboard pushes from LiveClassificationService,
 * which add or replace single laps. Both paths end in updateAdapter, which keeps the adapter, the
 * results field and the visibility binding in step. onStop undoes what onStart set up, and the
 * adapter items survive recreation through a parcelled state.
 */
package com.dornevik.speedhive.features.live.laptimes;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity;
import com.dornevik.speedhive.helpers.ImageType;
import com.dornevik.speedhive.helpers.ResultConfigHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.livetiming.Result;
import com.dornevik.speedhive.models.livetiming.ResultConfig;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

public class LiveLapTimesViewModel extends BaseRecyclerViewViewModel {

    /**
     * Current rows. updateAdapter makes this the same list the adapter was given, and leaderboard
     * pushes change it in place on the UI thread before handing it back.
     */
    private ArrayList<Result> results = new ArrayList<>();
    private final LiveLapTimesAdapter adapter;
    /**
     * Kept as one instance so that onStop removes the very object loadData registered.
     */
    private final RunnableThrowsException1<ArrayList<Result>> LEADERBOARD_UPDATED_CALLBACK = this::processLeaderboard;
    private Disposable getCompetitorResults;

    private Result result;
    private Session session;
    private ResultConfig resultConfig;
    private ArrayList<String> resultColumns;
    /**
     * Set while a profile lookup runs, so repeated taps start no second lookup.
     */
    private boolean clickedProfile = false;
    private LiveLapTimesDashboardViewModel dashboardViewModel;

    public LiveLapTimesDashboardViewModel getDashboardViewModel() {
        return dashboardViewModel;
    }

    /**
     * Reads the competitor row and session shared under the keys result and session. When
     * recreated from a LiveLapTimesState, it copies the saved items into a new list and shows them
     * at once, with NO_DATA if there are none.
     */
    public LiveLapTimesViewModel(LiveLapTimesAdapter adapter, ActivityComponent activityComponent, ViewModel.State savedInstanceState) {
        super(activityComponent, savedInstanceState);

        KoinBridge injector = KoinBridge.INSTANCE;
        result = (Result) injector.getPtHelper().getParcelable("result");
        session = (Session) injector.getPtHelper().getParcelable("session");
        this.adapter = adapter;

        if (savedInstanceState instanceof LiveLapTimesState) {
            ArrayList<Result> apiResults = new ArrayList<>();

            apiResults.addAll(((LiveLapTimesState) savedInstanceState).adapterItems);
            setItems(adapter, apiResults);
            results = apiResults;
        }
        LiveLapTimesDashboardViewModel dashboardViewModel = new LiveLapTimesDashboardViewModel(
                activityComponent, savedInstanceState);
        setDashboardViewModel(dashboardViewModel);

    }

    public String getAvatarUrl() {
        // Returns an empty string when there is no result or no transponder. Otherwise it appends
        // the transponder to the configured image URL for ImageType.Tx.
        return ((result != null) && !TextUtils.isEmpty(result.transponder)) ?
                KoinBridge.INSTANCE.getSpeedhiveConfig().getImageUrl(ImageType.Tx) + result.transponder : "";
    }

    public Boolean getLapTimesVisibility() {
        return !adapter.getItems().isEmpty();
    }

    public String getClassName() {
        return appContext.getString(R.string.result_in_class, result.className);
    }

    public String getRacerName() {
        // A missing name shows as a dash, so number 12 with no name gives "12 -".
        String racerName = result.fullName == null ? "-" : result.fullName;
        return result.number + " " + racerName;
    }

    /**
     * Builds a fresh row of column headers on every call, one TextView per configurable column.
     * The row is empty until setResultConfig has found a config. BR.dynamicViews is raised when
     * the columns arrive, so the binding asks again.
     */
    public LinearLayout getDynamicViews() {
        LinearLayout linearLayout = new LinearLayout(appContext);

        if (resultColumns != null) {
            for (String columnName : resultColumns) {
                TextView textView = new TextView(appContext);
                textView.setText(columnName);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (int) appContext.getResources().getDimension(R.dimen.column_width_m),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.RIGHT);
                // Right-aligned, single-line text is truncated at its start, so the end of a long
                // header stays visible.
                textView.setEllipsize(TextUtils.TruncateAt.START);
                textView.setTextColor(ContextCompat.getColor(appContext, R.color.secondary_text));

                int paddingSize = (int) appContext.getResources().getDimension(R.dimen.padding_s);
                textView.setPadding(
                        paddingSize,
                        0,
                        paddingSize,
                        0);
                textView.setMaxLines(1);

                // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it being scaled a
                // second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) appContext.getResources().getDimension(R.dimen.font_size_m));

                linearLayout.addView(textView);
            }
        }

        return linearLayout;
    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(appContext);
    }

    @Override
    public RecyclerViewViewModelState getInstanceState() {
        return new LiveLapTimesState(this);
    }

    private static class LiveLapTimesState extends RecyclerViewViewModelState {
        ArrayList<Result> adapterItems = new ArrayList<>();

        public LiveLapTimesState(LiveLapTimesViewModel viewModel) {
            super(viewModel);
            this.adapterItems = viewModel.adapter.getItems();
        }

        /**
         * Reads in the order writeToParcel wrote: the base state first, then the list, rebuilt
         * with Result's class loader.
         */
        protected LiveLapTimesState(Parcel in) {
            super(in);

            in.readList(adapterItems = new ArrayList<Result>(), Result.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeList(this.adapterItems);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<LiveLapTimesState> CREATOR = new Parcelable.Creator<LiveLapTimesState>() {
            @Override
            public LiveLapTimesState createFromParcel(Parcel source) {
                return new LiveLapTimesState(source);
            }

            @Override
            public LiveLapTimesState[] newArray(int size) {
                return new LiveLapTimesState[size];
            }
        };
    }

    /**
     * Loads the competitor's lap times when the screen starts.
     */
    @Override
    public void onStart(boolean visible) {
        super.onStart(visible);
        loadData();
    }

    /**
     * The API call needs the competitor id, event id and session id. If any is missing, it shows
     * NO_DATA and registers nothing. Otherwise it registers the live callback first, shows the
     * current rows, and then lets the one-off fetch replace them when it answers.
     */
    private void loadData() {
        if (result == null || result.competitorId == null ||
                session == null || session.eventId == null || session.id == null) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
            notifyPropertyChanged(BR.lapTimesVisibility);
            return;
        }
        LiveClassificationService.getInstance().addLeaderboardUpdatedCallback(LEADERBOARD_UPDATED_CALLBACK);
        // Shows restored rows, or an empty list, before the network answers, and hides any error
        // view.
        updateAdapter(results);

        getCompetitorResults = KoinBridge.INSTANCE.getLiveTimingApi().getCompetitorResults(session.eventId, session.id, result.competitorId)

                //send/subscribe on thread
                .subscribeOn(Schedulers.newThread())
                //receive/observe on the main thread for the ui to be updated
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(competitorResult -> {
                    updateAdapter(competitorResult.leaderboard);
                }, throwable -> {
                    // Failures are logged; the rows already shown stay, and NO_DATA is shown when
                    // there are none.
                    Timber.e(throwable);
                    if (results.isEmpty()) {
                        errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
                        notifyPropertyChanged(BR.lapTimesVisibility);
                    }
                });
    }

    /**
     * The one place where rows reach the screen: the list becomes both the adapter items and
     * results, the error view is hidden and visibility rebinds. For example, if entry 0 holds best
     * time X and entry 1 holds Y, both hold X afterwards.
     */
    private void updateAdapter(ArrayList<Result> list) {
        if (list.size() > 0) {
            Result topResult = list.get(0);
            // every entry gets the best time of the first entry
            for (int i = 0; i < list.size(); i++) {
                Result r = list.get(i);
                if (r != null) r.bestTime = topResult.bestTime;
            }
        }
        adapter.setItems(list);
        results = list;
        errorViewModel.hide();
        notifyPropertyChanged(BR.lapTimesVisibility);
    }

    /**
     * Used only on restore. Unlike updateAdapter, it shows NO_DATA for an empty list and leaves
     * results alone.
     */
    private void setItems(LiveLapTimesAdapter adapter, ArrayList<Result> items) {
        adapter.setItems(items);
        if (adapter.getItems().size() == 0) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
        }
    }

    /**
     * Receives the full leaderboard from the live service. The shared list change and the adapter
     * refresh are posted to the UI thread.
     */
    private void processLeaderboard(ArrayList<Result> leaderboardList) {
        if (StringUtils.isEmpty(result.competitorId)) {
            return;
        }

        // The column config is fetched lazily from the service and retried on each push until one
        // is available.
        if (resultConfig == null) {
            setResultConfig();
        }

        // Only the competitor associated with this screen is shown
        Result curResult = null;
        // Entries without a competitor id are skipped, and the first entry whose id matches wins.
        for (Result r : leaderboardList) {
            if (StringUtils.isEmpty(r.competitorId)) {
                continue;
            }
            if (r.competitorId.equals(result.competitorId)) {
                curResult = r;
                break;
            }
        }
        if (curResult == null) {
            return;
        }

        final Result foundResult = curResult;

        attachedActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addOrReplaceResult(results, foundResult);
                updateAdapter(results);
            }
        });
    }

    /**
     * Keys rows by lap count. The first non-null entry with the same laps value as the incoming
     * result is replaced in place; otherwise the result is inserted at index 0. For example, rows
     * for laps 3, 2, 1 plus a result for lap 4 become 4, 3, 2, 1, while a new result for lap 3
     * replaces the first row.
     */
    private void addOrReplaceResult(ArrayList<Result> list, Result result) {
        if (list == null || result == null) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            Result r = list.get(i);
            if (r == null) {
                continue;
            }

            if (result.laps != r.laps) {
                continue;
            }

            list.set(i, result);
            return;
        }

        list.add(0, result);
    }

    /**
     * Leaves resultConfig null when the service has no config yet, so the next processLeaderboard
     * call tries again. Once a config exists, it is mapped to the column names read by
     * getDynamicViews.
     */
    private void setResultConfig() {
        ResultConfig curResultConfig = LiveClassificationService.getInstance().getCurrentResultConfig();
        if (curResultConfig != null) {
            resultConfig = curResultConfig;
            resultColumns = ResultConfigHelper.Companion.mapConfigurableColumns(resultConfig);
            notifyPropertyChanged(BR.dynamicViews);
        }
    }

    @Override
    public void onStop(boolean isRecreating) {
        super.onStop(isRecreating);
        // Mirrors loadData by removing the same callback instance and disposing the initial fetch;
        // the next onStart sets both up again.
        LiveClassificationService.getInstance().removeLeaderboardUpdatedCallback(LEADERBOARD_UPDATED_CALLBACK);
        RxUtils.unsubscribe(getCompetitorResults);
        if (!isRecreating && session != null) {
            StringUtils.isEmpty(session.id);
        }
    }

    public void setDashboardViewModel(LiveLapTimesDashboardViewModel dashboardViewModel) {

        this.dashboardViewModel = dashboardViewModel;

        notifyPropertyChanged(BR.dashboardViewModel);
    }

    /**
     * Opens the public profile tied to the competitor's transponder, looked up with the logged-in
     * user's id. It returns early without a transponder or without stored credentials. Every path
     * after the flag is set clears it again: on success after starting the activity, and on error.
     */
    public void onClickProfile() {
        if (clickedProfile) {
            return;
        }
        if (result == null || TextUtils.isEmpty(result.transponder)) {
            return;
        }
        clickedProfile = true;

        // get the userId
        final UserLoginCredentials userCredentials = UserPreferencesHelper.getUserLoginCredentials(appContext);
        if (userCredentials == null) {
            clickedProfile = false;
            return;
        }
        KoinBridge.INSTANCE.getUsersAndProductsApi()
                .getPublicProfileByTx(result.transponder, userCredentials.getUserId(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    attachedActivity.startActivity(PublicProfileActivity.newIntent(appContext, profile.accountId, result.fullName, null, false));
                    clickedProfile = false;
                }, error -> {
                    clickedProfile = false;
                });
    }
}
