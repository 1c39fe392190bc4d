/*
 * Hosts the subscription-choice screen. It reads the transponder number, country code and device
 * from the extras that newIntent writes, and passes them into ChooseYourSubscriptionFragment's
 * arguments. It also sets the title and back button, pins the toolbar in place and makes its title
 * text slightly smaller.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice

class ChooseYourSubscriptionActivity : BaseMvvmActivity() {

    private var transponderNumber: String? = null
    private var countryCode: String? = null
    private var device: DornevikDevice? = null

    override fun getAnalyticsTag(): String {
        return "Choose your Subscription"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // Missing extras come back as null and are passed on to the fragment unchanged.
        intent?.let {
            countryCode = it.getStringExtra(EXTRA_COUNTRY_CODE)
            transponderNumber = it.getStringExtra(EXTRA_TRANSPONDER_NR)
            device = it.getSerializableExtra(EXTRA_DEVICE) as DornevikDevice?
        }

        setActionBarTitle(getString(R.string.choose_your_subscription))
        enableBackButton()
        setupToolbarBackButton()

        // The fragment receives its own copies of the three values as arguments rather than
        // reading this activity's fields.
        addFragmentToDefaultContainer(ChooseYourSubscriptionFragment.newInstance(transponderNumber, countryCode, device), TAG_FRAGMENT)

        // remove scroll effect, so it stays at its place all the time.
        // shrink the title text slightly.
        findViewById<Toolbar>(R.id.toolbar)?.let {
            // This is a safe cast: if the toolbar's parent is not an AppBarLayout, params is null
            // and the scroll flags are left alone.
            val params = it.layoutParams as? AppBarLayout.LayoutParams
            params?.scrollFlags = 0

            // The first TextView child is taken as the title, and the break limits the change to
            // that one view.
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is TextView) {
                    // textSize is returned in pixels, so the size is set back in COMPLEX_UNIT_PX.
                    // A 56 px title, for example, becomes 52 px, and a scaled unit would change
                    // the size a second time.
                    child.setTextSize(TypedValue.COMPLEX_UNIT_PX, child.textSize - 4)
                    break
                }
            }
        }

    }

    companion object {
        private val TAG_FRAGMENT = ChooseYourSubscriptionActivity::class.java.simpleName

        private const val EXTRA_TRANSPONDER_NR = "extraTransponderNumber"
        private const val EXTRA_COUNTRY_CODE = "extraCountryCode"
        private const val EXTRA_DEVICE = "extraDevice"

        /**
         * The extra keys are private, so onCreate can only read intents built by this method.
         */
        fun newIntent(
                context: Context,
                transponderNumber: String?,
                countryCode: String?,
                device: DornevikDevice?
        ): Intent {
            val intent = Intent(context, ChooseYourSubscriptionActivity::class.java)
            intent.putExtra(EXTRA_TRANSPONDER_NR, transponderNumber)
            intent.putExtra(EXTRA_COUNTRY_CODE, countryCode)
            intent.putExtra(EXTRA_DEVICE, device)
            return intent
        }
    }
}
