/*
 * Holds one TransponderInfoResponse as an item view model: setItem stores it in the inherited
 * viewModel field, then calls notifyChange so that bound views refresh.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.registration.confirmation

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

class RegistrationConfirmationItemViewModel(activityComponent: ActivityComponent) : BaseItemViewModel<TransponderInfoResponse>(activityComponent) {

    override fun setItem(item: TransponderInfoResponse) {
        viewModel = item
        notifyChange()
    }
}
