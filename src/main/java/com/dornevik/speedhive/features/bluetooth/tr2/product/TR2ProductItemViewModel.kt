/*
 * Turns a transponder info response into a multi-line text block for a list row. setItem stores
 * the response and calls notifyChange so bound views read name again. name is rebuilt from the
 * stored response on every read and is never cached.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

class TR2ProductItemViewModel(activityComponent: ActivityComponent) : BaseItemViewModel<TransponderInfoResponse>(activityComponent) {

    val name: String
        get() {
            var name = ""
            name += String.format("tx type: %s", viewModel.transponderSportsType.string) + "\n"
            name += String.format("tx nr: %s", viewModel.transponderNumber) + "\n"
            name += String.format("battery: %s hours", viewModel.batteryHoursRemaining) + "\n"

            // Dates are stored as day counts from SpeedhiveConstants.YEAR_2000; toLocalDate drops
            // any time part, so only the calendar date is printed.
            val licenseStartDate = SpeedhiveConstants.YEAR_2000
                    .plusDays(viewModel.licenseStartDateFrom2000)
                    .toLocalDate()
                    .toString()

            // The end date is the start offset plus the days valid: a start of 100 and 365 valid
            // days gives the date 465 days after the base.
            val licenseEndDate = SpeedhiveConstants.YEAR_2000
                    .plusDays(viewModel.licenseStartDateFrom2000)
                    .plusDays(viewModel.licenseDaysValid)
                    .toLocalDate()
                    .toString()

            val rtcDate = SpeedhiveConstants.YEAR_2000.plusDays(viewModel.rtcCurrentDateFrom2000).toLocalDate().toString()

            name += "\n"
            name += String.format("license start date: %s", licenseStartDate) + "\n"
            name += String.format("license days valid: %s", viewModel.licenseDaysValid) + "\n"
            name += String.format("license end date: %s", licenseEndDate) + "\n"
            name += String.format("rtc date: %s", rtcDate) + "\n"

            name += "\n"
            name += String.format("firmwareVersion: %s", viewModel.firmwareVersion) + "\n"
            name += String.format("hardwareVersion: %s", viewModel.hardwareVersion) + "\n"
            name += String.format("statusFlags: %s", viewModel.statusFlags) + "\n"

            return name
        }

    override fun setItem(item: TransponderInfoResponse) {
        // notifyChange comes after the assignment so that bindings read name from the new item.
        viewModel = item
        notifyChange()
    }
}
