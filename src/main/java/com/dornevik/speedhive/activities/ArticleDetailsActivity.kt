/*
 * Shows one motorsport RSS item in its own activity. The item comes from the launching intent, and
 * a Compose navigation graph holds a details screen and a web article screen. createIntent and
 * onCreate use the same "item" extra key, so the two must change together. The top bar's back
 * arrow checks the current route on each recomposition: on the details start destination it closes
 * the activity, and anywhere else it pops one navigation entry.
 */
package com.dornevik.speedhive.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.dornevik.speedhive.features.rss.MotorSportItem
import com.dornevik.speedhive.features.rss.RssScreen
import com.dornevik.speedhive.features.rss.screens.DetailsScreen
import com.dornevik.speedhive.features.rss.screens.WebArticleScreen
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme

class ArticleDetailsActivity : ComponentActivity() {

    companion object {
        fun createIntent(
            context: Context,
            item: MotorSportItem
        ) = Intent(context, ArticleDetailsActivity::class.java).apply {
            // The key here must match the one read in onCreate. MotorSportItem travels as a
            // Parcelable extra.
            putExtra("item", item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null when the activity is started without the extra, and the null is passed
        // straight on to DetailsScreen.
        val item: MotorSportItem? = intent.getParcelableExtra("item")

        setContent {
            // The context is read once during composition so the URL click lambda below can reuse
            // it.
            val context = LocalContext.current
            SpeedhiveMaterialTheme {
                val navController = rememberNavController()
                // This is observed as State, so moving between routes recomposes the scaffold and
                // recomputes backEnabled. Before the first entry exists, the value is null and
                // fromRoute receives null.
                val backStackEntry = navController.currentBackStackEntryAsState()
                val currentScreen = RssScreen.fromRoute(backStackEntry.value?.destination?.route)
                // Details is the start destination, so popping there would leave nothing to show.
                // The arrow finishes the activity instead. On WebArticle, backEnabled is true and
                // the arrow returns to Details.
                val backEnabled = currentScreen != RssScreen.Details
                Scaffold(
                    modifier = Modifier.fillMaxSize().safeDrawingPadding(),
                    topBar = {
                        TopAppBar(
                            title = {},
                            navigationIcon = {
                                IconButton(
                                    onClick = {
                                        if (backEnabled) navController.popBackStack() else finish()
                                    },
                                    content = {
                                        Icon(
                                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                            contentDescription = "Back"
                                        )
                                    }
                                )
                            }
                        )
                    }
                ) {
                    // Padding from the Scaffold's inner padding keeps the graph's content below
                    // the top app bar.
                    NavHost(
                        navController = navController,
                        startDestination = "Details",
                        modifier = Modifier.padding(it)
                    ) {
                        composable("Details") {
                            // With enabled set to false, this callback never runs, so system back
                            // on this screen is left to other handlers.
                            BackHandler(enabled = false) {
                                finish()
                            }
                            // Link clicks go to ActivityHelper.openBrowser rather than to the
                            // WebArticle route in this graph.
                            DetailsScreen(
                                item = item,
                                onUrlClick = { url ->
                                    ActivityHelper.openBrowser(context, url)
                                }
                            )
                        }
                        composable(
                            route = "WebArticle/{url}",
                            arguments = listOf(
                                navArgument("url") {
                                    // The URL is read back below with orEmpty, so a missing
                                    // argument gives WebArticleScreen an empty string rather than
                                    // null.
                                    type = NavType.StringType
                                }
                            )
                        ) {
                            // Navigation decodes the argument, so callers should Uri.encode the url
                            // when building the route. A raw slash would not fit the single {url}
                            // segment.
                            WebArticleScreen(
                                url = it.arguments?.getString("url").orEmpty(),
                                navController = navController
                            )
                        }
                    }
                }
            }
        }
    }
}
