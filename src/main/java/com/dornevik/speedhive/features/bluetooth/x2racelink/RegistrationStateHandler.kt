/*
 * Maps each registration state onto the onboarding view model's observable state. Every state is
 * first stored as the current register state. Failures and loading steps grow a list of finished
 * steps, and success replaces the screen state and clears the register state. The step list is
 * copied before each addition, so every update publishes a new list object.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.x2racelink.OwnedByOtherException
import com.dornevik.speedhive.activities.screens.x2racelink.StepDto
import com.dornevik.speedhive.features.bluetooth.tr2.register.RegistrationState

import java.text.DateFormat
import java.util.Locale

import kotlinx.coroutines.flow.update

internal class RegistrationStateHandler(private val model: X2RaceLinkOnboardingViewModel) {
    suspend operator fun invoke(state: RegistrationState) {
        model._registerState.value = state

        when (state) {
            is RegistrationState.Failed -> {
                // Picks the error step's title: a string resource id in most cases, or the message
                // carried by a license verification error.
                val errorTxt = when (state) {
                    is RegistrationState.Failed.RegistrationFailed -> if (state.error is OwnedByOtherException) {
                        R.string.registration_failed_owned_by_other
                    } else {
                        R.string.registration_failed
                    }

                    is RegistrationState.Failed.LicenseVerificationError -> state.msg
                    is RegistrationState.Failed.DownloadingLicenseFailed -> R.string.subscription_download_failed
                    else -> R.string.error_retry
                }
                model._finishedRegSteps.update { prev ->
                    ArrayList(prev).apply { add(StepDto(title = errorTxt, isError = true)) }
                }
            }

            is RegistrationState.Loading -> {
                // A Loading state with no finished step starts a fresh run and empties the list;
                // otherwise the finished step is appended.
                if (state.stepFinished == null) {
                    model._finishedRegSteps.value = ArrayList()
                } else {
                    model._finishedRegSteps.update { prev ->
                        ArrayList(prev).apply {
                            add(
                                StepDto(
                                    title = state.stepFinished,
                                )
                            )
                        }
                    }
                }
            }

            is RegistrationState.Success -> {
                // Without license status the end date shows as "n/a"; otherwise the local end date
                // is formatted as a medium date in the default locale.
                val expiration = if (state.licenseStatus != null) {
                    DateFormat.getDateInstance(
                        DateFormat.MEDIUM,
                        Locale.getDefault()
                    ).format(state.licenseStatus.endDateLocal)
                } else {
                    "n/a"
                }
                model._screenState.value = ScreenState.Success(
                    X2RacelinkOnboarding.RegistrationSuccess(
                        endDate = expiration,
                        unlimitedLicense = state.unlimitedLicense,
                        device = model.targetDevice
                    )
                )
                // Reset to null once the success screen has been set.
                model._registerState.value = null
            }
        }
    }
}
