/*
 * Sends product analytics at most once per month of year. It compares the current month with the
 * month saved in user preferences. If they differ, it reports how many products the account holds
 * and each product's display name, then saves the month so later calls that month return early.
 */
package com.dornevik.speedhive.helpers

import android.content.Context
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.products.ChipDisplayDataModel
import com.dornevik.speedhive.repositories.AppSupportRepository
import org.joda.time.DateTime

class ProductTracker(val context: Context, val analytics:Analytics, val appSupportRepository: AppSupportRepository) {

    fun trackProductData() {

        val monthlyTask = UserPreferencesHelper.getMonthlyTask(context)
        val month = DateTime.now().monthOfYear
        if(month == monthlyTask) return

        val productsChipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(context)
        productsChipsModel?.products?.let {
            // Amounts above 4 are grouped as "5+"
            if(it.size > 0) {
                // For example, 3 products are sent as "3", and both 5 and 7 are sent as "5+".
                analytics.trackEvent("Products", "Products Amount", if(it.size > 4) "5+" else it.size.toString())

                // Track the type of each of the user's products
                for (chip in it) {
                    // Null chips are skipped, and so are types with no matching cached chip or no
                    // display name.
                    chip?.let { getChipDisplayDataModel(it.type) }?.chipDisplayName?.let {
                        analytics.trackEvent("Products", "Product Types", it)
                    }
                }
            }
        }

        // The month is saved even when there are no products or the list is empty, so nothing more
        // is tracked until the month changes.
        UserPreferencesHelper.setMonthlyTask(context, month)
    }

    /**
     * Scans the cached chips in order and returns the first whose chipType matches ignoring case,
     * or null if none matches.
     */
    private fun getChipDisplayDataModel(type: String?): ChipDisplayDataModel? {
        for(chip in appSupportRepository.cachedChips) {
            if(chip.chipType.equals(type, true)) return chip
        }
        return null
    }

}
