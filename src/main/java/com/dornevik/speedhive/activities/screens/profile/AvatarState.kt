/*
 * Holds an avatar as either a url String or an Android Bitmap; None and Changing carry no data.
 */
package com.dornevik.speedhive.activities.screens.profile

import android.graphics.Bitmap

sealed class AvatarState {
    data object None : AvatarState()
    data object Changing : AvatarState()
    data class Link(val url: String) : AvatarState()
    data class Image(val bitmap: Bitmap) : AvatarState()
}
