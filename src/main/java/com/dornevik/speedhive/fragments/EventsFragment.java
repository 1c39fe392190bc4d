package com.dornevik.speedhive.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.CountrySelectionActivity;
import com.dornevik.speedhive.activities.MainActivity;
import com.dornevik.speedhive.activities.SportSelectionActivity;
import com.dornevik.speedhive.adapters.EventsAdapter;
import com.dornevik.speedhive.adapters.OldSectionedRecyclerViewAdapter;
import com.dornevik.speedhive.fragments.base.BaseFragment;
import com.dornevik.speedhive.helpers.CountryHelper;
import com.dornevik.speedhive.helpers.SportHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Country;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.eventresults.Timespan;
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel;
import com.dornevik.speedhive.models.products.chips.ChipProductsModel;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.views.ErrorView;
import com.dornevik.speedhive.views.EventFilterButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Fragment that shows all events for all sports
 */
public class EventsFragment extends BaseFragment {

    /**
     * Screen name passed to trackView; when that call reports the view as tracked, the Signup and
     * Sport events are sent as well.
     */
    private final String ANALYTICS_TAG = "All Events List";

    /** Number of events requested per call */
    private static final int EVENTS_LOAD_COUNT = 100;

    /**
     * Infinite scrolling stops requesting pages once the adapter's offset reaches this value,
     * which is 50 pages of EVENTS_LOAD_COUNT.
     */
    private static final int EVENTS_LOAD_MAX = 5000;

    /** Number of items before the end of the list at which more events start loading */
    private static final int EVENTS_LOAD_THRESHOLD = 50;

    private static final String STATE_LIST_OFFSET = "stateListOffset";
    private static final String STATE_EVENTS = "stateEvents";

    /**
     * Paging offset sent to the API. It is reset to 0 on every filter change, and 0 also means
     * nothing is shown yet, so loadData shows the progress bar. The scroll listener refreshes it
     * from the adapter.
     */
    private int mListOffset;
    /**
     * Scrolling is disabled for ALL_SPORTS. mNoMoreEventsToLoad is set when a page comes back with
     * fewer than EVENTS_LOAD_COUNT events, and cleared when a filter changes.
     */
    private boolean mInfiniteScrollingEnabled, mNoMoreEventsToLoad;

    /** Prevents starting a new load while one is still running */
    private boolean mLoading;
    private Disposable mLoadDisposable;
    /**
     * Holds this fragment so the date picker can target it from inside the click listener, where
     * "this" is the listener. The picker's result then arrives in onActivityResult with
     * TIME_SPAN_SELECTION.
     */
    private Fragment mContext;

    /** The sport to be used in the filterButton */
    private Sport mSelectedSport;

    private Country mSelectedCountry;
    private Timespan mSelectedTimespan;

    /**
     * Events already shown. A restored, non-empty list is rebound without a network request.
     */
    private ArrayList<Event> mSortedEventsList;

    /** Filter buttons */
    private EventFilterButton mSportFilterButton,
            mCountryFilterButton,
            mDateFilterButton;

    /** List UI objects */
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private OldSectionedRecyclerViewAdapter mSectionedAdapter;
    private EventsAdapter mEventsAdapter;

    /** Progress and Error views */
    private ProgressBar mProgressBar;
    private ErrorView mErrorView;

    /**
     * True from a date button click until the handler clears it 1000 ms later.
     */
    private boolean dateFilterClicked = false;

    public static EventsFragment newInstance() {
        return new EventsFragment();
    }

    /**
     * Valid only after onViewCreated has set the selection. Before that the field is null and this
     * throws.
     */
    public String getSelectedSport() {
        return mSelectedSport.getApiName();
    }

    public String getSelectedCountry() {
        return mSelectedCountry.getAlpha2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events_list, container, false /* attachToRoot */);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = this;

