/*
 * Shows a signed-in user's event results and practice activities in one sectioned list, alongside
 * a list of recently viewed events, and offers login, signup and privacy buttons to signed-out
 * users. setupUI is the central entry point: it rebuilds the recently viewed list, then either
 * shows the signed-out panel or calls showMyResults. showMyResults either fetches through loadData
 * or replays the stored list, and both paths end in handleEventsList. handlePossibleLoadingError
 * then picks between the list, a no-data error view and a register-transponder prompt. The
 * reloadData field, static refresh flags on MainActivity and login activity results decide when
 * setupUI runs again.
 */
package com.dornevik.speedhive.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.LoginActivity;
import com.dornevik.speedhive.activities.MainActivity;
import com.dornevik.speedhive.activities.SignupActivity;
import com.dornevik.speedhive.adapters.EventsAdapter;
import com.dornevik.speedhive.adapters.OldSectionedRecyclerViewAdapter;
import com.dornevik.speedhive.fragments.base.BaseFragment;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.managers.tracking.google.CrashlyticsWrapper;
import com.dornevik.speedhive.models.DateComparison;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.practice.ActivityInfo;
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.views.ErrorView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResultsFragment extends BaseFragment {

    /**
     * Bundle key onViewCreated reads a restored events list from; if the key is absent the list is
     * null, and showMyResults treats a null list as a reason to fetch.
     */
    private static final String STATE_EVENTS = "stateEvents";
    /**
     * Count passed to getPersonalResults. A merged batch smaller than this marks the end of data,
     * e.g. 60 results plus 10 activities gives 70 < 100.
     */
    private static final int EVENTS_LOAD_COUNT = 100;
    private static final int EVENTS_LOAD_MAX = 5000;
    private static final int EVENTS_LOAD_THRESHOLD = 50;
    /**
     * Screen name passed to the base trackView check.
     */
    private final String ANALYTICS_TAG = "My Results Screen";
    /**
     * False until onViewCreated runs, so setupUI and loadRecentEvents do nothing when
     * setUserVisibleHint fires before the view exists.
     */
    private boolean isViewCreated;
    private ProgressBar mProgressBar;
    private ErrorView mErrorView;
    /**
     * Set by handleEventsList once a batch shorter than EVENTS_LOAD_COUNT arrives.
     */
    private boolean mNoMoreEventsToLoad = false;
    /**
     * Every item loaded so far, appended by loadData and replayed by showMyResults when reloadData
     * is false; login and logout replace it with an empty list.
     */
    private ArrayList<Object> mEventsList;
    private EventsAdapter mMyResultsAdapter;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mMyResultsRecyclerView;
    private OldSectionedRecyclerViewAdapter mSectionedAdapter;
    private EventsAdapter mRecentEventsAdapter;
    private LinearLayoutManager mRecentEventsLayoutManager;
    private RecyclerView mRecentEventsRecyclerView;
    private OldSectionedRecyclerViewAdapter mRecentEventsSectionedAdapter;
    /**
     * Blocks a second concurrent fetch in loadData; both subscribe callbacks clear it.
     */
    private boolean mLoading = false;
    /**
     * When true, showMyResults discards mEventsList and fetches again. Only a restored saved state
     * sets it false, so otherwise every rebuild refetches.
     */
    private boolean reloadData = true;
    /**
     * Limits the extra user-ID analytics events to one pass per time the page becomes visible;
     * setUserVisibleHint sets it and trackExtra clears it.
     */
    private boolean logExtra = true;
    /**
     * Sorts newest first: date2 is compared to date1, so if left is older than right the result is
     * positive and left goes after right. Every item must be a DateComparison or the cast throws;
     * a null item compares equal to anything.
     */
    private Comparator<Object> dateComparator = new Comparator<Object>() {
        @Override
        public int compare(Object left, Object right) {
            DateComparison date1 = (DateComparison) left;
            DateComparison date2 = (DateComparison) right;
            if (date1 != null && date2 != null) {
                return date2.getDate().compareTo(date1.getDate());
            } else {
                return 0;
            }
        }
    };

    /**
     * Takes no arguments; all state is built in the lifecycle callbacks.
     */
    public static ResultsFragment newInstance() {
        return new ResultsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view does not exist yet, so setupUI must stay a no-op until onViewCreated.
        isViewCreated = false;
        // Needed for onPrepareOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_results, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // A saved state means a recreation, so the list is restored instead of fetched again.
        if (savedInstanceState != null) {
            mEventsList = (ArrayList<Object>) savedInstanceState.getSerializable(STATE_EVENTS);
            reloadData = false;
        } else {
            reloadData = true;
            mEventsList = new ArrayList<Object>();
        }
        setupUI();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs when this page becomes visible in a pager. It rebuilds the UI if reloadData or the
     * shared MainActivity flag is set. It always reloads recently viewed events, so events opened
     * elsewhere appear, and it re-arms the extra analytics events.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (reloadData || MainActivity.Companion.getREFRESH_MY_RESULTS()) {
                // The shared flag is cleared before rebuilding, so a following onResume does not
                // rebuild a second time.
                MainActivity.Companion.setREFRESH_MY_RESULTS(false);
                setupUI();
            }
            loadRecentEvents();

            logExtra = true;
            trackView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning from another activity; trackView itself skips logging while the page is
        // not visible.
        trackView();
        // Other screens, such as logout, set this flag to make this screen rebuild on its next
        // resume.
        if (MainActivity.Companion.getREFRESH_MY_RESULTS()) {
            MainActivity.Companion.setREFRESH_MY_RESULTS(false);
            setupUI();
        }
    }

    private void trackView() {
        // The extra events are logged only when the base trackView accepts the screen view for a
        // visible page.
        if (getUserVisibleHint() && trackView(ANALYTICS_TAG)) {
            trackExtra();
        }
    }

    private void trackExtra() {
        Activity activity = getActivity();
        // With a null activity, logExtra stays set, so the next trackView call retries.
        if (activity != null && logExtra) {
            logExtra = false;
            trackEvent("User ID", "Signup", getAnalyticsSignupLabel(activity));
            trackEvent("User ID", "Sport", getAnalyticsSportLabel(activity));
        }
    }

    /**
     * Returns "Signup" when logged out, "Register TX" when logged in without products, and "Racer"
     * when at least one product exists. A missing model or product list counts as no products, and
     * a null context gives an empty label.
     */
    private String getAnalyticsSignupLabel(Context context) {
        if (context != null) {
            if (!UserPreferencesHelper.isLoggedIn(context)) {
                return "Signup";
            } else {
                boolean isBoughtChip = false;
                AccountsProductsChipsModel accountsProductsChipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(context);
                if (accountsProductsChipsModel != null && accountsProductsChipsModel.products != null && accountsProductsChipsModel.products.size() != 0) {
                    isBoughtChip = true;
                }
                if (!isBoughtChip) {
                    return "Register TX";
                } else {
                    return "Racer";
                }
            }
        } else {
            return "";
        }
    }

    private String getAnalyticsSportLabel(Context context) {
        if (context != null) {
            // The stored sport string is mapped through Sport.fromApiName, and its display label
            // is sent.
            return Sport.fromApiName(UserPreferencesHelper.getSport(context)).getLabel();
        } else {
            return "";
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Logged-in users get the notifications item, which the menu XML presumably hides by
        // default.
        if (UserPreferencesHelper.isLoggedIn(getActivity())) {
            MenuItem menuItem = menu.findItem(R.id.action_notifications);
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
            // The no-argument Handler posts to the current thread's looper, so the feature
            // introduction runs after this menu preparation has returned.
            new Handler().post(() -> mainActivityFeatureIntroduction());
        }
        super.onPrepareOptionsMenu(menu);
    }

    private void mainActivityFeatureIntroduction() {
        // Assumes the host is MainActivity; any other host would make this cast throw.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.notificationFeatureIntroduction();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        if (menuId == R.id.action_login) {
            if (UserPreferencesHelper.isLoggedIn(getActivity())) {
                ActivityHelper.createDialog(getActivity(),
                        getResources().getString(R.string.logout_confirm_message),
                        getResources().getString(R.string.logout_confirm_ok),
                        getResources().getString(R.string.logout_confirm_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logout runs while the dialog is still showing and uses
                                // getActivity, which is still attached here.
                                logout();
                                dialog.dismiss();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                trackEvent("Authentication", "Click Login CTA", "Menu");
                login(false, false, RequestCode.LOGIN_SETTINGS.ordinal());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login or password creation resets the list and rebuilds; SIGNUP
        // results are not handled here.
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == RequestCode.LOGIN_SETTINGS.ordinal() || requestCode == RequestCode.CREATE_PASSWORD.ordinal()) && resultCode == Activity.RESULT_OK) {
            reloadData = true;
            mEventsList = new ArrayList<Object>();
            setupUI();
            // Rebuilds the options menu so the login item and notifications item match the new
            // state.
            getActivity().invalidateOptionsMenu();
            reloadMainActivityViewPager();
        }
    }

    @Override
    protected void setupUI() {
        View view = getView();
        if (!isViewCreated || getActivity() == null || view == null) {
            return;
        }

        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Hidden at the start of each rebuild; loadData shows it again only for the first page.
        mProgressBar.setVisibility(View.GONE);

        mErrorView = (ErrorView) view.findViewById(R.id.error_view);
        mErrorView.setVisibility(View.GONE);

        // Recently viewed events are shown whether or not the user is logged in.
        loadRecentEvents();

        // Signed-out panel: a login message with login, signup and privacy buttons, and the
        // register and buy buttons hidden.
        if (!UserPreferencesHelper.isLoggedIn(getActivity())) {
            showEventsList(false);

            TextView textView = (TextView) view.findViewById(R.id.results_message);
            textView.setText(getString(R.string.results_message_login));

            Button registerButton = (Button) view.findViewById(R.id.results_register_button);
            registerButton.setVisibility(View.GONE);

            final Button buyTransponderButton = (Button) view.findViewById(R.id.buyTransponder);
            // The buy button is optional in the layout, so it is null-checked unlike the other
            // buttons.
            if (buyTransponderButton != null) buyTransponderButton.setVisibility(View.GONE);

            Button loginButton = (Button) view.findViewById(R.id.login_button);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackEvent("Authentication", "Click Login CTA", "");
                        login(false, false, RequestCode.LOGIN_SETTINGS.ordinal());
                    }
                }
            );

            Button signUpButton = (Button) getView().findViewById(R.id.signup_button);
            signUpButton.setVisibility(View.VISIBLE);
            signUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("Authentication", "Click Signup CTA", "");
                    // Signup returns with the SIGNUP code, which onActivityResult ignores.
                    startActivityForResult(SignupActivity.newIntent(getActivity(), false), RequestCode.SIGNUP.ordinal());
                }
            });

            final Button privacyInfoButton = (Button) view.findViewById(R.id.privacyInfo);
            privacyInfoButton.setVisibility(View.VISIBLE);
            privacyInfoButton.setOnClickListener(unusedButton -> openPrivacyInfo());
        } else {
            // Logged in: show the results list, and set up pull-to-refresh if the layout has it.
            showMyResults(view);
            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            if (swipeLayout != null) {
                swipeLayout.setColorSchemeResources(R.color.app_accent);
                swipeLayout.setProgressBackgroundColorSchemeResource(R.color.app_primary);
                // Pull-to-refresh forces a fetch. showMyResults creates fresh adapters and an
                // empty list, so old rows are dropped, and handlePossibleLoadingError stops the
                // spinner.
                swipeLayout.setOnRefreshListener(() -> {
                    if (getView() != null) {
                        reloadData = true;
                        showMyResults(getView());
                    }
                });
            }
        }
    }

    /**
     * Creates a new adapter and layout manager on every call, so any previous rows are discarded.
     * It either fetches from offset 0 or replays mEventsList through handleEventsList, which sorts
     * that list in place.
     */
    private void showMyResults(View view) {
        showEventsList(true);
        mMyResultsRecyclerView = (RecyclerView) view.findViewById(R.id.results_recycler_view);
        mLayoutManager = new LinearLayoutManager(mMyResultsRecyclerView.getContext());
        mMyResultsAdapter = new EventsAdapter(getUserId(), EventsAdapter.AdapterState.MY_RESULTS);
        mMyResultsRecyclerView.setHasFixedSize(true);
        mMyResultsRecyclerView.setLayoutManager(mLayoutManager);
        //add header to adapter
        mSectionedAdapter = new OldSectionedRecyclerViewAdapter(getActivity(), R.layout.default_list_section, R.id.title_text, mMyResultsAdapter);
        mMyResultsRecyclerView.setAdapter(mSectionedAdapter);

        if (reloadData || mEventsList == null) {
            mEventsList = new ArrayList<Object>();
            loadData();
        } else {
            handleEventsList(mEventsList);
        }
    }

    /**
     * Any failure, such as missing credentials or a missing user, yields an empty ID instead of
     * throwing.
     */
    private String getUserId() {
        try {
            return UserPreferencesHelper.getUserLoginCredentials(getActivity()).user.userId;
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * Switches to the default panel with a register message and hides the login, signup and
     * privacy buttons. The buy button is shown only if the layout contains it.
     */
    private void showRegisterTransponder(View view) {
        showEventsList(false);
        TextView textView = (TextView) view.findViewById(R.id.results_message);
        textView.setText(getString(R.string.results_message_register));
        final Button registerButton = (Button) view.findViewById(R.id.results_register_button);
        registerButton.setVisibility(View.VISIBLE);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRegisterTransponder();
            }
        });

        final Button buyTransponderButton = (Button) view.findViewById(R.id.buyTransponder);
        if (buyTransponderButton != null) {
            buyTransponderButton.setVisibility(View.VISIBLE);
            buyTransponderButton.setOnClickListener(unusedButton -> {
                // The click can arrive after detach, so the activity is checked again here.
                if (getActivity() != null) buyTransponder();
            });
        }

        Button loginButton = (Button) view.findViewById(R.id.login_button);
        loginButton.setVisibility(View.GONE);

        Button signUpButton = (Button) getView().findViewById(R.id.signup_button);
        signUpButton.setVisibility(View.GONE);

        Button privacyInfoButton = (Button) view.findViewById(R.id.privacyInfo);
        privacyInfoButton.setVisibility(View.GONE);
    }

    /**
     * Picks a shop page by the stored sport; CAR_RACING and STOCK_CAR share one page, and
     * unmatched sports get the general shop page. Every link carries the same campaign query
     * parameters.
     */
    public void buyTransponder() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final String url;
        Sport sport = Sport.fromApiName(UserPreferencesHelper.getSport(activity));
        switch (sport) {
            case CAR_RACING:
            case STOCK_CAR:
                url = "https://shop.vendor.example/car.html?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
            case MOTORCYCLE:
                url = "https://shop.vendor.example/motorbike/x2-transponder-bike.html?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
            case RC_CAR:
                url = "https://shop.vendor.example/rc.html?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
            case MOTOCROSS:
                url = "https://shop.vendor.example/mx/x2-transponder-mx.html?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
            case KARTING:
                url = "https://shop.vendor.example/karting/x2-transponder-kart.html?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
            default:
                url = "https://shop.vendor.example" + "?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
        }

        // If no app can handle ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(browserIntent);

        // Logged only after the browser intent has started.
        AnalyticsManager.getInstance().trackEvent("Products", "Click Buy Transponder", "");
    }

    /**
     * Opens the privacy document in whatever app handles the link.
     */
    public void openPrivacyInfo() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final String url = "https://www.vendor.example/app/uploads/sites/5/2018/05/PrivacyInformation.pdf";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(browserIntent);
    }

    /**
     * Rebuilds the recently viewed adapter from stored preferences on every call, with a single
     * header at position 0. Any exception is reported instead of being thrown.
     */
    public void loadRecentEvents() {
        try {
            View view = getView();
            if (!isViewCreated || getActivity() == null || view == null) {
                return;
            }
            mRecentEventsRecyclerView = (RecyclerView) view.findViewById(R.id.recent_recycler_view);
            mRecentEventsAdapter = new EventsAdapter(getUserId(), EventsAdapter.AdapterState.RECENTLY_VIEWED);

            // The recycler view may be missing from this layout, so the adapter is built but
            // attached only when the view exists.
            if (mRecentEventsRecyclerView != null && mRecentEventsRecyclerView.getContext() != null) {
                mRecentEventsLayoutManager = new LinearLayoutManager(mRecentEventsRecyclerView.getContext());
                mRecentEventsRecyclerView.setHasFixedSize(true);
                mRecentEventsRecyclerView.setLayoutManager(mRecentEventsLayoutManager);

                mRecentEventsAdapter.addItems(UserPreferencesHelper.getRecentlyViewedEvents(getActivity()));

                mRecentEventsSectionedAdapter = new OldSectionedRecyclerViewAdapter(getActivity(), R.layout.default_list_section, R.id.title_text, mRecentEventsAdapter);
                mRecentEventsRecyclerView.setAdapter(mRecentEventsSectionedAdapter);

                List<OldSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();
                sections.add(new OldSectionedRecyclerViewAdapter.Section(0, "Recently Viewed Events"));
                // Sized array so toArray fills it directly.
                OldSectionedRecyclerViewAdapter.Section[] dummy = new OldSectionedRecyclerViewAdapter.Section[sections.size()];
                mRecentEventsSectionedAdapter.setSections(sections.toArray(dummy));
            }

        } catch (Exception e) {
            trackException(e);
        }
    }

    /**
     * Shows the transponder type picker as a dialog fragment; the analytics event is logged even
     * if no fragment manager is available.
     */
    private void startRegisterTransponder() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            SelectTransponderTypeFragment fragment = SelectTransponderTypeFragment.Companion.newInstance();
            fragment.show(fm, "selectTransponderTypeFragment");
        }

        AnalyticsManager.getInstance().trackEvent("Products", "Click Register Transponder", "");
    }

    /**
     * Fetches one page of personal results, filtered to "motorized", plus all training activities,
     * and merges them. The offset comes from the adapter, so a fresh adapter starts at 0, and only
     * that first page shows the progress bar.
     */
    private void loadData() {
        if (mMyResultsAdapter == null) {
            return;
        }
        if (!mLoading) {
            mLoading = true;
            final int currentOffset = mMyResultsAdapter.getEventListOffset();
            if (currentOffset == 0) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            final String userId = getUserId();
            Observable<? extends List<?>> personalResultObservable = RestService.getInstance().eventResultsApi()
                    .getPersonalResults(userId, EVENTS_LOAD_COUNT, currentOffset, "motorized")
                    .onErrorReturn(throwable -> new ArrayList<>());

            Observable<ActivityInfo> activityInfoObservable = RestService.getInstance().practiceApi()
                    .getTrainingActivities(userId, null, null)
                    .onErrorReturn(throwable -> new ActivityInfo());

            Observable
                    .combineLatest(activityInfoObservable, personalResultObservable, (activityInfo, personalResults) -> {
                        final ArrayList<Object> resultList = new ArrayList<>();
                        if (personalResults != null) {
                            resultList.addAll(personalResults);
                        }
                        if (activityInfo != null && activityInfo.activities != null) {
                            resultList.addAll(activityInfo.activities);
                        }
                        return resultList;
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultList -> {
                                // Cleared before the attachment check, so a detached result cannot
                                // leave loading blocked for good.
                                mLoading = false;
                                if (mEventsList != null) {
                                    // Stored even when detached, so a later showMyResults without
                                    // reload can replay the data.
                                    mEventsList.addAll(resultList);
                                }

                                if (!isFragmentAttached()) {
                                    return;
                                }

                                handleEventsList(resultList);
                            },
                            throwable -> {
                                mLoading = false;
                                if (!isFragmentAttached()) {
                                    return;
                                }

                                handlePossibleLoadingError();
                            });
        }
    }

    /**
     * Handles one batch: it detects the last page, sorts the batch by date and adds it after
     * removing any footer. It then sets the header, and adds a success footer only for a non-empty
     * short batch. For example, 40 items set the flag and add the footer, 0 items set only the
     * flag, and 100 items do neither.
     */
    private void handleEventsList(List<?> eventsList) {
        try {
            if (eventsList.size() < EVENTS_LOAD_COUNT) {
                mNoMoreEventsToLoad = true;
            }

            mMyResultsAdapter.removeFooter();

            // Sorts only this batch, so date order holds within each batch, not across pages.
            Collections.sort(eventsList, dateComparator);
            mMyResultsAdapter.addItems(eventsList);
            List<OldSectionedRecyclerViewAdapter.Section> sections = new ArrayList<OldSectionedRecyclerViewAdapter.Section>();
            sections.add(new OldSectionedRecyclerViewAdapter.Section(0, "My Practice and Event Results"));
            OldSectionedRecyclerViewAdapter.Section[] dummy = new OldSectionedRecyclerViewAdapter.Section[sections.size()];
            mSectionedAdapter.setSections(sections.toArray(dummy));

            if (eventsList.size() > 0 && eventsList.size() < EVENTS_LOAD_COUNT) {
                mMyResultsAdapter.addFooter(getString(R.string.results_message_success));
                if (getView() != null) {
                    getView().setBackgroundColor(getResources().getColor(R.color.app_primary_dark));
                }
            }
        } catch (Exception e) {
            // A non-date item makes the comparator throw; it is reported, and the view state is
            // still settled below.
            trackException(e);
        }

        // Always runs, even after an exception, so the progress bar and refresh spinner stop.
        handlePossibleLoadingError();
    }

    private void login(boolean showPasswordReset, boolean clearNavigationStack, int requestCode) {
        // The request code decides whether onActivityResult reloads after the login returns.
        startActivityForResult(LoginActivity.newIntent(getActivity(), showPasswordReset, clearNavigationStack), requestCode);
    }

    private void logout() {
        // Clears stored credentials first, so the setupUI call below sees a logged-out user.
        UserPreferencesHelper.performLogout(getActivity());
        CrashlyticsWrapper.INSTANCE.setUserId("");
        // Re-registers for notifications now that the user is logged out.
        registerWithNotificationHubs(true);

        getActivity().invalidateOptionsMenu();

        // Other tabs check these flags and rebuild on their next resume.
        MainActivity.Companion.setREFRESH_PROFILE(true);
        MainActivity.Companion.setREFRESH_MY_RESULTS(true);
        MainActivity.Companion.setREFRESH_LIVE_TIMING(true);

        reloadData = true;
        mEventsList = new ArrayList<Object>();
        // Rebuilds this screen directly, since it is already visible.
        setupUI();

        reloadMainActivityViewPager();
    }

    private void reloadMainActivityViewPager() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.reloadViewPager();
        }
    }

    private void openBrowser(String url) {
        ActivityHelper.openBrowser(getActivity(), url);
    }

    /**
     * Called after both success and failure. An empty list with a products model listing zero
     * products shows the register prompt. An empty list with no model or no product list shows the
     * no-data error view. Otherwise the list is shown.
     */
    private void handlePossibleLoadingError() {
        mProgressBar.setVisibility(View.GONE);

        if (getView() != null) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshLayout);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        AccountsProductsChipsModel accountProductsChipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(getActivity());
        // getItemCount is read from the inner results adapter, so section headers are not counted.
        if (mMyResultsAdapter.getItemCount() == 0 && accountProductsChipsModel != null && accountProductsChipsModel.products != null && accountProductsChipsModel.products.size() == 0 && getView() != null) {
            showRegisterTransponder(getView());
        } else if (mMyResultsAdapter.getItemCount() == 0) {
            mMyResultsRecyclerView.setVisibility(View.GONE);
            try {
                // Reported rather than thrown; the error view is still made visible below.
                mErrorView.setError(getString(R.string.no_data_error_text));
                mErrorView.setImage(R.drawable.icon_no_data);
            } catch (Exception e) {
                trackException(e);
            }
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            mMyResultsRecyclerView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles between the default message panel and the events panel; does nothing without a view.
     */
    private void showEventsList(boolean showEventsList) {
        if (getView() == null) {
            return;
        }

        LinearLayout defaultLayout = (LinearLayout) getView().findViewById(R.id.results_default);
        RelativeLayout eventsLayout = (RelativeLayout) getView().findViewById(R.id.results_events);
        if (showEventsList) {
            defaultLayout.setVisibility(View.GONE);
            eventsLayout.setVisibility(View.VISIBLE);
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            eventsLayout.setVisibility(View.GONE);
        }
    }
}
