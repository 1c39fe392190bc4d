package com.dornevik.speedhive.utils

/**
 * A hint the user is shown until it is learned; Prefs keys its learned flag by the constant name.
 */
enum class UxHint {
    LiveLeaderboardHorizontalScroll,
    X2RaceLinkBeforeYouBeginScreen,
}
