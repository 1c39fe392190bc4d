/*
 * Loads a session's circuit outline as map coordinates and forwards leaderboard updates to an
 * animation callback once that outline exists. The constructor starts the fetch when a session was
 * unwrapped. onStart registers with the live classification service and repeats a fetch that
 * onStop cancelled. onStop unregisters and disposes an unfinished fetch, marking it pending. The
 * fetch runs on an I/O thread, delivers on the main thread, refills the public track list and then
 * runs the trackLoaded callback.
 */
package com.dornevik.speedhive.features.live.classification.tracking;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.livetiming.Result;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.models.livetiming.TrackMap;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.viewmodels.BaseViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class TrackingViewModel extends BaseViewModel {
    private Session session;
    /**
     * Checked by processLeaderboard; while false, incoming leaderboard batches are dropped, not
     * queued.
     */
    public boolean isVisibleToUser = true;

    /**
     * Refilled on the main thread by each successful fetch; while it is empty, processLeaderboard
     * ignores every update.
     */
    public List<LatLng> track = new ArrayList<>();

    /**
     * Receives each accepted leaderboard batch; anything it throws is reported to analytics and
     * not rethrown.
     */
    private final RunnableThrowsException1<ArrayList<Result>> animate;
    private RunnableThrowsException trackLoaded;

    private Disposable trackDisposable;
    /**
     * Set only by onStop when it cancels an unfinished fetch, so that the next onStart repeats it.
     */
    private boolean trackLoadPending;

    // Callback receiving leaderboard updates from the live classification service
    private final RunnableThrowsException1<ArrayList<Result>> LEADERBOARD_UPDATED_CALLBACK = (this::processLeaderboard);

    public TrackingViewModel(
            ActivityComponent activityComponent,
            State savedInstanceState,
            Parcelable session,
            RunnableThrowsException1<ArrayList<Result>> animate,
            RunnableThrowsException trackLoaded) {
        super(activityComponent, savedInstanceState);

        // When unwrapping yields null, no fetch starts and getSession returns null.
        this.session = Parcels.unwrap(session);
        this.animate = animate;
        this.trackLoaded = trackLoaded;

        if (this.session != null) {
            loadApiData(this.session.eventId);
        }
    }

    @Override
    public State getInstanceState() {
        return new TrackingState(this);
    }

    @Override
    public void onStart(boolean recreating) {
        super.onStart(recreating);

        // Passing the same field instance lets onStop remove exactly this registration.
        LiveClassificationService.getInstance().addLeaderboardUpdatedCallback(LEADERBOARD_UPDATED_CALLBACK);

        // session is non-null here, because a fetch, and so a pending flag, only ever starts from
        // a non-null session.
        if (trackLoadPending) {
            trackLoadPending = false;
            loadApiData(this.session.eventId);
        }
    }

    @Override
    public void onStop(boolean isRecreating) {
        super.onStop(isRecreating);

        LiveClassificationService.getInstance().removeLeaderboardUpdatedCallback(LEADERBOARD_UPDATED_CALLBACK);

        // Only a running fetch is cancelled; a finished or failed one leaves trackLoadPending
        // false, so onStart does not fetch again.
        if (trackDisposable != null && !trackDisposable.isDisposed()) {
            trackDisposable.dispose();
            trackLoadPending = true;
        }
    }

    private void loadApiData(String eventId) {
        if (StringUtils.isEmpty(eventId)) {
            // The NO_DATA message is posted 100 ms later on the calling thread's looper; this path
            // never shows the loading indicator.
            new Handler().postDelayed(() -> errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA), 100);
            return;
        }

        errorViewModel.showLoadingIndicator();

        // getTrackMap emits one TrackMap; flatMapIterable stores its image-overlay flag on the
        // service singleton and emits each raw point, map converts each point, and toList gathers
        // them into one list for the subscriber.
        trackDisposable = KoinBridge.INSTANCE.getLiveTimingApi().getTrackMap(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapIterable(trackPoints -> {
                    LiveClassificationService.getInstance().hasImageOverlay = trackPoints.hasImageOverlay();
                    return trackPoints.points;
                })
                .map(latLng -> {
                    // Each raw point is read as a list of doubles, index 0 as latitude and index 1
                    // as longitude, so [52.1, 4.3] becomes LatLng(52.1, 4.3).
                    final ArrayList<Double> data = (ArrayList<Double>) latLng;
                    return new LatLng(data.get(0), data.get(1));
                })
                .toList()
                .subscribe(trackPoints -> {
                            // The old outline is cleared before the emptiness check, so an empty
                            // response leaves track empty and leaderboard updates are ignored.
                            track.clear();
                            if (trackPoints != null) {
                                if (trackPoints.size() == 0) {
                                    new Handler().postDelayed(() -> errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA), 100);
                                    return;
                                }

                                track.addAll(trackPoints);
                            }

                            // Notify that the track is available, needed to initialise the animation
                            if (trackLoaded != null) {
                                // Catching here lets the hide step below still run when the
                                // callback fails.
                                try {
                                    trackLoaded.run();
                                } catch (Exception exc) {
                                    AnalyticsManager.getInstance().trackException(TrackingViewModel.class.getName(), exc);
                                }
                            }

                            if (!session.isLive()) {
                                //in live event we always want show error because data could arrive or not
                                errorViewModel.hide();
                            }
                        },
                        throwable -> {
                            throwable.getMessage();
                            // Reached by any failure in the request, the overlay step or the point
                            // conversion; track keeps its previous contents.
                            new Handler().postDelayed(() -> errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA), 100);
                        });
    }

    /**
     * Called by the service for each leaderboard update while this model is started.
     */
    private void processLeaderboard(ArrayList<Result> updatedItems) {
        if (!isVisibleToUser || track.size() == 0)
            return;

        if (animate != null) {
            try {
                animate.run(updatedItems);
            } catch (Exception exc) {
                AnalyticsManager.getInstance().trackException(this.getClass().getName(), exc);
            }
        }
    }

    /**
     * Saved state adds one string after the base State fields; createFromParcel must read in the
     * same order that writeToParcel writes.
     */
    private static class TrackingState extends State {
        String stateName = "saveState";

        public TrackingState(TrackingViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(stateName);
        }

        public static final Creator<TrackingState> CREATOR = new Creator<TrackingState>() {
            @Override
            public TrackingState createFromParcel(Parcel in) {
                return new TrackingState(in);
            }

            @Override
            public TrackingState[] newArray(int size) {
                return new TrackingState[size];
            }
        };

        protected TrackingState(Parcel in) {
            super(in);
            stateName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public Session getSession() {
        return session;
    }
}
