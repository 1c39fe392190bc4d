/*
 * Animates a view's layout width from the width it had when the animation was built to a target
 * width, setting the width and requesting a new layout on each frame.
 */
package com.dornevik.speedhive.features.results.lapchart

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ResizeAnimation : Animation {
    internal var view: View
    private val targetWidth: Float
    internal val startWidth: Int

    constructor(v: View, targetWidth: Float) {
        this.view = v
        this.targetWidth = targetWidth.toFloat()
        startWidth = v.width
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // For example, with a start of 100, a target of 300 and a time of 0.5, the width becomes
        // 200.
        val newWidth = (startWidth + (targetWidth - startWidth) * interpolatedTime).toInt()
        view.layoutParams.width = newWidth
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
