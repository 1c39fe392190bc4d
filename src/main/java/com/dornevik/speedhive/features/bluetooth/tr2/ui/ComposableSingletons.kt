package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds three composable lambdas built once and shared across recompositions. Each integer key
 * must stay distinct, and false marks them as untracked.
 */
object `ComposableSingletons$Tr2ProductScreenOrderDialogsKt` {

    /* Lambda-1 */
    internal var lambda_1: Function3<Any?, Any?, Any?, Any?> = composableLambdaInstance(
        -1126613226,
        false,
        `ComposableSingletons$Tr2ProductScreenOrderDialogsKt$1`.INSTANCE
    )

    /* Lambda-2 */
    internal var lambda_2: Function3<Any?, Any?, Any?, Any?> = composableLambdaInstance(
        1291316941,
        false,
        `ComposableSingletons$Tr2ProductScreenOrderDialogsKt$2`.INSTANCE
    )

    /* Lambda-3 */
    internal var lambda_3: Function3<Any?, Any?, Any?, Any?> = composableLambdaInstance(
        1018880654,
        false,
        `ComposableSingletons$Tr2ProductScreenOrderDialogsKt$3`.INSTANCE
    )
}
