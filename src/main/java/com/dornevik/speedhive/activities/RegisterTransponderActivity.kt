/*
 * Screen that confirms registering a transponder to the logged-in user. It reads the transponder
 * number and chip from the launching intent, shows the chip's type, image and code, and on submit
 * assigns the chip to the user, then renames it if a name was typed. Numbers that parse as Long go
 * to the id-based endpoints and anything else to the code-based ones. Every outcome ends in
 * navigateNextScreen, which sets the activity result and finishes, while Rx subscriptions live in
 * one CompositeDisposable disposed in onDestroy.
 */
package com.dornevik.speedhive.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.base.BaseActivity
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.ChipDisplayDataModel
import com.dornevik.speedhive.models.products.imageThumbnailUrl
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.models.products.chips.RenameChipModel
import com.dornevik.speedhive.utils.KoinBridge

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import retrofit2.HttpException

class RegisterTransponderActivity : BaseActivity() {
    var mUserInfo: UserLoginCredentials? = null
    private var mTransponderName: AppCompatEditText? = null
    private var mTransponderNumber: String? = null
    private var mChip: ChipProductsModel? = null
    /**
     * Cached display models, searched by chip type in getChipDisplayDataModel; while null, no
     * lookup can match.
     */
    private var chipsList: List<ChipDisplayDataModel>? = null

    /**
     * Holds the assign and rename subscriptions so they are cancelled together when the activity
     * is destroyed.
     */
    private val disposableBag = CompositeDisposable()

    override fun onResume() {
        super.onResume()

        trackView(ANALYTICS_TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_register_transponder)

        setActionBarTitle(getString(R.string.register_device))
        enableBackButton()
        setupToolbarBackButton()

        // Both extras are written by newIntent; a null chip makes setupChip return before filling
        // any view.
        mTransponderNumber = intent.getStringExtra(EXTRA_TX_NUMBER)
        mChip = intent.getSerializableExtra(EXTRA_CHIP) as ChipProductsModel?

        setupUI()
    }

    override fun onDestroy() {
        // Disposed before super so pending network callbacks no longer touch views or navigate.
        disposableBag.dispose()
        super.onDestroy()
    }

    override fun setupUI() {
        mTransponderName = findViewById(R.id.transponderName)

        // Must be loaded before setupChip, because the type lookup there reads this list.
        chipsList = KoinBridge.appSupportRepository.getCachedChips()

        setupChip()

        val btSubmit = findViewById<Button>(R.id.register)!!
        btSubmit.visibility = View.VISIBLE
        btSubmit.isEnabled = true
        btSubmit.setOnClickListener {
            // Disabled to block a second submit while the request runs; both subscribe callbacks
            // enable it again.
            findViewById<Button>(R.id.register)!!.isEnabled = false

            mUserInfo = UserPreferencesHelper.getUserLoginCredentials(this@RegisterTransponderActivity)
            // For example "123456" gives 123456 and uses assignChipToUser, while "AB12" or a null
            // number gives null and falls through to assignChipToUserByCode.
            val longValue = mTransponderNumber?.toLongOrNull()

            val assignChipToUserCallback = longValue?.let {
                // Numeric transponder number
                KoinBridge.usersAndProductsApi.assignChipToUser(
                    mUserInfo!!.user.userId,
                    it,
                    ""
                )
            } ?:
            // Transponder code
            KoinBridge.usersAndProductsApi.assignChipToUserByCode(
                mUserInfo!!.user.userId,
                mTransponderNumber,
                ""
            )

            val disposable = assignChipToUserCallback.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        findViewById<Button>(R.id.register)!!.isEnabled = true
                        onAssignChipToUserSuccess()
                    },
                    {
                        findViewById<Button>(R.id.register)!!.isEnabled = true
                        // An HttpException with status 204 is counted as success so the rename
                        // step still runs; any other failure reports error code 0.
                        if ((it as? HttpException)?.code() == 204) {
                            onAssignChipToUserSuccess()
                        } else {
                            onAssignChipToUserError("failure")
                        }
                    }
                )

