/*
 * Supplies the top-three podium card. setItem takes a PodiumTop3's class name and classification
 * list and refreshes every binding, and the numbered getters and click handlers read places one to
 * three by list index zero to two. Each lookup goes through getClassification, which yields null
 * past the list's end. So a podium with fewer than three entries shows "-" names and empty avatar
 * URLs, and taps on the missing places do nothing. share hands the whole item to the adapter's
 * callback.
 */
package com.dornevik.speedhive.features.podium;

import android.content.Intent;
import android.text.TextUtils;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.helpers.ImageType;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.models.eventresults.sessions.Classification;
import com.dornevik.speedhive.models.podium.PodiumTop3;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

import java.util.List;

public class PodiumCardViewModel extends BasePodiumCardViewModel<PodiumTop3>
{
	private Event mEvent;
	private Session mSession;
	private String mClassName;
	private List<Classification> mClassificationList;
	private int mAvatarSize;
	private final RunnableThrowsException1<Object> mShareImageCallback;

	public PodiumCardViewModel(ActivityComponent activityComponent,
							   Event eventWeekend,
							   Session session,
							   RunnableThrowsException1<Object> shareImageCallback) {
		super(activityComponent);
		mEvent = eventWeekend;
		mSession = session;
		// Pixel size is read once here and reused as the width parameter of every avatar URL.
		mAvatarSize = appContext.getResources().getDimensionPixelSize(R.dimen.avatar_podium_size);
		mShareImageCallback = shareImageCallback;
	}

    @Override
    public void setItem(PodiumTop3 item) {
        viewModel = item;
        mClassificationList = item.getClassificationList();
        mClassName = item.getClassName();
        // Refreshes all bound properties, since most getters here depend on the new list or class
        // name.
        notifyChange();
    }

	public String getAvatarUrl1() {
		return getAvatarUrl(0);
	}

	public String getAvatarUrl2() {
		return getAvatarUrl(1);
	}

	public String getAvatarUrl3() {
		return getAvatarUrl(2);
	}

	public String getPosition1() {
		return getStartNumberAndName(0);
	}

	public String getPosition2() {
		return getStartNumberAndName(1);
	}

	public String getPosition3() {
		return getStartNumberAndName(2);
	}

	public String getEventName() {
		return mEvent.name;
	}

	public String getClassAndSessionName() {
		return mSession.getClassAndSessionName();
	}

	public String getClassAndDate() {
		String shortDate = DateHelper.getShortDate(mEvent.getDate());
		return mClassName + " " + shortDate;
	}

	public void userProfile1() {
		openUserProfile(0);
	}

	public void userProfile2() {
		openUserProfile(1);
	}

	public void userProfile3() {
		openUserProfile(2);
	}

	public void share() {
		if (mShareImageCallback != null) {
			try {
				mShareImageCallback.run(viewModel);
				AnalyticsManager.getInstance().trackEvent("Social", "Share Poster", "Podium");
			} catch (Exception ex) {
				AnalyticsManager.getInstance().trackException(PodiumCardViewModel.class.getName(), ex);
			}
		}
	}

	// Internal
	private String getAvatarUrl(int index) {
		// Needs a user id as well; e.g. user id "u1" with a size of 96 px gives the configured
		// avatar base URL followed by "u1?width=96". Otherwise the result is the empty string.
		Classification classification = getClassification(index);
		if (classification != null && !TextUtils.isEmpty(classification.getUserId())) {
			return KoinBridge.INSTANCE.getSpeedhiveConfig().getImageUrl(ImageType.Avatar) +
					classification.getUserId() + "?width=" + mAvatarSize;
		}
		return "";
	}

	private String getStartNumberAndName(int index) {
		Classification classification = getClassification(index);
		if (classification != null)
			return startNumberAndName(classification);
		return "-";
	}

	private void openUserProfile(int index) {
		Classification classification = getClassification(index);
		if (classification != null && !TextUtils.isEmpty(classification.getUserId())) {

			// Taps on places without a user id do nothing and are not tracked.
			Intent profileIntent = PublicProfileActivity.newIntent(appContext, classification.getUserId(), classification.name, classification.getTransponderNr(), false);
			attachedActivity.startActivity(profileIntent);
			// Tracked after the start call, tagged with the sport stored in user preferences.
			AnalyticsManager.getInstance().trackEvent("Social", "Click View Profile", UserPreferencesHelper.getSport(appContext));
		}
	}

	private Classification getClassification(int position) {
		// size > position keeps the index in range; e.g. a two-entry list returns null for index
		// 2, and a null list returns null for every index.
		if (mClassificationList != null && mClassificationList.size() > position) {
			return mClassificationList.get(position);
		}
		return null;
	}

	/**
	 * Unlike the best-lap card, the result is not upper-cased; e.g. start number "7" and name
	 * "Rider" give "7 Rider", and an empty start number leaves just the name.
	 */
	private String startNumberAndName(Classification item)
	{
		String name = item.name;

		if (!TextUtils.isEmpty(item.startNumber)) {
			name = item.startNumber + " " + name;
		}

		return name;
	}
}
