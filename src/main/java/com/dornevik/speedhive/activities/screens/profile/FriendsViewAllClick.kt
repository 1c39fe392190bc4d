/*
 * Click handler that calls onViewAllClick with the mode captured at construction.
 */
package com.dornevik.speedhive.activities.screens.profile

internal class FriendsViewAllClick(
    val onViewAllClick: (mode: Int) -> Unit,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        onViewAllClick.invoke(mode)
    }
}
