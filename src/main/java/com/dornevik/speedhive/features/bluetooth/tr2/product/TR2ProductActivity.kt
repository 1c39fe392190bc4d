/*
 * Shows a transponder-details screen: onCreate reads an optional Parcelable from the launching
 * intent, passes it to a TR2ProductFragment placed in the default container, and keeps the screen
 * on until onDestroy. Between onStart and onStop the activity is registered on the default
 * EventBus and, on the main thread, turns posted events into firmware-update and
 * subscription-progress dialogs, subscription or transponder warnings and a low-battery disconnect
 * alert. During the same window it listens to a firmware-not-supported stream on a TR2DataHelper
 * obtained from Koin. The options menu appears only for a logged-in user whose own device this is,
 * and its items rename or disconnect the transponder through the fragment's view model.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.features.selfies.util.PermissionsManager
import com.dornevik.speedhive.fragments.DialogEvent
import com.dornevik.speedhive.fragments.FirmwareUpdateFragment
import com.dornevik.speedhive.fragments.SpeedHiveErrorDialogBuilder
import com.dornevik.speedhive.fragments.SubscriptionOrderProgressFragment
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothEvent
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothService
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataHelper
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.utils.RequestCode
import com.dornevik.speedhive.utils.ResultCode
import com.dornevik.speedhive.utils.reactive.RxUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.java.KoinJavaComponent

class TR2ProductActivity : BaseMvvmActivity() {
    /**
     * Set once in onCreate from the intent extra; stays null when the activity was started without
     * that extra, and is passed to the fragment unchanged.
     */
    private var inputData: Parcelable? = null
    /**
     * The menu handlers reach the view model through this reference, and because they use safe
     * calls, rename and disconnect do nothing while it is null.
     */
    private var tr2ProductFragment: TR2ProductFragment? = null
    /**
     * Kept so a later HideUpdateYourSubscription event can dismiss this exact dialog; the lambda
     * passed to show clears it.
     */
    private var subscriptionDialog: AlertDialog? = null

    /**
     * Replaced in every onStart and disposed in onStop, so at most one firmware-not-supported
     * listener is active at a time.
     */
    private var tr2NotSupportedSubscription: Disposable? = null

    override fun getAnalyticsTag(): String = "TR2 Details"

    class ShowFirmwareUpdateFragment(val screenState: FirmwareUpdateFragment.ScreenState, val device: DornevikDevice)
    class ShowSubscriptionOrderProgressFragment(val screenState: SubscriptionOrderProgressFragment.ScreenState)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        if (intent != null) {
            inputData = intent.getParcelableExtra(EXTRA_INPUT_DATA)
        }

        setActionBarTitle(getString(R.string.transponder_details))
        enableBackButton()
        setupToolbarBackButton()

        /**
         * The fragment gets the same inputData the activity received, which may be null.
         */
        tr2ProductFragment = TR2ProductFragment.newInstance(inputData)

        tr2ProductFragment?.let { addFragmentToDefaultContainer(it, TR2ProductFragment.TAG) }

        //keep the screen on as long as this activity is active
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Without location permission this only shows the permission alert and returns, so the
     * fragment is not created and the event has to be posted again once permission is granted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFirmwareUpdateFragment(show: ShowFirmwareUpdateFragment) {
        if (!(PermissionsManager.hasLocationPermissions(this))) {
            showAlertRequestPermissions(R.string.speedhive_permissions, R.string.ask_storage_location_permissions)
            return
        }

        firmwareUpdateFragment = FirmwareUpdateFragment.newInstance(show.screenState, show.device)
        // Not cancelable, so neither back nor an outside touch closes the dialog while an update
        // is shown.
        firmwareUpdateFragment?.isCancelable = false
        firmwareUpdateFragment?.show(supportFragmentManager, "TR2ProductActivity.FirmwareUpdateFragment")
    }

    /**
     * Kept so onPause can push the UpdateCanceled state into the fragment that was shown last.
     */
    private var firmwareUpdateFragment: FirmwareUpdateFragment? = null

    /**
     * Handles three DialogEvent subtypes, and any other subtype matches no branch and is ignored.
     * The `is` checks smart-cast dialogEvent, which makes its device readable inside each branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCradleTransponderFragment(dialogEvent: DialogEvent) {
        when {
            dialogEvent is DialogEvent.ShowUpdateYourSubscription ->
                subscriptionDialog = SpeedHiveErrorDialogBuilder(this)
                    .setCancelable(false)
                    .setTitle(R.string.update_your_subscription)
                    .setMessage(R.string.the_license_on_your_transponder_does_not_match_with_our_latest_data)
                    .setFlatButton(R.string.close, null)
                    .inflate { inflater: LayoutInflater ->
                        if (dialogEvent.device == DornevikDevice.TR2DP) {
                            inflater.inflate(R.layout.layout_tr2dp_steps_connect, null, false)
                        } else {
                            inflater.inflate(R.layout.layout_tr2_steps_connect, null, false)
                        }
                    }
                    .show { subscriptionDialog = null }
            // This dialog is not stored, so no event can dismiss it; only its close button does.
            dialogEvent is DialogEvent.ShowUpdateYourTransponder -> {
                val builder = SpeedHiveErrorDialogBuilder(this)
                    .setCancelable(false)
                if (dialogEvent.device == DornevikDevice.TR2DP) {
                    builder.setTitle(R.string.tr2dp_updatefirmware_failed_not_connectable_title)
                        .setMessage(R.string.tr2dp_updatefirmware_failed_not_connectable_message)
                        .setIcon(R.drawable.ic_warning)
                        .setRaisedButton(R.string.close, null)
                } else {
                    builder.setTitle(R.string.update_your_transponder)
                        .setMessage(R.string.insert_the_transponder_in_the_powered_cradle_to_start_updating_the_firmware)
                        .setIcon(R.drawable.ic_warning)
                        .setRaisedButton(R.string.close, null)
                }
                builder.show()
            }
            // Does nothing when no subscription dialog is currently held.
            dialogEvent is DialogEvent.HideUpdateYourSubscription ->
                subscriptionDialog?.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showErrorFragment(event: TR2BluetoothEvent) {
        // Only DISCONNECT_LOW_BATTERY produces an alert, and every other event value goes to the
        // else branch and is dropped.
        when (event) {
            TR2BluetoothEvent.DISCONNECT_LOW_BATTERY -> {
                SpeedHiveErrorDialogBuilder(this)
                    .setTitle(R.string.transponder_disconnected_because_battery_is_low_title)
                    .setMessage(R.string.transponder_disconnected_because_battery_is_low_message)
                    .setIcon(R.drawable.ic_warning)
                    .setCancelable(false)
                    .setRaisedButton(R.string.close, null)
                    .show()

            }
            else -> Unit
        }
    }

    /**
     * Called by the EventBus and also directly from onActivityResult after a license renewal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSubscriptionOrderProgressFragment(show: ShowSubscriptionOrderProgressFragment) {
        val fragment = SubscriptionOrderProgressFragment.newInstance(show.screenState)
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, "TR2ProductActivity.SubscriptionOrderProgressFragment")
    }

    /**
     * The title and message are string resource ids. The OK button closes the alert and only then
     * requests location permissions.
     */
    private fun showAlertRequestPermissions(title: Int, message: Int) {
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogYesNo)
        alertDialogBuilder.setTitle(getString(title))
        alertDialogBuilder.setMessage(resources.getString(message))
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
            PermissionsManager.requestLocationPermissions(this@TR2ProductActivity)
        }
        val alert = alertDialogBuilder.create()
        alert.show()
    }

    /**
     * Resets the permissions manager's asking state after every permission result, whether or not
     * it was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsManager.resetAskingForPermissions()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events posted while the activity is
        // stopped are not delivered here.
        EventBus.getDefault().register(this)

        // The earlier subscription is disposed before a new one is assigned, so repeated starts do
        // not stack listeners that would each show an alert.
        RxUtils.unsubscribe(tr2NotSupportedSubscription)
        tr2NotSupportedSubscription = KoinJavaComponent.get<TR2DataHelper>(TR2DataHelper::class.java).tr2FirmwareNotSupported
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    // The observer already runs on the main thread because of observeOn, so
                    // runOnUiThread executes this block immediately.
                    runOnUiThread {
                        val alertDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogYesNo)
                        alertDialogBuilder.setCancelable(false)
                        alertDialogBuilder.setTitle(getString(R.string.tr2_firmware_not_supported_title))
                        alertDialogBuilder.setMessage(getString(R.string.tr2_firmware_not_supported_message))
                        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        val alert = alertDialogBuilder.create()
                        alert.show()
                    }
                }, {
                    // An error ends the stream under RxJava rules, so no further alerts appear
                    // until the next onStart subscribes again.
                    AnalyticsManager.getInstance().trackException(javaClass.name, it)
                })
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

        // Disposing here stops alerts from being built while the activity is not visible.
        RxUtils.unsubscribe(tr2NotSupportedSubscription)
    }

    override fun onDestroy() {
        super.onDestroy()

        //remove the keep the screen on flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()

        // Every pause, including one caused by leaving the app, switches the last firmware-update
        // dialog to UpdateCanceled.
        firmwareUpdateFragment?.firmwareUpdateScreenState(FirmwareUpdateFragment.ScreenState.UpdateCanceled)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The raw request code is mapped to the RequestCode enum so the when can match on named
        // constants.
        val requestCodeEnum = RequestCode.from(requestCode)
        val resultWithRequestCode = "${requestCodeEnum.name} - resultCode: $resultCode"

        when (requestCodeEnum) {
            RequestCode.TR2_LICENSE_RENEWAL_CHOOSE_YOUR_SUBSCRIPTION -> {
                // Only a POLL_NEW_LICENSE result for the renewal request opens the progress dialog
                // in the OrderInProgress state.
                if (resultCode == ResultCode.POLL_NEW_LICENSE.code) {
                    showSubscriptionOrderProgressFragment(ShowSubscriptionOrderProgressFragment(SubscriptionOrderProgressFragment.ScreenState.OrderInProgress))
                }
            }
            else -> Unit
        }
    }

    companion object {

        val TAG: String = TR2ProductActivity::class.java.simpleName
        private const val EXTRA_INPUT_DATA = "extraInputData"

        /**
         * Builds the text input used by the rename dialog: single-line person-name text,
         * secondary-colored hint and underline tint, app-primary text color, and full width with
         * 20dp side margins.
         */
        fun styleEditTextChangeTransponderName(context: Context): AppCompatEditText {
            val editText: AppCompatEditText = AppCompatEditText(context)
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            editText.hint = context.getString(R.string.transponder_name)
            editText.setHintTextColor(ContextCompat.getColor(context, R.color.secondary_text));
            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text)));
            editText.setTextColor(ContextCompat.getColor(context, R.color.app_primary));
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // Converts 20dp to pixels for the current density, then truncates toward zero. At
            // density 2.0 this gives 40px, and at 2.625 it gives 52.5, which becomes 52.
            val marginEditText: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                context.resources.displayMetrics
            ).toInt()
            params.setMargins(marginEditText, 0, marginEditText, 0)
            editText.layoutParams = params
            return editText
        }

        /**
         * Puts inputData under the same key that onCreate reads back, so this intent and that read
         * agree on where the data is stored.
         */
        fun newIntent(context: Context, inputData: Parcelable?): Intent {
            val intent = Intent(context, TR2ProductActivity::class.java)
            intent.putExtra(EXTRA_INPUT_DATA, inputData)
            return intent
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // A null fragment or view model counts as not the user's device, so the menu is not
        // inflated. The check uses the state at the moment the menu is built.
        val isMyDevice = tr2ProductFragment?.viewModel?.isMyDevice == true
        val isLoggedIn = UserPreferencesHelper.isLoggedIn(this)
        if (isMyDevice && isLoggedIn) {
            menuInflater.inflate(R.menu.product, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_change_transponder_name -> {
                val editText = styleEditTextChangeTransponderName(this)
                // The input is wrapped in a RelativeLayout so the RelativeLayout margins set by
                // styleEditTextChangeTransponderName take effect inside the dialog.
                val rl = RelativeLayout(this)

                rl.addView(editText)
                val alertDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogYesNo)
                alertDialogBuilder.setTitle(getString(R.string.menu_change_transponder_name))
                //setting the view of the builder to the layout holding the name input
                alertDialogBuilder.setView(rl)
                alertDialogBuilder.setPositiveButton(getString(R.string.save)) { _, _ ->
                    val viewModel = tr2ProductFragment?.viewModel
                    // Leading and trailing whitespace is removed before renaming, so "  My TR2 "
                    // becomes "My TR2", and blank input arrives as an empty string.
                    val transponderName = editText.text?.trim().toString()
                    viewModel?.renameTransponder(transponderName)
                }
                alertDialogBuilder.setNegativeButton(getString(R.string.general_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                val alert = alertDialogBuilder.create()
                alert.show()
                return true
            }
            R.id.item_disconnect_transponder -> {
                // Confirmation dialog: the positive action asks the view model to disconnect the
                // transponder from the user and then closes the dialog, and the negative action
                // only closes it.
                val alertDialog = ActivityHelper.createDialog(this,
                        getString(R.string.disconnect_confirm_message),
                        getString(R.string.disconnect_confirm_ok),
                        getString(R.string.general_cancel),
                        { dialog, _ ->
                            this.tr2ProductFragment?.viewModel?.disconnectTransponderFromUser()
                            dialog.dismiss()
                        },
                        { dialog, _ ->
                            dialog.dismiss() })
                alertDialog.show()
                return true
            }
        }
        // Any item not matched above, such as the toolbar back button, is passed to the base
        // class.
        return super.onOptionsItemSelected(item)
    }
}