            disposableBag.add(disposable)
        }
    }

    private fun setupChip() {
        val icon: ImageView? = findViewById(R.id.chip_icon)
        val type: TextView? = findViewById(R.id.chip_type)
        val name: TextView? = findViewById(R.id.chip_name)
        val renew: TextView? = findViewById(R.id.chip_renew)

        // Without a chip the views keep their layout defaults, apart from the name field found
        // earlier.
        val activeChip = mChip ?: return

        type?.text = activeChip.type

        val chipDisplayDataModel: ChipDisplayDataModel? = getChipDisplayDataModel(activeChip.type)

        // The placeholder is set first so the icon shows the default thumbnail until Glide
        // delivers the image, even when no display model matched.
        if (icon != null) {
            // Load placeholder.
            var res = R.drawable.tx_default_thumb
            icon.setImageResource(res)

            // Load image
            Glide.with(this)
                .load(chipDisplayDataModel.imageThumbnailUrl())
                .apply(RequestOptions().placeholder(R.drawable.tx_default_thumb))
                .into(icon)
        }

        // A match replaces the raw type text with the display name and is stored on the chip as
        // its matching model.
        if (chipDisplayDataModel != null) {
            activeChip.matchingModel = chipDisplayDataModel
            type?.text = chipDisplayDataModel.chipDisplayName
        }

        if (name != null) {
            // For example code "123456" with custom name "Kart" shows "123456 • Kart"; a null or
            // empty custom name shows only the code.
            var value = activeChip.chip!!.code
            if (activeChip.chip!!.customName != null && activeChip.chip!!.customName != "") {
                value += " • " + activeChip.chip!!.customName
            }
            name.text = value
        }
        // The renewal line is always hidden on this screen.
        renew?.visibility = View.GONE
    }

    /**
     * Linear scan returning the first entry whose chipType equals the given type ignoring case, or
     * null when the list is null or nothing matches.
     */
    fun getChipDisplayDataModel(chipType: String?): ChipDisplayDataModel? {
        chipsList?.forEach {
            if (it.chipType.equals(chipType, ignoreCase = true)) {
                return it
            }
        }
        return null
    }

    fun onAssignChipToUserSuccess() {
        // An empty name skips the rename call and finishes as a success.
        val transponderName = mTransponderName!!.text.toString()
        if (transponderName.isEmpty()) {
            navigateNextScreen(2)
            return
        }

        val longValue = mTransponderNumber?.toLongOrNull()

        val renameChipInfo = RenameChipModel().apply {
            chipNumber = longValue
            name = transponderName
            chipCode = mTransponderNumber
        }

        // Same numeric-versus-code split as the assign call; the request model carries both the
        // parsed number and the raw code.
        val renameChipCallback = longValue?.let {
            // Numeric transponder number
            KoinBridge.usersAndProductsApi.renameChip(renameChipInfo)
        } ?:
        // Transponder code
        KoinBridge.usersAndProductsApi.renameChipByCode(renameChipInfo)

        // Rename failure still finishes with the success path, since the assign call had already
        // succeeded.
        val disposable = renameChipCallback.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onRenameChipSuccess() },
                { onRenameChipError() }
            )

        disposableBag.add(disposable)

        // Reached only when a rename is sent, so submits with an empty name are not logged.
        logSubmitRegisterTxGoogleAnalytics()
    }

    private fun logSubmitRegisterTxGoogleAnalytics() {
        // Logs only when the chip's type matches a cached display model, using its display name as
        // the label.
        if (mChip == null || mChip!!.type == null) return
        val chipDisplayDataModel: ChipDisplayDataModel? = getChipDisplayDataModel(mChip!!.type)
        if (chipDisplayDataModel != null) {
            AnalyticsManager.getInstance().trackEvent(
                "Products",
                "Submit Register Transponder",
                chipDisplayDataModel.chipDisplayName
            )
        }
    }

    private fun onRenameChipSuccess() {
        navigateNextScreen(2)
    }

    private fun onRenameChipError() {
        navigateNextScreen(2)
    }

    /**
     * The message is ignored; every assign failure finishes with error code 0.
     */
    fun onAssignChipToUserError(message: String?) {
        navigateNextScreen(0)
    }

    /**
     * Codes 0 and 1 return RESULT_CANCELED with the code under "errorRegisterTransponder"; any
     * other value returns RESULT_OK and opens the Profile screen. Within this class only 0 and 2
     * are passed.
     */
    fun navigateNextScreen(screen: Int) {
        // Finish this activity, also passing success/failure result to previous activity.
        when (screen) {
            0 -> {
                val intent = Intent()
                // Send failure regarding TX Registration.
                intent.putExtra("errorRegisterTransponder", 0)
                setResult(RESULT_CANCELED, intent)
            }
            1 -> {
                val intent = Intent()
                // Send failure regarding TX Registration.
                intent.putExtra("errorRegisterTransponder", 1)
                setResult(RESULT_CANCELED, intent)
            }
            else -> {
                setResult(RESULT_OK)
                KoinBridge.rootNavigator.popupAndOpen(SpeedhiveScreen.Profile, null)
            }
        }
        finish()
    }

    companion object {
        private val ANALYTICS_TAG = "Register Transponder Confirm"
        private const val EXTRA_TX_NUMBER = "extraTransponderNumber"
        private const val EXTRA_CHIP = "extraChip"

        @JvmStatic
        fun newIntent(
            context: Context,
            chipNumber: String?,
            chip: ChipProductsModel?
        ): Intent {
            val intent = Intent(context, RegisterTransponderActivity::class.java)
            intent.putExtra(EXTRA_TX_NUMBER, chipNumber)

            // The cast selects the Serializable overload of putExtra, matching
            // getSerializableExtra in onCreate.
            intent.putExtra(EXTRA_CHIP, chip as Serializable?)
            return intent
        }
    }
}
