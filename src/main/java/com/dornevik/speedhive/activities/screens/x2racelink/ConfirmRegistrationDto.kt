/*
 * Holds the device number, user name and email, plus nullable image, subscription and avatar
 * values.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import com.dornevik.speedhive.models.products.DeviceSubscription

data class ConfirmRegistrationDto(
    val deviceNr: String,
    val imageUrl: String?,
    val subscription: DeviceSubscription?,
    val userName: String,
    val userEmail: String,
    val avatarUrl: String?
)
