package com.dornevik.speedhive.activities.screens.myresults

import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen

/**
 * Click callback that opens the CMOT main screen.
 */
internal class OpenCmotMainClick(private val navigator: RootNavigator) : () -> Unit {
    /**
     * Each call issues a new open; repeated clicks are not filtered here.
     */
    override fun invoke() {
        navigator.open(SpeedhiveScreen.CmotMain)
    }
}
