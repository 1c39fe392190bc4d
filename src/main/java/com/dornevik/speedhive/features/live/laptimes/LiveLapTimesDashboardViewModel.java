/*
 * Drives the single-competitor dashboard from the result and session read from the parcel holder,
 * exposing lap, position, gap, time and progress values and showing "-" where a value is missing.
 * On start it subscribes to LiveClassificationService for leaderboard, session and race-time
 * updates. A leaderboard update swaps in the entry with the same competitor id, recomputes the
 * position arrow and refreshes all bindings, while session and race-time updates each refresh a
 * single property. For a live session it also registers a second leaderboard listener that speaks
 * lap times through the TTS manager; otherwise it disables TTS. onStop removes the three display
 * listeners.
 */
package com.dornevik.speedhive.features.live.laptimes;

import android.os.Parcelable;

import androidx.databinding.Bindable;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.models.livetiming.Enums;
import com.dornevik.speedhive.models.livetiming.Result;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.models.practice.Lap;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.tts.IntentParams;
import com.dornevik.speedhive.utils.tts.NotificationParams;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.Parcels;

public class LiveLapTimesDashboardViewModel extends ViewModel
{
    private static final String DASHBOARD_DEFAULT_VALUE = "-";
    /**
     * Position-change arrow, recomputed from the result's marker at construction and on every
     * matched leaderboard update.
     */
    private int imageSourceId = R.drawable.transparent;

    private Result result;
    private Session session;
    /**
     * Latest race time string from the service; it is null until the first update, and getRaceTime
     * shows that as "-".
     */
    private String raceTime;

    /**
     * Each callback is a single instance held in a field, so the same object is passed to both the
     * add and the remove calls.
     */
    private final RunnableThrowsException1<ArrayList<Result>> LEADERBOARD_UPDATED_CALLBACK = new RunnableThrowsException1<ArrayList<Result>>()
    {
        @Override
        public void run(ArrayList<Result> leaderboard) throws Exception
        {
            LiveLapTimesDashboardViewModel.this.processLeaderboard(leaderboard);
        }
    };

    /**
     * Kept separate from the display callback so TTS can be detached on its own, through the
     * lambda given to the TTS manager, without stopping display updates.
     */
    private final RunnableThrowsException1<ArrayList<Result>> TTS_LEADERBOARD_UPDATED_CALLBACK = new RunnableThrowsException1<ArrayList<Result>>()
    {
        @Override
        public void run(ArrayList<Result> leaderboard) throws Exception
        {
            processResultForTts(leaderboard);
        }
    };

    private final RunnableThrowsException1<Session> SESSION_UPDATED_CALLBACK = new RunnableThrowsException1<Session>()
    {
        @Override
        public void run(Session session) throws Exception
        {
            LiveLapTimesDashboardViewModel.this.processSession(session);
        }
    };

    private final RunnableThrowsException1<String> RACE_TIME_UPDATED_CALLBACK = new RunnableThrowsException1<String>()
    {
        @Override
        public void run(String raceTime) throws Exception
        {
            LiveLapTimesDashboardViewModel.this.processRaceTime(raceTime);
        }
    };

    protected LiveLapTimesDashboardViewModel(ActivityComponent activityComponent, State state)
    {
        super(activityComponent, state);

        result = (Result) KoinBridge.INSTANCE.getPtHelper().getParcelable("result");
        session = (Session) KoinBridge.INSTANCE.getPtHelper().getParcelable("session");
        // Run once here so the arrow is right before the first leaderboard update.
        checkPositionChanged(result);
    }

    private void checkPositionChanged(Result result)
    {
        // A missing result or marker leaves the current arrow; any marker other than BetterRanking
        // or WorseRanking clears it to transparent.
        if (result == null || result.marker == null)
            return;

        switch (result.marker)
        {
            case BetterRanking:
                imageSourceId = R.drawable.arrow_up;
                break;
            case WorseRanking:
                imageSourceId = R.drawable.arrow_down;
                break;
            default:
                imageSourceId = R.drawable.transparent;
                break;
        }
    }

