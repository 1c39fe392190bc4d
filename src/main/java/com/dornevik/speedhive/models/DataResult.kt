/*
 * Represents a load result as Success with a value, Error with its Throwable, or the Loading and
 * Empty singletons, built through the companion functions.
 */
package com.dornevik.speedhive.models

import java.io.IOException

/**
 * A generic class that holds a value with its loading/empty/error status.
 */
sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Error(val exception: Throwable) : DataResult<Nothing>() {
        fun isNetworkError() = exception is IOException
    }

    object Loading : DataResult<Nothing>()
    object Empty : DataResult<Nothing>()

    companion object {
        fun <T> success(data: T) = Success(data)
        fun error(exception: Throwable) = Error(exception)
        fun empty() = Empty
        fun loading() = Loading

        /**
         * An empty list gives Empty instead of Success with no items.
         */
        fun <T> successOrEmpty(list: List<T>) =
            if (list.isEmpty()) DataResult.Empty else Success(list)
    }
}
