/*
 * Either no achievement is shown, or one Badge paired with the Int bgRes.
 */
package com.dornevik.speedhive.activities.screens.profile

import com.dornevik.speedhive.models.badges.Badge

sealed class AchievementsState {
    data object None : AchievementsState()
    data class Model(val bgRes: Int, val badge: Badge) : AchievementsState()
}
