/*
 * Extension helpers for Android views, contexts, activities and windows. They cover click
 * throttling, non-cancelable dialogs (one of which suspends until OK), a themed ComposeView added
 * to the activity's content frame, system settings shortcuts, a connectivity check, a
 * scroll-offset flow and inset padding. The helpers are independent of each other. The only link
 * is that the id returned by injectComposableView can be passed to removeViewById to take that
 * view out of the same content frame.
 */
package com.dornevik.speedhive.utils.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.widget.HorizontalScrollView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.TextActionArrow
import com.dornevik.speedhive.utils.safeLet
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The handler runs first, then clicks are disabled for debounce milliseconds by a posted
 * re-enable. With the default 1000, a second tap 300 ms after the first is ignored.
 */
fun View.onThrottledClick(debounce: Long = 1000, onClick: (View) -> Unit) {
    setOnClickListener {
        onClick(this)
        isClickable = false
        postDelayed({ isClickable = true }, debounce)
    }
}

@SuppressLint("InflateParams")
fun Context.showProgressDialog(): Dialog {
    // The dialog cannot be cancelled by back or an outside tap, so the caller must keep the
    // returned Dialog and dismiss it.
    return Dialog(this).apply {
        setCancelable(false)
        setContentView(LayoutInflater.from(context).inflate(R.layout.alert_progress, null))
    }.also { it.show() }
}

fun Context.showAlertDialog(
    message: String,
    title: String = resources.getString(android.R.string.dialog_alert_title),
    onOkClick: () -> Unit = {}
): AlertDialog {
    return AlertDialog.Builder(this).apply {
        setCancelable(false)
        setIcon(android.R.drawable.ic_dialog_alert)
        setMessage(message)
        // Passing an empty title leaves the dialog without a title. The default title is the
        // platform's alert title.
        if (title.isNotEmpty())
            setTitle(title)
        setPositiveButton(android.R.string.ok) { dialog, _ ->
            onOkClick()
            dialog.dismiss()
        }
    }.show()
}

/**
 * Suspends until the OK button is pressed. onOkClick runs before the coroutine resumes.
 * suspendCoroutine does not react to cancellation, and the dialog is not cancelable, so OK is the
 * only way to resume.
 */
suspend fun Context.showSuspAlertDialog(
    message: String,
    title: String = resources.getString(android.R.string.dialog_alert_title),
    onOkClick: () -> Unit
): Unit = suspendCoroutine { cont ->

    showAlertDialog(message, title) {
        onOkClick()
        cont.resume(Unit)
    }

}

//view must be injected into the view hierarchy before using this function
fun AppCompatActivity.injectComposableView(
    id: Int? = null,
    content: @Composable () -> Unit
): Int? {
    // runCatching is inline, so each `return null` below leaves the whole function. Any exception
    // thrown inside also ends as null.
    return runCatching {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            Timber.w("Cannot inject compose view - Activity is destroyed")
            return null
        }

        if (isFinishing || isDestroyed) {
            Timber.w("Cannot inject compose view - Activity is finishing/destroyed")
            return null
        }

        // With a null id, a new id is generated on every call, so each call adds another view.
        // Pass the returned id back in to update that view in place.
        val viewId = id ?: ViewCompat.generateViewId()

        val contentViewGroup = findViewById<ViewGroup>(android.R.id.content)
        if (contentViewGroup == null) {
            Timber.e("Content view not ready")
            return null
        }

        if (!contentViewGroup.isAttachedToWindow) {
            Timber.w("ViewGroup not attached to window, cannot inject")
            return null
        }

        // This lookup decides the branch: add a new ComposeView, or replace the content of the one
        // already present.
        val existingComposeView = contentViewGroup.findViewById<ComposeView>(viewId)

        if (existingComposeView == null) {
            Timber.d("injecting compose view")
            val composeView = ComposeView(this@injectComposableView).apply {
                this.id = viewId

                // Lifecycle, ViewModel and saved-state owners are set on the view itself, so
                // composables inside can resolve them from this view.
                this.setViewTreeLifecycleOwner(this@injectComposableView)
                this.setViewTreeViewModelStoreOwner(this@injectComposableView)
                this.setViewTreeSavedStateRegistryOwner(this@injectComposableView)

                // The composition is disposed once the view leaves the window, for example after
                // removeViewById.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent { SpeedhiveMaterialTheme { content() } }
            }

            contentViewGroup.addView(composeView)
        } else {
            Timber.d("updating compose view")

            // The owners are re-set only when the existing view has no lifecycle owner.
            if (existingComposeView.findViewTreeLifecycleOwner() == null) {
                Timber.w("Re-setting lifecycle owner on existing ComposeView")
                existingComposeView.setViewTreeLifecycleOwner(this@injectComposableView)
                existingComposeView.setViewTreeViewModelStoreOwner(this@injectComposableView)
                existingComposeView.setViewTreeSavedStateRegistryOwner(this@injectComposableView)
            }

            // Disposing first means state from the previous content is dropped rather than carried
            // into the new content.
            existingComposeView.disposeComposition()
            existingComposeView.setContent { SpeedhiveMaterialTheme { content() } }
        }
        viewId
    }.getOrNull()
}

