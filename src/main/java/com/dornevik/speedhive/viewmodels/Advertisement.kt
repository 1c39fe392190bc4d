/*
 * Parcelable ad placement whose placementId joins a part chosen by size with a part chosen by
 * screen and position.
 */
package com.dornevik.speedhive.viewmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Advertisement(
    var advertisementSize: AdvertisementSize = AdvertisementSize.SMALL,
    var screen: PlacementScreen? = null,
    var position: PlacementPosition? = null
) : Parcelable {

    /**
     * The size part comes first, so SMALL on RESULTS at TOP gives "banner" and MEDIUM on TIMING
     * with a null position gives "inview_p3"; a null screen throws IllegalArgumentException.
     */
    val placementId: String get() {
        val idSuffix = when( advertisementSize ) {
            AdvertisementSize.SMALL -> "banner"
            AdvertisementSize.MEDIUM -> "inview"
        }

        val idPrefix = when( requireNotNull( screen ) ) {
            PlacementScreen.RESULTS -> when( position )
            {
                PlacementPosition.TOP -> ""
                else -> "_p1"
            }

            PlacementScreen.TIMING -> when( position ) {
                PlacementPosition.TOP -> "_p2"
                else -> "_p3"
            }
        }

        return "$idSuffix$idPrefix"
    }
}
