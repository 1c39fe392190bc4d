package com.dornevik.speedhive.viewmodels

import com.dornevik.speedhive.activities.screens.FooterState
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class AbstractPaginatedViewModel<ELEMENT>(
    dispatcherProvider: DispatcherProvider,
    itemsPerPage: Int? = null
): AbstractBaseViewModel<List<ELEMENT>>(dispatcherProvider) {
    protected val itemsPerPage = itemsPerPage ?: 50 // fetch x items per load
    protected var offset = 0 // offset of all pages
    private var currentPage: Int = 1 // 1-based page index

    private val _footerState = MutableStateFlow<FooterState>(FooterState.None.INSTANCE)
    protected val contentState = MutableStateFlow<ScreenState<List<ELEMENT>>>(ScreenState.None)

    val footerState = _footerState.asStateFlow()

    override val screenState: StateFlow<ScreenState<List<ELEMENT>>> = contentState.asStateFlow()

    protected val allItems = mutableListOf<ELEMENT>()
    protected var paginationEnabled = true

    /**
     * Items already shown stay visible with a footer error. Only an empty list switches the screen
     * to the error state.
     */
    override fun onErrorInWork(exc: Throwable) {
        onPageLoadingFailed()
        if (allItems.isEmpty())
        {
            contentState.value = ScreenState.Error ( exc )
        }
    }

    override fun refresh() {
        // Cleared before the new job starts, so the first page is not appended to stale items.
        allItems.clear()
        currentPage = 1
        offset = 0
        contentState.value = ScreenState.Loading
        super.refresh()
    }

    fun loadNextPage() {
        if (!paginationEnabled) return // paging not (yet) enabled, do nothing

        when {
            // Ignored while any load is running, including refresh's first page.
            loadingJob?.isActive == true -> return   // still loading something
            _footerState.value == FooterState.EndOfList.INSTANCE -> return // end of results reached
            else -> {
                // Computes offset before the page counter moves. With 50 per page and currentPage
                // 1, offset is 50 and currentPage becomes 2.
                offset = itemsPerPage * currentPage++
                _footerState.value = FooterState.LoadingNext.INSTANCE
                loadingJob = performLoadingJob()
            }
        }
    }

    protected fun onPageLoaded( fetchedList: List<ELEMENT> ) {
        allItems.addAll( fetchedList )
        _footerState.value = when {
            // No footer when nothing has been loaded.
            allItems.isEmpty() -> FooterState.None.INSTANCE
            fetchedList.isEmpty() -> FooterState.EndOfList.INSTANCE // reached end of list
            // Only a full page suggests more items. A short page, or pagination being off, ends
            // the list.
            paginationEnabled && fetchedList.size == itemsPerPage -> FooterState.LoadingNext.INSTANCE // potentially more items to load
            else -> FooterState.EndOfList.INSTANCE // reached end of return list (possibly because the list if not more than one page)
        }
    }

    private fun onPageLoadingFailed() {
        if( allItems.isEmpty() )
        {
            _footerState.value = FooterState.None.INSTANCE
        }
        else
        {
            // The page that failed is fetched again on the next call.
            if (currentPage > 1) currentPage -= 1
            _footerState.value = FooterState.Error.INSTANCE
        }
    }
}
