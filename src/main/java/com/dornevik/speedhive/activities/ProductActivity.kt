/*
 * Shows the details of one transponder product that the launching intent supplies: its type, code
 * and custom name, its subscription status, an image, and buttons that open web pages. onCreate
 * reads the serialized ChipProductsModel and the push flag, then setupUI fills the views from that
 * model and loadData loads the image with Glide. mChipProductsModel is the state that every
 * handler reads. Renaming and disconnecting call the injected UsersAndProductsApi through RxJava,
 * with network work on the io scheduler and UI updates on the main thread, and they report to the
 * caller through setResult codes. Analytics events carry a label that groups the subscription's
 * remaining or elapsed time into buckets.
 */
package com.dornevik.speedhive.activities

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.base.BaseActivity
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.helpers.LicenseExpiryReminder
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.imageFullSizeUrl
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.models.products.chips.RenameChipModel
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.utils.ResultCode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

/**
 * The three by inject() fields resolve lazily from Koin on first access, so none of them is
 * created until a method touches it.
 */
class ProductActivity: BaseActivity(), KoinComponent {

    /**
     * Set once in onCreate from the intent extra. setupUI may fill its matchingModel from cached
     * chips, and a successful rename changes its chip's customName.
     */
    private var mChipProductsModel: ChipProductsModel? = null
    private var mChipImage: ImageView? = null
    private var mChipType: TextView? = null
    private var mChipCode: TextView? = null
    private var mChipSubscription: TextView? = null
    private var mBuySubscription: Button? = null
    private var mRedeemSubscription: Button? = null
    private var mLearnMore: Button? = null
    private var relativeLayout: RelativeLayout? = null

    /**
     * True only when the activity was freshly created from a notification. onStart clears it after
     * sending the push event, so the event is sent at most once per creation.
     */
    private var isOpenedFromPush: Boolean = false

    private val appSupportRepository: AppSupportRepository by inject()
    private val usersAndProductsApi: UsersAndProductsApi by inject()
    private val licenseExpiryReminder: LicenseExpiryReminder by inject()

