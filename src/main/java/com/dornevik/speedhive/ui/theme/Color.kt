package com.dornevik.speedhive.ui.theme

import androidx.compose.ui.graphics.Color

// Every colour here is fully opaque (alpha 0xFF in the top byte).
val orange = Color(0xFFF7941E)
val orange_variant = Color(0xFF864E18)
val blue = Color(0xFF00BED4)
val blue_variant = Color(0xFF1976D2)
val app_primary_red = Color(0xFFE30613)
val app_primary_black = Color(0xFF292F38)
val app_primary_black_dark = Color(0xFF20252C)
val lap_time_best_overall = Color(0xFFCF13CD)
val lap_time_best_personal = Color(0xFF68AE15)
val secondary_gray = Color(0xFFAFB3B9)
val classification_position_bg = Color(0xFF171B20)
val list_view_divider = Color(0xFF16181C)
val blue_ink = Color(0xFF1988C6)
val whiteBg = Color(0xFFF8F8F8)
val green = Color(0xFF6EDD55)
val disabled = Color(0xFF585B5E)
val disabled_text = Color(0xFF94979B)
val topBar = Color(0xFF36393E)
val topBarText = Color(0xFFD3D3D5)
val yellowCitrusSplash = Color(0xFFF6CA3C)
val yellowJungleKing = Color(0xFF555037)
val greenBeckq = Color(0xFF7CE23F)
val greenMidori = Color(0xFF375641)

/** An alpha fraction on the 0..1 scale, not a 0..255 byte: 0.95 leaves 5% transparency. */
const val AlphaNearOpaque = 0.95f

// Names that screens written against another version of this theme use; they are the same
// colours as above (their getters are renamed, as they differ from those only in case).
val Orange @JvmName("getOrangeAlias") get() = orange
val Secondary_gray @JvmName("getSecondaryGrayAlias") get() = secondary_gray
val App_primary_black_dark @JvmName("getAppPrimaryBlackDarkAlias") get() = app_primary_black_dark
val Disabled @JvmName("getDisabledAlias") get() = disabled
val app_background get() = app_primary_black
