/*
 * Shows an event's results screen: a collapsing header with the event name, location and sport
 * cover, and a pager with a results tab and a videos tab. onCreate takes the event object from a
 * shared helper, restores saved sessions, builds the views and tabs, then calls loadData. loadData
 * either reuses restored data or zips the event request with an optional user lookup. The reply
 * goes through handleResponseEvent into handleResponse, which flattens nested groups into a flat
 * item list plus section headers and pushes both into the results tab's fragment. Failures show an
 * error view, with a separate variant and close button when the screen was opened from a push
 * notification.
 */
package com.dornevik.speedhive.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.adapters.OldSectionedRecyclerViewAdapter;
import com.dornevik.speedhive.adapters.SessionsAdapter;
import com.dornevik.speedhive.adapters.TabsFragmentPagerAdapter;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;
import com.dornevik.speedhive.features.results.videos.EventVideosFragment;
import com.dornevik.speedhive.features.results.videos.EventVideosInput;
import com.dornevik.speedhive.fragments.SessionsFragment;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Group;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.models.eventresults.Sessions;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.models.products.profile.ProfileVideos;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.extensions.ViewExtKt;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.dornevik.speedhive.utils.ui.ShareHelper;
import com.dornevik.speedhive.views.ErrorView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.parceler.Parcels;

public class SessionsActivity extends BaseMvvmActivity {
    public static final String EXTRA_EVENT_ID = "extraEventId";
    public static final String EXTRA_USER_ID = "extraUserId";
    public static final String EXTRA_OPENED_FROM_PUSH = "extraFromPush";
    public static final String EXTRA_OPENED_FROM_PUSH_LABEL = "extraFromPushLabel";

    private static final String STATE_EVENT = "stateEvent";
    private static final String STATE_EVENT_SESSIONS = "stateEventSessions";
    private static final String STATE_PERSONAL_RESULTS_HEADER = "statePersonalResultsHeader";

    /**
     * Subscription for the zipped event and user request started in loadData; disposed in
     * onDestroy.
     */
    private Disposable getPersonalSessions;

    private OldSectionedRecyclerViewAdapter mSectionedAdapter;

    private boolean isOpenedFromPush = false;
    private String isOpenedFromPushLabel = null;
    /**
     * True when a user id was passed; only then does update rename the personal section header
     * after the user.
     */
    private boolean userHighlight;
    private Event event;

    //RecyclerView
    private RecyclerView mRecyclerView;
    /**
     * Rebuilt from scratch by handleResponse on each reply. Each section stores the index in
     * mItemsList where its rows start, so the two lists must be built together.
     */
    private ArrayList<OldSectionedRecyclerViewAdapter.Section> mSectionsList = new ArrayList<>();
    private ArrayList<Session> mItemsList = new ArrayList<>();
    private SessionsAdapter mSessionsAdapter;

    //ProgressView
    private ProgressBar mProgressBar;

    //ErrorView
    private ErrorView mErrorView;
    private Button errorButton;

    //user results details
    private Sessions sessions;
    private String userId = "";
    /**
     * Header of the personal section; update replaces it with the user's full name plus "
     * Results", and it is saved and restored across recreation.
     */
    private String personalResultsHeader = "Personal Results";
    private int eventId;

    //Title
    private ImageView sportImage;
    private CollapsingToolbarLayout collapsingToolbar;
    private TextView mTitleText;
    private TextView mSubTitleText;

    //Tab layout
    private TabsFragmentPagerAdapter tabsFragmentPagerAdapter;
    /**
     * Indexed by tab position in onTabSelected: entry 0 is the Results tab and entry 1 the Videos
     * tab, so each added tab needs a matching entry here.
     */
    private String[] analyticsScreens = {"Event Details Screen", "Event Videos"};

    public static Intent newIntent(Context context, int event, Event eventObj, String userId) {
        return newIntent(context, event, eventObj, userId, false, null);
    }

