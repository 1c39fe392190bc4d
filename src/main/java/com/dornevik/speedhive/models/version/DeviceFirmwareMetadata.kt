/*
 * Parcelable firmware description, which derives a major version number from the number string.
 */
package com.dornevik.speedhive.models.version

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceFirmwareMetadata(
    val software: String? = null,
    val type: String? = null,
    val md5sum: String? = null,
    val number: String? = null,
    val url: String? = null
) : Parcelable{
   /**
    * "4.12.1" gives 4; a null number or a non-numeric first part gives null.
    */
   val majorVersionNumber :Int? get() =  number?.split(".")?.firstOrNull()?.toIntOrNull()
}
