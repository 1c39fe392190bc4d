/*
 * Drives a subscription picker screen: it loads a price list for the given transponder number and
 * country, shows it cheapest first in the adapter, and tracks the one item the user picked. On
 * purchase it creates an order and opens the returned pay link in a browser. onStart calls
 * loadApiData, which passes its result to updateAdapter; adapter taps reach select, which marks
 * the choice; onClick starts the order. The buy state combines the chosen item with a private flag
 * that is cleared while an order is pending and set again if the order fails.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.subscription

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.helpers.DeepLinkHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.orders.OrderRequest
import com.dornevik.speedhive.models.products.orders.PriceListItem
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.utils.ResultCode
import com.dornevik.speedhive.utils.doNothingHere
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Collections

class ChooseYourSubscriptionViewModel(
    private val adapter: ChooseYourSubscriptionAdapter,
    activityComponent: ActivityComponent,
    recyclerViewState: ViewModel.State?,
    val transponderNumber: String?,
    val device: DornevikDevice?,
    val countryCode: String?
) : BaseRecyclerViewViewModel(activityComponent, recyclerViewState), KoinComponent {

    private val usersAndProductsApi by inject<UsersAndProductsApi>()
    private val analytics: Analytics by inject()
    private var selectedPriceListItem: PriceListItem? = null
    private var _enableBuySelectedSubscription = false
    private var priceListDisposable: Disposable? = null

    /**
     * True only when an item has been chosen, that item is still marked selected, and the private
     * flag has not been cleared by an order in progress.
     */
    val enableBuySelectedSubscription: Boolean
        get() = if (selectedPriceListItem != null && selectedPriceListItem!!.selected) {
            _enableBuySelectedSubscription
        } else false

    init {
        // Adapter taps are routed to select, with the tapped item cast to PriceListItem.
        adapter.select = { select(it as PriceListItem) }
        _enableBuySelectedSubscription = true

        // Clears stored order details each time the view model is created; onClick stores fresh
        // ones when an order comes back.
        UserPreferencesHelper.setSubscriptionOrderDetails(appContext, null)

        // Only the three RaceLink device types send this screen event; every other device,
        // including null, sends nothing.
        when(device){
            DornevikDevice.X2_RACELINK_CLUB, DornevikDevice.X2_RACELINK_PRO, DornevikDevice.X2_RACELINK_GPS -> {
                analytics.track(ChooseYourSubscriptionActivity::class.java.simpleName, "RLClub Choose Your Subscription Screen")
            }
            else -> {
                doNothingHere()
            }
        }
    }

    /**
     * Marks only the item equal to the argument as selected. For example, with items A, B and C,
     * selecting B leaves A false, B true and C false. notifyDataSetChanged redraws the rows, and
     * notifyChange refreshes all bindings, including enableBuySelectedSubscription.
     */
    fun select(selectedPriceListItem: PriceListItem) {
        this.selectedPriceListItem = selectedPriceListItem
        if (adapter.getItems() != null) {
            for (i in adapter.getItems()!!) {
                if (i is PriceListItem) {
                    i.selected = selectedPriceListItem == i
                }
            }
        }
        adapter.notifyDataSetChanged()
        notifyChange()
    }

    fun onClick() {
        analytics.track(ChooseYourSubscriptionActivity::class.java.simpleName, "Payment Browser Overlay")
        // Buying is turned off before the request; in this method only the error callback turns it
        // back on.
        setEnableBuySelectedSubscription(false)
        if (device == null) {
            Timber.e("device should not be null")
            return
        }

        // The selected item's id is passed as is, so it is null if nothing was chosen.
        val request = OrderRequest(
            UserPreferencesHelper.getUserId(appContext),
            countryCode,
            selectedPriceListItem?.id,
            transponderNumber,
            DeepLinkHelper.createReturnUrlForPayment(transponderNumber, device)
        )
        // The request runs on the IO scheduler, and the result comes back on the main thread
        // because the callbacks touch the activity and bindings.
        usersAndProductsApi.createOrder(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ order ->
                UserPreferencesHelper.setSubscriptionOrderDetails(appContext, order)
                // With a pay link, the link opens in a browser and the activity finishes with the
                // POLL_NEW_LICENSE result code. setResult has to come before finish for the caller
                // to receive that code.
                order?.paylink?.let {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it)
                    )
                    attachedActivity?.startActivityForResult(browserIntent, 0)
                    attachedActivity?.setResult(ResultCode.POLL_NEW_LICENSE.code)
                    attachedActivity?.finish()
                }
            }, {
                // On failure the exception is tracked and buying is enabled again so the user can
                // retry.
                AnalyticsManager.getInstance().trackException(javaClass.simpleName, it)
                setEnableBuySelectedSubscription(true)
            })
    }

    override fun getAdapter(): RecyclerViewAdapter {
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(appContext)
    }

    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState {
        return ChooseYourSubscriptionState(this)
    }

    override fun onStart(firstTime: Boolean) {
        super.onStart(firstTime)
        // Reloads the price list on every start, not only the first one.
        loadApiData()
    }

    private fun loadApiData() {
        // The spinner appears only when the list is empty, so existing rows stay visible during a
        // refresh.
        if (adapter.getItems().size == 0) errorViewModel.showLoadingIndicator()
        // Disposing the earlier request means only the latest response reaches updateAdapter.
        priceListDisposable?.dispose()
        priceListDisposable = usersAndProductsApi.getPriceList(transponderNumber, countryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ priceList -> updateAdapter(priceList) }) { errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION) }
    }

    private fun updateAdapter(list: ArrayList<PriceListItem>?) {
        // A null or empty list clears the adapter and sets the error view to NO_ERROR.
        if (list == null || list.size == 0) {
            adapter.setItems(null)
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_ERROR)
            return
        }
        if (list.size > 1) {
            // Sorts ascending by price with VAT, and a missing price counts as 0. For example,
            // 9.99, null and 4.5 become null, 4.5, 9.99.
            Collections.sort(list) { lhs, rhs ->
                val priceLhs = lhs.priceWithVat ?: 0f
                val priceRhs = rhs.priceWithVat ?: 0f
                priceLhs.compareTo(priceRhs)
            }
        }
        // The adapter receives its own copy of the sorted list.
        var adapterList = ArrayList<PriceListItem>()
        adapterList.addAll(list)
        adapter.setItems(adapterList)
        errorViewModel.hide()
    }

    override fun onStop(forConfigChange: Boolean) {
        // Cancels the pending price request so it cannot update the adapter after stop; the next
        // onStart loads it again.
        priceListDisposable?.dispose()
        priceListDisposable = null
        super.onStop(forConfigChange)
    }

    /**
     * Updates the flag and notifies just that one bound property rather than every binding.
     */
    fun setEnableBuySelectedSubscription(enableBuySelectedSubscription: Boolean) {
        _enableBuySelectedSubscription = enableBuySelectedSubscription
        // binding id of enableBuySelectedSubscription
        notifyPropertyChanged(41)
    }

    /**
     * Saved state adds no fields of its own; everything is read and written by the base
     * RecyclerViewViewModelState.
     */
    private class ChooseYourSubscriptionState : RecyclerViewViewModel.RecyclerViewViewModelState {
        constructor(viewModel: ChooseYourSubscriptionViewModel) : super(viewModel) {}
        protected constructor(inState: Parcel) : super(inState) {}

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChooseYourSubscriptionState> =
                object : Parcelable.Creator<ChooseYourSubscriptionState> {
                    override fun createFromParcel(source: Parcel): ChooseYourSubscriptionState {
                        return ChooseYourSubscriptionState(source)
                    }

                    override fun newArray(size: Int): Array<ChooseYourSubscriptionState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
