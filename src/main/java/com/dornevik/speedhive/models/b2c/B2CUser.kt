/*
 * Groups MSAL accounts that share one subject claim into a single user and reads profile data from
 * the first account's claims. Instances come only from getB2CUsersFromAccountList, since the
 * constructor is private; it buckets accounts by their "sub" claim. acquireTokenSilentAsync picks
 * the account whose policy claim matches and delegates to MSAL. signOut removes each account from
 * MSAL and then empties the list.
 */
package com.dornevik.speedhive.models.b2c

import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalUiRequiredException

/**
 * This class represents a B2C user that is consisted of a list of IAccount that are sharing
 * the same subject ("sub") claim
 */
class B2CUser private constructor() {
    /**
     * Filled only by getB2CUsersFromAccountList; the profile getters read index 0, so the first
     * account added decides them.
     */
    val accounts: MutableList<IAccount> = ArrayList()

    val displayName: String?
        get() {
            if (accounts.isEmpty())
                return null
            
            // Falls back to the subject when the account has no name claim.
            return getB2CDisplayNameFromAccount(accounts[0]) ?: getSubjectFromAccount(accounts[0])
        }

    val name: String?
        get() {
            if (accounts.isEmpty())
                return null

            // Throws if the first account's claims map is null; a missing given_name returns null.
            return accounts[0].claims!!["given_name"] as String?
        }

    val surname: String?
        get() {
            if (accounts.isEmpty())
                return null

            return accounts[0].claims!!["family_name"] as String?
        }

    fun acquireTokenSilentAsync(
        multipleAccountPublicClientApplication: IMultipleAccountPublicClientApplication,
        policyName: String,
        scopes: List<String>?,
        callback: SilentAuthenticationCallback,
        authority: String
    ) {
        for (account in accounts) {
            // The first account whose policy claim matches, ignoring case, gets the request; the
            // early return means at most one request and skips the error below.
            if (policyName.equals(getB2CPolicyNameFromAccount(account), ignoreCase = true)) {
                multipleAccountPublicClientApplication.acquireTokenSilentAsync(
                    AcquireTokenSilentParameters.Builder().fromAuthority(authority)
                        .forceRefresh(false)
                        .withScopes(scopes)
                        .forAccount(account).withCallback(callback).build()
                )
                return
            }
        }

        // if no account matches the policy, report an error to the callback
        callback.onError(MsalUiRequiredException("no_account_found", "Account associated to the policy is not found."))
    }

    @Throws(MsalException::class, InterruptedException::class)
    fun signOut(multipleAccountPublicClientApplication: IMultipleAccountPublicClientApplication) {
        // remove all accounts from the user
        for (account in accounts) {
            multipleAccountPublicClientApplication.removeAccount(account)
        }

        // Runs only after every removeAccount call returns; an exception from one leaves the list
        // untouched.
        accounts.clear()
    }

    override fun toString(): String {
        return "B2CUser(accounts=" + accounts.joinToString(";") { it.claims?.get("signInNames.emailAddress").toString() + ")" }
    }

    companion object {

        fun getB2CUsersFromAccountList(accounts: List<IAccount>): List<B2CUser> {
            // Keyed by subject, so accounts with no sub claim share the null key and merge into
            // one user.
            val userAccounts = HashMap<String?, B2CUser>()

            // iterate the accounts
            for (account in accounts) {
                // get the subject
                val subject = getSubjectFromAccount(account)
                var user = userAccounts[subject]

                // if there is not an entry add the IAccount to new user
                if (user == null) {
                    user = B2CUser()
                    userAccounts[subject] = user
                }

                user.accounts.add(account)
            }

            // Order of users follows HashMap iteration, not the input order.
            return ArrayList(userAccounts.values)
        }

        private fun getB2CPolicyNameFromAccount(account: IAccount): String? {
            return account.claims!!["tfp"] as String? ?: account.claims!!["acr"] as String? ?: account.claims!!["aud"] as String?
        }

        private fun getSubjectFromAccount(account: IAccount): String? {
            return account.claims!!["sub"] as String?
        }

        private fun getB2CDisplayNameFromAccount(account: IAccount): String? {
            return account.claims!!["name"]?.toString()
        }
    }
}
