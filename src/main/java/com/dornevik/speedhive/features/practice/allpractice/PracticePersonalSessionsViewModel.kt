/*
 * Builds the screen for one practice activity: a header with location and start time, then a list
 * of session elements for the driver's sessions. doWork requests the sessions and the activity
 * concurrently and fills the header as soon as the activity arrives. It then orders the session
 * list and publishes it as Success, or as None when nothing is left. sortSessionLapsByColumn works
 * only after a Success state exists, and it replaces one session block with a re-sorted copy.
 */
package com.dornevik.speedhive.features.practice.allpractice

import androidx.lifecycle.viewModelScope

import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.practice.details.PracticePersonalHeader
import com.dornevik.speedhive.activities.screens.practice.details.PrivateProfileException
import com.dornevik.speedhive.activities.screens.practice.details.SessionElement
import com.dornevik.speedhive.activities.screens.practice.details.toAllSessionsStats
import com.dornevik.speedhive.activities.screens.practice.details.toLiveSessionBlock
import com.dornevik.speedhive.activities.screens.practice.details.toSessionBlock
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.repositories.PracticeRepository
import com.dornevik.speedhive.utils.extensions.SortColumn
import com.dornevik.speedhive.utils.extensions.filterOutEmptySessions
import com.dornevik.speedhive.utils.extensions.sortLapsPractice
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel

import retrofit2.HttpException

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PracticePersonalSessionsViewModel(
	private val activityId: Long?,
	private val practiceRepo: PracticeRepository,
	val dispatcherProvider: DispatcherProvider
) : AbstractBaseViewModel<List<SessionElement>>(dispatcherProvider) {

	private val _screenState = MutableStateFlow<ScreenState<List<SessionElement>>>(ScreenState.Loading)
	/**
	 * Holds empty title and subtitle until doWork has loaded the activity.
	 */
	private val _headerState = MutableStateFlow<PracticePersonalHeader>(PracticePersonalHeader("", ""))

	val headerState = _headerState.asStateFlow()

	override val screenState = _screenState.asStateFlow()

	/**
	 * An HTTP 401 becomes PrivateProfileException.INSTANCE, so the screen can treat it as a
	 * private profile rather than a generic error.
	 */
	override fun onErrorInWork(exc: Throwable) {
		_screenState.value = if (exc is HttpException && exc.code() == 401) {
			ScreenState.Error(PrivateProfileException.INSTANCE)
		} else {
			ScreenState.Error(exc)
		}
	}

	/**
	 * Inside coroutineScope, a failure in either async request cancels the other one and
	 * propagates out of doWork.
	 */
	override suspend fun doWork(): Unit = coroutineScope {
		if (activityId == null) {
			throw IllegalArgumentException("activity id should not be null")
		}

		// Both requests start here, before either is awaited, so they run in parallel.
		val sessionResultsDeferred = async {
			practiceRepo.getSessions(activityId).let {
				it.filterOutEmptySessions()
			}
		}

		val activityDeferred = async {
			practiceRepo.getActivity(activityId)
		}

		val activity = activityDeferred.await()
		val date = DateHelper.getShortDateTime(activity.startTime)
		val shortDate = DateHelper.getShortDate(activity.startTime)
		val title = activity.location?.name ?: ""
		val subtitle = "${activity.chipLabel}, $date"

		// The header is published before the sessions are awaited, so it can appear while the
		// session list is still loading.
		_headerState.value = PracticePersonalHeader(title = title, subtitle = subtitle)

		val sessionResults = sessionResultsDeferred.await()

		val blocks = sessionResults.sessions.toMutableList()

		val result = mutableListOf<SessionElement>()

		// Newest session first; for a live activity that one becomes the live block
		blocks.reverse()

		// With sessions [1, 2, 3] reversed to [3, 2, 1], a live activity turns session 3 into the
		// live block, and sessions 2 and 1 become normal blocks.
		if (activity.isLive && blocks.isNotEmpty()) {
			val liveSession = blocks.removeAt(0)
			val liveSessionBlock = liveSession.toLiveSessionBlock(activity.id)
			result.add(liveSessionBlock)
		}

		// Every block receives the same sections. A block whose conversion fails is dropped
		// silently instead of failing the whole screen.
		val sessions = blocks.map { sessionResultDto ->
			val section = sessionResults.sections
			sessionResultDto.toSessionBlock(section).getOrNull()
		}.filterNotNull()

		result.addAll(sessions)

		if (result.isNotEmpty()) {
			val allSessionsStats = sessionResults.stats
			val trackLength = activity.location.trackLength
			val allSessionStatsBlock = allSessionsStats.toAllSessionsStats(shortDate, trackLength)
			// The stats block goes to index 0, ahead of the live block. It is added even when the
			// live block is the only element.
			result.add(0, allSessionStatsBlock)
			_screenState.value = ScreenState.Success(result)
		} else {
			_screenState.value = ScreenState.None
		}
	}

	fun sortSessionLapsByColumn(clickedColumn: SortColumn, sessionNumber: Int) {

		val currentState = _screenState.value
		// Sorting is ignored until sessions have loaded successfully.
		if (currentState !is ScreenState.Success<List<SessionElement>>) return

		viewModelScope.launch(dispatcherProvider.default) {
			val modifiedState = currentState.value.find {
				it is SessionElement.SessionBlock && it.nr == sessionNumber
			}

			if (modifiedState !is SessionElement.SessionBlock) return@launch

			val sortInfo = modifiedState.sortInfo

			// Clicking the active column flips the direction. Clicking another column switches to
			// it in ascending order. The sortInfo holders are mutated in place on the existing
			// block.
			if (sortInfo.sortColumn.value == clickedColumn) {
				sortInfo.isAscending.value = !sortInfo.isAscending.value
			} else {
				sortInfo.sortColumn.value = clickedColumn
				sortInfo.isAscending.value = true
			}

			val newList = modifiedState.laps.toMutableList()

			newList.sortLapsPractice(
				sortInfo.isAscending.value,
				sortInfo.sortColumn.value
			)

			val newSessionElement = modifiedState.copy(
				laps = newList.toList(),
			)

			// indexOf finds the block by equality, and the block is replaced at that position so
			// the order of the list is kept.
			val index = currentState.value.indexOf(modifiedState)

			val newState = currentState.value.toMutableList()
			newState[index] = newSessionElement

			// copy keeps any other fields of the captured Success state and changes only the list.
			val stateValue = currentState.copy(value = newState)

			_screenState.value = stateValue
		}
	}
}