        if (savedInstanceState != null) {
            // Fragment has been recreated from a previously saved state
            mSelectedSport = Sport.fromApiName(savedInstanceState.getString("sport"));
            mSelectedCountry = CountryHelper.getInstance().fromCountryCode(savedInstanceState.getString("country"));
            mSelectedTimespan = Timespan.getTimespan(savedInstanceState.getString("timeSpan"));
            mSortedEventsList = (ArrayList<Event>) savedInstanceState.getSerializable(STATE_EVENTS);
            mListOffset = savedInstanceState.getInt(STATE_LIST_OFFSET, 0);

            // setupUI must run before loadData and handleEventsList, because both use the adapters
            // it creates. loadData returns early while mEventsAdapter is null.
            setupUI();

            // Set here because the rebind path below may skip loadData, which normally sets this
            // flag.
            mInfiniteScrollingEnabled = mSelectedSport != Sport.ALL_SPORTS;

            // Check if list should be loaded again or just bind existing list
            if (mSortedEventsList == null) mSortedEventsList = new ArrayList<>();

            // An empty list, including one missing from the bundle, triggers a fresh load at the
            // restored offset.
            if (mSortedEventsList.isEmpty()) {
                loadData();
            } else {
                // Don't re-sort the existing list
                handleEventsList(mSortedEventsList, false);
            }
        } else {
            // Fragment is displayed for first time
            mSelectedSport = Sport.fromApiName(UserPreferencesHelper.getSport(getActivity()));
            mSelectedCountry = CountryHelper.getInstance().fromCountryCode(UserPreferencesHelper.getCountry(getActivity()));
            mSelectedTimespan = new Timespan();
            mSortedEventsList = new ArrayList<>();
            mListOffset = 0;
            setupUI();
            loadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Each selection is saved only when set. On restore, a missing key is passed to the same
        // lookup methods.
        if (mSelectedSport != null) {
            outState.putString("sport", mSelectedSport.getApiName());
        }
        if (mSelectedCountry != null) {
            outState.putString("country", mSelectedCountry.getAlpha2());
        }
        if (mSelectedTimespan != null) {
            outState.putString("timeSpan", mSelectedTimespan.toString());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Trigger when a new filter has been selected. The event list is cleared because
     * we are fetching a new list with the new filter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes are RequestCode ordinals, so reordering that enum changes the codes
        // matched here.
        if (requestCode == RequestCode.SPORT_SELECTION.ordinal() && resultCode == Activity.RESULT_OK) {
            if (data != null && (mSelectedSport = (Sport) data.getExtras().get("sport")) != null) {
                UserPreferencesHelper.setSport(getActivity(), mSelectedSport.getApiName());
                MainActivity.Companion.setREFRESH_LIVE_TIMING(true);
            }
        } else if (requestCode == RequestCode.COUNTRY_SELECTION.ordinal() && resultCode == Activity.RESULT_OK) {
            // Unlike the sport, the selected country is not written to the user preferences here.
            if (data != null) {
                mSelectedCountry = (Country)data.getExtras().get("country");
                MainActivity.Companion.setREFRESH_LIVE_TIMING(true);

                if (mSelectedCountry != null) {
                    // Hide the location track when all countries are selected
                    mEventsAdapter.setShowLocationTrack(!mSelectedCountry.isAllCountries());
                }
            }
        } else if (requestCode == RequestCode.TIME_SPAN_SELECTION.ordinal() && resultCode == 1) {
            if (data != null) {
                mSelectedTimespan = (Timespan)data.getExtras().get("timeSpan");
            }
        } else {
            Log.e(getClass().getSimpleName(), "Activity did not finish correctly");
            return;
        }

        // Cancel a page request still running for the previous filter
        if (mLoadDisposable != null) mLoadDisposable.dispose();
        mLoading = false;

        // Clear the existing adapters
        mNoMoreEventsToLoad = false;
        mSectionedAdapter.clearSections();
        mEventsAdapter.removeAllItems();
        mListOffset = 0;
        mSortedEventsList = new ArrayList<>();
        updateFilterButtons();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            logExtra = true;
            trackView();

            // Both this method and onResume consume SETTINGS_CHANGED, so only the first one to see
            // it reloads. This path also resets the timespan and builds new adapters through
            // setupUI.
            if(MainActivity.Companion.getSETTINGS_CHANGED()) {
                MainActivity.Companion.setSETTINGS_CHANGED(false);

                // Read any settings changes
                mSelectedSport = Sport.fromApiName(UserPreferencesHelper.getSport(getActivity()));
                mSelectedCountry = CountryHelper.getInstance().fromCountryCode(UserPreferencesHelper.getCountry(getActivity()));
                mSelectedTimespan = new Timespan();
                mListOffset = 0;
                mNoMoreEventsToLoad = false;
                mSortedEventsList = new ArrayList<>();
                if (mLoadDisposable != null) mLoadDisposable.dispose();
                mLoading = false;

                setupUI();
                loadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Track this view again, the user may see it for the first time now
        trackView();

        if(MainActivity.Companion.getSETTINGS_CHANGED()) {
            MainActivity.Companion.setSETTINGS_CHANGED(false);

            // Read any settings changes
            mSelectedSport = Sport.fromApiName(UserPreferencesHelper.getSport(getActivity()));
            mSelectedCountry = CountryHelper.getInstance().fromCountryCode(UserPreferencesHelper.getCountry(getActivity()));
            if (mLoadDisposable != null) mLoadDisposable.dispose();
            mLoading = false;

            // Clear the existing adapters
            mNoMoreEventsToLoad = false;
            mSectionedAdapter.clearSections();
            mEventsAdapter.removeAllItems();
            mListOffset = 0;
            mSortedEventsList = new ArrayList<>();
            updateFilterButtons();
            loadData();
        }
    }

    /** Whether the extra user analytics events (Signup and Sport) still need to be sent */
    private boolean logExtra = true;

    /**
     * Sends nothing unless the fragment is visible to the user.
     */
    private void trackView() {
        if(getUserVisibleHint()) {
            if(trackView(ANALYTICS_TAG)) {
                logExtra = true;
                FragmentActivity activity = getActivity();
                if(activity != null && logExtra) {
                    logExtra = false;
                    trackEvent("User ID", "Signup", getAnalyticsSignupLabel(activity));

                    trackEvent("User ID", "Sport", getAnalyticsSportLabel(activity));
                }
            }
        }
    }

    /**
     * Returns "Signup" when not logged in. When logged in, returns "Register TX" with no chip
     * products and "Racer" with at least one. Returns "" for a null activity.
     */
    private String getAnalyticsSignupLabel(FragmentActivity activity) {
        String result = "";
        if(activity != null) {
            if (!UserPreferencesHelper.isLoggedIn(activity)) {
                result = "Signup";
            } else {
                boolean bHasProducts = false;
                AccountsProductsChipsModel accountsProductsChipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(activity);
                if(accountsProductsChipsModel != null) {
                    ArrayList<ChipProductsModel> chipProductsModels = accountsProductsChipsModel.products;
                    if(chipProductsModels != null && chipProductsModels.size() != 0) {
                        bHasProducts = true;
                    }
                }

                if (!bHasProducts) {
                    result = "Register TX";
                } else {
                    result = "Racer";
                }
            }
        }
        return result;
    }

    private String getAnalyticsSportLabel(FragmentActivity activity) {
        String result = "";
        if(activity != null) {
            Sport sport = Sport.fromApiName(UserPreferencesHelper.getSport(activity));
            result = sport.getLabel();
        }
        return result;
    }

    public void scrollToTop() {
        if(mRecyclerView == null) return;

        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    protected void setupUI() {
        View view = getView();
        if (view == null) return;

        // Find the filter buttons
        mSportFilterButton = view.findViewById(R.id.sportFilterButton);
        mCountryFilterButton = view.findViewById(R.id.countryFilterButton);
        mDateFilterButton = view.findViewById(R.id.dateFilterButton);

        // Setup the progress bar and error view
        mProgressBar = view.findViewById(R.id.progress_bar);
        // Both the progress bar and the error view start hidden. loadData and
        // handlePossibleLoadingError switch them later.
        mProgressBar.setVisibility(View.GONE);

        mErrorView = view.findViewById(R.id.error_view);
        mErrorView.setVisibility(View.GONE);

        // Setup the list view
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        mEventsAdapter = new EventsAdapter();
        // Requires mSelectedCountry to be non-null. The location track is hidden when all
        // countries are selected.
        mEventsAdapter.setShowLocationTrack(!mSelectedCountry.isAllCountries());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The events adapter is wrapped by the sectioned adapter, and the RecyclerView uses the
        // wrapper. Positions and counts from the layout manager therefore include section headers.
        mSectionedAdapter = new OldSectionedRecyclerViewAdapter(getActivity(), R.layout.default_list_section, R.id.title_text, mEventsAdapter);
        mRecyclerView.setAdapter(mSectionedAdapter);

        setupListeners();
        updateFilterButtons();
    }

    /**
     * Any exception while reading the stored credentials yields "" rather than propagating.
     */
    private String getUserId() {
        try {
            return UserPreferencesHelper.getUserLoginCredentials(getActivity()).user.userId;
        } catch(Exception e) {
            return "";
        }
    }

    /**
     * Setups event listeners.
     */
    private void setupListeners() {

        mSportFilterButton.setOnClickListener(new View.OnClickListener() {
            /** Sport Filter */
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().trackEvent("Event Results", "Filter Results", "Sport");
                startActivityForResult(SportSelectionActivity.newIntent(getActivity(), false, mSelectedSport, false, false), RequestCode.SPORT_SELECTION.ordinal());
            }
        });

        mCountryFilterButton.setOnClickListener(new View.OnClickListener() {
            /** Country Filter */
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().trackEvent("Event Results", "Filter Results", "Country");
                startActivityForResult(CountrySelectionActivity.newIntent(getActivity(), mSelectedCountry), RequestCode.COUNTRY_SELECTION.ordinal());
            }
        });

        mDateFilterButton.setOnClickListener(new View.OnClickListener() {
            /** Date Filter */
            @Override
            public void onClick(View view) {
                // Ignore further clicks for a second so the dialog is not opened twice
                if(dateFilterClicked) return;
                dateFilterClicked = true;

                AnalyticsManager.getInstance().trackEvent("Event Results", "Filter Results", "Date");

                // set state and start activity
                DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(mSelectedTimespan.toString());
                datePickerFragment.setTargetFragment(mContext, RequestCode.TIME_SPAN_SELECTION.ordinal());
                datePickerFragment.show(getFragmentManager(), "dialog");

                // The handler binds to the looper of the calling thread, the main thread for a
                // click, so the flag is reset on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dateFilterClicked = false;
                    }
                }, 1000);    // milliseconds
            }
        });

        // Handle 'infinite scrolling'
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mEventsAdapter == null || mLayoutManager == null) return;

                // Counts every row, including section headers and the footer.
                final int getItemCount = mLayoutManager.getItemCount();
                final int getLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                mListOffset = mEventsAdapter.getEventListOffset();

                // Example: with 120 rows and the last visible at position 70, 70 >= 120 - 50
                // starts the next page.
                if (mInfiniteScrollingEnabled && !mNoMoreEventsToLoad &&
                        (getLastVisibleItemPosition >= (getItemCount - EVENTS_LOAD_THRESHOLD)) &&
                        (mListOffset < EVENTS_LOAD_MAX)) {
                    // The empty footer is a loading row. handleEventsList removes it when the page
                    // arrives.
                    mEventsAdapter.addFooter("");
                    loadData();
                }
            }
        });
    }

    /**
     * Load the data with previously set filters from the desired data source.<br>
     * If there is no data loaded yet, the progress bar will be shown.<br><br>
     * After the data is loaded, the {@link #handleEventsList} method is called.
     */
    private void loadData() {
        if(mEventsAdapter == null) return;

        if(mLoading) return;
        // The flag is cleared in both callbacks before the attached check, so a result that
        // arrives after detaching does not block later loads.
        mLoading = true;

        // If there is no data displayed, show the progress bar
        if (mListOffset == 0) mProgressBar.setVisibility(View.VISIBLE);

        // If all sports are selected, disable any infinite scrolling
        mInfiniteScrollingEnabled = mSelectedSport != Sport.ALL_SPORTS;

        // The request runs on the io scheduler. Results are delivered on the main thread so the
        // callbacks can touch views. getEvents is a suspend function: it is run to its end there.
        mLoadDisposable = Observable.fromCallable(() -> BuildersKt.<List<Event>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RestService.getInstance().eventResultsApi().getEvents("motorized", mSelectedSport.getApiName(),
                mSelectedCountry.getAlpha2(), EVENTS_LOAD_COUNT, mListOffset,
                mSelectedTimespan.getStartDate(), mSelectedTimespan.getEndDate(), (Continuation) continuation)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Event>>() {
                    @Override
                    public void accept(List<Event> events) {
                        mLoading = false;

                        // Check if fragment is still attached to an Activity
                        if(isFragmentAttached()) {
                            handleEventsList(events);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        mLoading = false;

                        // Check if fragment is still attached to an Activity
                        if(isFragmentAttached()) {
                            handlePossibleLoadingError();
                        }
                    }
                });
    }

    /**
     * Handles the returned events and put them in the list.<br>
     * The events are grouped by sport in the order of the sport API names.<br><br>
     * When all sports are selected, each sport gets its own section in the list of events.
     *
     * @param events the list of events to be sorted
     */
    private void handleEventsList(List<Event> events)
    {
        handleEventsList(events, true);
    }

    private void handleEventsList(List<Event> events, boolean updateSortedList) {
        if(events == null) {
            Log.e(getClass().getName(), "Error in handling events: null object");
            return;
        } else if (events.size() < EVENTS_LOAD_COUNT) {
            // There is no more data to load
            mNoMoreEventsToLoad = true;
        }

        mEventsAdapter.removeFooter();

        List<Sport> allSports = SportHelper.getInstance().getAllSportsList();
        // The TreeMap orders sections by sport API name. Only sports from SportHelper with a
        // non-empty API name get a bucket, so events of any other sport are dropped at the lookup
        // below.
        Map<String,List<Event>> sportsMap = new TreeMap<>();

        // Initialize the TreeMap list with all sport names as keys
        for(int i = 0, size = allSports.size(); i < size; ++i) {
            Sport sport = allSports.get(i);

            if(sport == null) continue; // Safety check
            if(sport.getApiName().isEmpty()) continue;

            sportsMap.put(sport.getApiName(), new ArrayList<Event>());
        }

        // Put the received events in the appropriate lists
        for(Event e : events) {
            // Get the list from the map and get the sport from the event to know which list this event belongs to.
            if(e == null) continue; // Safety check
            List<Event> eventList = sportsMap.get(e.sport);
            if (eventList != null) eventList.add(e);
        }

        List<OldSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();
        List<Event> sortedEvents = new ArrayList<>();
        // A zero-length array makes toArray allocate a new array of the needed size.
        OldSectionedRecyclerViewAdapter.Section[] sectionsArray = new OldSectionedRecyclerViewAdapter.Section[sections.size()];

        for (Map.Entry<String,List<Event>> entry : sportsMap.entrySet()) {
            String sportName = entry.getKey();

            List<Event> eventList = entry.getValue();
            if(eventList == null) continue; // Safety check
            if (eventList.size() > 0) {
                Sport sport = Sport.fromApiName(sportName);
                if(sport != null) {
                    // Add section to list
                    sections.add(new OldSectionedRecyclerViewAdapter.Section(sortedEvents.size(), sport.toString()));

                    // Add the existing events to the list
                    sortedEvents.addAll(eventList);

                    if (updateSortedList) mSortedEventsList.addAll(eventList);
                }
            }
        }

        // Bind the sorted array of event pages to the list
        mEventsAdapter.addItems(sortedEvents);

        // Add the footer text when all sports are shown or when the last loaded page was not full
        if(mSelectedSport == Sport.ALL_SPORTS || (sortedEvents.size() > 0 && sortedEvents.size() < EVENTS_LOAD_COUNT)) {
            // getString needs an attached context, hence the isAdded check.
            if(isAdded()) mEventsAdapter.addFooter(getString(R.string.events_all_sports_footer));
        }

        /*** Switch between sectioned list (all sports) and non-sectioned list (one sport) ***/

        // If we selected ALL sports, then set sections
        if (mSelectedSport == Sport.ALL_SPORTS) {
            // Sections are set only for ALL_SPORTS. A single sport is shown as a plain list.
            mSectionedAdapter.setSections(sections.toArray(sectionsArray));
        }

        // Runs after a successful load too, to hide the progress bar and choose between showing
        // the list and the empty view.
        handlePossibleLoadingError();
    }

    /**
     * Updates the filter buttons to display the selected sport, country and timespan.
     */
    private void updateFilterButtons() {
        if (mSelectedSport != null) mSportFilterButton.setSport(mSelectedSport);
        if (mSelectedCountry != null) mCountryFilterButton.setCountry(mSelectedCountry);
        if (mSelectedTimespan != null) mDateFilterButton.setDate(mSelectedTimespan);
    }

    /**
     * Hides the progress bar. If the list is empty, the list is hidden and a <b>no data</b>
     * message is displayed, otherwise the list is shown.
     */
    private void handlePossibleLoadingError() {
        mProgressBar.setVisibility(View.GONE);

        if(mEventsAdapter.getItemCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);

            // A failure while filling the error view is tracked, and the view is still made
            // visible.
            try {
                mErrorView.setError(getString(R.string.no_data_error_text));
                mErrorView.setImage(R.drawable.icon_no_data);
            } catch(Exception e) {
                trackException(e);
            }

            mErrorView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
        }
    }
}
