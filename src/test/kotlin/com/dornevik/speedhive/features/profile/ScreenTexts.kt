package com.dornevik.speedhive.features.profile

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.view.children
import com.dornevik.speedhive.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper run for the given time. */
fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Waits (real time, main looper running) until [get] gives a value. */
fun <T> awaitValue(timeoutMillis: Long = 10_000, get: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        get()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("no value within $timeoutMillis ms")
        idle(50)
        Thread.sleep(20)
    }
}

/**
 * The texts a view tree shows, Compose content included: a view's text counts when it is visible,
 * laid out with a size and within the screen's width (a pager's other pages are not shown; a
 * list's rows below the fold are).
 */
fun visibleTexts(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

/** The shown view that shows [text]. */
fun shownView(root: View, text: String): TextView? =
    if (root is TextView && root.text.toString() == text && root.isOnScreen()) root
    else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shownView(g.getChildAt(it), text) } }

/** Taps the shown view that shows [text] (or its nearest ancestor that takes taps). */
fun tapShown(root: View, text: String) {
    var v: View? = shownView(root, text) ?: throw AssertionError("no \"$text\" in ${visibleTexts(root)}")
    while (v != null && !v.isClickable) v = v.parent as? View
    (v ?: throw AssertionError("\"$text\" takes no taps")).performClick()
    idle()
}

/** A finger's tap at the middle of [v]: the view on top there takes it, whether or not [v] is shown. */
fun touch(v: View) {
    val r = v.screenRect()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        .forEach { v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, r.exactCenterX(), r.exactCenterY(), 0)) }
    idle()
}

private fun View.isOnScreen(): Boolean {
    val r = screenRect()
    return isShown && width > 0 && height > 0 && r.left < rootView.width && r.right > 0
}

/** Where the view lies on the screen. */
fun View.screenRect() = IntArray(2).also { getLocationOnScreen(it) }.let { (x, y) -> Rect(x, y, x + width, y + height) }

/** The views [ids] stand clear of the back arrow of the activity's toolbar. */
fun assertClearOfBackArrow(activity: Activity, vararg ids: Int) {
    val back = activity.findViewById<Toolbar>(R.id.toolbar).children.single { it is ImageButton }.screenRect()
    ids.forEach { assertFalse(Rect.intersects(activity.findViewById<View>(it).screenRect(), back)) }
}

private fun collect(v: View, out: MutableList<String>) {
    if (v.visibility != View.VISIBLE) return
    if (v is TextView && v.text.isNotBlank() && v.isOnScreen()) out += v.text.toString()
    if (v is ViewRootForTest) collect(v.laidOut().semanticsOwner.unmergedRootSemanticsNode, out)
    if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
}

/**
 * Compose lays out again while drawing, and nothing is drawn here: the pending layout is done
 * before the tree is read.
 */
private fun ViewRootForTest.laidOut(): ViewRootForTest = apply { measureAndLayoutForTest() }

private fun collect(node: SemanticsNode, out: MutableList<String>) {
    node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
    node.children.forEach { collect(it, out) }
}

/** Clicks the Compose node that shows [text] or is described by it (or its nearest clickable ancestor). */
fun clickText(root: View, text: String) {
    val node = findNode(root) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
        ?: throw AssertionError("no \"$text\" in ${visibleTexts(root)}")
    var n: SemanticsNode? = node
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    val action = n?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: throw AssertionError("\"$text\" is not clickable")
    action.invoke()
    idle()
}

/** The colour that the Compose text [text] is laid out in. */
fun composeTextColor(root: View, text: String): Int {
    val node = findNode(root) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?: throw AssertionError("no \"$text\" in ${visibleTexts(root)}")
    val layouts = mutableListOf<TextLayoutResult>()
    node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
    return layouts.first().layoutInput.style.color.toArgb()
}

private fun findNode(v: View, match: (SemanticsNode) -> Boolean): SemanticsNode? {
    if (v is ViewRootForTest) find(v.laidOut().semanticsOwner.unmergedRootSemanticsNode, match)?.let { return it }
    if (v is ViewGroup) for (i in 0 until v.childCount) findNode(v.getChildAt(i), match)?.let { return it }
    return null
}

private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? {
    if (match(node)) return node
    node.children.forEach { c -> find(c, match)?.let { return it } }
    return null
}

/**
 * The contrast ratio (WCAG: 1 to 21) of a text view's colour against what is drawn behind it: the
 * nearest solid background of the view or its ancestors, the window's at the last (a dialog's
 * window draws its theme's colorBackground).
 */
fun contrast(v: TextView): Double {
    var p: View? = v
    var behind: Int? = null
    while (p != null && behind == null) {
        behind = when (val bg = p.background) {
            is ColorDrawable -> bg.color
            is MaterialShapeDrawable -> bg.fillColor?.defaultColor
            else -> null
        }?.takeIf { Color.alpha(it) == 255 }
        p = p.parent as? View
    }
    val (a, b) = listOf(v.currentTextColor, behind ?: MaterialColors.getColor(v.rootView, android.R.attr.colorBackground)).map { Color.luminance(it) + 0.05 }
    return maxOf(a, b) / minOf(a, b)
}
