/*
 * Drives a screen that shows a racer's recent event results in a sectioned list and picks one of
 * four display states: regular, name mismatch, ghost or private. When the input has no user id,
 * the profile is a ghost: results are searched by transponder number through an Rx chain, and the
 * first hits are shown under a header with the total count. Otherwise loadData starts a request
 * whose answer comes back as two separate EventBus posts, an event list and a profile. These are
 * merged in personalResults, and the state, list and info panel are refreshed only once both
 * halves are present. onStart registers with the bus and loads; onStop unregisters, clears both
 * halves and disposes the search.
 */
package com.dornevik.speedhive.features.results.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.adapters.SectionedRecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.activities.OnboardingActivity;
import com.dornevik.speedhive.activities.ValidateTransponderNumberActivity;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.features.results.personal.PersonalResultsActivity;
import com.dornevik.speedhive.features.results.personal.PersonalResultsInput;
import com.dornevik.speedhive.helpers.SportExtKt;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Location;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.eventresults.search.SearchResult;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.services.api.Type;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.Levenshtein;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;
import com.dornevik.speedhive.viewmodels.Header;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * View model behind the public profile screen; the getters are read by data binding and refreshed
 * through the matching BR ids.
 */
public class PublicProfileViewModel extends BaseRecyclerViewViewModel {

    /**
     * Subscription of the ghost-profile transponder search, kept so onStop can dispose it and a
     * late reply does not touch a stopped screen.
     */
    private Disposable getPersonalResults;
    private PublicProfileAdapter adapter;

    private PublicProfileInput publicProfileInput;
    /**
     * Set in the constructor from whether a user id is present, then refined by updateViewState
     * once a profile arrives.
     */
    private ViewState state;
    private String firstName = "";
    private String fullName = "";
    private boolean showProfile = true;
    private boolean showInfoPanel = false;
    private boolean enableGhostProfile = false;
    private boolean showFriends = false;
    private boolean showViewAllEvents = false;

    /**
     * Collects the two halves of the regular-profile answer, which the two bus handlers fill in
     * whichever order they arrive.
     */
    private PersonalResults personalResults = new PersonalResults(null, null);
    /**
     * Emits each ghost-mode change to subscribers of enableGhostProfile(); as a PublishSubject it
     * does not replay, so a subscriber only sees changes made after it subscribes.
     */
    private PublishSubject<Boolean> subject = PublishSubject.create();

    public PublicProfileViewModel(PublicProfileAdapter adapter, ActivityComponent component, ViewModel.State state, PublicProfileInput input) {
        super(component, state);

        publicProfileInput = input;
        // With no input, the adapter and state are left unset.
        if (input == null) {
            return;
        }

        this.adapter = adapter;
        // An empty user id (as judged by StringUtils.isEmpty) means no account is linked, so only
        // the transponder search in loadData applies.
        if (StringUtils.isEmpty(input.userId)) {
            this.state = ViewState.GHOST_PROFILE;
        } else {
            this.state = ViewState.REGULAR_PROFILE;
        }
    }

    /**
     * Only pushes the value to the observable below; the bound field and its notifications are
     * handled by setEnableGhostProfile.
     */
    public void enableGhostProfile(boolean enable) {
        subject.onNext(enable);
    }

    public Observable<Boolean> enableGhostProfile() {
        return subject;
    }

    public boolean getEnableGhostProfile() {
        return enableGhostProfile;
    }

    /**
     * The button needs both a non-ghost profile and at least one real event found by
     * updateAdapter.
     */
    public boolean getShowViewAllEventResultsButton() {
        return !getEnableGhostProfile() && showViewAllEvents;
    }

    /**
     * Both bindings are notified because the view-all button visibility is derived from this flag.
     */
    private void setEnableGhostProfile(boolean enable) {
        enableGhostProfile = enable;
        enableGhostProfile(enable);
        notifyPropertyChanged(BR.enableGhostProfile);
        notifyPropertyChanged(BR.showViewAllEventResultsButton);
    }

    public boolean getShowProfile() {
        return showProfile;
    }

    public boolean getShowFriends() {
        return showFriends;
    }

    private void setShowFriends(boolean show) {
        showFriends = show;
        notifyPropertyChanged(BR.showFriends);
    }

