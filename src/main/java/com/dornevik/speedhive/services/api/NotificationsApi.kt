/*
 * register posts the installation and returns the service's response. deregister deletes an
 * installation by the id placed in the path. Both calls send x-api-version 2 and suspend until the
 * response arrives.
 */
package com.dornevik.speedhive.services.api

import com.dornevik.speedhive.models.push.InstallationRequest
import com.dornevik.speedhive.models.push.InstallationResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationsApi {
    @Headers("x-api-version: 2")
    @POST("api/register/android")
    suspend fun register(@Body installationRequest: InstallationRequest): InstallationResponse

    @Headers("x-api-version: 2")
    @DELETE("api/register/{installationId}")
    suspend fun deregister(@Path("installationId") installationId: String)
}
