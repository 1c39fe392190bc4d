/*
 * Declares the persistence contract the app reads settings and cached data through. Values that
 * screens observe are StateFlow properties, so a collector gets the current value at once and then
 * each change, while one-shot reads are plain properties. Writes go through dedicated save methods
 * or the generic key-based save, get and delete, and PrefsKt builds typed reads on top of get.
 */
package com.dornevik.speedhive.persistence

import com.dornevik.speedhive.activities.screens.practice.TrackStatus
import com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductSavedStateModel
import com.dornevik.speedhive.models.OnboardingState
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.eventresults.Timespan
import com.dornevik.speedhive.models.products.SpeedhiveProfile
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel
import com.dornevik.speedhive.models.products.orders.SubscriptionOrderDetails
import com.dornevik.speedhive.utils.UxHint
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

interface Prefs{
    /**
     * Nullable flows such as this one, profileFlow and userCredsFlow hold null when nothing has
     * been stored for them.
     */
    val accountProductsFlow: StateFlow<AccountsProductsChipsModel?>
    val accountsProductsChipsModel: AccountsProductsChipsModel?
    val profileFlow: StateFlow<SpeedhiveProfile?>
    val fcmTokenFlow: StateFlow<String?>
    val ttsEnabled: StateFlow<Boolean>
    val liveInfoSoundFlow: StateFlow<Boolean>
    val isSatelliteViewEnabledFlow: StateFlow<Boolean>
    val preferredCountryCodeFlow: StateFlow<String>
    val preferredSportFlow: StateFlow<Sport>
    val timespanFlow: StateFlow<Timespan>
    val cachedCountries : List<Country>?
    val preferredTrackStatus: StateFlow<TrackStatus>

    val userCredsFlow: StateFlow<UserLoginCredentials?>
    val recentlyViewedEvents: StateFlow<List<Event>>
    val recentlyViewedLtEvents: StateFlow<List<String>>
    val shownPopups: List<UUID>
    val isUserLoggedIn: Boolean
    val userCreds: UserLoginCredentials?
    val tR2ProductSavedStateModel: TR2ProductSavedStateModel?

    val readMessagesKeys: List<String>

    /**
     * The only var in the contract, so callers both read and assign it directly rather than
     * through a save method.
     */
    var onboardingState: OnboardingState

    /**
     * Paired with hasCrashHappened as a single stored flag that callers set and later query.
     */
    fun setCrashHappened(crashHappened:Boolean)
    fun hasCrashHappened(): Boolean

    /**
     * Both are keyed by an arbitrary string and bounded by T : Any, so null cannot be passed as a
     * value or as the default.
     */
    fun <T : Any> save(key: String, value: T)
    fun <T : Any> get(key: String, defaultValue: T): T
    /**
     * Unlike get, this read can return null, and the default is null when omitted.
     */
    fun getNullableString(key: String, defaultValue: String? = null): String?

    suspend fun getOrSave(key: String, producer: (suspend () -> String)? = null): String?

    fun saveCountries(countries: List<Country>)

    /**
     * Accepts null, and delete removes a key outright.
     */
    fun saveObject(key: String, obj: Any?)
    fun delete(key: String)

    fun saveTrackStatus(trackStatus: TrackStatus)

    fun saveUserCreds(userLoginCredentials: UserLoginCredentials)
    /**
     * The update changes the stored credentials in place; nothing happens when none are stored.
     */
    fun updateUserCreds(updateUserCreds: (UserLoginCredentials) -> Unit)

    fun saveFcmToken(token: String)
    /**
     * Accepts null, and the matching property reads the details back.
     */
    fun saveSubscriptionOrderDetails(orderDetails: SubscriptionOrderDetails?)
    val subscriptionOrderDetails: SubscriptionOrderDetails?
    fun clearAll()

    fun saveShownPopups(popups: List<UUID>)

    fun saveAccountsProductsChipsModel(accountsProductsChipsModel: AccountsProductsChipsModel)

    fun isUxHintLearned(hint:UxHint):Boolean
    /**
     * Defaults to true, so a plain call marks the hint learned, and passing false resets it.
     */
    fun setUxHintLearned(hint:UxHint, learned:Boolean = true)

    fun saveMessagesKeys(messagesKeys: List<String>)
}
