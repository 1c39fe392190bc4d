/*
 * Drives the selfie screen under Robolectric. It covers the camera permission flow, overlays
 * created while the screen is stopped, a picked file that cannot be decoded, and the full path
 * from lap times to a shared image. The overlay images come from the shared
 * SelfieImageOverlayManager singleton, and the tests wait on its imagesGenerated flag before
 * checking any overlay page. Pager pages are found by integer tags, and the final test samples
 * pixels of the shared bitmap to tell the photo apart from the overlay.
 */
package com.dornevik.speedhive.features.selfies

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.LapTimesActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.profile.screenRect
import com.dornevik.speedhive.features.profile.shownView
import com.dornevik.speedhive.features.profile.tapShown
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.eventresults.sessions.Classification
import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.models.podium.SelfieData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Date

/**
 * Selfies: the selfie screen opens the camera once the camera may be used; without that
 * permission it asks for it first, and opens the camera with its buttons when the permission is
 * granted. From the lap times, a photo picked from the gallery shows in the square under the
 * chosen overlay, and Confirm saves and shares the photo with the overlay over it.
 */
@RunWith(RobolectricTestRunner::class)
class SelfiesTest : LocalServerTest() {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The camera fragment is looked up by its simple class name, so this tag must match the one
     * the activity adds it under.
     */
    private val cameraTag = SelfieCameraFragment::class.java.simpleName

    @Test
    fun theCameraOpensOnceItMayBeUsed() {
        // The null is cast to Classification to choose that SelfieData constructor, giving a
        // selfie with no rider data.
        val controller = Robolectric.buildActivity(SelfieActivity::class.java, SelfieActivity.newIntent(app, SelfieData(null as Classification?))).setup()
        val activity = controller.get()
        idle()

        // Without the permission, no camera fragment exists yet and the only request made is for
        // CAMERA.
        assertNull(activity.supportFragmentManager.findFragmentByTag(cameraTag))
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.first())

