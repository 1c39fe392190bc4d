/*
 * Backs the header of the live lap times screen. It reads the selected result and session from the
 * parcel holder, derives the flag and run-type icons, and exposes the class, racer and session
 * names for binding. While started with a session that has both an event id and an id, it listens
 * to LiveClassificationService for session updates. It keeps only updates for the same session id
 * and refreshes every binding for each one it accepts. Session-switch events go to the
 * sessionSwitched runnable given at construction, and onStop unregisters both listeners.
 */
package com.dornevik.speedhive.features.live.laptimes;

import androidx.databinding.Bindable;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.models.livetiming.Enums;
import com.dornevik.speedhive.models.livetiming.Result;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.Runnable1;
import com.dornevik.speedhive.viewmodels.BaseViewModel;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

public class LiveLapTimesActivityViewModel extends BaseViewModel
{
    /**
     * Both drawable ids start as the transparent image, so the icons stay blank until a session
     * with a known flag or run type is processed.
     */
    private int flagImageSourceId = R.drawable.transparent;
    private int raceTypeImageSourceId = R.drawable.transparent;

    private Result result;
    private Session session;

    private final Runnable1<Session> sessionSwitched;
    /**
     * Held in final fields so that the exact instances registered in loadData are the ones passed
     * to the remove calls in onStop.
     */
    private final RunnableThrowsException1<Session> SESSION_UPDATED_CALLBACK = session -> processSession(session);
    private final RunnableThrowsException1<Session> SESSION_SWITCHED_CALLBACK = session -> processSessionSwitched(session);

    protected LiveLapTimesActivityViewModel(ActivityComponent activityComponent, ViewModel.State state, Runnable1<Session> sessionSwitched)
    {
        super(activityComponent, state);
        result = (Result) KoinBridge.INSTANCE.getPtHelper().getParcelable("result");
        session = (Session) KoinBridge.INSTANCE.getPtHelper().getParcelable("session");
        this.sessionSwitched = sessionSwitched;
        // The icons are computed here as well as on updates, so the first frame already matches
        // the session that was handed over.
        if (session != null)
        {
            checkFlag(session);
            checkRaceType(session);
        }
    }

    @Override
    public void onStart(boolean wasCreated)
    {
        super.onStart(wasCreated);
        // Listening starts only when the session can be identified; without a held id,
        // processSession would drop every update anyway.
        if (session != null && session.eventId != null && session.id != null)
            loadData();
    }

    @Override
    public void onStop(boolean wasDestroyed)
    {
        super.onStop(wasDestroyed);
        LiveClassificationService.getInstance().removeSessionUpdatedCallback(SESSION_UPDATED_CALLBACK);
        LiveClassificationService.getInstance().removeSessionSwitchedCallback(SESSION_SWITCHED_CALLBACK);
    }

    private void loadData()
    {
        LiveClassificationService.getInstance().addSessionUpdatedCallback(SESSION_UPDATED_CALLBACK);
        LiveClassificationService.getInstance().addSessionSwitchedCallback(SESSION_SWITCHED_CALLBACK);
    }

    private void processSessionSwitched(Session session)
    {
        if (sessionSwitched != null)
        {
            sessionSwitched.run(session);
        }
    }

    private void processSession(Session session)
    {
        // An update is accepted only when it and the held session both have ids and the ids match;
        // with a held id of A, an update for B is ignored, as is any update with a null id.
        if (session != null && session.id != null)
        {
            if (this.session == null || this.session.id == null || !session.id.equals(this.session.id))
                return;
        } else
            return;

        this.session = session;

        checkFlag(this.session);
        checkRaceType(this.session);

        notifyChange();
    }

    private void checkFlag(Session session)
    {
        // A null flag leaves the previous icon in place, while a flag outside the four handled
        // ones resets it to transparent.
        if (session == null || session.flag == null)
            return;

        switch (session.flag)
        {
            case Green:
                flagImageSourceId =  R.drawable.flag_green;
                break;
            case Yellow:
                flagImageSourceId =  R.drawable.flag_yellow;
                break;
            case Red:
                flagImageSourceId =  R.drawable.flag_red;
                break;
            case Finish:
                flagImageSourceId =  R.drawable.flag_finish;
                break;
            default:
                flagImageSourceId =  R.drawable.transparent;
                break;
        }
    }

    private void checkRaceType(Session session)
    {
        // Unlike the flag, a run type other than Race, Practice or Qualifying falls through
        // without touching the icon, so the last value stays.
        if (session.runType == null)
            return;

        switch (session.runType)
        {
            case Race:
                raceTypeImageSourceId = R.drawable.race;
                break;
            case Practice:
            case Qualifying:
                raceTypeImageSourceId = R.drawable.stopwatch;
                break;
            default:
                break;
        }
    }

    @Bindable
    public int getFlagImageSourceId()
    {
        return flagImageSourceId;
    }

    @Bindable
    public int getRaceTypeImageSourceId()
    {
        return raceTypeImageSourceId;
    }

    @Bindable
    public String getClassName()
    {
        return appContext.getString(R.string.result_in_class, result.className);
    }

    @Bindable
    public String getRacerName()
    {
        // A racer numbered 12 with no full name reads "12 -".
        String name = result.fullName == null ? "-" : result.fullName;
        return result.number + " " + name;
    }

    @Bindable
    public String getSessionName()
    {
        return session.runName;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