    @Bindable
    public String getLapNr()
    {
        return String.valueOf(result.laps);
    }

    @Bindable
    public String getDiffToP1()
    {
        // An empty difference shows as "-" rather than as a blank cell.
        return StringUtils.isEmpty(result.differenceInClass)
                ? DASHBOARD_DEFAULT_VALUE
                : result.differenceInClass;

    }

    @Bindable
    public String getGapAhead()
    {
        return StringUtils.isEmpty(result.gapInClass)
                ? DASHBOARD_DEFAULT_VALUE
                : result.gapInClass;
    }

    @Bindable
    public String getGapBehind()
    {
        return StringUtils.isEmpty(result.gapBehindInClass)
                ? DASHBOARD_DEFAULT_VALUE
                : result.gapBehindInClass;
    }

    @Bindable
    public String getPosition()
    {
        return String.valueOf(result.positionInClass);
    }

    @Bindable
    public int getPositionChangedImageSourceId()
    {
        return imageSourceId;
    }

    @Bindable
    public String getLapTime()
    {
        if (result != null && result.lastTime != null)
            return result.lastTime;
        else
            return DASHBOARD_DEFAULT_VALUE;
    }

    @Bindable
    public boolean getIsBestLap()
    {
        // Compares the formatted strings, so a best time of "1:23.456" that equals the last time
        // marks the lap as best; any missing value gives false.
        if (result != null && result.bestTime != null && result.lastTime != null)
            return result.bestTime.equals(result.lastTime);
        else
            return false;
    }

    @Bindable
    public int getLapTimeChangedImageSourceId()
    {
        if (result != null && result.lastTimeDifference != null)
        {
            // Reads the sign from the text: "-0.312" gives arrow_up, "0.000" gives no arrow and
            // "1.204" gives arrow_down; a null difference gives no arrow.
            if (result.lastTimeDifference.contains("-"))
                return R.drawable.arrow_up;
            else if (!result.lastTimeDifference.equalsIgnoreCase("0.000"))
                return R.drawable.arrow_down;
        }
        return R.drawable.transparent;
    }

    @Bindable
    public int getProgressBarCurrentValue()
    {
        return result.progress;
    }

    @Bindable
    public String getBestLap()
    {
        if (result != null && result.bestTime != null)
            return result.bestTime;
        else
            return DASHBOARD_DEFAULT_VALUE;
    }

    @Bindable
    public String getDiffBestLap()
    {
        if (result != null && result.bestTimeDifference != null)
            return result.bestTimeDifference;
        else
            return DASHBOARD_DEFAULT_VALUE;
    }

    @Bindable
    public String getDiffLastLap()
    {
        if (result != null && result.lastTimeDifference != null)
            return result.lastTimeDifference;
        else
            return DASHBOARD_DEFAULT_VALUE;
    }

    @Bindable
    public String getRaceTime()
    {
        // Both an empty time and the literal "0" show as "-".
        return StringUtils.isEmpty(raceTime) || raceTime.equals("0") ? DASHBOARD_DEFAULT_VALUE : raceTime;
    }

    @Bindable
    public String getLapsToGo()
    {
        int lapsToGo = session.lapsToGo;
        // A value of 0 shows as "-", while 3 shows as "3".
        return lapsToGo == 0 ? DASHBOARD_DEFAULT_VALUE : String.valueOf(lapsToGo);
    }