        // The permission is granted on the application before the result is delivered, so any
        // check the activity makes then already sees it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(
            shadowOf(activity).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.CAMERA), intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED)
        )
        // The camera fragment is only asserted after a pause and resume cycle and an idle main
        // looper.
        controller.pause().resume()
        idle()

        assertNotNull(activity.supportFragmentManager.findFragmentByTag(cameraTag))
        // Its buttons show their images.
        for (button in listOf(R.id.camera_switch, R.id.find_picture, R.id.take_picture)) {
            val image = activity.findViewById<ImageView>(button)
            // A width above zero shows that each button has been laid out, not only inflated.
            assertTrue(image.isShown && image.width > 0 && image.drawable != null)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun overlaysMadeWhileTheCameraIsAwayShowWhenItReturns() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The manager is a process-wide singleton, so its imagesGenerated flag and items are
        // shared by every test in this class.
        val manager = SelfieImageOverlayManager.instance
        // The overlays come only after the camera screen has gone away (they are stored under this lock).
        val controller = synchronized(manager.items) {
            Robolectric.buildActivity(SelfieActivity::class.java, SelfieActivity.newIntent(app, SelfieData(null as Classification?))).setup().pause().stop()
        }
        // The wait starts only after the lock is released, so the overlays finish while the
        // activity is stopped.
        awaitValue { manager.imagesGenerated.takeIf { it } }
        controller.start().resume()
        val pager = controller.get().findViewById<ViewGroup>(R.id.overlay_view_pager)
        // Tag 1 is the second overlay page, and its image must be filled in after the activity
        // comes back.
        awaitValue { pager.findViewWithTag<View>(1)?.findViewById<ImageView>(R.id.image_view)?.drawable }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedFileThatIsNoPhotoLeavesTheCameraToPickAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(SelfieActivity::class.java, SelfieActivity.newIntent(app, SelfieData(null as Classification?))).setup().get()
        idle()
        // A zero-byte file with a jpg name, which cannot be decoded as a photo.
        val empty = File(activity.cacheDir, "empty.jpg").apply { createNewFile() }
        activity.findViewById<View>(R.id.find_picture).performClick()
        // The picker's own intent is answered with RESULT_OK and the file's URI, as a gallery
        // would answer.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(empty)))
        idle()
        // The pick button still shows, so the screen stayed on the camera instead of moving to the
        // preview.
        assertTrue(activity.findViewById<View>(R.id.find_picture).isShown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPhotoShowsUnderTheOverlayAndIsSharedWithIt() {
        val event = Event().apply { name = "Winter Cup Genk"; startDate = Date() }
        // Session is built from JSON, so its name is set the way the server would set it.
        val session = Gson().fromJson("""{"name":"Final"}""", Session::class.java).apply { startTime = Date() }
        // Position 3 and the best lap time give the overlays rider data to draw.
        val rider = Classification().apply { position = 3; bestTime = "1:02.500" }
        val laps = Robolectric.buildActivity(LapTimesActivity::class.java,
            LapTimesActivity.newIntent(app, event, session, false, rider, Classifications(), 10)).setup().get()
        // The selfie menu item starts SelfieActivity, and that started intent is reused to build
        // the screen.
        shadowOf(laps).clickMenuItem(R.id.item_selfie)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(SelfieActivity::class.java, shadowOf(laps).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        val photo = File(activity.cacheDir, "photo.jpg")
        // A 1600 by 1200 solid blue JPEG at quality 95, so any pixel sampled from the photo is
        // close to pure blue after compression and scaling.
        Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .let { b -> photo.outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
        awaitValue { SelfieImageOverlayManager.instance.imagesGenerated.takeIf { it } }
        idle()
        // The overlay chooser: its items in one row, with whole titles.
        val items = activity.findViewById<ViewGroup>(R.id.image_slider)
        // A single distinct top edge among the slider's children means every overlay item sits in
        // one row.
        assertEquals(1, (0 until items.childCount).map { items.getChildAt(it).screenRect().top }.distinct().size)
        val title = shownView(root, "Best\nLap")!!
        // Two lines, and a view at least as tall as its text layout, mean the title "Best\nLap" is
        // neither wrapped further nor clipped.
        assertTrue(title.lineCount == 2 && title.height >= title.layout.height)

        activity.findViewById<View>(R.id.find_picture).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        awaitValue { activity.findViewById<ImageView>(R.id.picture_taken).drawable }

        // The photo on the screen, the overlay over it.
        val pager = activity.findViewById<ViewGroup>(R.id.overlay_view_pager)
        // Tag 0 is the first overlay page, shown over the picked photo.
        awaitValue { pager.findViewWithTag<View>(0)?.findViewById<ImageView>(R.id.image_view)?.drawable }
        val shown = activity.findViewById<View>(R.id.picture_taken).screenRect()
        // The photo must lie inside the window, be non-empty, and cover exactly the pager's
        // rectangle, so the overlay sits over the same square.
        assertTrue("$shown", Rect(0, 0, root.width, root.height).contains(shown) && !shown.isEmpty && shown == pager.screenRect())

        // Confirm: the shared image keeps the photo above the overlay's band.
        activity.findViewById<View>(R.id.take_picture).performClick()
        awaitValue { activity.findViewById<ImageView>(R.id.confirm_picture)?.drawable }
        tapShown(root, activity.getString(R.string.social_share))
        // The share goes through a chooser, so the real share intent is inside EXTRA_INTENT, and
        // the image URI is its EXTRA_STREAM.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val image = activity.contentResolver.openInputStream(shared)!!.use { BitmapFactory.decodeStream(it) }
        // A point a quarter of the way across and down lies above the overlay's band, so it must
        // still be the photo.
        val top = image.getPixel(image.width / 4, image.height / 4)
        // The bounds, blue above 200 and red and green below 60, leave room for JPEG loss while
        // still ruling out overlay colours.
        assertTrue(Integer.toHexString(top), Color.blue(top) > 200 && Color.red(top) < 60 && Color.green(top) < 60)
    }
}
