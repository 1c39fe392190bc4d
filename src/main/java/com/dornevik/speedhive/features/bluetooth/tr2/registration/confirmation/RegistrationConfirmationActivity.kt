/*
 * Hosts the TR2 registration success screen. It reads a Parcelable from its launch intent and
 * passes it unchanged to a RegistrationConfirmationFragment, which it adds to the default
 * container under the page title. Callers build the launch intent with newIntent, so the extra key
 * written there must match the one read in onCreate. After adding the fragment it clears the
 * toolbar's scroll flags and stretches the toolbar's first TextView child to full width with
 * centered text.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.registration.confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.utils.RequestCode

class RegistrationConfirmationActivity : BaseMvvmActivity() {

    /**
     * Null when there is no intent or the extra is missing; the fragment receives whatever is here
     * without a check.
     */
    private var inputData: Parcelable? = null

    override fun getAnalyticsTag(): String {
        return "Register TR2 Success"
    }

    override fun onCreate(senderEditorState: Bundle?) {
        super.onCreate(senderEditorState)

        setContentView(R.layout.activity_fragment_container)

        if (intent != null) {
            inputData = intent.getParcelableExtra(EXTRA_INPUT_DATA)
        }

        setActionBarTitle(getString(R.string.you_are_all_set))
        addFragmentToDefaultContainer(RegistrationConfirmationFragment.newInstance(inputData), TAG_FRAGMENT)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            val toolbarLayoutParams = toolbar.layoutParams
            if (toolbarLayoutParams is AppBarLayout.LayoutParams) {
                // Zero clears every scroll flag, so the toolbar stays in place instead of
                // scrolling off with the content.
                toolbarLayoutParams.scrollFlags = 0
            }

            // Center the first title view of the toolbar across its full width
            for (i in 0 until toolbar.childCount) {
                val view = toolbar.getChildAt(i)
                if (view is TextView) {
                    view.gravity = Gravity.CENTER
                    val params = view.layoutParams
                    // Centered gravity only spans the whole bar when the title view is as wide as
                    // its parent; the params are assigned back so the new width is applied.
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    view.layoutParams = params
                    break
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("OverridingDeprecatedMember")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RequestCode.from(requestCode).name
    }

    companion object {

        /**
         * Tag under which the fragment is added, derived from this activity's class name.
         */
        private val TAG_FRAGMENT = RegistrationConfirmationActivity::class.java.simpleName
        private const val EXTRA_INPUT_DATA = "extraInputData"

        /**
         * Writes inputData under the same key that onCreate reads, so launching the screen any
         * other way leaves inputData null.
         */
        fun newIntent(context: Context, inputData: Parcelable): Intent {
            val intent = Intent(context, RegistrationConfirmationActivity::class.java)
            intent.putExtra(EXTRA_INPUT_DATA, inputData)

            return intent
        }
    }
}
