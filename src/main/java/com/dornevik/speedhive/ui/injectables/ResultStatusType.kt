/*
 * Gives each result status a label resource, a text color and a background color, and parses a
 * status string into an entry.
 */
package com.dornevik.speedhive.ui.injectables

import androidx.compose.ui.graphics.Color
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.app_primary_black_dark
import com.dornevik.speedhive.ui.theme.greenBeckq
import com.dornevik.speedhive.ui.theme.greenMidori
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.theme.yellowCitrusSplash
import com.dornevik.speedhive.ui.theme.yellowJungleKing

enum class ResultStatusType(
    val labelId: Int,
    val textColor: Color,
    val backgroundColor: Color,
) {
    /**
     * None and Active use the same colors, so only their labels tell them apart.
     */
    None(R.string.none, secondary_gray, app_primary_black_dark),
    Active(R.string.active, secondary_gray, app_primary_black_dark),
    Provisional(R.string.provisional, yellowCitrusSplash, yellowJungleKing),
    Official(R.string.official, greenBeckq, greenMidori),
    ;
    companion object {
        /**
         * Matches any letter case, so "OFFICIAL" gives Official. A null or unknown string returns
         * null, not None.
         */
        fun fromString(value: String?) = when {
            value == null -> null
            value.contentEquals("none", true) -> None
            value.contentEquals("active", true) -> Active
            value.contentEquals("provisional", true) -> Provisional
            value.contentEquals("official", true) -> Official
            else -> null
        }
    }
}
