/*
 * Gives activities shared behaviour for sign-in events, analytics and the toolbar. In onCreate it
 * collects the injected authentication state flow and calls onAuthStateChanged for each
 * interactive success while the lifecycle scope lives. Title and back-button helpers install the
 * toolbar as action bar on first use. Subclasses must implement setupUI.
 */
package com.dornevik.speedhive.activities.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dornevik.speedhive.R
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.managers.AuthState
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

abstract class BaseActivity : AppCompatActivity() {

    private val authenticationManager: AuthenticationManager by inject()
    private var authStateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancels any earlier collection so a repeated onCreate on the same instance never leaves
        // two collectors running.
        authStateJob?.cancel()
        // Only AuthState.Success.Interactive values pass and other states are dropped; collection
        // stops when lifecycleScope is cancelled on destroy.
        authStateJob = authenticationManager.authState
            .filter { it is AuthState.Success.Interactive }
            .onEach { onAuthStateChanged() }
            .launchIn(lifecycleScope)
    }

    /**
     * Empty by default; subclasses override it to react after an interactive sign-in.
     */
    open fun onAuthStateChanged() {}

    protected fun trackView(page: String?): Boolean {
        return AnalyticsManager.getInstance().trackView(this, page)
    }

    protected fun trackEvent(category: String?, action: String?, label: String?, ) {
        AnalyticsManager.getInstance().trackEvent(category, action, label)
    }
    protected fun trackException(e : Exception?){
        AnalyticsManager.getInstance().trackException(javaClass.name, e)
    }

    /**
     * Adds the fragment to the container with id = containerViewId
     */
    protected fun addFragment(containerViewId: Int, fragment: Fragment, fragmentTag: String) {
        // The fragment is kept off the back stack, so pressing back does not remove it.
        supportFragmentManager.beginTransaction()
            .add(containerViewId, fragment, fragmentTag)
            .disallowAddToBackStack()
            .commit()
    }

    protected fun setupActionBar() {
        // Does nothing when the layout has no toolbar view, which leaves supportActionBar null.
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
            it.setNavigationOnClickListener { onBackPressed() }
        }
    }

    open fun setActionBarTitle(title: String?) {
        // When no toolbar exists, the action bar stays null and the title is not set.
        if (supportActionBar == null) {
            setupActionBar()
        }
        supportActionBar?.title = title
    }


    fun enableBackButton() {
        if (supportActionBar == null) {
            setupActionBar()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    protected abstract fun setupUI()

    /**
     * Unlike setupActionBar, this only sends navigation clicks to onBackPressed and does not make
     * the toolbar the action bar.
     */
    protected fun setupToolbarBackButton() {
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.setNavigationOnClickListener { onBackPressed() }
        }
    }

    protected fun openBrowser(url: String?) {
        ActivityHelper.openBrowser(this, url)
    }
}
