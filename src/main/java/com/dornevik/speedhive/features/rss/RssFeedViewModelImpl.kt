/*
 * Loads the feed once, as soon as the view model is created: rssClient is called on the IO
 * dispatcher, and the state flow moves from Loading to Feed on success or to None on any thrown
 * error. Lookups by guid read the client's cached list, not the current screen state.
 */
package com.dornevik.speedhive.features.rss

import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class RssFeedViewModelImpl(
    private val rssClient: RssClient,
    private val dispatchers: DispatcherProvider
) : RssFeedViewModel() {

    private val screenState = MutableStateFlow<RssScreenState>(RssScreenState.Loading)
    override fun getScreenStateFlow(): StateFlow<RssScreenState> = screenState.asStateFlow()

    init {
        loadFeed()
    }

    private fun loadFeed() {
        viewModelScope.launch(dispatchers.io) {
            try {
                val list = rssClient.getFeed()
                screenState.value = RssScreenState.Feed(list = list)
            } catch (e: Throwable) {
                Timber.e(e)
                screenState.value = RssScreenState.None
            }
        }
    }

    /**
     * Returns null when no cached item has a matching guid.
     */
    override fun getItemById(guid: String) = rssClient.cached.firstOrNull { it.guid == guid }
}
