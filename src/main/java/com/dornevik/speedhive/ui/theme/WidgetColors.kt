package com.dornevik.speedhive.ui.theme

import androidx.compose.ui.graphics.Color

object WidgetColors {
    /** Follows app_primary_red. */
    val practiceOffline: Color = app_primary_red
    /** Its own copy of the personal-best lap colour: it does not follow lap_time_best_personal. */
    val practiceActive: Color = Color(0xFF68AE15)
}
