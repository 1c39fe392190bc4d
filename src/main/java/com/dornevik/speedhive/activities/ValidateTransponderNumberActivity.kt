/*
 * Lets a signed-in user enter a transponder number or code, looks it up through the
 * users-and-products API on an IO thread, and decides on the main thread what to do with it.
 * Timer-type TR2 devices are rejected, other TR2 types hand off to Bluetooth discovery, and
 * anything else is checked for an existing owner before RegisterTransponderActivity is started for
 * result. Errors are shown through onError, which also logs them to analytics. The
 * already-registered case can offer a link that finishes with an extra asking to open the profile.
 * Every lookup subscription goes into disposableBag, which onDestroy clears.
 */
package com.dornevik.speedhive.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatEditText
import com.dornevik.speedhive.R
import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.activities.base.BaseActivity
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2TransponderChipType
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.RequestCode
import com.dornevik.speedhive.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ValidateTransponderNumberActivity : BaseActivity() {
    private var mTransponderNumber: AppCompatEditText? = null
    private var mErrorText: TextView? = null
    private var mConnectionErrorText: TextView? = null
    /**
     * First product of the last looked-up chip, set just before registration starts and read in
     * onActivityResult to return its isFlex flag.
     */
    private var mChip: ChipProductsModel? = null
    private val ANALYTICS_TAG = "Register Transponder Start"
    /**
     * Holds the lookup subscriptions so onDestroy can dispose them and no callback runs against a
     * destroyed activity.
     */
    private val disposableBag = CompositeDisposable()

    override fun onResume() {
        super.onResume()
        trackView(ANALYTICS_TAG)
    }

    override fun onDestroy() {
        disposableBag.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_validate_transponder_number)
        setActionBarTitle(getString(R.string.register_device))
        enableBackButton()
        setupToolbarBackButton()
        setupUI()
        // Back ends the screen with RESULT_CANCELED and no data, so the caller gets no profile
        // request.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    override fun setupUI() {
        mTransponderNumber = findViewById<View>(R.id.transponderNumber) as AppCompatEditText?
        mErrorText = findViewById<View>(R.id.error_text) as TextView?
        mErrorText?.visibility = View.GONE
        mConnectionErrorText = findViewById<View>(R.id.connection_error_text) as TextView?
        mConnectionErrorText?.visibility = View.GONE
        val next = findViewById<View>(R.id.next) as Button?
        if (next != null) {
            next.visibility = View.VISIBLE
            next.setOnClickListener {
                // Clearing the old error first means a stale message never stays up while a new
                // lookup runs.
                onError("")
                // The button stays disabled until a result arrives, which stops duplicate lookups.
                // Each branch below re-enables it except the TR2 hand-off, which finishes the
                // activity.
                next.isEnabled = false
                val userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(this@ValidateTransponderNumberActivity)
                // Without a stored token no request is made, and the button is simply re-enabled
                // with no message shown.
                if (userLoginCredentials != null && userLoginCredentials.token != null) {

                    val chipCode = mTransponderNumber!!.text.toString()
                    // Input that parses as a Long, such as 1234567, is looked up by number.
                    // Anything else, such as text with letters or an inner dash, is looked up by
                    // code.
                    val chipNumber = chipCode.toLongOrNull()

                    val disposable = (chipNumber?.let {
                        KoinBridge.usersAndProductsApi.getChipByNumber(it)
                    }
                            ?: KoinBridge.usersAndProductsApi.getChipByCode(chipCode))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ chipsModel ->
                                if (isTR2Timer(getTransponderType(chipsModel))) {
                                    val errorMessage = getString(R.string.tr2_timer_cannot_be_registered_to_a_speedhive_account)
                                    onError(errorMessage)
                                    next.isEnabled = true
                                } else if (isTR2Transponder(chipsModel)) {
                                    KoinBridge.rootNavigator.open(SpeedhiveScreen.BluetoothDiscovery, null, false)
                                    finish()
                                } else {
                                    // The owner lookup uses the same number-or-code choice. A
                                    // successful response means the chip already has an owner, and
                                    // only the error path continues to registration.
                                    disposableBag.add((chipNumber?.let {
                                        KoinBridge.usersAndProductsApi.getChipOwner(it)
                                    } ?: KoinBridge.usersAndProductsApi.getChipOwnerByChipCode(chipCode))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({
                                                next.isEnabled = true
                                                showErrorTransponderAlreadyRegistered()
                                            }) {
                                                next.isEnabled = true
                                                // Registration uses the first product of the chip
                                                // response. An empty or null list is treated as an
                                                // invalid number.
                                                val chips = chipsModel.products
                                                if (chips != null && chips.isNotEmpty()) {
                                                    mChip = chips[0]
                                                    // The REGISTER_TX request code is what
                                                    // onActivityResult matches to handle this
                                                    // registration's result.
                                                    startActivityForResult(
                                                            RegisterTransponderActivity.newIntent(this@ValidateTransponderNumberActivity, chipCode, mChip),
                                                            RequestCode.REGISTER_TX.ordinal)
                                                    AnalyticsManager.getInstance().trackEvent("Products", "Submit Transponder # to Register", "")
                                                } else {
                                                    val errorMessage = getString(R.string.error_message_transponder_number_not_valid)
                                                    onError(errorMessage)
                                                }
                                            })
                                }
                            }) {
                                // Any failure of the chip lookup itself, network errors included,
                                // is reported as an invalid number.
                                next.isEnabled = true
                                val errorMessage = getString(R.string.error_message_transponder_number_not_valid)
                                onError(errorMessage)
                            }
                    disposableBag.add(disposable)
                } else {
                    next.isEnabled = true
                }
            }
        }
    }

    /**
     * Compares against UNKNOWN, so a response with no products or no type is never treated as TR2.
     */
    private fun isTR2Transponder(chip: AccountsProductsChipsModel): Boolean {
        return getTransponderType(chip) !== TR2TransponderChipType.UNKNOWN
    }

    /**
     * Reads only the first product's type. A null or empty list, a null type or an empty string
     * all give UNKNOWN; otherwise the string is handed to TR2TransponderChipType.from.
     */
    private fun getTransponderType(chip: AccountsProductsChipsModel): TR2TransponderChipType {
        chip.products?.let { products ->
            if (products.size > 0) {
                products[0].type?.let { type ->
                    if (!StringUtils.isEmpty(type)) {
                        return@getTransponderType TR2TransponderChipType.from(type)
                    }
                }
            }
        }
        return TR2TransponderChipType.UNKNOWN
    }

    /**
     * Only the three timer variants count, and every other value, UNKNOWN included, returns false.
     */
    private fun isTR2Timer(type: TR2TransponderChipType): Boolean {
        return when (type) {
            TR2TransponderChipType.TR2_TIMER_CARBIKE -> true
            TR2TransponderChipType.TR2_TIMER_MX -> true
            TR2TransponderChipType.TR2_TIMER_KART -> true
            else -> false
        }
    }

    /**
     * Makes the whole message one link that opens the where-to-find page. updateDrawState drops
     * the default underline and uses the accent color.
     */
    fun getWhereToFindTxNr(): SpannableString {
        val spannableString = SpannableString(getString(R.string.link_message_where_to_find_transponder_number))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(SpeedhiveConstants.URL_WHERE_TO_FIND_TX_NR)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.app_accent)
            }
        }
        spannableString.setSpan(clickableSpan, 0, spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Uses the same whole-text link styling as getWhereToFindTxNr, but the link opens the help
     * page.
     */
    fun getNeedHelp(): SpannableString {
        val spannableString = SpannableString(getString(R.string.needhelp))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser("https://help.vendor.example/s/product-speedhive?language=en_US")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.app_accent)
            }
        }
        spannableString.setSpan(clickableSpan, 0, spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Tapping this link cancels with extraOpenProfile set to true and finishes. The result then
     * carries a profile request instead of a registration.
     */
    fun getProfile(): SpannableString {
        val spannableString = SpannableString(getString(R.string.menu_profile))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val returnIntent = Intent()
                returnIntent.putExtra("extraOpenProfile", true)
                setResult(Activity.RESULT_CANCELED, returnIntent)
                finish()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.app_accent)
            }
        }
        spannableString.setSpan(clickableSpan, 0, spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    @JvmOverloads
    fun onError(errorText: String, additionalMessage: String? = "", btSpanMessage: SpannableString? = null) {
        // The connection error view is always hidden, so only one error shows at a time.
        mConnectionErrorText?.visibility = View.GONE
        mErrorText?.let {
            // An empty errorText hides the view and clears its text, which is how the click
            // handler resets the error.
            if (errorText == "") {
                it.visibility = View.GONE
                it.text = ""
            } else {
                it.visibility = View.VISIBLE
                it.text = errorText
            }
            // The span goes after the main text, for example the error, then a space, then the
            // profile link. LinkMovementMethod is needed for the ClickableSpan to receive taps.
            btSpanMessage?.let { spannableString ->
                it.append(additionalMessage)
                it.append(spannableString)
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Only non-empty errors are sent to analytics, with the message as the label.
        if (errorText.isEmpty()) {
            return
        }
        AnalyticsManager.getInstance().trackEvent("Products", "Submit Transponder # to Register", errorText)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCode.REGISTER_TX.ordinal) {
            // On success the result passes on the chosen chip's isFlex flag when mChip is set, and
            // then this screen finishes too.
            if (resultCode == RESULT_OK) {
                if (mChip != null) {
                    val intent = Intent()
                    intent.putExtra("extraIsFlex", mChip!!.isFlex)
                    setResult(RESULT_OK, intent)
                } else {
                    setResult(RESULT_OK)
                }
                finish()
            } else if (data != null) {
                val extras = data.extras
                // Bundle.getInt returns 0 for a missing key as well, so that case also leads to
                // the already-registered message.
                if (extras!!.getInt("errorRegisterTransponder") == 0) {
                    showErrorTransponderAlreadyRegistered()
                }
            }
        }
    }

    /**
     * Chooses between two messages. The input and each stored account chip code are compared with
     * all dashes removed, so input 12-345 matches a stored 12345 and gets the your-account message
     * with a profile link. With no match, no stored chips or no input view, the generic
     * already-registered message is shown.
     */
    private fun showErrorTransponderAlreadyRegistered() {
        val chips = UserPreferencesHelper.getAccountsProductsChipsModel(this)
        if (chips != null && mTransponderNumber != null) {
            val userRegisteredChips = chips.products
            var inputText: String = mTransponderNumber!!.text.toString()
            if (inputText.contains("-")) {
                inputText = inputText.replace("-", "")
            }
            for (chip in userRegisteredChips!!) {
                chip.chip?.let {
                    val chipCode: String = if (it.code.contains("-")) it.code.replace("-", "") else it.code
                    if (chipCode == inputText) {
                        val errorMessage = getString(R.string.error_transponder_already_registered_to_your_account)
                        onError(errorMessage, " ", getProfile())
                        return
                    }
                }
            }
        }
        val errorMessage = getString(R.string.error_message_transponder_already_registered)
        onError(errorMessage)
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, ValidateTransponderNumberActivity::class.java)
        }
    }
}
