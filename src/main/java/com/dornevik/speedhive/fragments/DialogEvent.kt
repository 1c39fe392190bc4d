/*
 * The dialog states: no dialog, hiding the subscription prompt, or showing a subscription or
 * transponder update for a given device.
 */
package com.dornevik.speedhive.fragments

import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import java.io.Serializable

@Deprecated("")
sealed class DialogEvent : Serializable {

    object None : DialogEvent()
    object HideUpdateYourSubscription : DialogEvent()
    data class ShowUpdateYourSubscription(val device: DornevikDevice) : DialogEvent()
    data class ShowUpdateYourTransponder(val device: DornevikDevice) : DialogEvent()

}
