/*
 * Holds two composable lambdas that render SelectDeviceTypeDialog with fixed arguments: one passes
 * null for its first five arguments, the other passes DeviceRange.X2Racelink first. Each lambda is
 * created once in a static field under its own key, and its body reuses that key when tracing.
 * Public getters hand out the stored instances, so callers share them instead of building new
 * lambdas.
 */
package com.dornevik.speedhive.ui.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dornevik.speedhive.dispatchers.DeviceRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SelectTransponderTypeDialogKt {
    public static final ComposableSingletons$SelectTransponderTypeDialogKt INSTANCE = new ComposableSingletons$SelectTransponderTypeDialogKt();

    private static Function2 defaultDialogLambda = ComposableLambdaKt.composableLambdaInstance(-1814672191, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Unboxes the Integer change flags before handing the Composer to the body.
            return ComposableSingletons$SelectTransponderTypeDialogKt.defaultDialogContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });

    private static Function2 x2RacelinkDialogLambda = ComposableLambdaKt.composableLambdaInstance(97207638, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ComposableSingletons$SelectTransponderTypeDialogKt.x2RacelinkDialogContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });

    private static final Unit defaultDialogContent(Composer composer, int i) {
        // The body runs only when shouldExecute allows it from the low bits of the flags;
        // otherwise the else branch skips to the group end and keeps what was composed before.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and end sit under the same isTraceInProgress check, so a trace opened
            // here is closed after the dialog call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1814672191, i, -1, "com.dornevik.speedhive.ui.dialogs.ComposableSingletons$SelectTransponderTypeDialogKt.lambda$-1814672191.<anonymous> (SelectTransponderTypeDialog.kt:216)");
            }
            Object objRememberedValue = composer.rememberedValue();
            // On the first composition the slot holds the empty marker, so a no-op callback is
            // built and stored. Later recompositions read back that same instance, so the dialog
            // receives an unchanged argument.
            if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                objRememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return Unit.INSTANCE;
                    }
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            SelectTransponderTypeDialogKt.SelectDeviceTypeDialog(null, null, null, null, null, (Function0) objRememberedValue, composer, 197040, 25);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit x2RacelinkDialogContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(97207638, i, -1, "com.dornevik.speedhive.ui.dialogs.ComposableSingletons$SelectTransponderTypeDialogKt.lambda$97207638.<anonymous> (SelectTransponderTypeDialog.kt:222)");
            }
            // Only the first argument differs from the default variant, and the callback slot
            // again gets a remembered no-op.
            DeviceRange missingDeviceRange = DeviceRange.X2Racelink;
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                objRememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return Unit.INSTANCE;
                    }
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            SelectTransponderTypeDialogKt.SelectDeviceTypeDialog(missingDeviceRange, null, null, null, null, (Function0) objRememberedValue, composer, 200118, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The getter name carries the key, with its minus sign written as an underscore.
     */
    public final Function2 getLambda$_1814672191$app_prodRelease() {
        return defaultDialogLambda;
    }

    public final Function2 getLambda$97207638$app_prodRelease() {
        return x2RacelinkDialogLambda;
    }
}
