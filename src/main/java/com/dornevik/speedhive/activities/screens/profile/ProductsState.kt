/*
 * Loading, empty, loaded-with-list or failed states for the profile's product list.
 */
package com.dornevik.speedhive.activities.screens.profile

sealed class ProductsState {
    data object Loading : ProductsState()

    data object None : ProductsState()

    data class Success(val list: List<Product>) : ProductsState()

    data object Error : ProductsState()
}
