/*
 * Holds the analytics event names as compile-time string constants in lowercase snake_case, the
 * form Firebase Analytics event names take.
 */
package com.dornevik.speedhive.managers.tracking

/**
 * Has no instance members; callers read the values as FirebaseEvent.NAME without creating an
 * instance.
 */
class FirebaseEvent {
  companion object {
    const val REGISTER_TRANSPONDER: String = "register_transponder"
    const val REGISTER_TR2_TRANSPONDER: String = "register_tr2_transponder"
    const val BUY_TRANSPONDER: String = "buy_transponder"
    const val VIEW_MY_PROFILE: String = "view_my_profile"
    const val CONNECT_BLUETOOTH_DEVICE: String = "connect_bluetooth_device"
    const val SELECT_PRODUCT: String = "select_product"
    const val SELECTED_CONTENT: String = "selected_content"
    const val SELECT_TR2_TRANSPONDER: String = "select_tr2_transponder"
    const val SELECT_OTHER_TRANSPONDER: String = "select_other_transponder"
    const val TRY_AGAIN:String = "try_again"
    const val CANCEL: String = "cancel"
    const val BACK: String = "back"
  }
}
