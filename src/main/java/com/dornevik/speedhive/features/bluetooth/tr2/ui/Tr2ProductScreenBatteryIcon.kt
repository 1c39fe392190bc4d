package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.dornevik.speedhive.ui.widgets.Battery
import com.dornevik.speedhive.ui.widgets.BatteryStatus

/**
 * Fixed 40% battery, not charging and not remote; serves as batteryIcon, the icon for Tr2ProductScreenLoadingCard.
 */
internal val Tr2ProductScreenBatteryIcon: @Composable RowScope.() -> Unit = { Battery(tpms = BatteryStatus(level = 40, charging = false, remote = false)) }
