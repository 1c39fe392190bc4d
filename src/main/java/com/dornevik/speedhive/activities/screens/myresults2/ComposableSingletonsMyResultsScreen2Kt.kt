/*
 * Supplies ready-made composable lambdas for the my-results screen: a back arrow, a localized h3
 * title, and a placeholder list row.
 */
package com.dornevik.speedhive.activities.screens.myresults2

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.allevents.EventItem
import com.dornevik.speedhive.activities.screens.allevents.ListElement
import com.dornevik.speedhive.ui.theme.list_view_divider

/**
 * Because it is a value of composable-lambda type, it can be passed straight into any slot
 * parameter that expects one.
 */
internal val backIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = "back",
    )
}

internal val myResultsTitle: @Composable (() -> Unit) = {
    Text(
        text = stringResource(R.string.my_results),
        style = MaterialTheme.typography.h3,
    )
}

/**
 * The LazyItemScope receiver means it can be invoked only within a lazy list item; a default
 * EventUiModel fills the row.
 */
internal val eventPlaceholderItem: @Composable (LazyItemScope.() -> Unit) = {
    EventItem(ListElement.EventUiModel())

    Divider(
        modifier = Modifier.height(1.dp),
        color = list_view_divider,
    )
}
