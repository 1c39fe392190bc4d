/*
 * Shows a live timing event's sessions as a list grouped into live, finished and upcoming
 * sections, with optional ad placements. Each start fetches the event over the network and
 * rebuilds the list from its sessions. When that fetch completes with a non-empty list, the model
 * subscribes to pushed session updates and deletions for the event. Stop cancels both the fetch
 * and the push subscription. Pushed changes edit the shared sessions list under this object's lock
 * and then rebuild the whole list on the UI thread, while an EventBus message naming this class
 * opens the classification screen for a chosen session once register has been called.
 */
package com.dornevik.speedhive.features.live.sessions;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.LiveClassificationActivity;
import com.dornevik.speedhive.helpers.AdsHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.livetiming.Event;
import com.dornevik.speedhive.models.livetiming.OpenNewSession;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.services.signalr.LiveTimingSignalRService;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.dornevik.speedhive.viewmodels.Advertisement;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;
import com.dornevik.speedhive.viewmodels.Header;
import com.dornevik.speedhive.viewmodels.PlacementPosition;
import com.dornevik.speedhive.viewmodels.PlacementScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class LiveSessionsViewModel extends BaseRecyclerViewViewModel {

    private final AdsHelper adsHelper = KoinBridge.INSTANCE.getAdsHelper();
    @Nullable
    private Event event;
    @Nullable
    private LiveSessionsAdapter adapter;
    /**
     * Handle for the in-flight event fetch, disposed in onStop.
     */
    private Disposable getEventData;
    /**
     * Latest full session list, including sessions that are not displayed; updateAdapter replaces
     * it and the push callbacks edit it in place, always while holding this object's lock.
     */
    private ArrayList<Session> sessions = new ArrayList<>();
    private LiveTimingSignalRService liveTimingSignalRService;
    private Advertisement advertisement;

    /**
     * The input is expected to wrap an Event; if unwrapping gives null the constructor returns
     * early, so adapter and advertisement stay null and nothing is recorded as recently viewed.
     */
    public LiveSessionsViewModel(
        @Nullable LiveSessionsAdapter adapter,
        ActivityComponent activityComponent,
        ViewModel.State state,
        @Nullable Parcelable inputData) {

        super(activityComponent, state);
        this.liveTimingSignalRService = KoinBridge.INSTANCE.getLiveTimingSignalRService();
        this.event = Parcels.unwrap(inputData);
        if (this.event == null) {
            return;
        }
        UserPreferencesHelper.addRecentlyViewedLiveTimingEvent(appContext, this.event.id);
        this.adapter = adapter;
        advertisement = adsHelper.getAdvertisementFromConfig();
        // The configured advertisement is tagged with the timing screen before any copies are made
        // from it.
        if (advertisement!=null)
            advertisement.setScreen(PlacementScreen.TIMING);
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
        // The saved state carries nothing beyond what the base RecyclerView state stores.
        return new LiveSessionsState(this);
    }

    @Override
    public void onStart(boolean fromSavedState) {
        super.onStart(fromSavedState);
        // Data is reloaded on every start, including a start from saved state, so the list always
        // reflects a fresh fetch.
        loadData();
    }

    @Override
    public void onStop(boolean fromSavedState) {
        super.onStop(fromSavedState);
        // The fetch and the push subscription are both released here, so the next start begins
        // with a new fetch and a new subscription.
        RxUtils.unsubscribe(getEventData);
        unsubscribeSignalR();
    }

    @SuppressWarnings("Convert2MethodRef")
    private void loadData() {
        // The loading indicator stays up until updateAdapter hides it or the error callback
        // replaces it.
        errorViewModel.showLoadingIndicator();
        // The request runs on the io scheduler, and results come back on the main thread, where
        // updateAdapter touches the adapter.
        getEventData = KoinBridge.INSTANCE.getLiveTimingApi().getEvent(event.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newEvent -> {
                        updateAdapter(newEvent.sessions);
                        // The fetched event is also handed to the LiveClassificationService
                        // singleton.
                        LiveClassificationService.getInstance().setCurrentEvent(newEvent);
                    }, error -> {
                        // The no-connection message is posted 100 ms later rather than shown at
                        // once.
                        new Handler().postDelayed(() -> errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION), 100L);
                    }, () -> {
                        // The live subscription starts only if the fetched event produced at least
                        // one row; an event whose sessions all lack a flag shows NO_DATA and gets
                        // no pushes.
                        if(adapter.getItemCount()>0){
                            subscribeSignalR();
                        }
                    });
    }

    private void updateAdapter(@NonNull ArrayList<Session> allSessions){

        // Works on a private copy, and a second copy becomes the new sessions list. So even when
        // called with sessions itself, later pushes change that list rather than the one iterated.
        synchronized (this) {
            allSessions = new ArrayList<>(allSessions);
            this.sessions = new ArrayList<>(allSessions);
        }

        // Example with flags Green, Finish(a), Finish(b), Purple and ads on: Live header, the
        // green session, top ad, Finished header, b, a, Upcoming header, the purple session,
        // bottom ad.
        ArrayList<Session> upcomingSessions = new ArrayList<>();
        ArrayList<Session> finishedSessions = new ArrayList<>();
        ArrayList<Session> activeSessions = new ArrayList<>();

        for (Session session : allSessions) {
            // Null sessions, sessions without a flag, and flags not listed below are left off the
            // screen but remain in sessions.
            if (session == null || session.flag == null)
                continue;

            // Each session that reaches the switch gets the event's data copied onto it before it
            // is shown.
            session.copyEventData(event);

            switch(session.flag) {
                case Green:
                case Red:
                case Yellow:
                    activeSessions.add(session);
                    break;
                case Purple:
                case Stop:
                    upcomingSessions.add(session);
                    break;
                case Finish:
                    finishedSessions.add(session);
                    break;
                default:
                    break;
            }
        }
        boolean isAdsEnabled = KoinBridge.INSTANCE.getRemoteConfigManager()
            .getBoolean("admob_banner_events_visible");
        // Ad rows need both a configured advertisement and the remote-config switch.
        boolean showMPU = advertisement != null && isAdsEnabled;
        ArrayList<Object> dataList = new ArrayList<>();

        if (activeSessions.size() > 0) {
            dataList.add(new Header(appContext.getString(R.string.live_session)));
            dataList.addAll(activeSessions);
            if(showMPU) {
                // Each placement gets its own copy carrying its position; the TOP ad follows the
                // live sessions and appears only when there are live sessions.
                Advertisement advertisementCopy = advertisement.copy(
                    advertisement.getAdvertisementSize(),
                    advertisement.getScreen(),
                    PlacementPosition.TOP
                );
                dataList.add(advertisementCopy);
            }
        }

        if (finishedSessions.size() > 0) {
            // Finished and upcoming sessions are shown in the reverse of their order in the
            // fetched list.
            Collections.reverse(finishedSessions);
            dataList.add(new Header(appContext.getString(R.string.finished_sessions)));
            dataList.addAll(finishedSessions);
        }

        if (upcomingSessions.size() > 0) {
            dataList.add(new Header(appContext.getString(R.string.upcoming_sessions)));
            Collections.reverse(upcomingSessions);
            dataList.addAll(upcomingSessions);
        }

        // One BOTTOM ad closes the list when a finished or upcoming section exists, so with only
        // live sessions just the top ad is shown.
        if (showMPU && (finishedSessions.size() > 0 || upcomingSessions.size() > 0)){
            Advertisement advertisementCopy = advertisement.copy(
                advertisement.getAdvertisementSize(),
                advertisement.getScreen(),
                PlacementPosition.BOTTOM
            );
            dataList.add(advertisementCopy);
        }
        adapter.setItems(dataList);

        // The error view is hidden first, then NO_DATA is shown if no row (header, session or ad)
        // was produced.
        errorViewModel.hide();

        if(adapter.getItemCount()==0)
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);

    }

    private void subscribeSignalR() {
        // A failure to subscribe is reported to analytics and swallowed, leaving the fetched list
        // without live updates.
        try {
            liveTimingSignalRService.subscribeLiveSessions(
                event.id,
                this::processSession,
                this::deleteSession
            );
        } catch (Exception ex) {
            AnalyticsManager
                .getInstance()
                .trackException(getClass().getName(), ex);
        }
    }

    /**
     * Push callback for a new or changed session: it edits the list under the lock, then rebuilds
     * on the UI thread, where updateAdapter copies the list under the same lock.
     */
    private void processSession(Session session) {
        synchronized (this) {
            addOrReplaceResult(sessions, session);
        }
        attachedActivity.runOnUiThread(() -> updateAdapter(sessions));
    }

    /**
     * Removes every entry whose id equals the pushed one; entries without an id are kept, and a
     * pushed session with a null id removes nothing.
     */
    private void deleteSession(Session result){
        synchronized (this) {
            for(Iterator<Session> i = sessions.iterator(); i.hasNext();){
                Session item = i.next();
                if(item != null && item.id != null && item.id.equals(result.id))
                    i.remove();
            }
        }
        attachedActivity.runOnUiThread(() -> updateAdapter(sessions));
    }

    /**
     * Replaces the first entry with the same id in place so its position holds, or appends: [A, B]
     * plus a new B gives [A, B'], then C gives [A, B', C]. A null list, a null session or an empty
     * id changes nothing.
     */
    private void addOrReplaceResult(ArrayList<Session> source, Session result) {
        if (source == null || result == null || StringUtils.isEmpty(result.id)) {
            return;
        }

        for(int i = 0; i < source.size(); i++) {
            Session item = source.get(i);
            if (item == null || StringUtils.isEmpty(item.id)) {
                continue;
            }

            if (result.id.equals(item.id)) {
                source.set(i, result);
                return;
            }
        }

        source.add(result);
    }

    private void unsubscribeSignalR() {
        liveTimingSignalRService.unsubscribeLiveSessions(event.id);
    }

    /**
     * The owner must call register and unregister for finishActivity to receive messages.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and ignores messages addressed to another class name; the chosen
     * session gets the event's data before the classification screen is started with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(OpenNewSession openNewSession) {
        if (!openNewSession.getClassName().equals(getClass().getName())) {
            return;
        }
        Session session = openNewSession.getSession();
        session.copyEventData(event);
        attachedActivity.startActivity(LiveClassificationActivity.Companion.newIntent(appContext, session));
    }

    /**
     * Adds no fields of its own; parceling is passed straight to the base state.
     */
    private static class LiveSessionsState extends RecyclerViewViewModel.RecyclerViewViewModelState {

        public static final Parcelable.Creator<LiveSessionsState> CREATOR =
                new Parcelable.Creator<LiveSessionsState>() {
                    @Override
                    public LiveSessionsState createFromParcel(Parcel input) {
                        return new LiveSessionsState(input);
                    }

                    @Override
                    public LiveSessionsState[] newArray(int size) {
                        return new LiveSessionsState[size];
                    }
                };

        public LiveSessionsState(LiveSessionsViewModel viewModel) {
            super(viewModel);
        }

        protected LiveSessionsState(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