    public static Intent newIntent(Context context, int event, Event eventObj, String userId, boolean isOpenedFromPush, String pushLabel) {
        // The Event object is not put in the intent; it is stored in the shared helper under the
        // key "event", and onCreate reads it back from the same key.
        KoinBridge.INSTANCE.getPtHelper().putParcelable("event", eventObj);

        Intent sessionsIntent = new Intent(context, SessionsActivity.class);

        sessionsIntent.putExtra(EXTRA_EVENT_ID, event);
        sessionsIntent.putExtra(EXTRA_USER_ID, userId);
        sessionsIntent.putExtra(EXTRA_OPENED_FROM_PUSH, isOpenedFromPush);
        sessionsIntent.putExtra(EXTRA_OPENED_FROM_PUSH_LABEL, pushLabel);
        return sessionsIntent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sessions);

        // May be null when the helper holds no event; then the header is filled only once the
        // request returns, and the share menu is not inflated.
        event = (Event) KoinBridge.INSTANCE.getPtHelper().getParcelable("event");

        // Restored sessions let loadData skip the network when the event is also available, since
        // loadData checks both.
        if (savedInstanceState != null) {
            personalResultsHeader = savedInstanceState.getString(STATE_PERSONAL_RESULTS_HEADER, "Personal Results");
            sessions = (Sessions) savedInstanceState.getSerializable(STATE_EVENT_SESSIONS);
        }

        Intent extras = getIntent();
        // Defaults to 0 when the extra is absent, and that value is then used for the request and
        // both tabs.
        eventId = extras.getIntExtra(EXTRA_EVENT_ID, 0);
        userId = extras.getStringExtra(EXTRA_USER_ID);
        isOpenedFromPush = extras.getBooleanExtra(EXTRA_OPENED_FROM_PUSH, false);
        isOpenedFromPushLabel = extras.getStringExtra(EXTRA_OPENED_FROM_PUSH_LABEL);
        // TextUtils.isEmpty treats null as empty, so a missing user id extra also turns
        // highlighting off.
        userHighlight = !TextUtils.isEmpty(userId);

        // Order matters: setupUI finds the views that setupEventUI and loadData use, and
        // setupViewPager must create the pager adapter before loadData, because with restored data
        // loadData delivers at once and updateResultsAdapter needs the adapter.
        setupUI();
        if (event != null) {
            setupEventUI();
        }
        setupViewPager();
        loadData();
        View coordinatorLayout = findViewById(R.id.coordinatorLayout);

