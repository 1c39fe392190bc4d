package com.dornevik.speedhive.utils

import android.app.Activity

/**
 * What ShareHelper.createShareImageIntent draws on the result image and puts in the share text.
 */
class ShareImageModel {
    var activity: Activity? = null
    var position: Int = 0
    var startNumber: String? = null
    var racerName: String? = null
    var eventName: String? = null
    var eventLocation: String? = null
    var eventDate: String? = null
    var totalPositions: Int = 0
    var totalLaps: Int = 0
    var bestLap: String? = null
    var shareSubject: String? = null
    var shareBody: String? = null
}
