/*
 * A callable with no arguments that, when invoked, asks the root navigator to open
 * SpeedhiveScreen.CmotMain; it keeps no state besides that navigator.
 */
package com.dornevik.speedhive.activities.screens.myresults2

import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen

internal class OpenCmotMainAction(
	private val rootNavigator: RootNavigator,
) : () -> Unit {

	override fun invoke() {
		rootNavigator.open(SpeedhiveScreen.CmotMain)
	}
}
