/*
 * Lets the user pick a country from a classic ListView layout embedded in a Compose Scaffold,
 * whose top bar switches between a title bar and a search field. Before composition, the preferred
 * country code from Prefs is resolved to a Country, so the list can open scrolled to it with that
 * country passed to the adapter. Typed queries go to the adapter's filter, and the public setters
 * update the section header and no-results view captured during inflation. Tapping a row saves the
 * country through UserPreferencesHelper, returns it as a result under EXTRA_COUNTRY and finishes.
 */
package com.dornevik.speedhive.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.AndroidView
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.base.BaseActivity
import com.dornevik.speedhive.adapters.CountryListAdapter
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.getAppBarHeight
import org.koin.android.ext.android.inject

private const val ANALYTICS_TAG = "Country Filter Screen"

/**
 * Receives list row taps directly, since it registers itself as the ListView's item click
 * listener.
 */
class CountrySelectionActivity : BaseActivity(), AdapterView.OnItemClickListener {

  /**
   * These view and adapter references stay null until the AndroidView factory runs, so the setters
   * and search filtering do nothing before then.
   */
  private var mCountryListAdapter: CountryListAdapter? = null
  private var mNoResultsView: View? = null
  private var mSelectedCountry: Country? = null
  private var mSectionHeader: TextView? = null

  private val countryHelper: CountryHelper by inject()
  private val prefs: Prefs by inject()

  @SuppressLint("InflateParams")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // This is resolved before setContent because the factory below dereferences mSelectedCountry
    // with !! to pass it to the adapter and compute the initial scroll position.
    this.mSelectedCountry = countryHelper.fromCountryCode(prefs.preferredCountryCodeFlow.value)

    setContent {
      SpeedhiveMaterialTheme {
        // `searching` decides which top bar is shown, and `remember` keeps both values only across
        // recompositions.
        val searching = remember { mutableStateOf(false) }
        val searchFieldValue = remember { mutableStateOf(TextFieldValue("")) }

        // Requests focus for the search field
        val focusRequester = remember { FocusRequester() }

        Scaffold(
          modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
          topBar = {
            if (searching.value) {
              Search(searchFieldValue, focusRequester, searching)

              // The key is the same state object on every recomposition, so the effect runs once
              // each time the Search branch enters composition, which is each time search opens.
              LaunchedEffect(searching) {
                // first composition
                // request focus so the keyboard goes open
                focusRequester.requestFocus()
              }
            } else {
              TopAppBar(searching)
            }
          },
        ) { innerPadding ->
          Box(
            modifier = Modifier
              .fillMaxSize()
              .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
          ) {
            // The factory runs when the view is first created; it fills the activity's view fields
            // and wires the adapter and click listener.
            AndroidView(
              factory = { context ->

                val rootView: View =
                  LayoutInflater.from(context).inflate(R.layout.activity_country_filter, null, false)

                val listView: ListView = rootView.findViewById(R.id.country_list)!!
                mNoResultsView = rootView.findViewById(R.id.no_results)
                mCountryListAdapter = CountryListAdapter(context, countryHelper.getAllCountries(), mSelectedCountry, listView)
                mSectionHeader = rootView.findViewById(R.id.section_header)

                listView.adapter = mCountryListAdapter
                listView.onItemClickListener = this@CountrySelectionActivity
                listView.setSelection(countryHelper.getCountryPosition(mSelectedCountry!!))

                rootView
              },
            )
          }
        }
      }
    }
  }

  @Composable
  private fun Search(
    searchFieldValue: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
    searching: MutableState<Boolean>,
  ) {
    // Each edit is lowercased before filtering, so typing "Ger" filters with "ger".
    TextField(
      value = searchFieldValue.value,
      onValueChange = { newValue ->
        searchFieldValue.value = newValue.copy()
        mCountryListAdapter?.filter(newValue.text.lowercase())
      },

      modifier = Modifier
        .height(getAppBarHeight())
        .focusRequester(focusRequester)
        .fillMaxWidth(),

      placeholder = { Text(stringResource(id = R.string.search_hint)) },

      singleLine = true,

      trailingIcon = {
        IconButton(
          onClick = {
            // Clear the query first; close the search once it is empty
            if (searchFieldValue.value.text.isNotEmpty()) {
              // The first tap on the close icon clears the query and resets the filter with an
              // empty string; the next tap, with the field already empty, leaves search mode.
              searchFieldValue.value = searchFieldValue.value.copy(text = "")
              mCountryListAdapter?.filter("")
            } else {
              searching.value = false
            }
          },
        ) {
          Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
        }
      },
    )
  }

  @Composable
  private fun TopAppBar(searching: MutableState<Boolean>) {
    // This resolves to the Material TopAppBar overload taking title and actions, not to this
    // private function, so there is no recursion.
    TopAppBar(
      title = { Text(stringResource(id = R.string.select_country)) },
      navigationIcon = {
        IconButton(onClick = { finish() }) {
          Icon(
            painter = painterResource(id = R.drawable.ic_action_back),
            contentDescription = "Back",
          )
        }
      },
      actions = {
        IconButton(onClick = { searching.value = true }) {
          Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "Search",
          )
        }
      },
    )
  }

  /**
   * Reports a screen view with ANALYTICS_TAG on every resume, not only on first creation.
   */
  override fun onResume() {
    super.onResume()
    trackView(ANALYTICS_TAG)
  }

  /**
   * Left empty because the whole UI is built in onCreate through setContent.
   */
  override fun setupUI() {
  }

  override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, l: Long) {
    // The row comes from the adapter's getItem, and the !! assumes the factory has already created
    // the adapter.
    val country: Country = mCountryListAdapter!!.getItem(position)

    // The choice is persisted before returning, so the preference updates even if the caller
    // ignores the result.
    UserPreferencesHelper.setCountry(this, country.alpha2)

    navigateToNextScreen(country)
  }

  private fun navigateToNextScreen(selectedCountry: Country) {
    val returnIntent = Intent()
    // Uses the same EXTRA_COUNTRY key that newIntent uses for the launch extra.
    returnIntent.putExtra(EXTRA_COUNTRY, selectedCountry)
    setResult(RESULT_OK, returnIntent)
    finish()
  }

  fun setSectionHeader(text: String) {
    // Posted to the UI thread, so callers on any thread can update the header text.
    runOnUiThread {
      mSectionHeader?.text = text
    }
  }

  fun setSectionHeaderVisible(visible: Boolean) {
    // INVISIBLE keeps the header's space in the layout, unlike showNoResults, which uses GONE and
    // collapses its view.
    mSectionHeader?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
  }

  fun showNoResults(noResult: Boolean) {
    mNoResultsView?.visibility = if (noResult) View.VISIBLE else View.GONE
  }

  companion object {

    private const val EXTRA_COUNTRY = "country"

    @JvmStatic
    fun newIntent(context: Context, currentCountry: Country?): Intent {
      val intent = Intent(context, CountrySelectionActivity::class.java)
      intent.putExtra(EXTRA_COUNTRY, currentCountry)

      return intent
    }
  }
}
