package com.dornevik.speedhive.utils

import com.dornevik.speedhive.models.b2c.Authority
import com.dornevik.speedhive.models.b2c.B2CAuthConfig
import com.dornevik.speedhive.models.b2c.Logging

/**
 * The sign-in (Azure AD B2C) configuration that AuthenticationManagerImpl writes to the MSAL
 * config file. The client id and the redirect signature are the app registration's; they are not
 * part of the source and stay placeholders here.
 */
object B2CConfiguration {

    private const val TENANT = "dornevik-b2c.example"
    private const val POLICY = "B2C_1_signin"

    fun buildConfig() = B2CAuthConfig(
        accountMode = "MULTIPLE",
        authorities = listOf(
            Authority(
                authorityUrl = "https://login.$TENANT/tfp/$TENANT/$POLICY/",
                default = true,
                type = "B2C",
            )
        ),
        brokerRedirectUriRegistered = false,
        clientId = "YOUR_B2C_CLIENT_ID",
        logging = Logging(logLevel = "WARNING", logcatEnabled = false, piiEnabled = false),
        redirectUri = "msauth://com.dornevik.speedhive/YOUR_SIGNATURE_HASH",
        scope = "https://$TENANT/api/user_impersonation",
        policy = POLICY,
    )
}
