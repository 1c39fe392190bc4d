/*
 * Display state for the device license row, which picks its status icon from the sync and end
 * flags.
 */
package com.dornevik.speedhive.activities.screens.tr2.ui

import androidx.annotation.DrawableRes
import com.dornevik.speedhive.R

data class DeviceLicenseUiState(
    val shouldHide: Boolean = true,
    val endDate: String? = null,
    val showProgress: Boolean = false,

    val subShouldBeSynced: Boolean = false,
    val isSubEnded: Boolean = false,
) {

    @DrawableRes
    fun imgRes(): Int = when {
        subShouldBeSynced || isSubEnded -> R.drawable.ic_error_orange_outline
        else -> R.drawable.ic_outline_access_time_24px
    }
}
