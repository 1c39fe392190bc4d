/*
 * Marks a header that adds no state of its own, so LiveInfoAdapter can give it the toggle row
 * instead of the plain header row.
 */
package com.dornevik.speedhive.features.live.classification.info

import android.os.Parcel
import com.dornevik.speedhive.viewmodels.Header

class HeaderToggle : Header {
    constructor(title: String) : super(title)

    protected constructor(parcel: Parcel) : super(parcel)
}
