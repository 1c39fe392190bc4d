/*
 * Holds a cached composable lambda that renders AnnouncementsBlock with a fixed announcement list
 * of three identical rows. The lambda is built once in a static field and returned by the getter,
 * so every caller receives the same instance instead of a new lambda each time.
 */
package com.dornevik.speedhive.activities.screens.classification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dornevik.speedhive.models.eventresults.AnnouncementRow;
import com.dornevik.speedhive.models.eventresults.Announcements;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$ClassificationComponentsKt {
    public static final ComposableSingletons$ClassificationComponentsKt INSTANCE = new ComposableSingletons$ClassificationComponentsKt();
    private static Function2 announcementsBlockLambda = ComposableLambdaKt.composableLambdaInstance(
            410235557,
            false,
            (Function2) (composer, changed) -> announcementsBlockContent((Composer) composer, (Integer) changed));

    private static final Unit announcementsBlockContent(Composer composer, int changed) {
        // Runs the body unless the low two bits of changed equal 2 and the composer allows
        // skipping; changed = 0 gives (0 & 3) != 2, which is true, while changed = 2 gives false
        // and may lead to skipToGroupEnd.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(410235557, changed, -1, "com.dornevik.speedhive.activities.screens.classification.ComposableSingletons$ClassificationComponentsKt.lambda$410235557.<anonymous> (ClassificationComponents.kt:101)");
            }

            ClassificationComponentsKt.AnnouncementsBlock(
                    new Announcements(CollectionsKt.listOf(
                            new AnnouncementRow("time", "text"),
                            new AnnouncementRow("time", "text"),
                            new AnnouncementRow("time", "text"))
                    ), composer, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$410235557$app_prodRelease() {
        return announcementsBlockLambda;
    }
}
