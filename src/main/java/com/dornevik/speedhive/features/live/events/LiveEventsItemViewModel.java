/*
 * Backs one live-events row. setItem stores the Event and maps its flag to a drawable before
 * notifyChange makes data binding re-read the getters. The getters derive display values from the
 * stored event, such as the formatted date, track name, live and premium state and pass-through
 * header and footer flags. A click on the footer posts a tab switch; any other click logs
 * analytics and opens the sessions screen. Every getter dereferences the stored event, so setItem
 * must run first.
 */
package com.dornevik.speedhive.features.live.events;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.MainActivity;
import com.dornevik.speedhive.features.live.sessions.LiveSessionsActivity;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.livetiming.Enums;
import com.dornevik.speedhive.models.livetiming.Event;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class LiveEventsItemViewModel extends BaseItemViewModel<Event> {

    /**
     * Holds the last computed flag drawable; holders are reused, so checkFlag overwrites it on
     * every bind.
     */
    private int imageSourceId = R.drawable.transparent;

    public LiveEventsItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(Event live) {
        viewModel = live;
        // Runs before notifyChange so the bound image reads the new drawable id. A null event or
        // null flag throws NullPointerException in the switch.
        checkFlag(live);
        notifyChange();
    }

    private void checkFlag(Event live) {
        switch (live.flag) {
            case Green:
                imageSourceId = R.drawable.flag_green;
                break;
            case Yellow:
                imageSourceId = R.drawable.flag_yellow;
                break;
            case Red:
                imageSourceId = R.drawable.flag_red;
                break;
            case Finish:
                imageSourceId = R.drawable.flag_finish;
                break;
            // Any other flag status, and resetting a reused row, falls back to the transparent
            // drawable.
            default:
                imageSourceId = R.drawable.transparent;
                break;
        }
    }

    public String getName() {
        return viewModel.name;
    }

    public String getDate() { return DateHelper.getEventDate(appContext, viewModel.date, true); }

    public String getTrackName() { return viewModel.track.name; }

    public String getFlag() { return viewModel.flag.name(); }

    public int getImageSourceId() { return imageSourceId; }

    /**
     * Green, Yellow and Red count as live. A Finish flag gives false, so a click on that row logs
     * the finished-item analytics action.
     */
    public boolean getIsLive() {
        return viewModel.flag == Enums.FlagStatus.Green || viewModel.flag == Enums.FlagStatus.Yellow || viewModel.flag == Enums.FlagStatus.Red;
    }

    public boolean getIsPremium() {
        return viewModel.paymentType == Enums.PaymentType.Premium;
    }

    public boolean getIsHeaderRecentlyFinished() {
        return viewModel.isHeaderRecentlyFinished;
    }

    public boolean getIsHeaderRecentlyViewed() {
        return viewModel.isHeaderRecentlyViewed;
    }

    public boolean getIsHeaderLiveEvents() {
        return viewModel.isHeaderLiveEvents;
    }

    public boolean getIsFooter() {
        return viewModel.isFooter;
    }

    /**
     * Builds the recent-sessions message, a space, then the events label, with only the label
     * coloured.
     */
    public CharSequence getFooterText() {
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(appContext.getString(R.string.live_sessions_message_recent));
        result.append(" ");
        result.append(getAllEvents());
        return result;
    }

    private Spannable getAllEvents() {
        String text = appContext.getString(R.string.menu_events);
        Spannable spannable = new SpannableString(text);
        // The span covers the whole label and is exclusive at both ends, so text appended after it
        // keeps the default colour.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.app_accent)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void onClick() {
        if (viewModel.isFooter) {
            // Footer rows open no screen; subscribers of the default EventBus receive the
            // all-events tab value.
            EventBus.getDefault().post(MainActivity.Tab.ALL_EVENTS);
        } else {
            if (getIsLive()) {
                // The analytics action differs for live and finished events, with the event name
                // as the label.
                AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "Click Live Events List Item", viewModel.name);
            } else {
                AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "Click Finished Live Events List Item", viewModel.name);
            }

            // Parceler wraps the Event so it can travel in the Intent that opens the sessions
            // screen.
            attachedActivity.startActivity(LiveSessionsActivity.newIntent(appContext, Parcels.wrap(viewModel)));
        }
    }
}
