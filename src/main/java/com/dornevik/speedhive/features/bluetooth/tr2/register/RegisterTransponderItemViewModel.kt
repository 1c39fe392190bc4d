/*
 * Backs one transponder row. setItem stores the TransponderInfoResponse and calls notifyChange, so
 * every data-bound view in the row re-reads its values.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.register

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

class RegisterTransponderItemViewModel(activityComponent: ActivityComponent) : BaseItemViewModel<TransponderInfoResponse>(activityComponent) {

    override fun setItem(item: TransponderInfoResponse) {
        viewModel = item
        notifyChange()
    }
}
