/*
 * Lists every country from the country helper and returns the tapped one to the hosting activity
 * as its result. Once the activity exists, the list is filled from a code-to-name map. The adapter
 * shows the names and calls setSectionHeader during fast scrolling. A tap looks up the code from
 * the chosen name, sets RESULT_OK with the name and code extras, and finishes the activity.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.country.ui.countryselector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.bluetooth.tr2.license.country.CountrySelectorActivity
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import org.koin.android.ext.android.inject

class CountrySelectorFragment : Fragment() {

    private lateinit var viewModel: CountrySelectorViewModel
    private var mCountryListAdapter: CountrySelectorAdapter? = null
    private val dornevikGatewayApi: DornevikGatewayApi by inject()
    private val countryHelper: CountryHelper by inject()
    private var mSectionHeader: TextView? = null

    companion object {
        fun newInstance() = CountrySelectorFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.country_selector_fragment, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CountrySelectorViewModel::class.java)

        // Runs after onCreateView, so the inflated view and its list can be found here.
        populateList(countryHelper.allCountriesAsMap)
    }


    private fun populateList(countries: Map<String, String>) {
        val listView = view?.findViewById<ListView>(R.id.country_list)

        activity?.let {
            // Without an attached activity no adapter is created and the list stays empty.
            mCountryListAdapter = CountrySelectorAdapter(it, countries, listView, this::setSectionHeader)
        }

        mSectionHeader = view?.findViewById(R.id.section_header)
        listView?.adapter = mCountryListAdapter

        listView?.setOnItemClickListener { _, _, i, _ ->
            mCountryListAdapter?.let { adapter ->
                val selectedCountry = adapter.getItem(i)
                // Reverse lookup by name: if two codes share a name, the first in map order wins,
                // and with no match the code is null.
                val selectionList = countries.filter { it.value == selectedCountry }
                val selectedCountryCode = selectionList.keys.firstOrNull()
                val intent = Intent()
                intent.putExtra(CountrySelectorActivity.EXTRA_COUNTRY_NAME, selectedCountry)
                intent.putExtra(CountrySelectorActivity.EXTRA_COUNTRY_CODE, selectedCountryCode)
                activity?.setResult(Activity.RESULT_OK, intent)
            }
            // Finishes even when there is no adapter, and then no result is set.
            activity?.finish()
        }
    }

    fun setSectionHeader(s: String) {
        // The adapter calls this from its section callbacks; posting to the UI thread keeps the
        // text change there.
        activity?.runOnUiThread { mSectionHeader?.text = s }
    }

}
