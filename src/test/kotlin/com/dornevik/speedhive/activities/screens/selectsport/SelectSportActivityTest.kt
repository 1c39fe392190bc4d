/*
 * Drives two sport pickers under Robolectric. The first test polls the Compose semantics tree of
 * SelectSportActivity until the motocross tile appears, invokes the click action of the tile or
 * its nearest clickable ancestor, then reads the stored preference. The second opens
 * SportSelectionActivity with karting chosen, checks the upper-cased labels and cell colours,
 * clicks a cell and reads the sport from the result intent.
 */
package com.dornevik.speedhive.activities.screens.selectsport

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.SportSelectionActivity
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.helpers.SportHelper
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.persistence.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Onboarding and the event search open the sport selection as an activity of its own: it shows
 * the sports, and picking one stores it and closes the activity. The live events' sport filter
 * opens the older one, which lists every sport and returns the one picked.
 */
@RunWith(RobolectricTestRunner::class)
class SelectSportActivityTest {

    @Test
    fun pickingASportStoresItAndCloses() {
        val controller = Robolectric.buildActivity(SelectSportActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView) ?: error("no compose content")

        // The sports load on a background thread.
        var tile: SemanticsNode? = null
        // At most 100 rounds of a 20 ms sleep plus 100 ms of looper time; if the tile never shows,
        // tile stays null and the error below fails the test.
        for (i in 0 until 100) {
            tile = find(root.semanticsOwner.unmergedRootSemanticsNode, Sport.MOTOCROSS.label)
            if (tile != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        tile ?: error("no ${Sport.MOTOCROSS.label} tile")
        // The text node may carry no click action, so clickable climbs to the first ancestor that
        // has one; invoke runs the handler directly, without touch events.
        clickable(tile)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(Sport.MOTOCROSS.apiName, GlobalContext.get().get<Prefs>().get("sport", ""))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSportFilterListsEverySportAndReturnsThePickedOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activity = Robolectric.buildActivity(
            SportSelectionActivity::class.java, SportSelectionActivity.newIntent(context, false, Sport.KARTING, false, false)
        ).setup().get()

        val texts = visibleTexts(activity.window.decorView)
        SportHelper.getInstance().allSportsList.forEach { assertTrue(texts.toString(), it.label.uppercase() in texts) }
        // The chosen sport's cell stands out from the others.
        val (chosen, others) = (0..8).map { (activity.findViewById<View>(activity.resources.getIdentifier("cell$it", "id", activity.packageName)).background as ColorDrawable).color }
            .groupBy { it }.values.sortedBy { it.size }.map { it.first() }
        // The nine cell colours are grouped by value and the groups sorted by size: one
        // highlighted cell among eight alike gives groups of 1 and 8, so chosen is the lone colour
        // and others the shared one.
        assertTrue(ColorUtils.calculateContrast(chosen, others) >= 1.4)
        activity.findViewById<View>(R.id.cell8).performClick()

        // isFinishing shows that the activity closed itself after setting its result.
        assertEquals(Sport.ALL_SPORTS, shadowOf(activity).resultIntent.getSerializableExtra("sport"))
        assertTrue(activity.isFinishing)
    }

    /**
     * Depth-first search for the first view that hosts Compose content, or null if none does.
     */
    private fun composeRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Depth-first, a node before its children: returns the first node with a text entry exactly
     * equal to text.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
        return node.children.firstNotNullOfOrNull { find(it, text) }
    }

    /**
     * Climbs parents until a node has an OnClick action; null once the root is passed without one.
     */
    private fun clickable(node: SemanticsNode?): SemanticsNode? = when {
        node == null -> null
        node.config.getOrNull(SemanticsActions.OnClick) != null -> node
        else -> clickable(node.parent)
    }
}
