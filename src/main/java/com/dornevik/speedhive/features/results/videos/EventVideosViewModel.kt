/*
 * Loads the videos of one event from the users-and-products API and turns them into a mixed list
 * of rows for a RecyclerView adapter. Every onStart runs loadApiData, which fetches on an IO
 * thread and hands the response back on the main thread. The response goes to updateAdapter and to
 * an analytics event. editVideo deletes a video for the logged-in user and redraws the list from
 * the videos the server returns. The shared errorViewModel switches between a loading indicator,
 * an error message and hidden as each step finishes. The list request is held in a
 * CompositeDisposable that onStop clears.
 */
package com.dornevik.speedhive.features.results.videos

import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.profile.ProfileVideo
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel
import com.dornevik.speedhive.viewmodels.Footer
import com.dornevik.speedhive.viewmodels.HeightSpacing

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels

/** This class is responsible for creating content based on:
 * - The model that holds all the API data which defines the content.
 * This class also fires all the requests. */
class EventVideosViewModel(private val adapter: EventVideosAdapter, activityComponent: ActivityComponent, recyclerViewViewModelState: ViewModel.State?, model: Parcelable?)
	: BaseRecyclerViewViewModel(activityComponent, recyclerViewViewModelState), KoinComponent {

	/**
	 * Resolved lazily through Koin on first use, so the dependency is looked up only when a
	 * request is first made.
	 */
	private val usersAndProductsApi by inject<UsersAndProductsApi>()
	/**
	 * Holds the list request so onStop can cancel it; clear rather than dispose keeps the
	 * container usable for the next start.
	 */
	private val disposables = CompositeDisposable()
	/**
	 * The model is a Parceler-wrapped EventVideosInput, or null; it is unwrapped once, when the view
	 * model is built.
	 */
	private val inputModel: EventVideosInput? = Parcels.unwrap(model)

	/**
	 * Loads on every start, not only the first, so returning to the screen refreshes the list.
	 */
	override fun onStart(isFirstStart: Boolean) {
		super.onStart(isFirstStart)
		loadApiData()
	}

	override fun onStop(isChangingConfigurations: Boolean) {
		// Cancels a pending request before stopping, so a late response does not update the
		// adapter or the error view while stopped.
		disposables.clear()
		super.onStop(isChangingConfigurations)
	}

	private fun loadApiData() {
		// Shows the spinner only while nothing is listed yet; on a restart the old rows stay
		// visible during the refresh.
		if (adapter.items.size == 0) {
			errorViewModel.showLoadingIndicator()
		}

		// The event id is null when no input model was passed, and it is sent as is.
		disposables.add(usersAndProductsApi.getEventVideos(inputModel?.eventId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						{ response ->
							with(response) {
								updateAdapter(videos)
								// The label buckets the count, for example 5 videos gives "4-10".
								AnalyticsManager.getInstance().trackEvent("Social", "Event Videos", getAnalyticsVideoAmountLabel(videos))
							}
						},
						{ errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION) }
				))
	}


	/** Deletes the video from the event and refreshes the list with the returned videos. */
	fun editVideo(profileVideo: ProfileVideo) {
		// Does nothing at all when no login credentials are stored.
		UserPreferencesHelper.getUserLoginCredentials(appContext)?.let { credentials ->
			errorViewModel.showLoadingIndicator()
			usersAndProductsApi.deleteVideo(credentials.userId, profileVideo.id, inputModel?.eventId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							{ response ->
								errorViewModel.hide()
								// Stores the whole response as the user's profile videos before
								// redrawing the list.
								UserPreferencesHelper.setProfileVideos(appContext, response)
								updateAdapter(response.videos)
							},
							{ errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION) }

					)
		}

	}

	override fun getAdapter(): RecyclerViewAdapter = adapter
	override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(appContext)
	override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState = EventVideosState(this)

	/** Updates the adapter with new items (videos) */
	private fun updateAdapter(videos: ArrayList<ProfileVideo>?) {
		// Three layouts are possible; for example, 3 videos while logged in gives [AddVideo, v1,
		// v2, v3, FooterButton], while logged out the first row is a 10dp spacer.
		if (videos.isNullOrEmpty()) {
			if (UserPreferencesHelper.isLoggedIn(appContext)) {
				// No videos, but button to add a video.
				val content = mutableListOf<Any>()
				// Converts 50dp to pixels for the screen density, for example 100 px at density 2.
				content.add(HeightSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, appContext.resources.displayMetrics)))
				content.add(Footer("Participated in this race? Share your experience with others."))
				content.add(AddVideo("ADD VIDEO", inputModel))

				adapter.setItems(content)
				errorViewModel.hide()
			}
			else {
				// No videos
				adapter.setItems(null)
				errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_VIDEOS)
			}
		}
		else {
			// Videos
			val content = mutableListOf<Any>()
			content.addAll(videos)

			// Add to video button.
			if (UserPreferencesHelper.isLoggedIn(appContext)) {
				// Index 0 puts the header row above the videos added just before.
				content.add(0, AddVideo("ADD VIDEO", inputModel))
			}
			else {
				content.add(0, HeightSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, appContext.resources.displayMetrics)))
			}

			content.add(FooterButton("Do you have any suggestions on how we can improve? We\u2019d love to hear hear from racers like you!"))

			adapter.setItems(content)
			errorViewModel.hide()
		}
	}

	private fun getAnalyticsVideoAmountLabel(videos: ArrayList<ProfileVideo>?): String {
		return if (videos.isNullOrEmpty()) "0"
		else {
			videos.size.let { videoAmount ->
				when {
					// Only counts 1 to 3 reach this branch, because an empty or null list already
					// returned "0".
					videoAmount < 4 -> "1-3"
					(videoAmount in 4..10) -> "4-10"
					else -> "11+"
				}
			}
		}
	}

	/** Helper class to implement save instance state. */
	private class EventVideosState : RecyclerViewViewModel.RecyclerViewViewModelState {
		/**
		 * Saves only the base recycler view state; this class adds no fields of its own.
		 */
		constructor(viewModel: EventVideosViewModel) : super(viewModel)

		protected constructor(parcel: Parcel) : super(parcel)

		override fun writeToParcel(dest: Parcel, flags: Int) {
			super.writeToParcel(dest, flags)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {
			/**
			 * JvmField exposes CREATOR as a static field, which the Android Parcelable framework
			 * needs in order to rebuild the state.
			 */
			@JvmField
			val CREATOR = object : Parcelable.Creator<EventVideosState> {
				override fun createFromParcel(source: Parcel): EventVideosState {
					return EventVideosState(source)
				}

				override fun newArray(size: Int): Array<EventVideosState?> {
					return arrayOfNulls(size)
				}
			}
		}
	}
}
