/*
 * Gson model of the B2C client configuration, holding the client id, redirect URI, authorities,
 * logging settings, scope and policy.
 */
package com.dornevik.speedhive.models.b2c

import com.google.gson.annotations.SerializedName

/**
 * Only scope and policy are non-nullable types; authorizationUserAgent is mutable and defaults to
 * "DEFAULT" when built from Kotlin.
 */
data class B2CAuthConfig(
    @SerializedName("account_mode")
    val accountMode: String?,
    @SerializedName("authorities")
    val authorities: List<Authority>?,
    @SerializedName("broker_redirect_uri_registered")
    val brokerRedirectUriRegistered: Boolean?,
    @SerializedName("client_id")
    val clientId: String?,
    @SerializedName("logging")
    val logging: Logging?,
    @SerializedName("redirect_uri")
    val redirectUri: String?,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("policy")
    val policy: String,
    @SerializedName("authorization_user_agent")
    var authorizationUserAgent: String = "DEFAULT",
)
