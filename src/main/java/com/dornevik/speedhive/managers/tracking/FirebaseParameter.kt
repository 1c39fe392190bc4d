/*
 * Holds parameter keys for Firebase Analytics event bundles as compile-time string constants.
 */
package com.dornevik.speedhive.managers.tracking

/**
 * Read as FirebaseParameter.NAME; the class itself is never instantiated for these.
 */
class FirebaseParameter {
  companion object {
    const val IS_REGISTERED: String = "is_registered"
    const val SCREEN_NAME: String = "screen_name"
    const val PRODUCT_STATUS: String = "product_status"
    const val PRODUCT_CATEGORY: String = "product_category"
    const val PRODUCT_NAME: String = "product_name"
    const val PRODUCT_SPORT_TYPE: String = "product_sport_type"
    const val SELECTED_SPORTS: String = "selected_sports"
    const val HELP_BTN: String = "help_btn"
    const val SETUP_FAILED_STATUS: String = "setup_failed_status"
  }
}
