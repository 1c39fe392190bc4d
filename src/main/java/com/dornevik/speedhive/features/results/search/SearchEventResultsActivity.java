/*
 * Hosts the event search screen. It builds a SearchEventResultsViewModel seeded with the sport and
 * country from user preferences, binds it to the layout, wires the sport and country filter
 * buttons to picker screens and sets up the search field. The two callbacks handed to the adapter
 * and view model both act on the searchView field, which is assigned only later in onCreate, so
 * each checks it for null. When a picker returns, onActivityResult re-reads the choice from
 * preferences, refreshes the buttons and reruns the current query with the new filter.
 */
package com.dornevik.speedhive.features.results.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.CountrySelectionActivity;
import com.dornevik.speedhive.activities.screens.selectsport.SelectSportActivity;
import com.dornevik.speedhive.databinding.ActivitySearchEventResultsBinding;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Country;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.eventresults.Timespan;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.Runnable1;
import com.dornevik.speedhive.views.EventFilterButton;

public class SearchEventResultsActivity extends BaseMvvmActivity {

    private SearchEventResultsViewModel viewModel;
    private EventFilterButton sportFilterButton;
    private EventFilterButton countryFilterButton;
    private EventFilterButton dateFilterButton;
    private SearchView searchView;
    /**
     * Given to every recent-query row through the adapter. It puts the tapped query into the
     * search field and submits it (the true flag), which reaches the field's OnQueryTextListener,
     * then drops focus from the field.
     */
    private Runnable1<String> searchRunnable = new Runnable1<String>() {
        @Override
        public void run(String query) {
            if (searchView != null) {
                searchView.setQuery(query, true);
                searchView.clearFocus();
            }
        }
    };

    /**
     * Passed to the view model, which runs it when a search is submitted and when results arrive;
     * it does nothing until searchView has been found.
     */
    private Runnable clearFocus = new Runnable() {
        @Override
        public void run() {
            if (searchView != null) {
                searchView.clearFocus();
            }
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, SearchEventResultsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_event_results);

        ActivitySearchEventResultsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search_event_results);
        // viewModel is read here and below, so the base class must already have called
        // createViewModel during super.onCreate.
        binding.setViewModel(viewModel);

        setActionBarTitle( "Search");
        enableBackButton();
        setupToolbarBackButton();

        binding.genericErrorView.setViewModel(viewModel.errorViewModel);

        sportFilterButton = findViewById(R.id.sportFilterButton);
        countryFilterButton = findViewById(R.id.countryFilterButton);
        dateFilterButton = findViewById(R.id.dateFilterButton);
        // The date filter is shown but disabled, and its click listener below does nothing.
        if (dateFilterButton != null) {
            dateFilterButton.setEnabled(false);
        }

        // setupListeners dereferences all three buttons without null checks, so the layout must
        // contain them. updateFilterButtons then shows the sport and country held by the view
        // model.
        setupListeners();
        updateFilterButtons();

        searchView = findViewById(R.id.searchView);
        if (searchView != null) {
            // The field opens expanded. Any gain of focus makes the focus listener below reload
            // the recent queries.
            searchView.setIconifiedByDefault(true);
            searchView.setFocusable(true);
            searchView.setIconified(false);
            searchView.setQueryHint(getString(R.string.search));
            searchView.clearFocus();
            searchView.requestFocusFromTouch();

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Returning true consumes the close event, so SearchView does not apply its
                    // default close behaviour.
                    return true;
                }
            });

            searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
                // Each time the field gains focus, the list switches back to the recent queries
                // and replaces any results shown.
                if (hasFocus) {
                    viewModel.showRecentSearchQueries();
                }
            });
        }
    }

    @Override
    protected ViewModel createViewModel(ViewModel.State state) {
        Sport sport = Sport.ALL_SPORTS;
        Country country = KoinBridge.INSTANCE.getCountryHelper().fromCountryCode("");

        if (getIntent() != null) {
            sport = Sport.fromApiName(UserPreferencesHelper.getSport(this));
            country = KoinBridge.INSTANCE.getCountryHelper().fromCountryCode(UserPreferencesHelper.getCountry(this));
        }

        SearchEventResultsAdapter adapter = new SearchEventResultsAdapter(getActivityComponent(), searchRunnable);
        viewModel = new SearchEventResultsViewModel(adapter, getActivityComponent(), state, sport, country, clearFocus);

        return viewModel;
    }

    /**
     * Both pickers are started for a result keyed by the ordinal of a RequestCode, which
     * onActivityResult compares against. The country picker also receives the currently selected
     * country.
     */
    private void setupListeners() {
        sportFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().trackEvent("Event Results", "Filter Search", "Sport");
                SearchEventResultsActivity.this.startActivityForResult(new Intent(SearchEventResultsActivity.this, SelectSportActivity.class), RequestCode.SPORT_SELECTION.ordinal());
            }
        });

        countryFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().trackEvent("Event Results", "Filter Search", "Country");
                startActivityForResult(CountrySelectionActivity.newIntent(SearchEventResultsActivity.this, viewModel.selectedCountry), RequestCode.COUNTRY_SELECTION.ordinal());
            }
        });

        dateFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no-op
            }
        });
    }

    private void updateFilterButtons() {
        // A button is updated only when both it and the matching selection are non-null; the date
        // button gets a fresh Timespan.
        if (sportFilterButton != null && viewModel.selectedSport != null) {
            sportFilterButton.setSport(viewModel.selectedSport);
        }
        if (countryFilterButton != null && viewModel.selectedCountry != null) {
            countryFilterButton.setCountry(viewModel.selectedCountry);
        }
        if (dateFilterButton != null) {
            dateFilterButton.setDate(new Timespan());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both pickers store the choice in the preferences, which createViewModel read at start.
        if (requestCode == RequestCode.SPORT_SELECTION.ordinal()) {
            viewModel.selectedSport = Sport.fromApiName(UserPreferencesHelper.getSport(this));
        } else if (requestCode == RequestCode.COUNTRY_SELECTION.ordinal()) {
            viewModel.selectedCountry = KoinBridge.INSTANCE.getCountryHelper().fromCountryCode(UserPreferencesHelper.getCountry(this));
        }
        updateFilterButtons();
        if (searchView != null) {
            // The query now in the field is searched again with the updated filters. The view
            // model's search returns early when the query is empty.
            viewModel.search(String.valueOf(searchView.getQuery()));
            searchView.clearFocus();
        }
    }
}
