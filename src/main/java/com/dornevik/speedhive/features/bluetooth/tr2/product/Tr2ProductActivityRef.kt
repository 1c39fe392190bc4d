/*
 * Hosts the Compose screen for TR2 product details and keeps the display on while the window is
 * shown. An optional Parcelable from the intent extra goes to the view model before the content is
 * set, and the screen's navigation callback finishes the activity. While started, the activity
 * copies each non-null result from the view model into its activity result. On the
 * transponder-unlinked result it finishes and opens the profile screen. Every resume records an
 * analytics event.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.tr2.ui.Tr2ProductScreen
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.utils.ResultCode
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class Tr2ProductActivityRef : AppCompatActivity() {
    companion object {
        const val EXTRA_INPUT_DATA: String = "extraInputData"

        /**
         * A null parcelable is still put under the key, so the activity reads null and passes null
         * to parse.
         */
        fun newIntent(context: Context, parcelable: Parcelable?): Intent {
            val intent = Intent(context, Tr2ProductActivityRef::class.java)
            intent.putExtra(EXTRA_INPUT_DATA,parcelable)
            return intent
        }
    }

    private var inputData: Parcelable? = null
    private val viewModel: Tr2ProductDetailsViewModel by viewModel()
    private val analytics: Analytics by inject()
    private val rootNavigator: RootNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (intent != null) {
            inputData = intent.getParcelableExtra(EXTRA_INPUT_DATA)
        }

        // Runs on every onCreate, including when the activity is recreated.
        viewModel.parse(inputData);

        setContent {
            SpeedhiveMaterialTheme {
                Tr2ProductScreen(viewModel = viewModel, onNavigation = { finish() })
            }
        }

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and begins again on
            // the next start, so results are handled only while it is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                launch {
                    // Null values are skipped, so the activity result is set only once the view
                    // model emits a code.
                    viewModel.activityResultStateFlow.filterNotNull().collect {
                        setResult(it.code)
                        // Once the transponder is unlinked from the user, go back to the profile screen
                        if (it == ResultCode.TRANSPONDER_DISCONNECTED_FROM_USER)
                        {
                            finish()
                            rootNavigator.popupAndOpen(SpeedhiveScreen.Profile)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
            super.onResume()
            // Runs on every resume, including returns from other screens.
            analytics.track("TR2ProductActivity", "TR2 Details")
    }
}
