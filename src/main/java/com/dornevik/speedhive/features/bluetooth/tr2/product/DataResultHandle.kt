package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.models.DataResult

/**
 * Dispatches a finished result: Success to onSuccess, a network Error to onFailure and any other
 * Error to onGeneralError. Loading and Empty call nothing.
 */
internal inline fun <T> DataResult<T>.handle(
    onSuccess: (T) -> Unit,
    onFailure: (Throwable) -> Unit,
    onGeneralError: (Throwable) -> Unit,
) {
    when (this) {
        is DataResult.Success -> onSuccess(data)
        is DataResult.Error -> if (isNetworkError()) onFailure(exception) else onGeneralError(exception)
        else -> Unit
    }
}
