/*
 * Backs the TR2 registration success page. It unwraps the discovered device passed in as a
 * Parcelable and exposes the values the layout reads: battery and subscription visibility, the
 * licence end date and the stored profile. The licence comes from the injected Tr2Interactor,
 * keyed by the device's transponder number. viewMyProfile logs two analytics events, finishes the
 * hosting activity and asks the injected RootNavigator to open the profile screen. The list uses
 * the supplied adapter with a vertical LinearLayoutManager, and its saved state adds nothing to
 * the base recycler state.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.registration.confirmation

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.features.bluetooth.tr2.register.Tr2Interactor
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.SpeedhiveProfile
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel

import java.text.DateFormat
import java.util.Locale

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels

class RegistrationConfirmationViewModel(private val adapter: RegistrationConfirmationAdapter,
                                        activityComponent: ActivityComponent,
                                        state: ViewModel.State?,
                                        parcelable: Parcelable?) : BaseRecyclerViewViewModel(activityComponent, state), KoinComponent {

    /**
     * Both are resolved lazily from Koin on first use, so a Koin context must already be started
     * when they are first read.
     */
    private val tr2Interactor: Tr2Interactor by inject()
    private val rootNavigator: RootNavigator by inject()

    private val inputModel: TR2GenericDiscoveredDevice

    init {
        // Unwraps the Parceler-wrapped device once at construction; every getter below reads this
        // same instance.
        this.inputModel = Parcels.unwrap(parcelable)
    }

    val tr2DiscoveredDevice: TR2GenericDiscoveredDevice
        get() = inputModel

    fun viewMyProfile(view: View) {
        AnalyticsManager.getInstance().trackEvent(
                "Products",
                "Click View My Profile",
                "")

        val parameters = Bundle()
        parameters.putString("screen_name", "Register TR2 Success")
        AnalyticsManager.getInstance().trackEvent("view_my_profile", parameters)

        // Finishing first takes this screen off the back stack before the navigator opens the
        // profile.
        attachedActivity.finish()

        rootNavigator.popupAndOpen(SpeedhiveScreen.Profile)
    }

    /**
     * Nullable; callers must handle a missing profile.
     */
    fun getSpeedhiveProfile(): SpeedhiveProfile? {
        return UserPreferencesHelper.getSpeedhiveProfile(appContext)
    }

    /**
     * Recomputed on every read. It looks up the latest licence for the transponder number and
     * formats the end date in the default locale's MEDIUM date style. It returns an empty string
     * when there is no licence or no end date, or when formatting throws; a thrown exception is
     * reported to analytics rather than raised.
     */
    val subscriptionEndDate: String
        get() {
            var dateString = ""

            val licenseData = tr2Interactor.getLatestLicense(inputModel.advertisementData.transponderNumber)

            if (licenseData != null && licenseData.getEndDate() != null) {
                val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())

                try {
                    dateString = dateFormat.format(licenseData.getEndDate())
                } catch (e: Exception) {
                    AnalyticsManager.getInstance().trackException(RegistrationConfirmationViewModel::class.java.simpleName, e)
                }

            }
            return dateString
        }

    override fun getAdapter(): RecyclerViewAdapter {
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(appContext)
    }

    /**
     * Saved state is a RegisterTransponderState, which writes only what the base recycler state
     * writes.
     */
    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState {
        return RegisterTransponderState(this)
    }

    val showBattery: Boolean
        get() = tr2DiscoveredDevice.hasBatteryInformation()

    /**
     * True only when licenseUnlimited is exactly false; a null anywhere along the chain gives
     * false, which hides the subscription.
     */
    val showSubscription: Boolean
        get() = tr2DiscoveredDevice?.advertisementData?.licenseUnlimited == false

    /**
     * Parcelable state for the page. It adds no fields, so both constructors and writeToParcel
     * just delegate to the base state.
     */
    private class RegisterTransponderState : RecyclerViewViewModelState {

        constructor(viewModel: RegistrationConfirmationViewModel) : super(viewModel) {}

        override fun describeContents(): Int {
            return 0
        }

        protected constructor(`in`: Parcel) : super(`in`) {}

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }

        companion object {

            /**
             * JvmField makes CREATOR a static field, which Android needs in order to rebuild the
             * state from a Parcel through the protected constructor.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<RegisterTransponderState> = object : Parcelable.Creator<RegisterTransponderState> {
                override fun createFromParcel(source: Parcel): RegisterTransponderState {
                    return RegisterTransponderState(source)
                }

                override fun newArray(size: Int): Array<RegisterTransponderState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
