/*
 * Fetches credentials for the stored profile's email and saves them as the user in preferences.
 */
package com.dornevik.speedhive

internal fun refreshUserCredentials(application: SpeedhiveApplication) {
    val service = application.usersAndProductsApi
    val profile = application.prefs.profileFlow.value
    // blockingFirst blocks the calling thread until the first item arrives; a null profile sends a
    // null email.
    val modelResult = service.getUserCredentials(profile?.emailAddress).blockingFirst()
    application.prefs.updateUserCreds {
        it.user = modelResult
    }
}
