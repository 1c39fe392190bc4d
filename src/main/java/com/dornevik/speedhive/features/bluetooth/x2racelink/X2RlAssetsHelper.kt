/*
 * Picks the onboarding animation for a device model.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.dornevik.speedhive.R
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice

object X2RlAssetsHelper {

    /**
     * Returns null for any other device.
     */
    fun getAnimation(device: DornevikDevice): LottieCompositionSpec? {
        return when (device) {
            // The club model uses a raw resource, and the GPS model uses a zipped file from
            // assets.
            DornevikDevice.X2_RACELINK_CLUB -> LottieCompositionSpec.RawRes(R.raw.nfc_instr)
            DornevikDevice.X2_RACELINK_GPS -> LottieCompositionSpec.Asset("rclnk_gps_anim.zip")
            else -> null
        }
    }
}
