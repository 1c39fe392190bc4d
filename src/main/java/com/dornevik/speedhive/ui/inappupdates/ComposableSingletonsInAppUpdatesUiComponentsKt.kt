/*
 * Holds fixed composable lambdas as singleton values, so each call site reuses one instance
 * instead of building a new lambda. The RowScope values are button labels read from string
 * resources, styled with theme colors or a bold button typography. The ColumnScope value shows the
 * required-update message. The sample values render UpdateBanner with fixed UpdateStatus values
 * and a full-width modifier.
 */
package com.dornevik.speedhive.ui.inappupdates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.DialogContentText
import com.dornevik.speedhive.managers.update.UpdateStatus
import com.dornevik.speedhive.managers.update.UpdateUiType

object ComposableSingletonsInAppUpdatesUiComponentsKt {
    /**
     * Drawn in the primary color, unlike updateText, which uses onPrimary and so suits a
     * primary-colored background.
     */
    internal val laterPrimaryText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.later), color = MaterialTheme.colors.primary)
    }

    internal val updateText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.update), color = MaterialTheme.colors.onPrimary)
    }

    /**
     * Shares the bold copy of the button typography with restartText, so the two differ only in
     * their string; copy leaves the theme style itself unchanged.
     */
    internal val laterBoldText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.later), style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
    }

    internal val restartText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.restart), style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
    }

    /**
     * The error color sets this label apart from the others.
     */
    internal val dismissText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.dismiss), color = MaterialTheme.colors.error)
    }

    internal val updateRequiredMessage: @Composable ColumnScope.() -> Unit = {
        Column {
            // The ColumnScope receiver goes unused; the inner Column does the stacking.
            DialogContentText(stringResource(R.string.to_continue_to_use_speedhive_you_need_to_update_to_the_latest_app_version))
        }
    }

    // Banner in each of its states, stacked for preview
    internal val bannerStatesSample: @Composable () -> Unit = {
        Column {
            UpdateBanner(Modifier.fillMaxWidth(), UpdateStatus.Downloading(50))
            // The three Available banners differ only in the argument given to createUpdateInfo,
            // and all use UpdateUiType.Banner.
            UpdateBanner(Modifier.fillMaxWidth(), UpdateStatus.Available(createUpdateInfo(1), UpdateUiType.Banner))
            UpdateBanner(Modifier.fillMaxWidth(), UpdateStatus.Available(createUpdateInfo(2), UpdateUiType.Banner))
            UpdateBanner(Modifier.fillMaxWidth(), UpdateStatus.Available(createUpdateInfo(3), UpdateUiType.Banner))
            // The Failed state carries an Exception whose message is "Error".
            UpdateBanner(Modifier.fillMaxWidth(), UpdateStatus.Failed(Exception("Error")))
        }
    }

    /**
     * The popup samples pass UpdateUiType.Popup instead of Banner, with 5 and 4 given to
     * createUpdateInfo.
     */
    internal val popupFiveDaysOldSample: @Composable () -> Unit = {
        UpdateBanner(Modifier.fillMaxWidth(), UpdateStatus.Available(createUpdateInfo(5), UpdateUiType.Popup))
    }

    internal val popupFourDaysOldSample: @Composable () -> Unit = {
        UpdateBanner(Modifier.fillMaxWidth(), UpdateStatus.Available(createUpdateInfo(4), UpdateUiType.Popup))
    }

    internal val downloadedSample: @Composable () -> Unit = {
        UpdateBanner(Modifier.fillMaxWidth(), UpdateStatus.Downloaded)
    }
}