        ViewExtKt.setupInsets(coordinatorLayout, WindowInsetsCompat.Type.systemBars());
    }

    private void setupViewPager() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        // When the layout has no tabs, the adapter stays null and updateResultsAdapter and
        // handleEvent silently do nothing.
        if (tabLayout == null || viewPager == null) {
            return;
        }
        tabsFragmentPagerAdapter = new TabsFragmentPagerAdapter(getSupportFragmentManager());

        // The Results fragment must stay at position 0, since updateResultsAdapter and handleEvent
        // cast getItem(0) to SessionsFragment.
        tabsFragmentPagerAdapter.addFragment(SessionsFragment.Companion.newInstance(eventId, userId), "Results");

        EventVideosInput input = new EventVideosInput(eventId);
        SpeedhiveProfile profile = UserPreferencesHelper.getSpeedhiveProfile(this);
        // The videos input gets an account id only when a profile is stored; otherwise only the
        // event id is passed.
        if (profile != null) {
            input.setAccountId(profile.accountId);
        }

        tabsFragmentPagerAdapter.addFragment(EventVideosFragment.Companion.newInstance(Parcels.wrap(input)), "Videos");

        viewPager.setAdapter(tabsFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                KoinBridge.INSTANCE.getAnalytics().track(SessionsActivity.class.getSimpleName(), analyticsScreens[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Tracks the push click when a label was passed, then strips the push extras from the
        // intent so a later onCreate reading getIntent no longer sees them.
        if (isOpenedFromPush && !TextUtils.isEmpty(isOpenedFromPushLabel)) {
            AnalyticsManager.getInstance().trackEvent("Push Notifications", "Click Notification", isOpenedFromPushLabel);

            if (getIntent() != null) {
                getIntent().putExtra(EXTRA_OPENED_FROM_PUSH, false);
                getIntent().removeExtra(EXTRA_OPENED_FROM_PUSH);
                getIntent().removeExtra(EXTRA_OPENED_FROM_PUSH_LABEL);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing here, not on stop, since loadData runs only in onCreate: a request still
        // loading while the app is in the background delivers on return, and none reaches a
        // destroyed activity.
        RxUtils.unsubscribe(getPersonalSessions);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate reads back only the sessions and the header; the event itself is taken from the
        // shared helper.
        outState.putSerializable(STATE_EVENT, event);
        outState.putSerializable(STATE_EVENT_SESSIONS, sessions);
        outState.putString(STATE_PERSONAL_RESULTS_HEADER, personalResultsHeader);

        super.onSaveInstanceState(outState);
    }

    protected void setupUI() {
        setupActionBar();
        enableBackButton();

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        sportImage = findViewById(R.id.sport_image);
        mTitleText = findViewById(R.id.title_text);
        mSubTitleText = findViewById(R.id.sub_title_text);

        //ProgressView
        mProgressBar = findViewById(R.id.progress_bar);
        // Progress and error views start hidden; loadData shows the progress bar only when it has
        // to fetch.
        mProgressBar.setVisibility(View.GONE);

        //ErrorView
        mErrorView = findViewById(R.id.error_view);
        mErrorView.setVisibility(View.GONE);

        errorButton = findViewById(R.id.errorButton);
        errorButton.setVisibility(View.GONE);

        // The error button closes the screen; only showPushError makes it visible.
        errorButton.setOnClickListener(v -> finish());

        // Titles stay blank until setupEventUI has an event to show.
        setActionBarTitle("");
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle("");
        }
    }

    /**
     * Hands the built rows and section headers to the fragment at tab position 0.
     */
    private void updateResultsAdapter(ArrayList<Session> items, ArrayList<OldSectionedRecyclerViewAdapter.Section> sections) {
        if (tabsFragmentPagerAdapter != null) {
            SessionsFragment sessionsFragment = (SessionsFragment) tabsFragmentPagerAdapter.getItem(0);
            if (sessionsFragment != null) {
                sessionsFragment.updateAdapter(items, sections);
            }
        }
    }

    private void setupEventUI() {
        if (event == null) {
            return;
        }

        // The expanded title is made transparent, so the toolbar title shows only when collapsed,
        // while mTitleText carries the name in the expanded header.
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(event.name);
            collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        } else {
            setActionBarTitle(event.name);
        }

        if (sportImage != null && !StringUtils.isEmpty(event.sport)) {
            // Maps the API sport name to a Sport value whose cover image is loaded into the
            // header.
            Sport sport = Sport.fromApiName(event.sport);

            Glide.with(this)
                    .asBitmap()
                    .load(sport.getCover())
                    .apply(new RequestOptions()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .centerCrop())

                    .into(sportImage);
        }

        if (mTitleText != null) {
            mTitleText.setText(event.name);
            // Ellipsis is known only after layout, so the size check runs in a global layout
            // listener that removes itself after the first pass and so runs once.
            mTitleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateTextSize(mTitleText, R.dimen.page_title_ellipsize_text_size);
                    //noinspection deprecation
                    mTitleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }

        if (mSubTitleText != null) {
            mSubTitleText.setText(event.getEventLocation());
            mSubTitleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateTextSize(mSubTitleText, R.dimen.regular_ellipsize_text_size);
                    //noinspection deprecation
                    mSubTitleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item is added only if the event was known when the menu was created.
        if (event != null)
            getMenuInflater().inflate(R.menu.share_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.item_share_image) {
            if (event == null) {
                return super.onOptionsItemSelected(menuItem);
            }
            menuItem.setEnabled(false);
            Toast.makeText(this, "Share event", Toast.LENGTH_SHORT).show();
            KoinBridge.INSTANCE.getAnalytics().track(getClass().getSimpleName(), "Share Link On Social Actionsheet");
            // The shared text is the generic share string followed by the session URL built from
            // the event id.
            startActivity(Intent.createChooser(ShareHelper.createShareTextIntent("Speedhive Event", getString(R.string.share_generic_text) + ShareHelper.sessionUrl(event.id)), "Share event"));
            menuItem.setEnabled(true);
            return true;

        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    private void loadData() {
        // With both restored, the UI is rebuilt from saved data and no request is made.
        if (event != null && sessions != null) {
            handleResponseEvent(event);
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);

        // Placeholder so the zip always has a second value when no user id is given.
        Observable<UserReturnModel> userReturnModel = Observable.just(new UserReturnModel());
        Observable<UserReturnModel> userObservable;

        if (!StringUtils.isEmpty(userId)) {
            // A failed user lookup becomes an empty model, so only a failed event request reaches
            // the error handler.
            userObservable = KoinBridge.INSTANCE.getUsersAndProductsApi().getUser(userId)
                    .onErrorReturn(throwable -> new UserReturnModel());
        } else {
            userObservable = userReturnModel;
        }

        Observable<Event> itemObservable = KoinBridge.INSTANCE.getEventResultsApi()
                .getEvent(eventId, userId, true);

        // zip waits for one value from each source and combines them through the two-argument
        // PersonalSessions constructor; work runs on a new thread and results arrive on the main
        // thread.
        getPersonalSessions = Observable.zip(itemObservable, userObservable, PersonalSessions::new)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::update,
                        error -> {
                            // When opened from a push, a failure means the announced results could
                            // not be loaded, so it is tracked and the push variant of the error is
                            // shown.
                            if (isOpenedFromPush) {
                                AnalyticsManager.getInstance().trackEvent("Push Notifications", "Event Results Published", "Event Error");
                                showPushError();
                            } else {
                                showError();
                            }
                        });
    }

    private void update(PersonalSessions personalSessions) {
        // The header is renamed only when highlighting is on and a user model came back, including
        // the empty placeholder from a failed lookup.
        if (userHighlight) {
            if (personalSessions.userReturnModel != null) {
                personalResultsHeader = personalSessions.userReturnModel.getFullName() + " Results";
            }
        }
        handleResponseEvent(personalSessions.event);
    }

    /**
     * Stores the event, refreshes the header, gives the event to the results fragment, builds the
     * rows and records the event as recently viewed; a null event shows the error.
     */
    private void handleResponseEvent(Event event) {
        if (event != null) {
            this.event = event;
            setupEventUI();
            handleEvent(event);
            handleResponse(event.sessions);

            UserPreferencesHelper.addRecentlyViewedEvent(this, event);

        } else {
            showError();
        }
    }

    /**
     * Sets the fragment's event only if it has none yet, so a later reply does not replace it.
     */
    private void handleEvent(Event event) {
        if (tabsFragmentPagerAdapter != null) {
            SessionsFragment sessionsFragment = (SessionsFragment) tabsFragmentPagerAdapter.getItem(0);
            if (sessionsFragment != null && sessionsFragment.eventIsNull()) {
                sessionsFragment.updateEvent(event);
            }
        }
    }

    /**
     * With a user id, participated sessions come first under a header at index 0. Example: two
     * participated sessions give section (0, header), rows 0 and 1, an ad row at 2 if enabled, and
     * the grouped sections then start at index 3.
     */
    private void handleResponse(Sessions sessions) {
        mProgressBar.setVisibility(View.GONE);
        if (sessions != null && sessions.groups != null) {
            this.sessions = sessions;
            mSectionsList = new ArrayList<>();
            mItemsList = new ArrayList<>();

            if (!StringUtils.isEmpty(userId)) {
                parseParticipatedSessionGroups(this.sessions.groups);
                // The personal header is added only when the user took part in at least one
                // session.
                if (mItemsList.size() > 0) {
                    mSectionsList.add(0, new OldSectionedRecyclerViewAdapter.Section(0, personalResultsHeader));
                    addAdvertisementToItemsListIfFeatureEnabled();
                }
            }

            parseSessionGroups(this.sessions.groups);
            // An event whose groups yield no rows at all is treated as empty and shows the error.
            if (mItemsList.size() > 0) {
                updateResultsAdapter(mItemsList, mSectionsList);
                hideError();
            } else {
                showError();
            }
        } else {
            showError();
        }
    }

    /**
     * The ad row is a copy of the last session flagged isAdvertisement, appended after it when the
     * remote config flag is on; an empty list gets nothing.
     */
    private void addAdvertisementToItemsListIfFeatureEnabled() {
        if (mItemsList == null || mItemsList.isEmpty())
            return;

        if (KoinBridge.INSTANCE.getRemoteConfigManager().getBoolean("admob_banner_events_visible")) {
            Session lastSession = mItemsList.get(mItemsList.size() - 1);
            Session adSession = new Session(lastSession);
            adSession.isAdvertisement = true;

            mItemsList.add(adSession);
        }
    }

    /**
     * Recursively collects sessions keyed by each session's groupName, not by the group holding
     * it, so sessions sharing a groupName across groups and subgroups merge into one list, with a
     * group's own sessions before those of its subgroups. The TreeMap keeps keys in sorted order,
     * and groupName must not be null since a naturally ordered TreeMap throws NullPointerException
     * on a null key.
     */
    private TreeMap<String, ArrayList<Session>> flattenGroups(List<Group> groups) {
        TreeMap<String, ArrayList<Session>> result = new TreeMap<>();
        for (Group group : groups) {
            if (group != null && group.sessions != null && group.sessions.size() > 0) {
                for (com.dornevik.speedhive.models.eventresults.Session session : group.sessions) {
                    result = appendItem(result, session.groupName, session);
                }
            }
            if (group != null && group.subGroups != null && group.subGroups.size() > 0) {
                result = appendItems(result, flattenGroups(group.subGroups));
            }
        }
        return result;
    }

    /**
     * Adds to the passed map and returns that same map.
     */
    private TreeMap<String, ArrayList<Session>> appendItem(TreeMap<String, ArrayList<Session>> groups, String key, Session session) {
        if (!groups.containsKey(key)) {
            groups.put(key, new ArrayList<>());
        }
        groups.get(key).add(session);
        return groups;
    }

    /**
     * For a key already present, the new sessions are appended to the existing list; for a new
     * key, the incoming list object itself is put in the map.
     */
    private TreeMap<String, ArrayList<Session>> appendItems(TreeMap<String, ArrayList<Session>> groups, TreeMap<String, ArrayList<Session>> additionalGroups) {
        for (String key : additionalGroups.keySet()) {
            if (groups.containsKey(key)) {
                ArrayList<Session> sessionsList = groups.get(key);
                sessionsList.addAll(additionalGroups.get(key));
            } else {
                groups.put(key, additionalGroups.get(key));
            }
        }
        return groups;
    }

    /**
     * Each key becomes a section starting at the current row count. Example with no personal
     * section and keys A (2 sessions), B and C: A starts at 0 with rows 0 and 1 and an ad at 2, B
     * starts at 3, and C, the last key, is followed by another ad.
     */
    private void parseSessionGroups(List<Group> groups) {
        // A non-empty section list here means handleResponse already added the personal header.
        boolean sectionIsPersonalResults = mSectionsList.size() > 0;
        TreeMap<String, ArrayList<Session>> sessionGroups = flattenGroups(groups);
        for (String groupKey : sessionGroups.keySet()) {
            OldSectionedRecyclerViewAdapter.Section section = new OldSectionedRecyclerViewAdapter.Section(mItemsList.size(), groupKey);
            int updateDiff = mItemsList.size();
            mSectionsList.add(section);
            for (Session session : sessionGroups.get(groupKey)) {
                // Participated sessions are added here as copies with participation cleared.
                if (session.hasParticipated()) {
                    // The copy with participated set to 0 keeps the participation mark only on the
                    // original objects listed in the personal section.
                    Session participatedSession = new Session(session);
                    participatedSession.participated = 0;
                    mItemsList.add(participatedSession);
                } else {
                    mItemsList.add(session);
                }
            }
            // With a personal section the ad already follows those rows, so the first key gets
            // none; with a single key, first and last coincide and the ad is added once.
            boolean isFirstKey = !sectionIsPersonalResults && sessionGroups.firstKey().equals(groupKey);
            if (sessionGroups.lastKey().equals(groupKey) || isFirstKey) {
                addAdvertisementToItemsListIfFeatureEnabled();
            }
            // Drops the header when the section added no rows.
            if (updateDiff == mItemsList.size()) {
                mSectionsList.remove(section);
            }
        }
    }

    /**
     * Walks groups depth first in list order and adds the original participated session objects,
     * not copies, so they keep their participation flag.
     */
    private void parseParticipatedSessionGroups(List<Group> groups) {
        int sizeGroup = groups.size();
        for (int i = 0; i < sizeGroup; i++) {
            Group currentGroup = groups.get(i);
            if (currentGroup.sessions != null && currentGroup.sessions.size() > 0) {

                int sizeSession = currentGroup.sessions.size();
                for (int j = 0; j < sizeSession; j++) {
                    Session session = currentGroup.sessions.get(j);
                    if (session.hasParticipated()) {
                        mItemsList.add(session);
                    }
                }
            }
            if (currentGroup.subGroups != null && currentGroup.subGroups.size() > 0) {
                parseParticipatedSessionGroups(currentGroup.subGroups);
            }
        }
    }

    /**
     * Collapses the app bar without animation and zeroes the error container's top margin so the
     * message sits at the top; any exception is tracked, and the error view, close button and
     * progress state are set afterwards either way.
     */
    private void showPushError() {
        try {
            mErrorView.setError("It looks like the event organizer didn’t publish the results successfully. Please check My Results or contact the event organizer for more information");
            mErrorView.setImage(R.drawable.icon_no_data);

            AppBarLayout appbar = findViewById(R.id.appBar);

            if (appbar != null) {
                appbar.setExpanded(false, false);
            }

            RelativeLayout errorContainer = findViewById(R.id.errorContainer);

            if (errorContainer != null) {
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) errorContainer.getLayoutParams();
                lp.topMargin = 0;
                errorContainer.setLayoutParams(lp);
                errorContainer.requestLayout();
            }

        } catch (Exception e) {
            trackException(e);
        }
        mErrorView.setVisibility(View.VISIBLE);
        errorButton.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showError() {
        try {
            // Each empty or failed result is tracked with a label describing the event.
            AnalyticsManager.getInstance().trackEvent("Event Results", "Empty Event Details", getAnalyticsErrorLabel());

            mErrorView.setError(getString(R.string.no_data_error_text));
            mErrorView.setImage(R.drawable.icon_no_data);
        } catch (Exception e) {
            trackException(e);
        }
        mErrorView.setVisibility(View.VISIBLE);
        errorButton.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Joins the country alpha-2 code, event name and location name with " + ", skipping missing
     * parts; a trailing " + " remains when a later part is empty, and the label is empty when the
     * event or its location is missing.
     */
    private String getAnalyticsErrorLabel() {

        if (event != null && event.location != null) {
            StringBuilder eventInfo = new StringBuilder();
            if (event.location.country != null) {
                eventInfo.append(event.location.country.getAlpha2())
                        .append(" + ");
            }

            if (!StringUtils.isEmpty(event.name)) {
                eventInfo.append(event.name)
                        .append(" + ");
            }

            if (!StringUtils.isEmpty(event.location.name)) {
                eventInfo.append(event.location.name);
            }

            return eventInfo.toString();
        }
        return "";
    }

    private void hideError() {
        mErrorView.setVisibility(View.GONE);
        errorButton.setVisibility(View.GONE);
    }

    /**
     * Checks only the last laid-out line: if it was ellipsized, the text switches to the given
     * smaller dimension. getDimension returns pixels, hence COMPLEX_UNIT_PX; a view not yet laid
     * out is left unchanged.
     */
    private void updateTextSize(TextView textView, int ellipsizeTextSize) {
        Layout textViewLayout = textView.getLayout();
        if (textViewLayout != null) {
            int textLines = textViewLayout.getLineCount();
            if (textLines > 0) {
                int ellipsisCount = textViewLayout.getEllipsisCount(textLines - 1);
                if (ellipsisCount > 0) {
                    float textSize = getResources().getDimension(ellipsizeTextSize);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        }
    }

    //region Classes

    private class PersonalSessions {

        /**
         * Pairs the event and user results emitted together by the zip in loadData.
         */
        Event event;
        UserReturnModel userReturnModel;
        ProfileVideos profileVideos;

        /**
         * The constructor used as the zip combiner in loadData.
         */
        public PersonalSessions(Event event, UserReturnModel userReturnModel) {
            this.event = event;
            this.userReturnModel = userReturnModel;
        }

        PersonalSessions(Event event, UserReturnModel userReturnModel, ProfileVideos profileVideos) {
            this.event = event;
            this.userReturnModel = userReturnModel;
            this.profileVideos = profileVideos;
        }
    }

    //endregion
}
