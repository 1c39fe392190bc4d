/*
 * Lists the fixed footer messages a device entry can show, each with a string resource and an
 * optional icon.
 */
package com.dornevik.speedhive.activities.screens.discovery

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dornevik.speedhive.R

sealed class FooterNotification(@StringRes val messageResId: Int, @DrawableRes val imageResId: Int? = null) {
    data object SubscriptionAvailable: FooterNotification(R.string.please_update_your_subscription, R.drawable.ic_warning_black)
    data object NotRegistered: FooterNotification(R.string.please_register_your_transponder, R.drawable.ic_warning_black)
    /**
     * Has no icon, because imageResId keeps its null default, and takes its message from the
     * caller; as a plain class its instances compare by identity.
     */
    class OutOfUseState(@StringRes resId: Int): FooterNotification(resId)
    data object FirmwareUpdateAvailable: FooterNotification(R.string.update_available_for_this_transponder, R.drawable.ic_info_filled)
}
