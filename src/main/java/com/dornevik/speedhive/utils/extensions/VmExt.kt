/*
 * Runs a suspending block while showing its progress in a BlockingProgress flow: Working first,
 * then Success or Failed (with the error logged), held for one second before resetting to None.
 * onFinished runs only after a successful block, once the flow is back at None.
 */
package com.dornevik.speedhive.utils.extensions

import com.dornevik.speedhive.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

suspend inline fun MutableStateFlow<BlockingProgress>.importantSection(
    workingRes: Int = R.string.working,
    finishedRes: Int = R.string.finished,
    block: suspend () -> Unit,
    onFinished: () -> Unit = {}
) {
    value = BlockingProgress.Working(workingRes)
    val result = runCatching {
        block()
    }
    if (result.isSuccess) {
        value = BlockingProgress.Success(finishedRes)
    }
    result.exceptionOrNull()?.let {
        Timber.e(it)
        value = BlockingProgress.Failed
    }
    delay(1000)
    value = BlockingProgress.None
    if (result.isSuccess) {
        onFinished()
    }
}
