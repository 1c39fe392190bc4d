/*
 * Backs one winner card. The event and session given at construction supply fixed texts. setItem
 * supplies the PodiumPosition from which the name and class/date texts are built. share passes the
 * current item to the fragment's callback.
 */
package com.dornevik.speedhive.features.podium;

import android.text.TextUtils;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.models.podium.PodiumPosition;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

public class PodiumPositionCardViewModel extends BasePodiumCardViewModel<PodiumPosition>
{
	private PodiumPosition mPodiumPosition;
	private Event mEvent;
	private Session mSession;
	private final RunnableThrowsException1<Object> mShareImageCallback;

	public PodiumPositionCardViewModel(ActivityComponent activityComponent, Event event, Session session, RunnableThrowsException1<Object> shareImageCallback)
	{
		super(activityComponent);

		mEvent = event;
		mSession = session;
		mShareImageCallback = shareImageCallback;
	}

	/**
	 * Prefixes the start number only when it is non-empty: start number 12 and name Driver A give
	 * 12 Driver A, and an empty start number gives just the name.
	 */
	private String startNumberAndName()
	{
		String name = mPodiumPosition.getName();

		if (!TextUtils.isEmpty(mPodiumPosition.getStartNumber()))
		{
			name = mPodiumPosition.getStartNumber() + " " + name;
		}
		return name;
	}

	/**
	 * Only the two item-derived properties are notified; the event and session texts are fixed at
	 * construction.
	 */
	@Override
	public void setItem(PodiumPosition viewModel)
	{
		this.viewModel = viewModel;
		mPodiumPosition = viewModel;
		// Generated data binding property ids
		notifyPropertyChanged(BR.startNumberAndName);
		notifyPropertyChanged(BR.classAndDate);
	}

	public String getStartNumberAndName()
	{
		return startNumberAndName().toUpperCase();
	}

	public String getEventName()
	{

		return mEvent.name;
	}

	public String getClassAndSessionName()
	{
		return mSession.getClassAndSessionName();
	}

	/**
	 * Uses the position's own class name, so a class card shows that class, followed by the event
	 * date shortened by DateHelper.
	 */
	public String getClassAndDate()
	{
		String date = DateHelper.getShortDate(mEvent.getDate());
		return mPodiumPosition.getClassName() + " " + date;
	}

	public void share()
	{
		if (mShareImageCallback != null)
		{
			try
			{
				// The share is tracked only after the callback returns normally; an exception
				// skips it and is reported instead.
				mShareImageCallback.run(viewModel);

				AnalyticsManager.getInstance().trackEvent("Social", "Share Poster", "P1");
			}

			catch (Exception e)
			{
				AnalyticsManager.getInstance().trackException(PodiumCardViewModel.class.getName(), e);
			}
		}
	}
}
