/*
 * Keeps an in-memory list of product chip display data, seeded from the bundled products.json
 * asset and replaced by the API's list when that arrives in time. loadData runs on the IO
 * dispatcher in the app-wide scope and returns at once, so getCachedChips may be empty or still
 * hold asset data until the background work finishes.
 */
package com.dornevik.speedhive.repositories

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.models.products.ChipDisplayDataModel
import com.dornevik.speedhive.services.api.AppSupportApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

class AppSupportRepositoryImpl(
    private val appSupportApi: AppSupportApi,
    private val dispatchers: DispatcherProvider,
    private val appScope: AppScope,
    context: Context,
) : AppSupportRepository {
    private val assetManager = context.assets

    /**
     * A copy-on-write list lets callers iterate the returned list while loadData's coroutine
     * mutates it.
     */
    private val cachedChips: MutableList<ChipDisplayDataModel> = CopyOnWriteArrayList()

    override fun getCachedChips() = cachedChips

    override fun loadData() {
        appScope.scope.launch(dispatchers.io) {
            //local chip data in case there is no connection
            val chipsJson =
                assetManager.open("products.json").bufferedReader().use { it.readText() }

            val chipsTypeToken = object : TypeToken<Collection<ChipDisplayDataModel>>() {}.type
            getCachedChips().addAll(Gson().fromJson<Collection<ChipDisplayDataModel>>(chipsJson, chipsTypeToken))

            // If the API call fails or takes longer than 5000 ms, the asset chips stay in place.
            withTimeoutOrNull(5000) {
                runCatching {
                    val productsList = appSupportApi.products()
                    productsList?.let {
                        val oldSize = getCachedChips().size
                        getCachedChips().addAll(productsList)
                        // New entries are appended before the old prefix is cleared, so the list
                        // is never empty in between. With 10 asset chips and 12 from the API, it
                        // grows to 22 and then drops the first 10.
                        getCachedChips().subList(0, oldSize).clear()
                    }
                }.onFailure {
                    Timber.e(it)
                }
            }
        }
    }
}
