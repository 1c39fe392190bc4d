/*
 * Loads and shows the laps of a practice activity, grouped by session, and for live activities
 * feeds a dashboard of the newest lap. A finished activity is fetched once through the REST API. A
 * live one starts PracticeSessionService, whose SessionList and error events arrive through
 * EventBus at onNext and onError while the model is started. Each update is merged into the held
 * SessionList, marked with best-lap statuses, flattened into header, lap and footer rows for the
 * adapter, and checked for a new last lap. A new last lap updates the dashboard and sends a scroll
 * request to the subject the fragment observes. The sessions and the dashboard lap survive through
 * SessionsState.
 */
package com.dornevik.speedhive.features.practice.sessions;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.practice.BestLap;
import com.dornevik.speedhive.models.practice.Lap;
import com.dornevik.speedhive.models.practice.LapStatus;
import com.dornevik.speedhive.models.practice.OverallBestLap;
import com.dornevik.speedhive.models.practice.PracticeActivity;
import com.dornevik.speedhive.models.practice.Session;
import com.dornevik.speedhive.models.practice.SessionList;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;
import com.dornevik.speedhive.viewmodels.Footer;
import com.dornevik.speedhive.viewmodels.Header;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class SessionsViewModel extends BaseRecyclerViewViewModel {

    /**
     * Placeholder shown by every dashboard getter when its value is missing.
     */
    private static final String DASHBOARD_DEFAULT_VALUE = "-";

    private SessionsAdapter adapter;
    private SessionList sessions;
    private Disposable sessionsSubscription;
    /**
     * Last lap that triggered a scroll; it is tracked apart from dashboardLap and is not saved in
     * SessionsState.
     */
    private Lap mostRecentLap;
    private Lap dashboardLap;
    private PracticeActivity practiceActivity;
    /**
     * Carries scroll target positions to the fragment, which subscribes only while started.
     */
    private PublishSubject<Integer> subject = PublishSubject.create();

    public SessionsViewModel(SessionsAdapter adapter, ActivityComponent activityComponent, ViewModel.State savedViewModelState, Parcelable inputData) {
        super(activityComponent, savedViewModelState);
        practiceActivity = Parcels.unwrap(inputData);
        this.adapter = adapter;
        // Restores the sessions and dashboard lap so that both the list and the dashboard survive
        // recreation.
        if (savedViewModelState instanceof SessionsState) {
            sessions = ((SessionsState) savedViewModelState).sessionList;
            dashboardLap = ((SessionsState) savedViewModelState).dashboardLap;
        }
    }

    public void scrollToBottom(int endPosition) {
        subject.onNext(endPosition);
    }

    public Observable<Integer> getScrollToBottom() {
        return subject;
    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(appContext);
    }

    @Override
    public RecyclerViewViewModel.RecyclerViewViewModelState getInstanceState() {
        SessionsState state = new SessionsState(this);
        return state;
    }

    @Override
    public void onStart(boolean firstTime) {
        super.onStart(firstTime);

        // Registration must come before loadData, because a live activity's results come only as
        // EventBus events to onNext and onError.
        EventBus.getDefault().register(this);

        loadData();
    }

    @Override
    public void onStop(boolean orientationChanging) {
        super.onStop(orientationChanging);
        EventBus.getDefault().unregister(this);
        // Disposes the one-shot REST request if it is still running, so onNext is not called after
        // stop.
        RxUtils.unsubscribe(sessionsSubscription);
    }

    private void loadData() {
        // An id of 0 is treated as having no activity to load.
        if (practiceActivity == null || practiceActivity.id == 0) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.RETRY);
            return;
        }

        // The loading indicator appears only on an empty list, so a reload keeps the rows already
        // shown.
        if (adapter.getItems().size() == 0) {
            errorViewModel.showLoadingIndicator();
        }

        String userId = null;
        String credentials = null;
        UserLoginCredentials userCredentials = UserPreferencesHelper.getUserLoginCredentials(appContext);

        // Without saved login credentials, both the authorization and the user id are sent as
        // null.
        if (userCredentials != null) {
            credentials = userCredentials.getAuthorization();
            userId = userCredentials.getUserId();
        }

        Observable<SessionList> source = RestService.getInstance().practiceApi().getSessions(credentials, userId, practiceActivity.id, null);

        if (practiceActivity.getIsLive()) {
            // Stopping first and then starting gives a fresh service run for this activity.
            appContext.stopService(new Intent(appContext, PracticeSessionService.class));
            appContext.startService(PracticeSessionService.newIntent(appContext, Parcels.wrap(practiceActivity)));
        } else {
            startStream(source);
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onError(PracticeSessionService.PracticeSessionsError event) {
        onError(event.error);
    }

    /**
     * Every error, from the stream or from the service, is shown as no connection.
     */
    public void onError(Throwable e) {
        errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION);
        e.getMessage();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onNext(SessionList sessionList) {
        if (sessionList == null) {
            return;
        }

        // An update holding exactly one session, on top of a non-empty list, is merged into that
        // list. The overall best lap and the stats are taken from the update. Any other update
        // replaces the whole list.
        if (sessions != null && sessions.sessions != null && sessions.sessions.size() > 0 && sessionList.sessions != null && sessionList.sessions.size() == 1) {
            Session newSession = sessionList.sessions.get(0);
            sessions.bestLap = sessionList.bestLap;
            sessions.stats = sessionList.stats;
            int lastEntry = sessions.sessions.size() - 1;

            // update the last session laps or create a new session with one lap
            if (sessions.sessions.get(lastEntry).id == newSession.id) {
                sessions.sessions.set(lastEntry, newSession);
            } else {
                sessions.sessions.add(lastEntry + 1, newSession);
            }
        } else {
            sessions = sessionList;
        }
        processSessionList(sessions.sessions);

        if (practiceActivity.getIsLive()) {
            updateDashboard(sessions.sessions);
        }
    }

    /**
     * Used only for finished activities. Results are delivered on the main thread, because they
     * change the adapter and the bindings.
     */
    private void startStream(Observable<SessionList> source) {
        sessionsSubscription = source
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNext,
                        this::onError);
    }

    /**
     * The dashboard follows the last lap of the last session.
     */
    private void updateDashboard(ArrayList<Session> sessions) {
        if (sessions == null || sessions.size() == 0) {
            return;
        }

        Session session = sessions.get(sessions.size() - 1);
        if (session == null || session.laps == null || session.laps.size() == 0) {
            return;
        }

        Lap lap = session.laps.get(session.laps.size() - 1);
        if (lap == null) {
            return;
        }

        // Laps are compared by number only, so repeated updates for the same lap do not refresh
        // the bindings again.
        if (dashboardLap != null && lap.nr == dashboardLap.nr) {
            return;
        }

        dashboardLap = lap;
        // data binding property ids of the dashboard fields
        notifyPropertyChanged(88);
        notifyPropertyChanged(89);
        notifyPropertyChanged(17);
        notifyPropertyChanged(43);
        notifyPropertyChanged(44);
        notifyPropertyChanged(90);
        notifyPropertyChanged(91);
    }

    /**
     * Builds the flat adapter list: a header per session followed by its laps, with sessions that
     * have no laps left out entirely.
     */
    private void processSessionList(ArrayList<Session> sessions) {
        if (sessions == null || sessions.size() == 0) {
            adapter.setItems(null);
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
            return;
        }

        ArrayList list = new ArrayList();

        for (Session session : sessions) {
            if (session.laps == null || session.laps.size() <= 0) {
                continue;
            }

            // set best lap statuses
            for (Lap lap : session.laps) {
                // A lap that is its session's best becomes PERSONAL_BEST. If it is also the
                // overall best lap, matched by session id and lap number, it becomes
                // REFERENCE_BEST. A lap can only be a reference best if it is also its session's
                // best.
                BestLap sessionBestLap = session.bestLap;
                if (sessionBestLap != null && lap.nr == sessionBestLap.nr) {
                    lap.lapStatus = LapStatus.PERSONAL_BEST;
                    if (this.sessions != null && this.sessions.bestLap != null) {
                        OverallBestLap bestLap = this.sessions.bestLap;
                        if (bestLap.sessionId == session.id && bestLap.lapNr == lap.nr) {
                            lap.lapStatus = LapStatus.REFERENCE_BEST;
                        }
                    }
                }
            }
            list.add(new Header("Session " + session.id));

            list.addAll(session.laps);
        }

        // The feedback footer is added only for finished activities.
        if (!practiceActivity.getIsLive()) {
            list.add(new Footer(appContext.getString(R.string.practice_feedback_footer)));
        }

        updateAdapter(list);
    }

    private void updateAdapter(ArrayList list) {
        if (list == null || list.size() == 0) {
            adapter.setItems(null);
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
        } else {
            // The adapter gets its own copy of the rows.
            ArrayList newList = new ArrayList();
            newList.addAll(list);

            adapter.setItems(newList);
            // Checked again after setItems, and the empty state is shown if the adapter ends up
            // holding no rows.
            if (adapter.getItems().size() == 0) {
                errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
            } else {
                errorViewModel.hide();
                // A scroll check runs only after the list has been shown, so the scroll target is
                // a position that exists.
                if(practiceActivity.getIsLive() && this.sessions != null) {
                    checkLapTime(this.sessions.sessions);
                }
            }
        }
    }

    private void checkLapTime(ArrayList<Session> sessions) {
        if (sessions == null || sessions.size() == 0) {
            return;
        }

        Session session = sessions.get(sessions.size() - 1);
        if (session == null || session.laps == null || session.laps.size() == 0) {
            return;
        }

        Lap lap = session.laps.get(session.laps.size() - 1);
        if (lap == null) {
            return;
        }

        // Scrolls once for each new last lap number; updates that repeat it do not scroll again.
        if (mostRecentLap != null && lap.nr == mostRecentLap.nr) {
            return;
        }
        mostRecentLap = lap;

        // The adapter's item count is sent as the scroll target.
        scrollToBottom(adapter.getItemCount());
    }

    public String getLapNr() {
        if (dashboardLap == null) {
            return DASHBOARD_DEFAULT_VALUE;
        }
        return String.valueOf(dashboardLap.nr);
    }

    public String getLapTime() {
        if (dashboardLap == null || dashboardLap.duration == null) {
            return DASHBOARD_DEFAULT_VALUE;
        }
        return dashboardLap.duration;
    }

    public int getLapTimeTextColor() {
        if (dashboardLap == null) {
            return ContextCompat.getColor(appContext, R.color.primary_text);
        }

        switch (dashboardLap.lapStatus) {
            case PERSONAL_BEST:
                return ContextCompat.getColor(appContext, R.color.lap_time_best_personal);
            case REFERENCE_BEST:
                return ContextCompat.getColor(appContext, R.color.lap_time_best_overall);
            default:
                return ContextCompat.getColor(appContext, R.color.primary_text);
        }
    }

    /**
     * A diff containing "-" shows arrow_up, and "0.000" shows no arrow. Any other value, such as
     * "+0.412", shows arrow_down.
     */
    public int getLapTimeChangedImageSourceId() {
        if (dashboardLap == null || dashboardLap.diffPrevLap == null) {
            return R.drawable.transparent;
        }
        if (dashboardLap.diffPrevLap.contains("-")) {
            return R.drawable.arrow_up;
        }
        if (dashboardLap.diffPrevLap.equalsIgnoreCase("0.000")) {
            return R.drawable.transparent;
        }
        return R.drawable.arrow_down;
    }

    public String getBestLap() {
        if (sessions == null || sessions.bestLap == null || StringUtils.isEmpty(sessions.bestLap.duration)) {
            return DASHBOARD_DEFAULT_VALUE;
        }
        return sessions.bestLap.duration;
    }

    /**
     * The difference is computed by DateHelper from the dashboard lap and the overall best lap; an
     * empty result is shown as the placeholder.
     */
    public String getDiffBestLap() {
        if (sessions == null || sessions.bestLap == null || StringUtils.isEmpty(sessions.bestLap.duration) || this.dashboardLap == null || this.dashboardLap.duration == null) {
            return DASHBOARD_DEFAULT_VALUE;
        }
        String diff = DateHelper.calculateLapTimeDiff(dashboardLap.duration, sessions.bestLap.duration);
        return StringUtils.isEmpty(diff) ? DASHBOARD_DEFAULT_VALUE : diff;
    }

    public String getDiffLastLap() {
        if (dashboardLap == null || dashboardLap.diffPrevLap == null) {
            return DASHBOARD_DEFAULT_VALUE;
        }
        return dashboardLap.diffPrevLap;
    }

    public boolean getIsLive() {
        return practiceActivity.getIsLive();
    }

    public ArrayList<CharSequence> getSections() {
        return practiceActivity.getSectionNames();
    }

    /**
     * Holds the sessions and the dashboard lap across recreation, on top of the base recycler view
     * state.
     */
    private static class SessionsState extends RecyclerViewViewModel.RecyclerViewViewModelState {
        SessionList sessionList;
        Lap dashboardLap;

        public SessionsState(SessionsViewModel viewModel) {
            super(viewModel);
            sessionList = viewModel.sessions;
            dashboardLap = viewModel.dashboardLap;
        }

        /**
         * Reads in the same order writeToParcel writes: the base state, then the session list,
         * then the dashboard lap. Changing one order without the other breaks restoring.
         */
        protected SessionsState(Parcel in) {
            super(in);
            sessionList = in.readParcelable(SessionList.class.getClassLoader());
            dashboardLap = in.readParcelable(Lap.class.getClassLoader());
        }

        /**
         * Creator that Android uses to rebuild this state from a Parcel.
         */
        public static final Parcelable.Creator<SessionsState> CREATOR = new Parcelable.Creator<SessionsState>() {
            @Override
            public SessionsState createFromParcel(Parcel source) {
                return new SessionsState(source);
            }

            @Override
            public SessionsState[] newArray(int size) {
                return new SessionsState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(sessionList, flags);
            dest.writeParcelable(dashboardLap, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
