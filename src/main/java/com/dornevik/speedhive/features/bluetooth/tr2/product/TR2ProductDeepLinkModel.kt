/*
 * Parcelable holder for a transponder number passed via deep link.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TR2ProductDeepLinkModel(var transponderNumber : Int) : Parcelable
