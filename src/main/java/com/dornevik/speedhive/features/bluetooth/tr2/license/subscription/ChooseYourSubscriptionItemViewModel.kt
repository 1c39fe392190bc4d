/*
 * Presents one PriceListItem as a selectable row. It shows the product name and the price with
 * VAT, and picks text, arrow and background colours from the item's selected flag. A click flips
 * that flag, refreshes every bound property and hands the item to the list's select callback.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.subscription

import androidx.core.content.ContextCompat
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.products.orders.PriceListItem
import com.dornevik.speedhive.viewmodels.BaseItemViewModel
import java.util.Locale

class ChooseYourSubscriptionItemViewModel(activityComponent: ActivityComponent, val select: ((Any?) -> Unit)) :
        BaseItemViewModel<PriceListItem>(activityComponent) {

    /**
     * The height is the sum of two dimensions in pixels, for example 72 + 8 = 80.
     */
    val rowHeight: Float
        get() = appContext.resources.getDimension(R.dimen.row_height_xl) +
                appContext.resources.getDimension(R.dimen.margin_s)

    val productName: String
        get() {
            // A missing product name shows as "-".
            return viewModel.productName ?: "-"
        }

    val price: String
        get() {
            // The price is formatted to two decimals in the default locale, so 12.5 with currency
            // "EUR" gives "12.50 EUR" in English and "12,50 EUR" in German.
            return String.format(
                    Locale.getDefault(),
                    "%.2f",
                    viewModel.priceWithVat
            ) + " " + viewModel.currency
        }

    /**
     * Selected rows use the window background colour for text and arrow on an accent background,
     * which reverses the unselected scheme.
     */
    val textColor: Int
        get() {
            if (viewModel.selected) {
                return ContextCompat.getColor(appContext, R.color.window_background)
            }
            return ContextCompat.getColor(appContext, R.color.primary_text)
        }

    val arrowColor: Int
        get() {
            if (viewModel.selected) {
                return ContextCompat.getColor(appContext, R.color.window_background)
            }
            return ContextCompat.getColor(appContext, R.color.app_accent)
        }

    val backgroundColor: Int
        get() {
            if (viewModel.selected) {
                return ContextCompat.getColor(appContext, R.color.app_accent)
            }
            return ContextCompat.getColor(appContext, R.color.app_primary)
        }

    /**
     * notifyChange makes the binding re-read every getter above for the new item.
     */
    override fun setItem(item: PriceListItem) {
        viewModel = item
        notifyChange()
    }

    fun onClick() {
        // The flag is stored on the PriceListItem itself and flipped before select runs, so the
        // callback sees the new state.
        viewModel.selected = !viewModel.selected
        notifyChange()
        select(viewModel)
    }
}
