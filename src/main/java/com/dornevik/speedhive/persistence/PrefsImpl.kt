/*
 * Stores the app's user settings and cached objects in a private SharedPreferences file and
 * exposes the frequently watched ones as StateFlows. Simple values use the platform's typed
 * getters, and objects are stored as JSON strings and parsed back with Gson. Each flow is seeded
 * in init, and the class then listens for preference changes so that any write, from here or
 * elsewhere, rereads the matching key and pushes the new value. Keys without a flow are reread
 * from storage on every access.
 */
package com.dornevik.speedhive.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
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
import com.dornevik.speedhive.utils.extensions.gson
import com.dornevik.speedhive.utils.extensions.toJson
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PrefsImpl(
    context: Context,
) : Prefs, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Must be assigned first in init, because every read helper used to seed the flows reads
     * through it.
     */
    private val prefs: SharedPreferences

    /**
     * Backing flows are private so that only the change listener and refreshAllFlows set them;
     * callers see only the read-only views below.
     */
    private val _prefSport: MutableStateFlow<Sport>
    private val _prefCountry: MutableStateFlow<String>
    private val _prefTrackStatus: MutableStateFlow<TrackStatus>
    private val _prefUserCreds: MutableStateFlow<UserLoginCredentials?>
    private val _profile: MutableStateFlow<SpeedhiveProfile?>
    private val _accountProducts: MutableStateFlow<AccountsProductsChipsModel?>
    private val _timespan: MutableStateFlow<Timespan>
    private val _recentlyViewedLtEvents: MutableStateFlow<List<String>>
    private val _recentlyViewedEvents: MutableStateFlow<List<Event>>
    private val _ttsEnabled: MutableStateFlow<Boolean>
    private val _fcmToken: MutableStateFlow<String?>
    private val _liveInfoSound: MutableStateFlow<Boolean>
    private val _isSatelliteViewEnabled: MutableStateFlow<Boolean>

    override val preferredSportFlow: StateFlow<Sport>
    override val preferredTrackStatus: StateFlow<TrackStatus>
    override val userCredsFlow: StateFlow<UserLoginCredentials?>
    override val profileFlow: StateFlow<SpeedhiveProfile?>
    override val preferredCountryCodeFlow: StateFlow<String>
    override val accountProductsFlow: StateFlow<AccountsProductsChipsModel?>
    override val timespanFlow: StateFlow<Timespan>
    override val recentlyViewedLtEvents: StateFlow<List<String>>
    override val recentlyViewedEvents: StateFlow<List<Event>>
    override val ttsEnabled: StateFlow<Boolean>
    override val fcmTokenFlow: StateFlow<String?>
    override val liveInfoSoundFlow: StateFlow<Boolean>
    override val isSatelliteViewEnabledFlow: StateFlow<Boolean>

    init {
        // The order of steps below matters: open the store, seed each flow from the stored value,
        // wrap it read-only, then register the listener, so no change notification can reach an
        // unassigned flow.
        prefs = context.getSharedPreferences("userPreferences", Context.MODE_PRIVATE)

        _prefSport = MutableStateFlow(readPrefSport())
        _prefCountry = MutableStateFlow(readPrefCountry())
        _prefTrackStatus = MutableStateFlow(readTrackStatus())
        _prefUserCreds = MutableStateFlow(userCreds)
        _profile = MutableStateFlow(readProfile())
        _accountProducts = MutableStateFlow(accountsProductsChipsModel)
        _timespan = MutableStateFlow(readTimeSpan())
        _recentlyViewedLtEvents = MutableStateFlow(readRecentlyViewedLtEvents())
        _recentlyViewedEvents = MutableStateFlow(readRecentlyViewedEvents())
        _ttsEnabled = MutableStateFlow(get("ttsEnabled", false))
        _fcmToken = MutableStateFlow(getNullableString("fcmToken"))
        _liveInfoSound = MutableStateFlow(get("liveInfoSoundEnabled", false))
        _isSatelliteViewEnabled = MutableStateFlow(get("liveTimingSatelliteView", false))

        preferredSportFlow = _prefSport.asStateFlow()
        preferredCountryCodeFlow = _prefCountry.asStateFlow()
        preferredTrackStatus = _prefTrackStatus.asStateFlow()
        userCredsFlow = _prefUserCreds.asStateFlow()
        profileFlow = _profile.asStateFlow()
        accountProductsFlow = _accountProducts.asStateFlow()
        timespanFlow = _timespan.asStateFlow()
        recentlyViewedLtEvents = _recentlyViewedLtEvents.asStateFlow()
        recentlyViewedEvents = _recentlyViewedEvents.asStateFlow()
        ttsEnabled = _ttsEnabled.asStateFlow()
        fcmTokenFlow = _fcmToken.asStateFlow()
        liveInfoSoundFlow = _liveInfoSound.asStateFlow()
        isSatelliteViewEnabledFlow = _isSatelliteViewEnabled.asStateFlow()

        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * An empty string means "absent": saveObject writes "" for a null value, and missing keys fall
     * back to "".
     */
    private fun readProfile(): SpeedhiveProfile? {
        val profile = get("speedhiveProfile", "")
        return if (profile.isEmpty()) {
            null
        } else {
            gson.fromJson(profile, object : TypeToken<SpeedhiveProfile>() {}.type)
        }
    }

    /**
     * Both an empty string and JSON that parses to null end up as an empty list through the
     * trailing elvis.
     */
    private fun readRecentlyViewedEvents(): List<Event> {
        val list = get("recentlyViewedEvents", "")
        return if (list.isEmpty()) {
            null
        } else {
            gson.fromJson<List<Event>>(list, object : TypeToken<List<Event>>() {}.type)
        }
            ?: emptyList()
    }

    private fun readRecentlyViewedLtEvents(): List<String> {
        val list = get("recentlyViewedLiveTimingEvents", "")
        return if (list.isEmpty()) {
            null
        } else {
            gson.fromJson<List<String>>(list, object : TypeToken<List<String>>() {}.type)
        }
            ?: emptyList()
    }

    /**
     * Falls back to a default-constructed Timespan when nothing is stored, so the timespan flow is
     * never null.
     */
    private fun readTimeSpan(): Timespan {
        val timespan = get("filter_timespan", "")
        return if (timespan.isEmpty()) {
            null
        } else {
            gson.fromJson(timespan, object : TypeToken<Timespan>() {}.type)
        }
            ?: Timespan()
    }

    /**
     * Not cached; each access reads and parses the "chips" JSON again, so repeated reads cost a
     * parse each time.
     */
    override val accountsProductsChipsModel: AccountsProductsChipsModel?
        get() {
        val chips = get("chips", "")
        return if (chips.isEmpty()) {
            null
        } else {
            gson.fromJson<AccountsProductsChipsModel>(chips, object : TypeToken<AccountsProductsChipsModel>() {}.type)
        }
    }

    override val cachedCountries: List<Country>
        get() {
        val countryCodes = get("cached_countries", "")
        return if (countryCodes.isEmpty()) {
            null
        } else {
            gson.fromJson<List<Country>>(countryCodes, object : TypeToken<List<Country>>() {}.type)
        }
            ?: emptyList()
    }

    /**
     * The enum is stored as JSON through saveObject, and the getter parses it back, defaulting to
     * ONBOARDING when the key is empty or missing.
     */
    override var onboardingState: OnboardingState
        get() {
        val onboardingState = get("onboardingState", "")
        return if (onboardingState.isEmpty()) {
            null
        } else {
            gson.fromJson(onboardingState, object : TypeToken<OnboardingState>() {}.type)
        }
            ?: OnboardingState.ONBOARDING
    }
        set(state) {
            saveObject("onboardingState", state)
        }

    override val readMessagesKeys: List<String>
        get() {
        val consumedMessages = get("consumed_messages", "")
        return if (consumedMessages.isEmpty()) {
            null
        } else {
            gson.fromJson<List<String>>(consumedMessages, object : TypeToken<List<String>>() {}.type)
        }
            ?: emptyList()
    }

    /**
     * Parsed into a nullable element type, so a stored JSON null element could appear in the
     * returned list.
     */
    override val shownPopups: List<UUID>
        get() {
        val popups = get("shown_popups_ids", "")
        return if (popups.isEmpty()) {
            null
        } else {
            gson.fromJson<List<UUID>>(popups, object : TypeToken<List<UUID?>?>() {}.type)
        }
            ?: emptyList()
    }

    override val subscriptionOrderDetails: SubscriptionOrderDetails?
        get() {
        val details = get("subscriptionOrderDetails", "")
        return if (details.isEmpty()) {
            null
        } else {
            gson.fromJson(details, object : TypeToken<SubscriptionOrderDetails>() {}.type)
        }
    }

    override val tR2ProductSavedStateModel: TR2ProductSavedStateModel?
        get() {
        val rawModel = get("tr2ProductSavedStateModel", "")
        return if (rawModel.isEmpty()) {
            null
        } else {
            gson.fromJson(rawModel, object : TypeToken<TR2ProductSavedStateModel>() {}.type)
        }
    }

    /**
     * Also backs isUserLoggedIn and seeds userCredsFlow, so any stored non-empty credential JSON
     * counts as logged in.
     */
    override val userCreds: UserLoginCredentials?
        get() {
        val info = get("userLoginInfo", "")
        return if (info.isEmpty()) {
            null
        } else {
            gson.fromJson<UserLoginCredentials>(info, object : TypeToken<UserLoginCredentials>() {}.type)
        }
    }

    /**
     * Reads and parses a fresh copy, lets the callback mutate it in place, then writes it back. If
     * no credentials are stored, the callback is never called and nothing is written. The write
     * fires the listener, which refreshes userCredsFlow.
     */
    override fun updateUserCreds(updateFunction: (UserLoginCredentials) -> Unit) {
        val info = get("userLoginInfo", "")
        val loginCreds =
            if (info.isEmpty()) {
                null
            } else {
                gson.fromJson<UserLoginCredentials>(info, object : TypeToken<UserLoginCredentials>() {}.type)
            }

        if (loginCreds != null) {
            updateFunction(loginCreds)
            saveObject("userLoginInfo", loginCreds)
        }
    }

    /**
     * Maps each watched key to its reader. Keys with no branch, including a null key, change
     * nothing here, which is why clearAll refreshes the flows itself.
     */
    override fun onSharedPreferenceChanged(
        preferences: SharedPreferences?,
        pref: String?,
    ) {
        when (pref) {
            "sport" -> _prefSport.value = readPrefSport()
            "country" -> _prefCountry.value = readPrefCountry()
            "track_status" -> _prefTrackStatus.value = readTrackStatus()
            "userLoginInfo" -> _prefUserCreds.value = userCreds
            "speedhiveProfile" -> _profile.value = readProfile()
            "chips" -> _accountProducts.value = accountsProductsChipsModel
            "filter_timespan" -> _timespan.value = readTimeSpan()
            "recentlyViewedLiveTimingEvents" -> _recentlyViewedLtEvents.value = readRecentlyViewedLtEvents()
            "recentlyViewedEvents" -> _recentlyViewedEvents.value = readRecentlyViewedEvents()
            "ttsEnabled" -> _ttsEnabled.value = get("ttsEnabled", false)
            "fcmToken" -> _fcmToken.value = getNullableString("fcmToken")
            "liveInfoSoundEnabled" -> _liveInfoSound.value = get("liveInfoSoundEnabled", false)
            "liveTimingSatelliteView" -> _isSatelliteViewEnabled.value = get("liveTimingSatelliteView", false)
        }
    }

    /**
     * When no country is saved, the default locale's country code is used; for example, a locale
     * of nl_NL gives "NL".
     */
    private fun readPrefCountry(): String = get("country", Locale.getDefault().country)

    /**
     * The sport is saved by its API name and mapped back through Sport.fromApiName, defaulting to
     * ALL_SPORTS.
     */
    private fun readPrefSport(): Sport = Sport.fromApiName(get("sport", Sport.ALL_SPORTS.apiName))

    /**
     * The stored int is used directly as an index into TrackStatus.values(), so it must be an
     * ordinal written by saveTrackStatus; 0 selects the first constant when nothing is stored.
     */
    private fun readTrackStatus(): TrackStatus = TrackStatus.values()[
        get(
            "track_status",
            0,
        ),
    ]

    override fun <T : Any> save(
        key: String,
        value: T,
    ) {
        prefs.set(key, value)
    }

    /**
     * The getter is chosen by the runtime type of the fallback, so the fallback also fixes the
     * stored type. For example, get("ttsEnabled", false) calls getBoolean. Any other fallback type
     * throws UnsupportedOperationException, and the result is an unchecked cast to T.
     */
    override fun <T : Any> get(
        key: String,
        fallback: T,
    ): T =
        when (fallback) {
            is String -> prefs.getString(key, fallback)
            is Int -> prefs.getInt(key, fallback)
            is Boolean -> prefs.getBoolean(key, fallback)
            is Float -> prefs.getFloat(key, fallback)
            is Long -> prefs.getLong(key, fallback)
            else -> throw UnsupportedOperationException("not implemented")
        } as T

    override fun getNullableString(
        key: String,
        fallback: String?,
    ): String? = prefs.getString(key, fallback)

    /**
     * A null value is written as an empty string rather than removed, and every object reader
     * treats "" as absent. For example, saveSubscriptionOrderDetails(null) makes the getter return
     * null.
     */
    override fun saveObject(
        key: String,
        value: Any?,
    ) {
        prefs.edit {
            putString(key, value?.toJson() ?: "")
        }
    }

    /**
     * Computes and stores a value only when the key is missing and a producer is given; a stored
     * empty string counts as present and is returned as is. With no producer and no value, the
     * result is null.
     */
    override suspend fun getOrSave(
        key: String,
        function: (suspend () -> String)?,
    ): String? {
        val value = prefs.getString(key, null)
        return if (value == null && function != null) {
            function().also { save(key, it) }
        } else {
            value
        }
    }

    /**
     * After clearing, every flow is reread so each one drops back to its fallback value, such as
     * an empty list, false or the locale country.
     */
    override fun clearAll() {
        prefs.edit().clear().apply()
        refreshAllFlows()
    }

    /**
     * Must list the same keys and readers as init and onSharedPreferenceChanged; a flow added
     * there but not here keeps stale data after clearAll.
     */
    private fun refreshAllFlows() {
        _prefSport.value = readPrefSport()
        _prefCountry.value = readPrefCountry()
        _prefTrackStatus.value = readTrackStatus()
        _prefUserCreds.value = userCreds
        _profile.value = readProfile()
        _accountProducts.value = accountsProductsChipsModel
        _timespan.value = readTimeSpan()
        _recentlyViewedLtEvents.value = readRecentlyViewedLtEvents()
        _recentlyViewedEvents.value = readRecentlyViewedEvents()
        _ttsEnabled.value = get("ttsEnabled", false)
        _fcmToken.value = getNullableString("fcmToken")
        _liveInfoSound.value = get("liveInfoSoundEnabled", false)
        _isSatelliteViewEnabled.value = get("liveTimingSatelliteView", false)
    }

    /**
     * Removing a watched key fires the listener, and its reader then returns the fallback value.
     */
    override fun delete(key: String) {
        prefs.edit { remove(key) }
    }

    override fun saveMessagesKeys(list: List<String>) {
        saveObject("consumed_messages", list)
    }

    /**
     * This getter parses the stored JSON on every call instead of reading userCredsFlow.
     */
    override val isUserLoggedIn: Boolean
        get() = userCreds != null

    override fun saveUserCreds(creds: UserLoginCredentials) {
        saveObject("userLoginInfo", creds)
    }

    override fun saveCountries(countries: List<Country>) {
        saveObject("cached_countries", countries)
    }

    override fun saveSubscriptionOrderDetails(details: SubscriptionOrderDetails?) {
        saveObject("subscriptionOrderDetails", details)
    }

    override fun saveShownPopups(list: List<UUID>) {
        saveObject("shown_popups_ids", list)
    }

    override fun saveAccountsProductsChipsModel(chips: AccountsProductsChipsModel) {
        saveObject("chips", chips)
    }

    /**
     * The key is "UxP" followed by the enum constant's name; for example, a hint named ABC uses
     * "UxPABC". Unlearned hints read as false.
     */
    override fun isUxHintLearned(pattern: UxHint): Boolean = get("UxP${pattern.name}", false)

    override fun setUxHintLearned(
        pattern: UxHint,
        learned: Boolean,
    ) {
        save("UxP${pattern.name}", learned)
    }

    /**
     * Stores the ordinal that readTrackStatus uses as an index, so reordering TrackStatus
     * constants changes which status is read back.
     */
    override fun saveTrackStatus(status: TrackStatus) {
        save("track_status", status.ordinal)
    }

    /**
     * Goes through save, so the listener updates fcmTokenFlow right away.
     */
    override fun saveFcmToken(token: String) {
        save("fcmToken", token)
    }


    /**
     * A plain boolean flag with no flow, read from storage on each call and false until
     * setCrashHappened(true) is called.
     */
    override fun hasCrashHappened(): Boolean = get("hadCrash", false)

    override fun setCrashHappened(happened: Boolean) {
        save("hadCrash", happened)
    }
}
