/*
 * Backs the sport selection screen. It exposes the stored preferred sport and the full sport list
 * together as one success state. When a sport is picked, it saves the choice and finishes
 * onboarding if onboarding was waiting on this step. Analytics records each pick with the sport's
 * label.
 */
package com.dornevik.speedhive.features.selectsport

import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.SportHelper
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.OnboardingState
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectSportViewModel(val dispatchers: DispatcherProvider, private val prefs: Prefs, private val analytics: Analytics) : AbstractBaseViewModel<SelectSport>(dispatchers) {

	private val _screenState = MutableStateFlow<ScreenState<SelectSport>>(ScreenState.None)
	override val screenState = _screenState.asStateFlow()

	/**
	 * Computed once at construction, so it keeps its value even after selectSport finishes
	 * onboarding.
	 */
	val showBackButton = prefs.onboardingState == OnboardingState.FINISHED

	init {
		refresh()
	}

	override suspend fun doWork() {
		val selectedSport = prefs.preferredSportFlow.value
		// The !! makes a loaded sport list a precondition: a null list throws instead of emitting
		// a state.
		val options = SportHelper.getInstance().allSportsList!!
		_screenState.value = ScreenState.Success(SelectSport(selectedSport, options))
	}


	fun selectSport(sport: Sport) {
		prefs.save("sport", sport.apiName)
		// Only the sport selection step moves to finished; any other onboarding state is left as
		// it is.
		if (prefs.onboardingState == OnboardingState.SPORT_SELECTION)
			prefs.onboardingState = OnboardingState.FINISHED
		analytics.trackEvent("Authentication", "Click Select Sport", sport.label)
	}

}
