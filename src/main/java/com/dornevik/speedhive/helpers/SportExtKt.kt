/*
 * Maps each Sport to its webshop page, and any sport not listed falls back to the shop's root
 * page. The file name annotation exposes this to Java callers as SportExtKt.
 */
@file:JvmName("SportExtKt")

package com.dornevik.speedhive.helpers

import com.dornevik.speedhive.models.eventresults.Sport

val Sport.webshopUrl
    get() = when (this) {
        Sport.MOTORCYCLE    -> "https://shop.example/motorbike.html"
        Sport.KARTING       -> "https://shop.example/karting.html"
        Sport.MOTOCROSS     -> "https://shop.example/mx.html"
        Sport.RC_CAR        -> "https://shop.example/rc.html"
        Sport.CAR_RACING    -> "https://shop.example/car.html"
        else -> "https://shop.example/"
    }
