package com.dornevik.speedhive.activities.screens.practice

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Sample practice rows for the practice previews: a loaded location and a loading placeholder.
 */
class PracticeElementPreviewProvider :
    PreviewParameterProvider<PracticeElementPreviewProvider.PracticeElementPreview> {

    data class PracticeElementPreview(val data: PracticeListElement.PracticeItemUi)

    override val values = sequenceOf(
        PracticeElementPreview(
            PracticeListElement.PracticeItemUi(
                locationName = "Circuit Zandvoort",
                country = "Netherlands",
            )
        ),
        PracticeElementPreview(PracticeListElement.PracticeItemUi()),
    )
}
