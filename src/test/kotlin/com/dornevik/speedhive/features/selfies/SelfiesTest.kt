package com.dornevik.speedhive.features.selfies

import android.Manifest
import android.app.Application
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.models.eventresults.sessions.Classification
import com.dornevik.speedhive.models.podium.SelfieData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Selfies: the selfie screen opens the camera once the camera may be used; without that
 * permission it asks for it first, and opens the camera with its buttons when the permission is
 * granted.
 */
@RunWith(RobolectricTestRunner::class)
class SelfiesTest : LocalServerTest() {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val cameraTag = SelfieCameraFragment::class.java.simpleName

    @Test
    fun theCameraOpensOnceItMayBeUsed() {
        val controller = Robolectric.buildActivity(SelfieActivity::class.java, SelfieActivity.newIntent(app, SelfieData(null as Classification?))).setup()
        val activity = controller.get()
        idle()

        assertNull(activity.supportFragmentManager.findFragmentByTag(cameraTag))
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.first())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(
            shadowOf(activity).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.CAMERA), intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED)
        )
        controller.pause().resume()
        idle()

        assertNotNull(activity.supportFragmentManager.findFragmentByTag(cameraTag))
        // Its buttons show their images.
        for (button in listOf(R.id.camera_switch, R.id.find_picture, R.id.take_picture)) {
            val image = activity.findViewById<ImageView>(button)
            assertTrue(image.isShown && image.width > 0 && image.drawable != null)
        }
    }
}
