/*
 * Drives the search list, which shows either a "Recent Search" header followed by the saved
 * queries, or the results of the last search for the chosen sport and country. search saves the
 * query, replaces any running request and subscribes to the repository on a new thread, delivering
 * results on the main thread to updateAdapter. The activity writes selectedSport and
 * selectedCountry directly before calling search. The selections and last results are saved in
 * SearchEventResultsState and restored by the constructor.
 */
package com.dornevik.speedhive.features.results.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Country;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.eventresults.search.SearchResult;
import com.dornevik.speedhive.models.eventresults.search.SearchResults;
import com.dornevik.speedhive.services.api.Type;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;
import com.dornevik.speedhive.viewmodels.Header;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchEventResultsViewModel extends BaseRecyclerViewViewModel {

    public Sport selectedSport;
    public Country selectedCountry;

    /**
     * The current request, replaced on each search and handed to RxUtils.unsubscribe in onStop.
     */
    private Disposable search;
    /**
     * The last query passed to search, used as the label of the no-results analytics event.
     */
    private String query = "";
    /**
     * The last results shown, copied into the saved state.
     */
    private ArrayList<SearchResult> searchResults = new ArrayList<>();
    private Activity loggingActivity = new SearchEventResultsActivity();
    private SearchEventResultsAdapter adapter;
    private final Runnable clearFocus;

    public SearchEventResultsViewModel(SearchEventResultsAdapter adapter, ActivityComponent activityComponent, ViewModel.State savedInstanceState, Sport selectedSport, Country selectedCountry, Runnable clearFocus) {
        super(activityComponent, savedInstanceState);

        this.clearFocus = clearFocus;
        this.adapter = adapter;
        this.selectedSport = selectedSport;
        this.selectedCountry = selectedCountry;

        // A restored state overrides the sport and country passed in. A non-empty saved result
        // list is shown again; any other case, including a first start, shows the recent queries.
        if (savedInstanceState instanceof SearchEventResultsState) {
            SearchEventResultsState searchEventResultsState = (SearchEventResultsState) savedInstanceState;
            this.selectedSport = searchEventResultsState.selectedSport;
            this.selectedCountry = searchEventResultsState.selectedCountry;

            if (searchEventResultsState.searchResults != null && searchEventResultsState.searchResults.size() != 0) {
                this.searchResults = searchEventResultsState.searchResults;
                updateAdapter(searchResults);
            } else {
                loadRecentSearchQueriesData();
            }
        } else {
            loadRecentSearchQueriesData();
        }
    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(appContext);
    }

    @Override
    public RecyclerViewViewModelState getInstanceState() {
        return new SearchEventResultsState(this);
    }

    @Override
    public void onStart(boolean isReloading) {
        super.onStart(isReloading);
    }

    @Override
    public void onStop(boolean isFinishing) {
        super.onStop(isFinishing);
        RxUtils.unsubscribe(search);
    }

    public void showRecentSearchQueries() {
        loadRecentSearchQueriesData();
    }

    /**
     * Builds a list with a Header followed by the saved query strings, which the adapter maps to
     * recent-query rows. The queries are read directly from preferences, so the loading indicator
     * is shown and hidden within the same call.
     */
    private void loadRecentSearchQueriesData() {
        errorViewModel.showLoadingIndicator();
        ArrayList<Object> searchQueries = new ArrayList<>();
        searchQueries.add(new Header("Recent Search"));
        searchQueries.addAll(UserPreferencesHelper.getRecentSearchQueries(appContext));

        adapter.setItems(searchQueries);
        errorViewModel.hide();

        AnalyticsManager.getInstance().trackView(loggingActivity, "All Events Recent Search");
    }

    private void clearSearchFocus() {
        if (clearFocus != null) {
            clearFocus.run();
        }
    }

    /**
     * Package-private so the activity can rerun the current query after a filter changes. A query
     * that StringUtils treats as empty is still stored in query, but the method returns before any
     * request and the list stays as it was.
     */
    void search(String query) {
        this.query = query;

        if (StringUtils.isEmpty(query)) {
            return;
        }

        errorViewModel.showLoadingIndicator();

        // The query is added to the recent queries before the request runs, so it is saved even
        // when the search fails.
        UserPreferencesHelper.addRecentSearchQueries(appContext, query);

        RxUtils.unsubscribe(search);
        // The network call runs on a new thread, and both callbacks run on the main thread. Any
        // error is reported as no events found, the same as an empty result.
        search = KoinBridge.INSTANCE.getSearchV2Repository()
                .legacySearch(query, Type.Events, selectedSport, selectedCountry)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { searchResults = response.results; updateAdapter(response.results); },
                response -> showNoEventsFound() );
    }

    private void showNoEventsFound() {
        // The message is posted 100 ms later on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(() -> errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_EVENTS_FOUND), 100);

        AnalyticsManager.getInstance().trackView(loggingActivity, "All Events Search No Results Found");
        AnalyticsManager.getInstance().trackEvent("Event Results","Search No Results", query);
    }

    /**
     * Null or empty input clears the adapter and reports no results. Otherwise the items are
     * copied into a new list, which becomes both the adapter's items and searchResults; the
     * loading view is then hidden and focus is cleared.
     */
    private void updateAdapter(ArrayList<SearchResult> items) {
        if (items == null || items.size() == 0) {
            adapter.setItems(null);
            showNoEventsFound();
        } else {
            ArrayList<SearchResult> list = new ArrayList<>();
            list.addAll(items);
            adapter.setItems(list);

            this.searchResults = list;

            if (adapter.getItems().size() == 0) {
                errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_EVENTS_FOUND);

                AnalyticsManager.getInstance().trackView(loggingActivity, "All Events Search No Results Found");
                AnalyticsManager.getInstance().trackEvent("Event Results","Search No Results", query);
            } else {
                errorViewModel.hide();
                clearSearchFocus();
                AnalyticsManager.getInstance().trackView(loggingActivity, "All Events Search Results");
            }
        }
    }

    public SearchView.OnQueryTextListener getOnQueryTextListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                clearSearchFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does not search; only a submit does.
                return false;
            }
        };
    }

    /**
     * A Parcelable snapshot of the results and filters. writeToParcel and the Parcel constructor
     * must handle the fields in the same order: base state, result list, sport ordinal, then
     * country.
     */
    private static class SearchEventResultsState extends RecyclerViewViewModelState {

        public static final Parcelable.Creator<SearchEventResultsState> CREATOR = new Parcelable.Creator<SearchEventResultsState>() {
            public SearchEventResultsState createFromParcel(Parcel in) {
                return new SearchEventResultsState(in);
            }
            public SearchEventResultsState[] newArray(int size) {
                return new SearchEventResultsState[size];
            }
        };

        ArrayList<SearchResult> searchResults;
        Sport selectedSport;
        Country selectedCountry;

        public SearchEventResultsState(SearchEventResultsViewModel searchEventResultsViewModel) {
            super(searchEventResultsViewModel);
            this.searchResults = searchEventResultsViewModel.searchResults;
            this.selectedSport = searchEventResultsViewModel.selectedSport;
            this.selectedCountry = searchEventResultsViewModel.selectedCountry;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            super.writeToParcel(dest, i);
            dest.writeTypedList(searchResults);
            // The sport is stored as its ordinal, with -1 for null. For example, the third Sport
            // constant is written as 2 and read back as Sport.values()[2], so reordering the Sport
            // constants changes what a saved state restores.
            dest.writeInt(selectedSport == null ? -1 : selectedSport.ordinal());
            dest.writeSerializable(selectedCountry);
        }

        protected SearchEventResultsState(Parcel in) {
            super(in);
            searchResults = in.createTypedArrayList(SearchResult.CREATOR);

            int value = in.readInt();
            this.selectedSport = value == -1 ? null : Sport.values()[value];

            // The country is written and read with Java serialization, so Country must be
            // Serializable.
            this.selectedCountry = (Country) in.readSerializable();
        }
    }
}
