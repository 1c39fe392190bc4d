/*
 * Builds a chooser intent that shares the signed-in user's profile link as text; with null
 * credentials no intent is built and null is returned.
 */
package com.dornevik.speedhive.utils.extensions

import android.content.Intent
import android.content.res.Resources
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.utils.ui.ShareHelper

fun shareProfile(resources: Resources, credentials: UserLoginCredentials?): Intent? = credentials?.let {
        val profileUrl = ShareHelper.profileUrl(it.userId)

        // If user is null, the name argument is passed to the format as null.
        val text = resources.getString(
            R.string.checkout_profile_url,
            it.user?.fullName,
            profileUrl
        )

        val intent = ShareHelper.createShareTextIntent(resources.getString(R.string.speedhive_profile), text)

        // Wrapping in a chooser titled by the share_profile string makes the user pick the
        // receiving app.
        Intent.createChooser(intent, resources.getString(R.string.share_profile))
    }
