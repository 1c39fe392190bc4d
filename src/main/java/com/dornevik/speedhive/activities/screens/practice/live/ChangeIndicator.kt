/*
 * Up and Down carry an arrow drawable id, while NoChange carries none, so its imageResId is null.
 */
package com.dornevik.speedhive.activities.screens.practice.live

import com.dornevik.speedhive.R

enum class ChangeIndicator(val imageResId: Int? = null) {
    Up(R.drawable.arrow_up),
    Down(R.drawable.arrow_down),
    NoChange
}
