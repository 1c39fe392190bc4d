/*
 * Base for view models that load data in a coroutine on viewModelScope. refresh cancels any
 * running job and calls performLoadingJob, which sets isLoading, runs the subclass's doWork on the
 * io dispatcher and clears the flag when the job ends. Failures pass through excHandler to
 * onErrorInWork, and every completion, cancelled or not, calls onJobCleared.
 */
package com.dornevik.speedhive.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class AbstractBaseViewModel<T>(
    private val dispatcherProvider: DispatcherProvider
) : ViewModel()
{
    /**
     * Job started by refresh; it is kept so the next refresh can cancel it before launching
     * another.
     */
    protected var loadingJob: Job? = null

    protected val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Attached to each coroutine launched here; it logs the context and the error, then hands the
     * error to onErrorInWork.
     */
    protected val excHandler: CoroutineExceptionHandler = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key)
    {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        )
        {
            Timber.w( "exception caught in coroutine: $context" )
            Timber.e( exception )
            this@AbstractBaseViewModel.onErrorInWork( exception )
        }
    }

    abstract val screenState : StateFlow<*>
    
    abstract suspend fun doWork()

    open fun onErrorInWork(
        exc: Throwable
    )
    {
    }
    
    open fun onJobCleared()
    {
    }

    /**
     * Unlike performLoadingJob, the returned job is not stored in loadingJob, so refresh never
     * cancels it.
     */
    protected fun launchNewJob(
        dispatcher: CoroutineDispatcher = dispatcherProvider.io,
        lambda: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(dispatcher + excHandler, block = lambda )
    
    open fun refresh()
    {
        loadingJob?.cancel()
        loadingJob = performLoadingJob()
    }

    protected fun performLoadingJob() = viewModelScope.launch(dispatcherProvider.io + excHandler) {
        _isLoading.value = true // start spinner
        this@AbstractBaseViewModel.doWork()
    }.apply {   // TODO automatically clear job?
        invokeOnCompletion { exc: Throwable? ->
            this@AbstractBaseViewModel.onJobCleared()
            // A cancelled job, as when refresh replaces it, leaves isLoading true, and the
            // replacing job sets it true anyway; normal completion and failure reset it to false.
            if (exc !is CancellationException ) {
                _isLoading.value = false
            }
        }
    }
}
