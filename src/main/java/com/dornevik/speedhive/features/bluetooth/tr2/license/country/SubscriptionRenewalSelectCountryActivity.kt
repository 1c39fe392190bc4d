/*
 * Hosts the country choice for buying a subscription renewal. newIntent puts a transponder number
 * and a device under private keys, and onCreate reads them back before creating the fragment, so
 * both sides must use the same keys. Both values may be null and are handed on as they are.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.country

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseAppCompatActivity
import com.dornevik.speedhive.features.bluetooth.tr2.license.country.ui.subscriptionrenewalselectcountry.SubscriptionRenewalSelectCountryFragment
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice

class SubscriptionRenewalSelectCountryActivity : BaseAppCompatActivity() {

    private var transponderNumber: String? = null
    private var device: DornevikDevice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_renewal_select_country_activity)
        // If the extras are missing, both fields stay null and the fragment receives nulls.
        intent?.let {
            transponderNumber = it.getStringExtra(EXTRA_TRANSPONDER_NR)
            // The device extra may be absent, since newIntent accepts a null device.
            device = it.getSerializableExtra(EXTRA_DEVICE) as DornevikDevice?
        }

        // Only on first creation; on a recreate the fragment manager restores the existing
        // fragment, so the values read above are not passed to a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, SubscriptionRenewalSelectCountryFragment.newInstance(transponderNumber, device))
                    .commitNow()
        }
        setActionBarTitle(getString(R.string.buy_subscription_renewal))
        enableBackButton()
        setFixedToolbar()
    }

    companion object {
        val TAG = SubscriptionRenewalSelectCountryActivity::class.java.simpleName

        private const val EXTRA_TRANSPONDER_NR = "extraTransponderNumber"
        private const val EXTRA_DEVICE = "extraDevice"

        fun newIntent(context: Context, transponderNumber: String?, device: DornevikDevice?): Intent {
            val intent = Intent(context, SubscriptionRenewalSelectCountryActivity::class.java)
            intent.putExtra(EXTRA_TRANSPONDER_NR, transponderNumber)
            // Read back in onCreate with getSerializableExtra and a cast to DornevikDevice.
            intent.putExtra(EXTRA_DEVICE, device)
            return intent
        }
    }
}
