package com.dornevik.speedhive.features.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** The visible texts of a view tree, Compose content included. */
fun visibleTexts(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

private fun collect(v: View, out: MutableList<String>) {
    if (v.visibility != View.VISIBLE) return
    if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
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

/** Clicks the Compose node that shows [text] (or its nearest clickable ancestor). */
fun clickText(root: View, text: String) {
    val node = findNode(root) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?: throw AssertionError("no \"$text\" in ${visibleTexts(root)}")
    var n: SemanticsNode? = node
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    val action = n?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: throw AssertionError("\"$text\" is not clickable")
    action.invoke()
    idle()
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
