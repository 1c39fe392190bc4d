/*
 * Hosts the country list fragment under a titled toolbar with a back button. Callers start it with
 * newIntent and read the chosen country back from the result extras named in the companion.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.country

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseAppCompatActivity
import com.dornevik.speedhive.features.bluetooth.tr2.license.country.ui.countryselector.CountrySelectorFragment

class CountrySelectorActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.country_selector_activity)
        // Added only on first creation; after a recreate the fragment manager restores the
        // existing fragment, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, CountrySelectorFragment.newInstance())
                    .commitNow()
        }
        setActionBarTitle(getString(R.string.select_your_country))
        enableBackButton()
        setFixedToolbar()
    }

    companion object {
        val TAG = CountrySelectorActivity::class.java.simpleName
        /**
         * The list fragment puts the chosen name and code under these keys in the result intent.
         */
        const val EXTRA_COUNTRY_NAME = "country_name"
        const val EXTRA_COUNTRY_CODE = "country_code"

        fun newIntent(context: Context): Intent {
            return Intent(context, CountrySelectorActivity::class.java)
        }
    }
}