    @Override
    protected SectionedRecyclerViewAdapter getSectionAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        // The list is driven by the sectioned adapter from getSectionAdapter instead.
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(appContext);
    }

    @Override
    public RecyclerViewViewModel.RecyclerViewViewModelState getInstanceState() {
        // The saved state carries only what the base RecyclerViewViewModelState writes; no profile
        // data survives recreation.
        return new LiveSessionsState(this);
    }

    @Override
    public void onStart(boolean viewCreated) {
        super.onStart(viewCreated);

        // onStop clears the holder's fields rather than the holder, so this guard only re-creates
        // it if it was replaced with null.
        if (personalResults == null) {
            personalResults = new PersonalResults(null, null);
        }

        // Registering before loadData puts the @Subscribe handlers below in place before the
        // request they answer is issued.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    public void onStop(boolean viewDestroyed) {
        super.onStop(viewDestroyed);

        EventBus.getDefault().unregister(this);
        if (personalResults != null) {
            // Clearing both halves means the next onStart redraws only after a fresh events list
            // and a fresh profile have both arrived.
            personalResults.events = null;
            personalResults.speedhiveProfile = null;
        }

        RxUtils.unsubscribe(getPersonalResults);
    }

    public String getFullName() {
        // fullName stays empty until updateInfoPanel fills it from the received profile.
        return "This profile shows data from device(s) registered by " + fullName;
    }

    public boolean getShowInfoPanel() {
        // The panel shows either for a name mismatch found in updateInfoPanel or for any ghost
        // profile.
        return showInfoPanel || enableGhostProfile;
    }

    private void loadData() {
        errorViewModel.showLoadingIndicator();

        if (this.state == ViewState.GHOST_PROFILE) {
            setEnableGhostProfile(true);

            // Without a transponder number there is nothing to search, so the screen goes straight
            // to NO_DATA.
            if (publicProfileInput.transponderNr == null) {
                errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
                return;
            }

            // The search runs on the io scheduler and its result is handled on the main thread.
            // Each hit becomes a display-only Event with id 0, built from the hit's description,
            // date and country code.
            getPersonalResults = KoinBridge.INSTANCE.getSearchV2Repository().legacySearch(publicProfileInput.transponderNr, Type.Transponders, null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                        LinkedHashMap<Header, ArrayList<Event>> items = new LinkedHashMap<>();

                        ArrayList<Event> events = new ArrayList<>();

                        if (result != null) {
                            if (result.results != null && result.results.size() > 0) {

                                for (SearchResult r : result.results) {
                                    Event event = new Event();
                                    event.id = 0;
                                    event.location = new Location();
                                    event.name = r.desc;
                                    event.startDate = r.getDate();
                                    event.location.country = KoinBridge.INSTANCE.getCountryHelper().fromCountryCode(r.cc);
                                    event.location.name = event.location.country.getName();
                                    events.add(event);

                                    // Stops once two events are collected, so at most two hits are
                                    // listed.
                                    if (events.size() > 1) {
                                        break;
                                    }
                                }

                                // The label uses the total hit count, not the hits left over: with
                                // 5 hits, two are listed and the second header reads "5 more event
                                // results".
                                String resultLabel = String.valueOf(result.results.size());
                                items.put(new Header("Event Results Found"), events);
                                items.put(new Header(resultLabel + " more event results"), new ArrayList<>());
                                adapter.setItems(items);

                                errorViewModel.hide();
                            }
                        }

                        // A null or empty result leaves the adapter without items, which is
                        // reported as NO_DATA.
                        if (adapter.getItemCount() == 0) {
                            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
                            return;
                        }
                    },
                    t -> {
                        // A failed search is tracked with the current state and shown as a
                        // connection error.
                        AnalyticsManager.getInstance().trackEvent("Event Results", "Public Profile State", getProfileState());
                        errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION);
                    }, () -> {
                        // On completion the state is only tracked; the list was already set in the
                        // success handler.
                        AnalyticsManager.getInstance().trackEvent("Event Results", "Public Profile State", getProfileState());
                    });
            return;
        }

        // The signed-in user's id is passed along as the viewer; it stays null when no credentials
        // are stored.
        String userId = null;
        UserLoginCredentials credentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        if (credentials != null) {
            userId = credentials.getUserId();
        }

        // Nothing is returned here; the answer comes back through onNewData, updateData and
        // onErrorPersonalResults.
        UsersAndProductManager
                .getInstance()
                .getPersonalResults(publicProfileInput.userId, userId);

        setShowFriends(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewData(ArrayList<Event> liveEvents) {
        // The list is redrawn only once the profile has also arrived, so the order of the two
        // posts does not matter.
        personalResults.events = liveEvents;
        if (personalResults.events != null && personalResults.speedhiveProfile != null) {
            updateViewState(personalResults);
            updateAdapter(personalResults);
            updateInfoPanel(personalResults);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UsersAndProductManager.PublicProfile publicProfile) {
        // Counterpart of onNewData: stores the profile half and redraws only when the events half
        // is already present.
        personalResults.speedhiveProfile = publicProfile.speedhiveProfile;
        if (personalResults.events != null && personalResults.speedhiveProfile != null) {
            updateViewState(personalResults);
            updateAdapter(personalResults);
            updateInfoPanel(personalResults);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorPersonalResults(UsersAndProductManager.ErrorPersonalResults errorPersonalResults) {
        AnalyticsManager.getInstance().trackEvent("Event Results", "Public Profile State", getProfileState());
        // Any failure of the personal-results request is shown as a connection error, after the
        // current state is tracked.
        errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION);
    }

    private void updateViewState(PersonalResults results) {
        if (results == null || results.speedhiveProfile == null) {
            return;
        }

        // A private profile takes precedence over the name check, and it also hides the profile
        // section.
        if (results.speedhiveProfile.privateProfile) {
            this.state = ViewState.PRIVATE_PROFILE;
            showProfile = false;
            notifyPropertyChanged(BR.showProfile);
        } else if (publicProfileInput.classificationName != null) {
            // A profile name too far from the classification name belongs to someone else
            int compare = Levenshtein.distance(results.speedhiveProfile.getFullName().toLowerCase(), publicProfileInput.classificationName.toLowerCase());
            // The comparison is case-insensitive and tolerates up to two edits: a missing space
            // plus one changed letter (distance 2) still counts as REGULAR_PROFILE, but a third
            // edit makes it OTHER_PROFILE.
            if (compare > 2) {
                AnalyticsManager.getInstance().trackEvent("Event Results", "Racer/TX Name Mismatch", publicProfileInput.classificationName + " vs " + results.speedhiveProfile.getFullName());
                this.state = ViewState.OTHER_PROFILE;
            } else {
                this.state = ViewState.REGULAR_PROFILE;
            }
        } else {
            this.state = ViewState.REGULAR_PROFILE;
        }

        // Tracked after the state is settled so the reported label matches the final state.
        AnalyticsManager.getInstance().trackEvent("Event Results", "Public Profile State", getProfileState());
        trackProfileScreenIfNeeded();
    }

    private void trackProfileScreenIfNeeded() {
        String screenName = null;
        // Only the mismatch and ghost states have a dedicated screen name; the other states track
        // nothing here.
        switch (this.state) {
            case OTHER_PROFILE:
                screenName = "Public Profile Mismatch Screen";
                break;

            case GHOST_PROFILE:
                screenName = "Public Profile Ghost Screen";
                break;
        }

        if (screenName != null) {
            AnalyticsManager.getInstance().track(PublicProfileActivity.class.getSimpleName(), screenName);
        }
    }

    /**
     * Maps the state to an analytics label; REGULAR_PROFILE falls through to the default
     * "Personal".
     */
    private String getProfileState() {
        String name = "Personal";
        switch (this.state) {
            case OTHER_PROFILE:
                name = "Mismatch";
                break;
            case GHOST_PROFILE:
                name = "Ghost";
                break;
            case PRIVATE_PROFILE:
                name = "Private";
                break;
        }

        return name;
    }

    private void updateInfoPanel(PersonalResults results) {
        if (results == null || results.speedhiveProfile == null) {
            return;
        }

        // Repeats the distance test from updateViewState. The panel is only ever switched on here,
        // never back off.
        if (publicProfileInput.classificationName != null) {
            int compare = Levenshtein.distance(results.speedhiveProfile.getFullName().toLowerCase(), publicProfileInput.classificationName.toLowerCase());
            if (compare > 2) {
                showInfoPanel = true;
                notifyPropertyChanged(BR.showInfoPanel);
            }
        }

        // Feeds getFullName, which wraps this name in the info-panel sentence.
        fullName = results.speedhiveProfile.getFullName();
        notifyPropertyChanged(BR.fullName);
    }

    private void updateAdapter(PersonalResults results) {
        LinkedHashMap<Header, ArrayList<Event>> items = new LinkedHashMap<>();
        // firstName keeps its previous value when no profile is present; it is used for both the
        // section header and the title in viewAllEventResults.
        if (results.speedhiveProfile != null) {
            firstName = results.speedhiveProfile.firstName;
        }

        ArrayList<Event> events = new ArrayList<>();
        if (results.events != null && results.events.size() > 0) {
            for (Event event : results.events) {
                events.add(event);
                // Stops once three events are collected: a profile with ten events shows the first
                // three, in the received order.
                if (events.size() > 2) {
                    break;
                }
            }
        }

        // Decided before the placeholder below is added, so a placeholder-only list never shows
        // the view-all button.
        showViewAllEvents = events.size() != 0;
        notifyPropertyChanged(BR.showViewAllEventResultsButton);

        if (events.size() == 0) {
            // A placeholder event flagged with showError keeps the section in place when there are
            // no results, with an empty name and country code and today's date.
            Event event = new Event();
            event.id = 0;
            event.location = new Location();
            event.name = "";
            event.startDate = new Date();
            event.location.country = KoinBridge.INSTANCE.getCountryHelper().fromCountryCode("");
            event.location.name = "";
            event.showError = true;
            events.add(event);
        }

        items.put(new Header(firstName + "'s Event Results"), events);
        adapter.setItems(items);

        // The indicator is hidden before the count check, so NO_DATA is shown only if the adapter
        // still reports no items after setItems.
        errorViewModel.hide();
        if (adapter.getItemCount() == 0) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
            return;
        }
    }

    public void buyTransponder() {
        // The webshop address depends on the sport stored in the user's preferences.
        String sport = UserPreferencesHelper.getSport(appContext);
        Sport currentSport = Sport.fromApiName(sport);
        String url = SportExtKt.getWebshopUrl(currentSport);
        Intent webShopIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        attachedActivity.startActivity(webShopIntent);

        AnalyticsManager.getInstance().trackEvent("Event Results", "Click Buy Transponder", getProfileState());
    }

    public void registerTransponder() {
        // For a ghost profile, a signed-in user goes straight to transponder validation, and
        // anyone else goes through onboarding first.
        if (this.state == ViewState.GHOST_PROFILE) {
            if (UserPreferencesHelper.isLoggedIn(appContext)) {
                attachedActivity.startActivity(ValidateTransponderNumberActivity.newIntent(appContext));
            } else {
                attachedActivity.startActivity(OnboardingActivity.newIntent(appContext, false));
            }

            AnalyticsManager.getInstance().trackEvent("Event Results", "Click Connect TX to My Account", "");
            return;
        }

        // For any other state, a help article about used transponders is opened in the browser.
        Intent chipUsedWebIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://help.vendor.example/KnowledgeArticle?id=kA057000000TcmY&ln=en_US&q=used+transponder&at=faq__kav"));
        attachedActivity.startActivity(chipUsedWebIntent);

        AnalyticsManager.getInstance().trackEvent("Event Results", "Click Register Used TX", "");
    }

    public void viewAllEventResults() {
        PersonalResultsInput input = new PersonalResultsInput();
        input.userId = publicProfileInput.userId;
        // Falls back to a generic title when no first name was received from a profile.
        input.title = StringUtils.isEmpty(firstName) ? "Event Results" : firstName + "'s Event Results";
        attachedActivity.startActivity(PersonalResultsActivity.newIntent(appContext, Parcels.wrap(input)));
    }

    /**
     * Parceler-serialisable wrapper around a map of section names to session lists; Parceler
     * rebuilds it through the annotated constructor.
     */
    @org.parceler.Parcel
    public static class AdapterHolder {
        LinkedHashMap<String, ArrayList<Session>> adapterItems;

        @org.parceler.ParcelConstructor
        AdapterHolder(LinkedHashMap<String, ArrayList<Session>> adapterItems) {
            this.adapterItems = adapterItems;
        }
    }

    /**
     * Adds no fields of its own and writes only what the base state writes.
     */
    private static class LiveSessionsState extends RecyclerViewViewModel.RecyclerViewViewModelState {


        public LiveSessionsState(PublicProfileViewModel liveEventListViewModel) {
            super(liveEventListViewModel);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        protected LiveSessionsState(Parcel in) {
            super(in);
        }

        /**
         * Required by Parcelable so the framework can rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<LiveSessionsState> CREATOR = new Parcelable.Creator<LiveSessionsState>() {
            public LiveSessionsState createFromParcel(Parcel source) {
                return new LiveSessionsState(source);
            }

            public LiveSessionsState[] newArray(int size) {
                return new LiveSessionsState[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Either field may be null until its bus post arrives; updates run only when both are set.
     */
    public static class PersonalResults {
        SpeedhiveProfile speedhiveProfile;
        ArrayList<Event> events;

        public PersonalResults(SpeedhiveProfile speedhiveProfile, ArrayList<Event> events) {
            this.speedhiveProfile = speedhiveProfile;
            this.events = events;
        }
    }

    /**
     * REGULAR and GHOST are set in the constructor; OTHER and PRIVATE only after a profile arrives
     * in updateViewState.
     */
    enum ViewState {
        REGULAR_PROFILE,
        OTHER_PROFILE,
        GHOST_PROFILE,
        PRIVATE_PROFILE
    }
}
