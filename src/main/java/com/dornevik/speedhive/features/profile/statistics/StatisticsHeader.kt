/*
 * Holds the two compared accounts for a statistics header and builds their avatar URLs.
 */
package com.dornevik.speedhive.features.profile.statistics

import com.dornevik.speedhive.helpers.ImageType
import com.dornevik.speedhive.helpers.get
import com.dornevik.speedhive.utils.KoinBridge

data class StatisticsHeader(val leftAccountId: String?, val leftName: String?, val rightAccountId: String?, val rightName: String?) {
    fun getAvatarUrl(accountId: String?): String {
        // A null id gives ""; otherwise the id is appended to the configured avatar prefix.
        return accountId?.let { KoinBridge.speedhiveConfig[ImageType.Avatar] + accountId } ?: return ""
    }
}
