/*
 * Base class for fragments. It carries a flag across recreation that records whether the previous
 * instance was saved during an activity configuration change. From onCreate until onDestroy it
 * also listens to the shared authentication state and forwards only interactive sign-ins and
 * sign-outs to onAuthStateChanged. It also offers thin analytics helpers that route through the
 * shared analytics singleton.
 */
package com.dornevik.speedhive.fragments.base

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.dornevik.speedhive.managers.AuthState
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.managers.tracking.AnalyticsManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment() {
    /**
     * False on first creation. It is true only when the restored state was saved while the
     * activity was changing configurations, for example on rotation.
     */
    protected var hasChangedConfigurations = false

    companion object {
        private const val EXTRA_HAS_CHANGED_CONFIGURATIONS = "hasChangedConfigurations"
    }

    protected abstract fun setupUI()

    private var authStateJob: Job? = null

    private val authenticationManager: AuthenticationManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A missing key reads as false.
            hasChangedConfigurations = savedInstanceState.getBoolean(
                EXTRA_HAS_CHANGED_CONFIGURATIONS
            )
        }
        // listen to auth state changes
        (activity as? FragmentActivity)?.lifecycleScope?.apply {
            // Cancel any existing job
            authStateJob?.cancel()

            // Collects in the activity's lifecycleScope, not the fragment's; the collector is
            // cancelled in onDestroy or when the activity is destroyed.
            authStateJob = authenticationManager.authState
                .filter { // only interactive sign-ins and sign-outs
                    // Every other state is dropped, so subclasses are never notified of it.
                    it is AuthState.Success.Interactive || it is AuthState.SignedOut
                }
                .onEach {
                    // pass auth state change on
                    this@BaseFragment.onAuthStateChanged()
                }
                .launchIn(this)
        }
    }

    /**
     * Cancelling here stops callbacks from outliving the fragment, since the collector runs in the
     * activity's scope.
     */
    override fun onDestroy() {
        authStateJob?.cancel()
        authStateJob = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The activity's flag is read at save time, which becomes hasChangedConfigurations after
        // recreation.
        outState.putBoolean(EXTRA_HAS_CHANGED_CONFIGURATIONS, isChangingConfigurations)
        super.onSaveInstanceState(outState)
    }

    protected val isChangingConfigurations: Boolean
        get() = activity?.isChangingConfigurations ?: false

    /**
     * Returns false when not attached to a FragmentActivity; otherwise it returns the analytics
     * manager's result.
     */
    protected fun trackView(name: String): Boolean {
        (activity as? FragmentActivity)?.let {
            return AnalyticsManager.getInstance().trackView(it, name)
        }

        return false
    }

    protected fun trackEvent(category: String, action: String, label: String) {
        AnalyticsManager.getInstance().trackEvent(category, action, label)
    }

    protected fun trackException(exception: Exception) {
        // Uses the concrete subclass's full class name as the tag.
        AnalyticsManager.getInstance().trackException(this::class.java.name, exception)
    }

    protected fun isFragmentAttached(): Boolean {
        // Both conditions are checked, so the result is false before attach and after detach.
        return isAdded && activity != null
    }

    /**
     * Default does nothing. It can fire any time between onCreate and onDestroy, including while
     * the fragment has no view.
     */
    open fun onAuthStateChanged() {}
}
