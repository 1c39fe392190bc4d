/*
 * Picks advertisement settings. One function maps a sport to an ad unit path, with every sport
 * mapping to the same fixed test id in DEBUG builds. Another derives the sport from the user's
 * stored preference before mapping it. A third chooses medium or small size at random, weighted by
 * a remote-config percentage.
 */
package com.dornevik.speedhive.helpers

import com.dornevik.speedhive.SpeedhiveApplication
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.utils.BuildConfiguration
import com.dornevik.speedhive.viewmodels.Advertisement
import com.dornevik.speedhive.viewmodels.AdvertisementSize
import kotlin.random.Random

class AdvertisementHelper {
    companion object {
        fun mapSportToAdUnitId(sport: Sport): String {
            // Return test ad unit id in DEBUG build config
            if (BuildConfiguration.DEBUG) {
                return "ca-app-pub-3940256099942544/2934735716"
            }

            // Sports without their own case, and any future enum values, fall into the shared
            // OTHER unit.
            return when (sport) {
                Sport.KARTING -> "/AD_MANAGER_NETWORK_CODE/Speedhive-APP/App-Karting"
                Sport.MOTOCROSS -> "/AD_MANAGER_NETWORK_CODE/Speedhive-APP/App-Motocross"
                Sport.CAR_RACING -> "/AD_MANAGER_NETWORK_CODE/Speedhive-APP/App-CarRacing"
                Sport.MOTORCYCLE -> "/AD_MANAGER_NETWORK_CODE/Speedhive-APP/App-Motorcycle"
                Sport.RC_CAR -> "/AD_MANAGER_NETWORK_CODE/Speedhive-APP/APP-RCRacing"
                Sport.STOCK_CAR -> "/AD_MANAGER_NETWORK_CODE/Speedhive-APP/APP-StockCar"
                else -> "/AD_MANAGER_NETWORK_CODE/Speedhive-APP/APP-OTHER"
            }
        }

        /**
         * Reads the stored sport identifier, converts it with Sport.fromApiName and reuses
         * mapSportToAdUnitId, so the DEBUG override applies here too.
         */
        fun mapSportFromUserPreferences(): String {
            val context = SpeedhiveApplication.appContext
            val selectedSportIdentifier = UserPreferencesHelper.getSport(context)
            val sport = Sport.fromApiName(selectedSportIdentifier)
            return mapSportToAdUnitId(sport)
        }

        fun getAdvertisementFromConfig(): Advertisement {
            val showMediumAdvertisementPercentage =
                RemoteConfigManager.getInstance()
                    .getLong("show_medium_size_advertisement_percentage")
            // nextLong(100) yields 0 to 99. A configured 30 gives medium for draws 0 to 29, about
            // 30 percent of calls. A value of 0 or less never gives medium, and 100 or more always
            // does.
            val showMediumSizeAdvertisement = Random.nextLong(100) < showMediumAdvertisementPercentage
            // A new Advertisement is built on each call with only its size set, so repeated calls
            // can return different sizes.
            val advertisement = Advertisement()
            advertisement.advertisementSize =
                if (showMediumSizeAdvertisement) AdvertisementSize.MEDIUM else AdvertisementSize.SMALL
            return advertisement
        }
    }
}
