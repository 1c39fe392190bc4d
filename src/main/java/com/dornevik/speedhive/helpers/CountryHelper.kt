package com.dornevik.speedhive.helpers

import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * The countries the app offers. The list comes from the gateway (code to name) and is cached in
 * prefs; until it has been fetched once, the ISO countries of the platform are used.
 */
class CountryHelper(
    private val api: DornevikGatewayApi,
    private val prefs: Prefs,
    private val dispatcherProvider: DispatcherProvider,
    private val appScope: AppScope,
) {

    /**
     * Fetches the country list in the background and caches it; on failure the cached list stays.
     */
    fun init() {
        appScope.scope.launch(dispatcherProvider.io) {
            runCatching { api.countries.blockingFirst() }
                .onSuccess { codes ->
                    val countries = codes.entries
                        .filter { it.key.isNotBlank() && !it.value.isNullOrBlank() }
                        .map { Country(it.value, it.key.uppercase(Locale.ROOT)) }
                    if (countries.isNotEmpty()) prefs.saveCountries(countries)
                }
                .onFailure { Timber.w(it, "Loading the countries failed") }
        }
    }

    private fun countries(): List<Country> {
        val cached = prefs.cachedCountries
        val list = if (!cached.isNullOrEmpty()) cached else Locale.getISOCountries().map {
            Country(Locale("", it).displayCountry, it)
        }
        return list.sortedBy { it.name.lowercase(Locale.getDefault()) }
    }

    /**
     * Code to name, ordered by name.
     */
    val allCountriesAsMap: Map<String, String>
        get() = countries().associateTo(LinkedHashMap()) { it.alpha2 to it.name }

    /**
     * "All countries" first, then every country ordered by name.
     */
    fun getAllCountries(): List<Country> = listOf(ALL_COUNTRIES) + countries()

    /**
     * The position of the country in getAllCountries, or 0 when it is not there.
     */
    fun getCountryPosition(country: Country): Int =
        getAllCountries().indexOfFirst { it.alpha2.equals(country.alpha2, ignoreCase = true) }.coerceAtLeast(0)

    /**
     * The country of an alpha-2 code; a null or blank code gives "all countries". A code missing
     * from the list is named by the platform.
     */
    fun fromCountryCode(code: String?): Country {
        if (code.isNullOrBlank()) return ALL_COUNTRIES
        return countries().firstOrNull { it.alpha2.equals(code, ignoreCase = true) }
            ?: Country(Locale("", code).displayCountry, code.uppercase(Locale.ROOT))
    }

    companion object {
        @JvmField
        val ALL_COUNTRIES = Country("All countries", "")

        /**
         * The app's CountryHelper, for code that has no injection.
         */
        @JvmStatic
        fun getInstance(): CountryHelper = KoinJavaComponent.get(CountryHelper::class.java)
    }
}
