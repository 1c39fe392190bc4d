/*
 * Supplies the best-lap poster card. setItem stores the lap and refreshes its three item-based
 * bindings, and the getters combine it with the event and session fixed at construction. share
 * passes the item to the adapter's share callback and logs the outcome.
 */
package com.dornevik.speedhive.features.podium;

import android.text.TextUtils;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.models.podium.PodiumBestLap;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

public class PodiumBestLapCardViewModel extends BasePodiumCardViewModel<PodiumBestLap>
{
	private Event mEvent;
	private Session mSession;
	private PodiumBestLap mPodiumBestLap;

	private final RunnableThrowsException1<Object> mShareImageCallback;

	public PodiumBestLapCardViewModel(ActivityComponent activityComponent,
									  Event eventWeekend,
									  Session session,
									  RunnableThrowsException1<Object> shareImageCallback) {
		super(activityComponent);
		mEvent = eventWeekend;
		mSession = session;
		mShareImageCallback = shareImageCallback;
	}

    @Override
    public void setItem(PodiumBestLap item) {
        // Stored twice: share hands the inherited field to the callback, and the typed copy feeds
        // the getters.
        viewModel = item;
        this.mPodiumBestLap = item;
        // Event name and class-and-session name come from constructor data and need no refresh
        // here.
        notifyPropertyChanged(BR.startNumberAndName);
        notifyPropertyChanged(BR.bestLapTime);
        notifyPropertyChanged(BR.classAndDate);
    }

	/**
	 * Getters that read mPodiumBestLap need setItem to have run first; e.g. start number "7" and
	 * name "Rider" give "7 RIDER".
	 */
	public String getStartNumberAndName() {
		return startNumberAndName().toUpperCase();
	}

	public String getBestLapTime() {
		return mPodiumBestLap.getLapTime();
	}

	public String getEventName() {
		return mEvent.name;
	}

	public String getClassAndSessionName() {
		return mSession.getClassAndSessionName();
	}

	public String getClassAndDate() {
		String shortDate = DateHelper.getShortDate(mEvent.getDate());
		return mPodiumBestLap.getClassName() + " " + shortDate;
	}

	public void share() {
		if (mShareImageCallback != null) {
			try {
				mShareImageCallback.run(viewModel);
				// Logged only when the callback returns normally; a thrown exception is reported
				// to analytics instead.
				AnalyticsManager.getInstance().trackEvent("Social", "Share Poster", "Best Lap");
			} catch (Exception ex) {
				AnalyticsManager.getInstance().trackException(PodiumBestLapCardViewModel.class.getName(), ex);
			}
		}
	}

    private String startNumberAndName()
    {
        String name = mPodiumBestLap.getName();

        if (!TextUtils.isEmpty(mPodiumBestLap.getStartNumber())) {
            name = mPodiumBestLap.getStartNumber() + " " + name;
        }

        return name;
    }
}
