/*
 * Carries a transponder number with a time string and its signed form.
 */
package com.dornevik.speedhive.models.transponder

data class SignedTime (
    val signedTime: String? = null,
    val time: String? = null,
    val transponderNumber: Int? = null
)
