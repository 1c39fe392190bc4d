package com.dornevik.speedhive.activities.screens.selectsport

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import org.koin.compose.KoinContext

/**
 * Shows [SelectSportScreen] on its own, for the screens outside the main navigation graph
 * (onboarding, event search). Picking a sport stores it and closes the activity.
 */
class SelectSportActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            KoinContext {
                SpeedhiveMaterialTheme {
                    SelectSportScreen(onBack = { finish() })
                }
            }
        }
    }
}