    companion object {
        // newIntent writes these keys and onCreate reads them back, so the two must stay
        // identical.
        private const val EXTRA_CHIP = "extraChip"
        private const val EXTRA_OPENED_FROM_PUSH = "extraFromPush"

        // Builds the single-line person-name field for the rename dialog. Its layout params are
        // RelativeLayout params because showChangeTransponderNameDialog puts the field inside a
        // RelativeLayout, where the 20dp side margins take effect.
        fun styleEditTextChangeTransponderName(context: Context): AppCompatEditText {
            val editText = AppCompatEditText(context)

            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            editText.hint = context.getString(R.string.transponder_name)
            editText.setHintTextColor(ContextCompat.getColor(context, R.color.secondary_text))
            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text)))
            editText.setTextColor(ContextCompat.getColor(context, R.color.app_primary))

            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts 20dp to pixels for the current screen density, for example 40 px at density
            // 2.0, and truncates the result to an Int.
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, context.resources.displayMetrics).toInt()
            params.setMargins(margin, 0, margin, 0)
            editText.layoutParams = params

            return editText
        }

        // JvmOverloads also generates a Java overload without isOpenedFromPush, which passes
        // false.
        @JvmOverloads
        fun newIntent(context: Context, chipProductsModel: ChipProductsModel, isOpenedFromPush: Boolean = false): Intent {
            val intent = Intent(context, ProductActivity::class.java)
            // The cast selects the Serializable putExtra overload. It throws ClassCastException if
            // ChipProductsModel does not implement Serializable.
            intent.putExtra(EXTRA_CHIP, chipProductsModel as Serializable)
            intent.putExtra(EXTRA_OPENED_FROM_PUSH, isOpenedFromPush)
            return intent
        }
    }

    /**
     * Builds labels such as "Valid + 3-6 Months". For an ended subscription it measures how long
     * ago endDate was, using Joda Periods that come out negative. Otherwise it reads the model's
     * own monthsLeft and daysLeft. Any exception, such as a null expirationDate on the valid
     * branch, makes it return an empty string instead.
     */
    private fun getAnalyticsProductLabel(): String {
        try {
            var sb = StringBuilder()
            if (mChipProductsModel?.expirationDate?.ended == true) {
                sb.append("Invalid + ")

                val timeNow = DateTime.now()
                val timeLeft = DateTime(mChipProductsModel?.expirationDate?.endDate)
                // From now to a past end date the Period is negative and counts whole months only.
                // For example, an end 70 days ago gives -2, which fails < -2 and passes < 0, so
                // the label is "1-3 Months".
                val monthsLeft = Period(timeNow, timeLeft, PeriodType.months().withDaysRemoved())
                // Whole days between the two dates, also negative. It is consulted only when less
                // than a full month has passed.
                val daysLeft = Period(timeNow, timeLeft, PeriodType.days().withHoursRemoved())

                if (monthsLeft.months < -12 ) {
                    sb.append("1+ Year")
                } else if (monthsLeft.months < -5) {
                    sb.append("6-12 Months")
                } else if (monthsLeft.months < -2) {
                    sb.append("3-6 Months")
                } else if (monthsLeft.months < 0) {
                    sb.append("1-3 Months")
                } else if (daysLeft.days < -7) {
                    sb.append("<1 Month")
                } else {
                    sb.append("<1 Week")
                }
            } else {
                sb.append("Valid + ")
                // The thresholds mirror the ended branch with positive counts. monthsLeft 12 gives
                // "6-12 Months", monthsLeft 4 gives "3-6 Months", and monthsLeft 0 with daysLeft
                // 20 gives "<1 Month".
                if (mChipProductsModel?.expirationDate!!.monthsLeft > 12 ) {
                    sb.append("1+ Year")
                } else if (mChipProductsModel?.expirationDate!!.monthsLeft > 5) {
                    sb.append("6-12 Months")
                } else if (mChipProductsModel?.expirationDate!!.monthsLeft > 2) {
                    sb.append("3-6 Months")
                } else if (mChipProductsModel?.expirationDate!!.monthsLeft > 0) {
                    sb.append("1-3 Months")
                } else if (mChipProductsModel?.expirationDate!!.daysLeft > 7) {
                    sb.append("<1 Month")
                } else {
                    sb.append("<1 Week")
                }
            }
            return sb.toString()
        } catch (e: Exception) {
            return ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product)

        // If the extra is missing, this cast throws. Every later step assumes the model is
        // present.
        mChipProductsModel = intent.getSerializableExtra(EXTRA_CHIP) as ChipProductsModel
        // A recreation from saved state, such as after a rotation, leaves the flag false, so the
        // push event is not sent again.
        isOpenedFromPush = savedInstanceState == null && intent.getBooleanExtra(EXTRA_OPENED_FROM_PUSH, false)

        // setupUI has to run before loadData because it finds mChipImage and may fill
        // matchingModel, and loadData reads both.
        setupUI()
        loadData()

        trackView("My Product Details Screen")

        // Back navigates up to the parent activity that the manifest declares, through NavUtils,
        // and replaces the default finish.
        onBackPressedDispatcher.addCallback(this) {
            NavUtils.navigateUpFromSameTask(this@ProductActivity)
        }
    }

    /**
     * Also called again after a successful rename. Each section therefore rewrites its views from
     * the current model.
     */
    override fun setupUI() {
        setupActionBar()
        setActionBarTitle("")
        enableBackButton()

        // Get references to UI elements
        mChipImage = findViewById<View>(R.id.chipImage) as ImageView
        mChipType = findViewById<View>(R.id.chipType) as TextView
        mChipCode = findViewById<View>(R.id.chipCode) as TextView
        mChipSubscription = findViewById<View>(R.id.chipSubscription) as TextView
        mBuySubscription = findViewById<View>(R.id.buySubscription) as Button
        mRedeemSubscription = findViewById<View>(R.id.redeemSubscription) as Button
        mLearnMore = findViewById<View>(R.id.learnMore) as Button
        relativeLayout = findViewById<RelativeLayout>(R.id.relativeLayout)

        // Set type
        if (mChipType != null) {
            mChipType?.apply { text = mChipProductsModel?.type }

            if (mChipProductsModel?.matchingModel == null) {
                // Matching chip not set yet, look it up in the cached chips
                setMatchingModel(mChipProductsModel)
            }
            // If no cached chip matched, the raw type set above stays as the label.
            if (mChipProductsModel?.matchingModel != null) {
                mChipType?.apply { text = mChipProductsModel?.matchingModel?.chipDisplayName }
            }
        }

        // Set chip code and custom name
        apply {
            mChipCode?.apply {
                val code = mChipProductsModel?.chip?.code
                // A null name and an empty name both count as unset. In that case the line ends
                // with a tappable accent-coloured prompt that opens the rename dialog.
                if (mChipProductsModel?.chip?.customName != null && mChipProductsModel?.chip?.customName != "") {
                    val customName = mChipProductsModel?.chip?.customName

                    text = "${code} • ${customName}"

                } else {
                    text = "${code} • "

                    val transponderNameNotSet =
                        SpannableString(getString(R.string.product_add_transponder_name))
                    // The span covers the whole prompt string, from 0 to its length, with flags 0.
                    transponderNameNotSet.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                baseContext,
                                R.color.app_accent
                            )
                        ), 0, transponderNameNotSet.length, 0
                    )
                    // append keeps the span and adds the prompt after the "code • " text set just
                    // above.
                    append(transponderNameNotSet)

                    mChipCode?.apply {
                        setOnClickListener { showChangeTransponderNameDialog() }
                    }
                }
            }
        }

        // Set subscription status
        apply {
            // Cleared and hidden first, so a rerun of setupUI leaves no old status on screen when
            // expirationDate is absent.
            mChipSubscription?.text = ""
            mChipSubscription?.visibility = View.GONE
            if (mChipProductsModel?.expirationDate != null) {
                var subscriptionText: String? =  mChipProductsModel?.expirationDate?.message
                // An ended subscription shows only the server message. An active one also shows
                // its short end date in parentheses.
                if (!mChipProductsModel?.expirationDate?.ended!!) {
                    subscriptionText = "${subscriptionText} (${DateHelper.getShortDate(mChipProductsModel?.expirationDate!!.endDate)})"
                }
                mChipSubscription?.apply {
                    text = subscriptionText
                    visibility = View.VISIBLE
                }

                mChipProductsModel?.apply {
                    // Highlight subscriptions that end within 30 days or have ended
                    if (mChipProductsModel?.expirationDate!!.daysLeft in 1..29
                        || mChipProductsModel?.expirationDate!!.hoursLeft > 0
                        || mChipProductsModel?.expirationDate!!.ended == true) {
                        mChipSubscription?.apply { setTextColor(ContextCompat.getColor(this@ProductActivity, R.color.app_accent)) }
                    }
                }
            }
        }

        // Flex customer
        if (!mChipProductsModel?.isFlex!!) {
            // Only models with isFlex set keep the buy and redeem buttons visible. The click
            // listeners below are attached in either case.
            apply {
                mBuySubscription?.visibility = View.GONE
                mRedeemSubscription?.visibility = View.GONE
            }
        }
        mBuySubscription?.setOnClickListener {
            AnalyticsManager.getInstance().trackEvent(
                "Products",
                "Click Buy Subscription",
                getAnalyticsProductLabel()
            )
            // Opens the product page for this chip's code, or the general products page when the
            // code is null or empty.
            if (mChipProductsModel?.chip?.code != null && mChipProductsModel?.chip?.code != "") {
                openBrowser("https://account.vendor.example/en/products/${mChipProductsModel?.chip?.code}")
            } else {
                openBrowser("https://account.vendor.example/en/products")
            }
        }
        mRedeemSubscription?.setOnClickListener {
            AnalyticsManager.getInstance().trackEvent(
                "Products",
                "Click Redeem Subscription Card",
                getAnalyticsProductLabel()
            )
            // Redeem opens the same pages as buy. Only the analytics action name differs.
            if (mChipProductsModel?.chip?.code != null && mChipProductsModel?.chip?.code != "") {
                openBrowser("https://account.vendor.example/en/products/${mChipProductsModel?.chip?.code}")
            } else {
                openBrowser("https://account.vendor.example/en/products")
            }
        }

        // Set links to website
        if (mChipProductsModel != null && mChipProductsModel?.matchingModel?.chipLearnMoreUrl != null && mChipProductsModel?.matchingModel?.chipLearnMoreUrl != "") {
            // The listener is wired only when matchingModel has a non-empty URL. Chips with no
            // cached match therefore get a hidden Learn More button.
            mLearnMore?.setOnClickListener {
                AnalyticsManager.getInstance().trackEvent(
                    "Products",
                    "Click Learn More on Product Details",
                    getAnalyticsProductLabel()
                )
                openBrowser(mChipProductsModel?.matchingModel?.chipLearnMoreUrl)
            }
        } else {
            mLearnMore?.visibility = View.GONE
        }
    }

    /**
     * Scans the repository's cached chips in order, and the first chip whose chipType equals the
     * model's type, ignoring case, wins. With no match, or with a null chipModel, matchingModel
     * stays unchanged.
     */
    private fun setMatchingModel(chipModel: ChipProductsModel?) {
        for (chip in appSupportRepository.getCachedChips()) {
            if (chip.chipType.equals(chipModel?.type, ignoreCase = true)) {
                chipModel?.apply { matchingModel = chip }
                break
            }
        }
    }

    /**
     * The load starts only when a full-size URL exists; otherwise the view keeps the layout's
     * image. While loading, and after a failed load, the default transponder drawable is shown.
     */
    private fun loadData() {
        mChipImage?.apply {
            val url = mChipProductsModel?.matchingModel?.imageFullSizeUrl()
            if (url != null) {
                Glide.with(this@ProductActivity)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.tx_default_large)
                            .error(R.drawable.tx_default_large)
                    )
                    .into(this)
            }
        }
    }

    /**
     * Sends a disconnect for the stored user id and this chip's codeNr. On success it reports
     * TRANSPONDER_DISCONNECTED_FROM_USER to the caller and closes the screen. On error it shows a
     * retry snackbar and the screen stays open.
     */
    private fun disconnectTransponderFromUser() {
        mChipProductsModel?.chip?.apply {
            val id = codeNr
            usersAndProductsApi.disconnectChipFromUser(UserPreferencesHelper.getUserId(this@ProductActivity), id.toLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The expiry reminder is cancelled only after the server confirms, so a
                        // failed call leaves it scheduled.
                        licenseExpiryReminder.cancelForChip(id)
                        setResult(ResultCode.TRANSPONDER_DISCONNECTED_FROM_USER.code)
                        finish()
                    },
                    { _ ->
                        relativeLayout?.apply {
                            // The snackbar is anchored to relativeLayout and is skipped if that
                            // view was not found. Snackbar dismisses itself when its action is
                            // tapped, which is why the action body can be empty.
                            Snackbar.make(this, R.string.error_retry, Snackbar.LENGTH_INDEFINITE)
                                .setBackgroundTint(ContextCompat.getColor(this@ProductActivity, R.color.app_primary_light))
                                .setTextColor(ContextCompat.getColor(
                                    this@ProductActivity,
                                    R.color.app_primary_black
                                ))
                                .setActionTextColor(ContextCompat.getColor(this@ProductActivity, R.color.app_accent))
                                .setAction(getString(R.string.dismiss)) {
                                    // Close the snackbar
                                }
                                .show()
                        }
                    }
                )
        }
    }

    /**
     * Sends the new name under the chip's codeNr. On success it sets RELOAD_PROFILE so the caller
     * can refresh, shows a confirmation, and updates the local model. On failure it shows only the
     * retry snackbar.
     */
    private fun renameTransponder(name: String) {
        mChipProductsModel?.chip?.apply {
            val id = codeNr
            val renameChipModel = RenameChipModel()
            renameChipModel.chipNumber = id.toLong()
            renameChipModel.name = name
            usersAndProductsApi.renameChip(renameChipModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        setResult(ResultCode.RELOAD_PROFILE.code)
                        relativeLayout?.apply {
                            Snackbar.make(this, R.string.transponder_name_updated_successfully, Snackbar.LENGTH_INDEFINITE)
                                .setBackgroundTint(ContextCompat.getColor(this@ProductActivity, R.color.app_primary_light))
                                .setTextColor(ContextCompat.getColor(
                                    this@ProductActivity,
                                    R.color.app_primary_black
                                ))
                                .setActionTextColor(ContextCompat.getColor(this@ProductActivity, R.color.app_accent))
                                .setAction(getString(R.string.dismiss)) {
                                    // Close the snackbar
                                }
                                .show()
                        }
                        // The local name changes only after the server accepts it. setupUI then
                        // redraws the code line with the name, without a reload.
                        mChipProductsModel?.chip?.customName = name
                        setupUI()
                    },
                    { _ ->
                        relativeLayout?.apply {
                            Snackbar.make(this, R.string.error_retry, Snackbar.LENGTH_INDEFINITE)
                                .setBackgroundTint(ContextCompat.getColor(this@ProductActivity, R.color.app_primary_light))
                                .setTextColor(ContextCompat.getColor(
                                    this@ProductActivity,
                                    R.color.app_primary_black
                                ))
                                .setActionTextColor(ContextCompat.getColor(this@ProductActivity, R.color.app_accent))
                                .setAction(getString(R.string.dismiss)) {
                                    // Close the snackbar
                                }
                                .show()
                        }
                    }
                )
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen becomes visible, for example after returning from the
        // browser. The push click event is sent only on the first start.
        if (isOpenedFromPush == true) {
            AnalyticsManager.getInstance().trackEvent("Push Notifications",
                "Click Notification",
                "Transponder expiring")
            isOpenedFromPush = false
        }
    }

    /**
     * The product menu supplies the rename and disconnect items that onOptionsItemSelected
     * handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.product, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_change_transponder_name -> {
                showChangeTransponderNameDialog()
                true
            }
            R.id.item_disconnect_transponder -> {
                // Disconnect asks for confirmation first. Only the confirm button calls
                // disconnectTransponderFromUser, and both buttons dismiss the dialog.
                ActivityHelper.createDialog(this,
                    getString(R.string.disconnect_confirm_message),
                    getString(R.string.disconnect_confirm_ok),
                    getString(R.string.general_cancel),
                    { dialogInterface, i ->
                        disconnectTransponderFromUser()
                        dialogInterface.dismiss()
                    },
                    { dialogInterface, i ->
                        dialogInterface.dismiss()
                    })
                    .show()
                true
            }
            else -> {
                // Any other item, including the action bar's up button, goes to the superclass.
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Builds a new dialog and text field on every call, so no text from an earlier attempt
     * remains. The field is wrapped in a RelativeLayout so that its margin params apply.
     */
    private fun showChangeTransponderNameDialog() {
        val changeTransponderNameTextEdit: AppCompatEditText = ProductActivity.styleEditTextChangeTransponderName(this)
        val dialogContainer = RelativeLayout(this)
        dialogContainer.addView(changeTransponderNameTextEdit)

        val builder = AlertDialog.Builder(this, R.style.AlertDialogYesNo)
        builder.setTitle(getString(R.string.menu_change_transponder_name))
        builder.setView(dialogContainer)

        builder.setPositiveButton(getString(R.string.save)) { dialog, which ->
            val name = changeTransponderNameTextEdit.text
            // The entered text is trimmed before it is sent. There is no emptiness check here, so
            // a blank entry is sent as an empty name.
            renameTransponder(name?.trim().toString())

        }
        builder.setNegativeButton(getString(R.string.general_cancel)) { dialog, which -> dialog.dismiss() }
        builder.create().show()
    }
}
