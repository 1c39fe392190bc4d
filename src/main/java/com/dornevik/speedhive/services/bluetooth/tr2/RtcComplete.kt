/*
 * Pairs the RTC date-time reply with the RTC challenge reply, and either may be null.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcChallengeResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse

data class RtcComplete(val rtcGetResponse: RtcDateTimeResponse?, val rtcChallengeResponse: RtcChallengeResponse?)