/**
 * Opens this app's details page in system settings, addressed by a package:<packageName> URI.
 */
fun Context.openAppSystemSettings() {
    Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    }.let(this::startActivity)
}

fun Context.manageDefaultAppSettings() {
    Intent().apply {
        action = Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS
        // NEW_TASK allows starting the settings screen from a context that is not an activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.let(this::startActivity)
}

fun Context.isOnline(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val nw = connectivityManager?.activeNetwork
    // Returns false if the service, the active network or its capabilities are null. It checks
    // only the INTERNET capability, not whether the network is validated.
    val actNw = connectivityManager?.getNetworkCapabilities(nw) ?: return false

    return actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun Activity?.removeViewById(id: Int?, onRemoved: () -> Unit = {}) {
    // Does nothing when the activity or id is null. onRemoved runs only when a view with that id
    // was found.
    safeLet(this, id) { act, viewId ->
        act.findViewById<View?>(viewId)?.let { view ->
            act.findViewById<ViewGroup?>(android.R.id.content)?.removeView(view)
            onRemoved()
        }
    }
}

fun ComposeView.injectArrowBtn(
    @StringRes textId: Int,
    onClick: () -> Unit
) {
    // Failures while setting content are swallowed. The composition lives until the view tree's
    // lifecycle is destroyed.
    runCatching {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            SpeedhiveMaterialTheme {
                TextActionArrow(text = stringResource(textId), onClick = onClick)
            }
        }
    }
}

fun HorizontalScrollView.onScrollFlow(): Flow<Int> = callbackFlow {
    // The running offset starts at 0 when collection starts and sums the deltas. Scrolling from
    // 100 to 150 emits 50, not 150.
    var scrollX = 0
    val listener = View.OnScrollChangeListener { _, newX, _, oldX, _ ->
        scrollX += newX - oldX
        // trySend drops the value instead of suspending if the flow's buffer is full.
        trySend(scrollX)
    }
    setOnScrollChangeListener(listener)

    // The view holds one scroll listener, so a second collector replaces the first. Cancelling
    // either collector clears the listener.
    awaitClose {
        setOnScrollChangeListener(null)
    }
}

/**
 * Padding is overwritten with the inset sizes, replacing any padding set earlier. Returning
 * CONSUMED keeps the insets from reaching child views.
 */
fun View.setupInsets(type: Int = WindowInsetsCompat.Type.systemBars()) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(type)
        v.updatePadding(
            left = bars.left,
            top = bars.top,
            right = bars.right,
            bottom = bars.bottom
        )
        WindowInsetsCompat.CONSUMED
    }
}

fun Window.setPaddingsAndColor(color: Int) {
    // On API 35 and above, the decor view background takes the color and is padded by the status
    // bar top and navigation bar bottom. The insets are returned unconsumed. Below API 35, only
    // the status bar color is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        decorView.setOnApplyWindowInsetsListener { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
            val navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars())
            view.setBackgroundColor(color)
            view.setPadding(0, statusBarInsets.top, 0, navigationBarInsets.bottom)
            insets
        }
    } else {
        statusBarColor = color
    }
}
