/*
 * Describes warnings as a sealed set. Each warning supplies an optional drawable resource, a
 * string resource and a background colour that defaults to Orange. The three data objects all keep
 * that default colour and have an icon. OutOfUse has no icon, uses Disabled, and takes its message
 * from the wrapped DeviceUsageState's labelResId.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.products.chips.DeviceUsageState
import com.dornevik.speedhive.ui.theme.Disabled
import com.dornevik.speedhive.ui.theme.Orange

sealed class Warning(
    @DrawableRes
    val icon: Int?,
    @StringRes
    val message: Int,
    val bgColor: Color = Orange
) {
    data object SubscriptionUpdate : Warning(
        R.drawable.ic_warning_black,
        R.string.please_update_your_subscription
    )

    data object SubscriptionRenew : Warning(
        R.drawable.ic_warning_black,
        R.string.please_renew_your_subscription
    )

    data object FwUpdate : Warning(
        R.drawable.ic_info_filled,
        R.string.update_available_for_your_transponder
    )

    data class OutOfUse(val state: DeviceUsageState) : Warning(
        null,
        state.labelResId,
        Disabled,
    )
}
