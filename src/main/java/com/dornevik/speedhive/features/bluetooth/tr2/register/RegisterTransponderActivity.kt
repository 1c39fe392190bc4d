/*
 * Hosts the transponder registration screen. onCreate reads an optional Parcelable from the
 * launching intent and passes it to a RegisterTransponderFragment placed in the default container.
 * It then adjusts the toolbar. newIntent writes the same extra key that onCreate reads, so
 * launching through it is how the fragment receives its input data.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.utils.RequestCode

class RegisterTransponderActivity : BaseMvvmActivity() {

    /**
     * Stays null when the intent lacks the extra; newInstance then receives null.
     */
    private var inputData: Parcelable? = null
    override fun getAnalyticsTag() = "Register TR2 to Account"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        intent?.let {
            inputData = it.getParcelableExtra(EXTRA_INPUT_DATA)
        }

        setActionBarTitle(getString(R.string.register_transponder_title))
        enableBackButton()

        setupToolbarBackButton()
        addFragmentToDefaultContainer(RegisterTransponderFragment.newInstance(inputData), TAG_FRAGMENT)

        // Clearing the scroll flags pins the toolbar in the app bar. The loop then shrinks only
        // the first TextView child by 4; textSize is already in pixels, so a 56 px text becomes 52
        // px.
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            (layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is TextView) {
                    child.setTextSize(TypedValue.COMPLEX_UNIT_PX, child.textSize - 4)
                    break
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (RequestCode.from(requestCode)) {
            else -> {}
        }
    }

    companion object {
        private val TAG_FRAGMENT = RegisterTransponderActivity::class.java.simpleName
        private const val EXTRA_INPUT_DATA = "extraInputData"

        /**
         * The key written here matches the one read in onCreate.
         */
        fun newIntent(context: Context, inputData: Parcelable): Intent {
            val intent = Intent(context, RegisterTransponderActivity::class.java)
            intent.putExtra(EXTRA_INPUT_DATA, inputData)
            return intent
        }
    }
}
