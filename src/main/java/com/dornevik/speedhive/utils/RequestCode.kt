/*
 * Lists request codes and maps integer ordinals back to constants, so the position of each
 * constant defines its integer.
 */
package com.dornevik.speedhive.utils

enum class RequestCode {
    UNKNOWN,
    COUNTRY_SELECTION,
    VALIDATE_TX_NUMBER,
    REGISTER_TX,
    PUSH_SESSIONS,
    PUSH_PUBLIC_PROFILE,
    FOLLOW_PROFILE_LOGIN,
    PUSH_LIVE_TIMING,
    TR2_PRODUCT,
    TR2_REGISTRATION_CONFIRMATION,
    TR2_LICENSE_RENEWAL_COUNTRY_SELECTION,
    TR2_LICENSE_RENEWAL_CHOOSE_YOUR_SUBSCRIPTION,
    MY_ACHIEVEMENTS,
    MY_STATISTICS,
    LOGIN_SETTINGS,
    SIGNUP,
    SIGNUP_CONFIRMATION,
    CREATE_PASSWORD,
    PASSWORD_RESET_CONFIRMATION,
    SPORT_SELECTION,
    SPORT_SELECTION_SETTINGS,
    COUNTRY_SELECTION_SETTINGS,
    TIME_SPAN_SELECTION,
    LOCATION_PERMISSION,
    SESSION,
    PRODUCT,
    BLUETOOTH_DISCOVERY,
    TR2_REGISTER_TRANSPONDER,
    X2_PRODUCTS,
    ADD_VIDEO,
    MY_VIDEOS,
    PRIVACY_PROFILE;

    companion object {
        /**
         * Built once from each constant's ordinal, so inserting or reordering constants changes
         * the integers of those after it.
         */
        private val map = values().associateBy(RequestCode::ordinal)

        /**
         * Values with no matching constant fall back to UNKNOWN; from(1) gives COUNTRY_SELECTION
         * and from(-1) gives UNKNOWN.
         */
        @JvmStatic
        fun from(ordinal: Int): RequestCode = map.getOrElse(ordinal) { UNKNOWN }
    }
}
