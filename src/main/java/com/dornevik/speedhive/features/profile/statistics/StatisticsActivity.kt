/*
 * Hosts a StatisticsFragment, titles the screen with the active filter, and lets the user change
 * that filter through a picker dialog. The intent extra is a Parceler-wrapped StatisticsInput that
 * supplies the starting filter and the account id. That account id is used to request the list of
 * available filters in the background. The options menu opens StatisticsFilterFragment with the
 * current filter and the fetched list. On Done, the dialog calls updateFilter, which refreshes the
 * menu, the hosted fragment and the title together.
 */
package com.dornevik.speedhive.features.profile.statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels

class StatisticsActivity : BaseMvvmActivity(), KoinComponent {

    //region members
    private lateinit var inputData: Parcelable
    /**
     * Unwrapped from inputData; supplies the initial filter and the account id used for the
     * filters request.
     */
    private var statisticsInput: StatisticsInput? = null

    /**
     * Active filter label, shown in the title, handed to the dialog and saved across recreation.
     */
    private var filter: String = ""
    /**
     * Filter choices from the API with "OVERALL" renamed; stays empty until the request succeeds,
     * so a dialog opened earlier gets no entries.
     */
    private var filterValues: ArrayList<String> = arrayListOf()
    /**
     * Kept so onDestroy can cancel the pending filters request.
     */
    private var filtersDisposable: Disposable? = null
    //endregion

    //region getters & setters
    private val usersAndProductsApi by inject<UsersAndProductsApi>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        intent?.let {
            // Without the extra, onCreate returns here, skipping the title, the fragment and the
            // filters request.
            inputData = it.getParcelableExtra(EXTRA_INPUT_DATA) ?: return
            statisticsInput = Parcels.unwrap<StatisticsInput>(inputData)
            filter = statisticsInput?.filter ?: ""
        }
        // Runs after the intent block, so a saved filter overrides the one from the intent after
        // recreation.
        savedInstanceState?.let {
            filter = it.getString(STATE_FILTER, "")
        }

        setActionBarTitle(getViewTitle())
        enableBackButton()

        setupToolbarBackButton()

        // The tag is what updateFilter uses to find this fragment again.
        addFragmentToDefaultContainer(StatisticsFragment.newInstance(inputData), TAG_FRAGMENT)

        // Get the available stats filters
        // Interpret "Overall" to be "All Time" for display
        filtersDisposable = usersAndProductsApi.getStatisticsFilters(statisticsInput?.leftAccountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ personalStatisticsFilter ->
                    val filters = personalStatisticsFilter.filters ?: arrayListOf()
                    // Only the first "OVERALL" entry is renamed, and the list from the response is
                    // changed in place before being stored.
                    val overallIndex = filters.indexOf("OVERALL")
                    if (overallIndex != -1) {
                        filters[overallIndex] = "All Time"
                    }
                    filterValues = filters
                }, {
                })
    }

    private fun getViewTitle(): String {
        // With filter "All Time" this gives the stats string plus " All Time"; with an empty
        // filter the title ends in a bare space.
        return getString(R.string.stats) + " " + filter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.statistics_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_filter -> {
                showStatisticsFilterFragment()
                // Returning true marks the filter item as handled so super never sees it.
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    private fun showStatisticsFilterFragment() {
        val fragmentManager = supportFragmentManager ?: return
        // The dialog reports the chosen value back through updateFilter on this activity.
        val photoFragment = StatisticsFilterFragment.newInstance(filter, filterValues)
        photoFragment.show(fragmentManager, "statisticsFilterFragment")
    }

    /**
     * Entry point for StatisticsFilterFragment's Done button; the field is set first so the
     * rebuilt menu and the new title both read the new value.
     */
    fun updateFilter(filter: String) {

        this.filter = filter

        invalidateOptionsMenu()

        // The type check means a missing or different fragment under the tag leaves only the
        // field, menu and title updated.
        supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)?.let {
            if (it is StatisticsFragment) {
                it.updateFilter(filter)
            }
        }

        setActionBarTitle(getViewTitle())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            // Read back in onCreate under the same key.
            putString(STATE_FILTER, filter)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Disposing prevents the subscriber from writing filterValues after the activity is gone.
        filtersDisposable?.dispose()
        super.onDestroy()
    }

    companion object {

        private const val TAG_FRAGMENT = "StatisticsFragment"

        private const val EXTRA_INPUT_DATA = "extraInputDataStatistics"
        private const val STATE_FILTER = "stateFilter"

        /**
         * statisticsInput must be a Parceler-wrapped StatisticsInput, since onCreate unwraps it
         * with Parcels.unwrap.
         */
        fun newIntent(context: Context, statisticsInput: Parcelable) =
                Intent(context, StatisticsActivity::class.java).apply {
                    putExtra(EXTRA_INPUT_DATA, statisticsInput)
                }
    }
}
