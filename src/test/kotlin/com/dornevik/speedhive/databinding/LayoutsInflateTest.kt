/*
 * Inflates every generated binding class and every listed plain layout under Robolectric. It
 * collects each failure as a line of text instead of stopping at the first one, then asserts that
 * the list is empty. bindingClasses finds the binding classes on the classpath. inflateAll calls
 * each class's static inflate by reflection, first in portrait and then, after the "+land"
 * qualifier is set, again for the four classes that have a landscape variant. The qualifier has to
 * change between the two passes, because inflateAll builds its activity and resources from the
 * current configuration. The plain and merge layouts are inflated only in the portrait pass.
 */
package com.dornevik.speedhive.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.appcompat.app.AppCompatActivity
import com.dornevik.speedhive.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Every layout inflates through its binding class: the view-binding classes find their views, the
 * data-binding classes get their Impl from the mapper (portrait and landscape variants). Layouts
 * that have no binding class inflate as they are.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutsInflateTest {

    /**
     * Layouts that have no binding class are inflated by resource id. A name with no matching
     * layout gives getIdentifier 0, and inflating id 0 throws, which is recorded as a failure.
     */
    private val plainLayouts = listOf(
        "activity_create_password", "activity_login", "activity_onboarding",
        "activity_password_reset_confirmation", "activity_popup", "activity_product", "activity_video", "activity_webview",
        "alert_progress", "button_race_quali_switcher", "dd_debug_drawer_module_actions_spinner_item",
        "fragment_subscription_order_process", "fragment_transponder_registered", "fragment_web_view",
        "fragment_whats_new", "lap_time_list_item", "maps_custom_marker", "maps_custom_marker_s",
        "practice_live_button", "selfie_image_slider_item", "selfie_image_slider_item_text",
        "selfie_pager_image_slider_item", "sessions_list_item", "subscription_renewal_select_country_activity",
        "subscription_renewal_select_country_fragment", "tab_layout", "text_view_accent", "text_view_primary",
        "transparent_view", "viewpager_item"
    )

    // <merge> layouts: they inflate only into a parent (SmartTableView inflates smart_table into itself).
    private val mergeLayouts = listOf("smart_table")

    /**
     * The package can exist in several classpath roots. The root whose directory holds
     * ListViewDividerBinding.class is taken as the generated one. File(toURI) needs that root to
     * be a directory on disk, not a jar. The names are sorted so that failures always appear in
     * the same order.
     */
    private fun bindingClasses(): List<Class<*>> {
        val dir = javaClass.classLoader!!.getResources("com/dornevik/speedhive/databinding").toList()
            .map { File(it.toURI()) }.first { File(it, "ListViewDividerBinding.class").exists() }
        // FragmentSubscriptionOrderProcessBinding has no Impl: its fragment finds the views by id.
        return dir.list()!!.filter { it.endsWith("Binding.class") && it != "FragmentSubscriptionOrderProcessBinding.class" }.sorted()
            .map { Class.forName("com.dornevik.speedhive.databinding." + it.removeSuffix(".class")) }
    }

    /**
     * A new activity is built on each call, so its resources reflect whatever qualifiers are set
     * at that moment.
     */
    private fun inflateAll(failures: MutableList<String>, classes: List<Class<*>>, land: Boolean) {
        // An activity context: layouts with fragments (activity_video) need its fragment manager.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val inflater = context.layoutInflater
        val parent = FrameLayout(context)
        for (cls in classes) {
            try {
                // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) method. It is
                // invoked with a null receiver, and with attachToParent false, so the parent only
                // supplies layout params.
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                val binding = inflate.invoke(null, inflater, parent, false)
                assertTrue("${cls.simpleName}: no binding", cls.isInstance(binding))
                // A data-binding class returns an Impl subclass, and a name ending in LandImpl
                // shows that the landscape variant was chosen. If that disagrees with the pass
                // being run, the mismatch is recorded. View-binding classes skip this check.
                if (binding is ViewDataBinding) {
                    if (land != binding.javaClass.simpleName.endsWith("LandImpl")) {
                        failures += "${cls.simpleName}: ${binding.javaClass.simpleName} in ${if (land) "landscape" else "portrait"}"
                    }
                }
            } catch (e: Throwable) {
                // Reflection wraps the thrown error in InvocationTargetException. Following the
                // cause chain to its end records the error that actually caused the failure.
                val cause = generateSequence(e) { it.cause }.last()
                failures += "${cls.simpleName}${if (land) " (land)" else ""}: $cause"
            }
        }
        if (!land) {
            for (name in plainLayouts) {
                try {
                    val id = context.resources.getIdentifier(name, "layout", context.packageName)
                    inflater.inflate(id, parent, false)
                } catch (e: Throwable) {
                    failures += "$name: ${generateSequence(e) { it.cause }.last()}"
                }
            }
            for (name in mergeLayouts) {
                try {
                    val id = context.resources.getIdentifier(name, "layout", context.packageName)
                    // A <merge> layout must attach to a root, so attachToRoot is true and each
                    // inflate gets its own FrameLayout.
                    inflater.inflate(id, FrameLayout(context), true)
                } catch (e: Throwable) {
                    failures += "$name: ${generateSequence(e) { it.cause }.last()}"
                }
            }
        }
    }

    @Test
    fun everyLayoutInflatesThroughItsBindingClass() {
        val failures = mutableListOf<String>()
        val classes = bindingClasses()
        inflateAll(failures, classes, land = false)
        // Only these layouts have a layout-land variant with its own binding class.
        RuntimeEnvironment.setQualifiers("+land")
        // Only these four classes are inflated again under "+land". Every other class was already
        // checked to give its portrait Impl.
        inflateAll(failures, classes.filter {
            it.simpleName in setOf("ActivityLiveClassificationBinding", "ActivityLiveLapTimesBinding",
                "FragmentLiveLapTimesBinding", "FragmentPracticeSessionsBinding")
        }, land = true)
        // The failure message lists every collected failure, one per line.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
