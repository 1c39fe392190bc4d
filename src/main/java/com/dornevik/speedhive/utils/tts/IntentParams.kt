/*
 * Pairs a class with a map of named Parcelable extras.
 */
package com.dornevik.speedhive.utils.tts

import android.os.Parcelable

data class IntentParams(val cls: Class<*>, val extrasMap: Map<String, Parcelable>)
