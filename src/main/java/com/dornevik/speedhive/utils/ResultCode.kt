/*
 * Result codes with explicit integers; from looks up a code and returns null for any unlisted
 * value, such as 101.
 */
package com.dornevik.speedhive.utils

enum class ResultCode(val code: Int) {
    RELOAD_PROFILE(102),
    POLL_NEW_LICENSE(103),
    TRANSPONDER_DISCONNECTED_FROM_USER(104);

    companion object {
        private val map = values().associateBy(ResultCode::code)

        @JvmStatic
        fun from(code: Int): ResultCode? = map[code]
    }
}
