/*
 * An immutable navigation request; popupOnly emits it with a null screen and shouldPopup set.
 */
package com.dornevik.speedhive.activities.router

data class NavCommand(
    val screen: SpeedhiveScreen?,
    val args: String? = null,
    val allowStack: Boolean = false,
    val shouldPopup: Boolean = false,
) {
    override fun toString(): String =
        "NavCommand(allowStack=$allowStack, screen=$screen, args=$args, shouldPopup=$shouldPopup)"
}
