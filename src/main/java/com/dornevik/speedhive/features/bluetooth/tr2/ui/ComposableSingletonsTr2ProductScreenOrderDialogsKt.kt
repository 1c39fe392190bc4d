/*
 * Holds three composable lambdas built once by composableLambdaInstance, each with its own fixed
 * integer key and tracking off. Each wraps one order-dialog message composable, and callers reuse
 * these instances.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsTr2ProductScreenOrderDialogsKt {

    internal var waitingForPaymentMessage: Function3<Any?, Any?, Any?, Any?> = composableLambdaInstance(
        -1126613226,
        false,
        WaitingForPaymentMessage
    )

    internal var paymentFailedMessage: Function3<Any?, Any?, Any?, Any?> = composableLambdaInstance(
        1291316941,
        false,
        PaymentFailedMessage
    )

    internal var checkingSubscriptionMessage: Function3<Any?, Any?, Any?, Any?> = composableLambdaInstance(
        1018880654,
        false,
        CheckingSubscriptionMessage
    )
}
