package com.dornevik.speedhive.features.bluetooth.discovery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity

/**
 * Hosts BluetoothDiscoveryFragment: the list of nearby TR2 and X2 Link devices, from which a device
 * opens its product or registration screen.
 */
class BluetoothDiscoveryActivity : BaseMvvmActivity() {

    override fun getAnalyticsTag() = "Connect to Bluetooth Device Screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        setActionBarTitle(getString(R.string.connect_device))
        enableBackButton()
        setupToolbarBackButton()

        addFragmentToDefaultContainer(BluetoothDiscoveryFragment.newInstance(null), TAG_FRAGMENT)
    }

    companion object {
        private val TAG_FRAGMENT = BluetoothDiscoveryActivity::class.java.simpleName

        fun newIntent(context: Context): Intent = Intent(context, BluetoothDiscoveryActivity::class.java)
    }
}