    @Override
    public void onStart(boolean wasCreated)
    {
        super.onStart(wasCreated);

        // Only a live session gets spoken lap times; for any other session TTS is switched off
        // through setEnabled(false, false).
        if (session.isLive())
        {
            LiveClassificationService.getInstance().addLeaderboardUpdatedCallback(TTS_LEADERBOARD_UPDATED_CALLBACK);

            // The result and session are wrapped with Parceler under the screen's extra keys, so
            // the notification intent can reopen LiveLapTimesActivity with this competitor.
            HashMap<String, Parcelable> extras = new HashMap<>();
            extras.put(LiveLapTimesActivityKt.EXTRA_INPUT_DATA, Parcels.wrap(result));
            extras.put(LiveLapTimesActivityKt.EXTRA_SESSION, Parcels.wrap(session));

            IntentParams intentParams = new IntentParams(LiveLapTimesActivity.class, extras);
            NotificationParams notificationParams = new NotificationParams(appContext.getString(R.string.app_name),
                    appContext.getString(R.string.spoken_session_name_template, session.eventName),
                    intentParams);

            // The lambda returns null to satisfy its return type and detaches only the TTS
            // listener, leaving the display listeners registered below in place.
            KoinBridge.INSTANCE.getTtsManager().init(notificationParams, () -> {

                LiveClassificationService.getInstance().removeLeaderboardUpdatedCallback(TTS_LEADERBOARD_UPDATED_CALLBACK);
                return null;
            });

        } else
        {
            KoinBridge.INSTANCE.getTtsManager().setEnabled(false, false);
        }

        // Display listeners are added for every session, whether live or not.
        LiveClassificationService.getInstance().addLeaderboardUpdatedCallback(LEADERBOARD_UPDATED_CALLBACK);
        LiveClassificationService.getInstance().addSessionUpdatedCallback(SESSION_UPDATED_CALLBACK);
        LiveClassificationService.getInstance().addRaceTimeUpdatedCallback(RACE_TIME_UPDATED_CALLBACK);
    }

    private void processResultForTts(ArrayList<Result> leaderboard)
    {
        // With no competitor id nothing can be matched, so the held result stays and nothing is
        // spoken.
        if (!StringUtils.isEmpty(result.competitorId))
        {
            for (Result newLeaderboardResult : leaderboard)
            {
                if (!StringUtils.isEmpty(newLeaderboardResult.competitorId) && newLeaderboardResult.competitorId.equals(result.competitorId))
                {
                    // Speaks the held result's last time, converted by Lap.buildStringForSpeech,
                    // and then adopts the matched entry; only the first match is used.
                    String lastTime = Lap.buildStringForSpeech(result.lastTime);
                    KoinBridge.INSTANCE.getTtsManager().speak(lastTime, false);
                    result = newLeaderboardResult;
                    return;
                }
            }
        }
    }

    private void processLeaderboard(ArrayList<Result> leaderboard)
    {
        // Only the first leaderboard entry whose competitor id equals the held one is taken; if
        // none matches, the dashboard keeps its previous values.
        if (!StringUtils.isEmpty(result.competitorId))
        {
            for (Result newLeaderboardResult : leaderboard)
            {
                if (!StringUtils.isEmpty(newLeaderboardResult.competitorId) && newLeaderboardResult.competitorId.equals(result.competitorId))
                {
                    result = newLeaderboardResult;
                    // The arrow is recomputed before notifyChange so the refreshed bindings read
                    // the new marker.
                    checkPositionChanged(result);
                    notifyChange();
                    return;
                }
            }
        }
    }

    private void processSession(Session session)
    {
        this.session = session;
        // Refreshes one binding property for the new session rather than every property.
        notifyPropertyChanged(74);
    }

    private void processRaceTime(String raceTime)
    {
        this.raceTime = raceTime;
        notifyPropertyChanged(BR.raceTime);
    }

    @Override
    public void onStop(boolean wasDestroyed)
    {
        super.onStop(wasDestroyed);

        // Removes the three display listeners added in onStart.
        LiveClassificationService.getInstance().removeLeaderboardUpdatedCallback(LEADERBOARD_UPDATED_CALLBACK);
        LiveClassificationService.getInstance().removeSessionUpdatedCallback(SESSION_UPDATED_CALLBACK);
        LiveClassificationService.getInstance().removeRaceTimeUpdatedCallback(RACE_TIME_UPDATED_CALLBACK);
    }
}
