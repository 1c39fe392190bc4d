/*
 * Hosts the podium screen. It loads the event, session and classifications from stored user
 * preferences, and the lap chart and user id from its arguments. From these it builds a
 * PodiumAdapter and a PodiumViewModel and binds the view model to the inflated layout. Share
 * requests from the cards come back through the shareImage callback to sharePodiumImage, which
 * forwards them to the view model.
 */
package com.dornevik.speedhive.features.podium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.databinding.FragmentPodiumBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.models.eventresults.sessions.Classifications;
import com.dornevik.speedhive.models.eventresults.sessions.LapChart;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

public class PodiumFragment extends BaseMvvmFragment
{
	private static final String ARGUMENT_EVENT = "argumentEvent";
	private static final String ARGUMENT_SESSION = "argumentSession";
	private static final String ARGUMENT_CLASSIFICATIONS = "argumentClassifications";
	private static final String ARGUMENT_LAP_CHART = "argumentLapChart";
	private static final String ARGUMENT_USER_ID = "argumentUserId";

	private Event mEvent;
	private Session mSession;
	private Classifications mClassifications;
	private LapChart mLapChart;
	/**
	 * Starts empty so it is never null, and onViewCreated also falls back to empty when the
	 * argument is absent.
	 */
	private String userId = "";

	private PodiumViewModel mViewModel;

	/**
	 * Method reference passed through the adapter to each card; when a card shares, its item
	 * arrives at sharePodiumImage.
	 */
	private RunnableThrowsException1<Object> shareImage = this::sharePodiumImage;

	/**
	 * Only the lap chart and user id go into the bundle. The event, session and classifications
	 * passed here are not stored; onViewCreated loads them from UserPreferencesHelper instead.
	 */
	public static PodiumFragment newInstance(Event event, Session session, Classifications classifications, LapChart lapCharts, String userId)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARGUMENT_LAP_CHART, lapCharts);
		bundle.putString(ARGUMENT_USER_ID, userId);

		PodiumFragment podiumFragment = new PodiumFragment();
		podiumFragment.setArguments(bundle);

		return podiumFragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_podium, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// These three come from saved preferences, so they reflect whatever lap-times data was
		// last stored.
		mEvent = UserPreferencesHelper.getLapTimesDataEvent(SpeedhiveApplication.getAppContext());
		mSession = UserPreferencesHelper.getLapTimesDataSession(SpeedhiveApplication.getAppContext());
		mClassifications = UserPreferencesHelper.getLapTimesDataClassifications(SpeedhiveApplication.getAppContext());

		// Assumes the fragment was created through newInstance; a fragment without arguments would
		// leave args null here.
		Bundle args = getArguments();
		mLapChart = (LapChart) args.getSerializable(ARGUMENT_LAP_CHART);
		userId = args.getString(ARGUMENT_USER_ID, "");
	}

	@Override
	protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State state)
	{
		// The adapter and view model take the fields as they are at this point, so they must
		// already be filled or they receive null.
		mViewModel = new PodiumViewModel(
			new PodiumAdapter(activityComponent, mEvent, mSession, mClassifications, mLapChart, shareImage),
			activityComponent,
			state,
			mClassifications,
			mEvent);

		FragmentPodiumBinding binding = FragmentPodiumBinding.bind(view);
		binding.setViewModel(mViewModel);

		return mViewModel;
	}

	@Override
	protected String getAnalyticsTag()
	{
		return "Podium Screen";
	}

	@SuppressWarnings({"unused"})
	public void sharePodiumImage(Object item)
	{
		FragmentActivity activity = getActivity();

		// Before the view model exists, or once the fragment is detached, the share request is
		// dropped.
		if (mViewModel != null && activity != null)
		{
			mViewModel.sharePodiumImage(item);
		}
	}
}
