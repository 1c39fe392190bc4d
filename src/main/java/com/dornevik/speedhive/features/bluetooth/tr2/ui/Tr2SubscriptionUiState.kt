/*
 * Holds display state for the subscription status row and picks its icon from that state.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.annotation.DrawableRes
import com.dornevik.speedhive.R

data class Tr2SubscriptionUiState(
    val shouldHide: Boolean = true,
    val endDate: String? = null,
    val showProgress: Boolean = false,
    val subShouldBeSynced: Boolean = false,
    val isSubEnded: Boolean = false,
) {
    /**
     * The orange error icon is chosen when a sync is needed or the subscription ended. Otherwise
     * it is a clock.
     */
    @DrawableRes
    fun imgRes() =
        if (subShouldBeSynced || isSubEnded) R.drawable.ic_error_orange_outline
        else R.drawable.ic_outline_access_time_24px
}
