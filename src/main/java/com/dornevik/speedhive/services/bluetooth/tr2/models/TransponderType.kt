/*
 * Maps a transponder's integer type code to a display name and three drawable resources, one for
 * each image variant. The companion builds its value-to-constant lookup once, and from returns
 * UNKNOWN for any code that has no entry, so callers never get null.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models

import com.dornevik.speedhive.R

enum class TransponderType(val value: Int, val string: String, val tr2DrawableId: Int, val tr2TimerDrawableId: Int, val tr2dpDrawableId: Int) {
    UNKNOWN(0, "Unknown", R.drawable.tx_default_thumb, R.drawable.tx_default_thumb, R.drawable.tx_default_thumb),
    MX(1, "MX", R.drawable.tr2_mx, R.drawable.tr2_timer_mx, R.drawable.tr2dp_mx),
    KART(2, "Kart", R.drawable.tr2_kart, R.drawable.tr2_timer_kart, R.drawable.tr2dp_kart),
    CAR_BIKE(3, "Car/Bike",  R.drawable.tr2_carbike, R.drawable.tr2_timer_carbike,R.drawable.tr2dp_carbike),
    TR2_PRO(4, "TR2 Pro Transponder",  R.drawable.tr2_carbike_pro, R.drawable.tr2_carbike_pro,R.drawable.tr2_carbike_pro)
    ;

    companion object {
        /**
         * associateBy keeps the last constant for a repeated value, and each value here is unique.
         */
        private val map = values().associateBy(TransponderType::value)
        @JvmStatic
        fun from(value: Int) = map[value] ?: UNKNOWN
    }
}
