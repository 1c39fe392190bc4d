// Stands in for the sign-in service (MSAL, Azure AD B2C): a Robolectric shadow of PublicClientApplication, put in place for every run by robolectric.properties.
package com.dornevik.speedhive.features.profile

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.lang.reflect.Proxy

/**
 * Test-only fake of the sign-in service at its boundary, the MSAL client application: creating it
 * succeeds at once, an interactive sign-in signs in [userId] once the call has returned (the app
 * reads the account id and the email from the token's claims), and a signed-in user's token is
 * renewed silently.
 */
@Implements(PublicClientApplication::class)
class FakeMsal {

    companion object {
        var userId = "u-1"
        var signedIn = false
        val removed = mutableListOf<String>()

        @JvmStatic
        @Implementation
        fun createMultipleAccountPublicClientApplication(
            context: Context,
            configFile: File,
            listener: IPublicClientApplication.IMultipleAccountApplicationCreatedListener,
        ) {
            listener.onCreated(app)
        }

        fun reset() {
            signedIn = false
            removed.clear()
        }

        private val account: IAccount = proxy { name, _ ->
            when (name) {
                "getId" -> "account-$userId"
                "getUsername" -> "rider@example.org"
                "getClaims" -> mapOf(
                    "sub" to "subject-$userId",
                    // The app's B2C sign-in policy, under which it looks for the account.
                    "tfp" to "B2C_1_signin",
                    "extension_dornevikAccountId" to userId,
                    "signInNames.emailAddress" to "rider@example.org",
                    "given_name" to "Alex",
                    "family_name" to "Example",
                )
                else -> null
            }
        }

        private val result: IAuthenticationResult = proxy { name, _ ->
            when (name) {
                "getAccessToken" -> "token-$userId"
                "getAuthenticationScheme" -> "Bearer"
                "getAuthorizationHeader" -> "Bearer token-$userId"
                "getAccount" -> account
                else -> null
            }
        }

        private val app: IMultipleAccountPublicClientApplication = proxy { name, args ->
            when (name) {
                "acquireToken" -> {
                    signedIn = true
                    // The user signs in on the service's page: the answer comes after this call.
                    val callback = (args!![0] as AcquireTokenParameters).callback
                    Handler(Looper.getMainLooper()).post { callback.onSuccess(result) }
                    null
                }
                "acquireTokenSilentAsync" -> {
                    (args!![0] as AcquireTokenSilentParameters).callback.onSuccess(result)
                    null
                }
                "getAccounts" -> {
                    (args!![0] as IPublicClientApplication.LoadAccountsCallback)
                        .onTaskCompleted(if (signedIn) listOf(account) else emptyList())
                    null
                }
                "removeAccount" -> {
                    removed += (args!![0] as IAccount).id
                    signedIn = false
                    true
                }
                "isSharedDevice" -> false
                else -> null
            }
        }

        private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> args!![0] === self
                    "toString" -> T::class.java.simpleName
                    else -> answer(method.name, args)
                }
            } as T
    }
}
