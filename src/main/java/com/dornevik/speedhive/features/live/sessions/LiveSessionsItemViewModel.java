/*
 * Binds one Session row of the live sessions list. setItem stores the session and works out the
 * flag and run-type icons from its enums. It then calls notifyChange so every bound getter is read
 * again. The other getters read straight from the stored session, and tapping a row opens live
 * classification for it.
 */
package com.dornevik.speedhive.features.live.sessions;

import android.os.Parcelable;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.LiveClassificationActivity;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.models.livetiming.Enums;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

public class LiveSessionsItemViewModel extends BaseItemViewModel<Session> {

    /**
     * Drawable ids for the two icons. Both start transparent, so a row shows no icon before its
     * first setItem.
     */
    private int flagImageSourceId;
    private int raceTypeImageSourceId;

    public LiveSessionsItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);

        flagImageSourceId = R.drawable.transparent;
        raceTypeImageSourceId = R.drawable.transparent;
    }

    @Override
    public void setItem(Session viewModel) {
        this.viewModel = viewModel;

        checkFlag(viewModel);
        checkRaceType(viewModel);

        notifyChange();
    }

    private void checkRaceType(Session session) {
        if (session.runType == null) {
            raceTypeImageSourceId = R.drawable.transparent;
            return;
        }
        // runType must be non-null; a switch on a null enum throws NullPointerException. Run types
        // not listed reset the icon to transparent.
        switch (session.runType) {
            // Practice and Qualifying share the stopwatch icon; Race gets its own.
            case Practice:
            case Qualifying:
                raceTypeImageSourceId = R.drawable.stopwatch;
                break;
            case Race:
                raceTypeImageSourceId =  R.drawable.race;
                break;
            default:
                raceTypeImageSourceId = R.drawable.transparent;
                break;
        }
    }

    private void checkFlag(Session session) {
        // flag must be non-null as well. As with run type, any unlisted flag resets the icon to
        // transparent.
        switch (session.flag) {
            case Green:
                flagImageSourceId = R.drawable.flag_green;
                break;
            case Yellow:
                flagImageSourceId= R.drawable.flag_yellow;
                break;
            case Red:
                flagImageSourceId = R.drawable.flag_red;
                break;
            case Finish:
                flagImageSourceId = R.drawable.flag_finish;
                break;
            default:
                flagImageSourceId = R.drawable.transparent;
                break;
        }
    }

    public String getName() {
        return viewModel.runName;
    }

    public String getDate () {
        return DateHelper.getEventDate(appContext, viewModel.scheduledTimestamp, false);
    }

    public String getGroupName () {
        return viewModel.groupName;
    }

    /**
     * Returns the enum constant's name, for example Green for a green flag.
     */
    public String getFlag() { return viewModel.flag.name(); }

    public int getFlagImageSourceId() {
        return flagImageSourceId;
    }

    public int getRaceTypeImageSourceId() {
        return raceTypeImageSourceId;
    }

    public boolean getIsLive() {
        return viewModel.isLive();
    }

    /**
     * Premium counts only while the session is live, so a finished premium session gives false.
     */
    public boolean getIsPremium() { return viewModel.paymentType == Enums.PaymentType.Premium && viewModel.isLive(); }

    public void onClick() {
        // Sessions flagged Stop or Purple do nothing on tap, and any other flag opens
        // classification. The session is passed as a Parcelable, so the cast needs Session to
        // implement it.
        if (viewModel.flag != Enums.FlagStatus.Stop && viewModel.flag != Enums.FlagStatus.Purple) {
            attachedActivity.startActivity(LiveClassificationActivity.Companion.newIntent(
                    appContext,
                    (Parcelable) viewModel
            ));
        }
    }
}
