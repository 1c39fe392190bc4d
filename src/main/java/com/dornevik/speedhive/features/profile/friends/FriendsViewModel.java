/*
 * Shows one user's follow list, either the users they follow or those following them, and, on a
 * standalone screen, doubles as a profile search with recent queries. Follow data either comes in
 * with the input model or is requested from UsersAndProductManager, and the outcome reaches the
 * @Subscribe handlers for PublicFollowers or FollowFriendsError. Each path ends in updateAdapter,
 * which fills the list or picks an error message. EventBus registration and the error-button
 * subscription exist only between onStart and onStop. The search subscription is kept until the
 * screen finishes.
 */
package com.dornevik.speedhive.features.profile.friends;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class FriendsViewModel extends BaseRecyclerViewViewModel {

    private FriendsAdapter adapter;
    private FriendsInput inputModel;
    private Disposable errorButtonClicked;
    private Disposable profileSearch;

    public FriendsViewModel(FriendsAdapter adapter, ActivityComponent activityComponent, ViewModel.State state, Parcelable inputModel) {
        super(activityComponent, state);

        // The input arrives wrapped by Parceler and is unwrapped once. The adapter gets the same
        // object so its rows can read the screen's input.
        this.inputModel = Parcels.unwrap(inputModel);
        this.adapter = adapter;
        this.adapter.setExtraData(this.inputModel);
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
    public RecyclerViewViewModel.RecyclerViewViewModelState getInstanceState() {
        return new FriendsState(this);
    }

    @Override
    public void onStart(boolean isReloading) {
        super.onStart(isReloading);
        // The subscription is paired with the unregister in onStop, so the @Subscribe handlers
        // below only run while the screen is started.
        EventBus.getDefault().register(this);

        // Any earlier subscription is disposed first, so repeated starts never leave two handlers
        // reacting to one click.
        RxUtils.unsubscribe(errorButtonClicked);

        this.errorButtonClicked = errorViewModel.errorButtonClicked
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    AnalyticsManager.getInstance().trackEvent("Social", "Click Search Users", UserPreferencesHelper.getSport(appContext));
                    // A null or standalone input opens search in place. An embedded list would
                    // ignore SearchFriends messages, so it launches a separate FriendsActivity
                    // instead.
                    if (inputModel == null || !inputModel.isEmbedded) {
                        searchProfile(new SearchFriends(SearchFriends.MessageType.TYPE_OPEN_SEARCH));
                        EventBus.getDefault().post(new FriendsActivity.SetFocus());
                    } else {
                        // A copy is changed so the embedded list's own input keeps isEmbedded set.
                        FriendsInput intentInputModel = new FriendsInput(inputModel);
                        intentInputModel.isEmbedded = false;
                        intentInputModel.openSearch = true;
                        attachedActivity.startActivity(FriendsActivity.newIntent(appContext, intentInputModel));
                    }
                }, throwable -> {
                    Log.e("errorButtonClicked", "onError");
                }, () -> {
                    Log.e("errorButtonClicked", "onCompleted");
                });
    }

    @Override
    public void onStop(boolean isFinishing) {
        super.onStop(isFinishing);
        EventBus.getDefault().unregister(this);

        RxUtils.unsubscribe(errorButtonClicked);

        // A running search survives a non-finishing stop so it can still deliver. It is disposed
        // only when the screen finishes.
        if (isFinishing) {
            RxUtils.unsubscribe(profileSearch);
        }
    }

    @Subscribe
    public void reloadData(RefreshFriends message) {
        // The data is fetched again when there is no adapter, the list is empty, or the first
        // item's view type is not 3. Otherwise the existing rows are only rebound.
        if (adapter == null
                || adapter.getItems() == null
                || adapter.getItems().size() == 0
                || adapter.getItemViewType(0) != 3
                ) {
            loadApiData(inputModel.userId);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The same reload rule as reloadData is applied each time the screen resumes.
     */
    public void onResume() {
        if (adapter == null
                || adapter.getItems() == null
                || adapter.getItems().size() == 0
                || adapter.getItemViewType(0) != 3
                ) {
            loadApiData(inputModel.userId);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void searchProfile(SearchFriends message) {
        // embedded lists don't handle search messages
        if (inputModel.isEmbedded) {
            return;
        }

        switch (message.messageType) {
            case TYPE_SEARCH:
                searchProfile(message.query);
                break;

            case TYPE_OPEN_SEARCH:
                loadRecentSearchQueriesData();
                break;
        }
    }

    private void loadApiData(String userId) {
        // Without a user id no request is made, and the retry message is shown instead.
        if (StringUtils.isEmpty(userId)) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.RETRY);
            return;
        }

        // The spinner only replaces an empty list, so existing rows stay visible during a refresh.
        if (adapter.getItems().size() == 0) {
            errorViewModel.showLoadingIndicator();
        }

        final UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(appContext);
        final String fanId = userLoginCredentials != null ? userLoginCredentials.getUserId() : null;

        // Follow data passed in with the input is used directly and no network call is made. In
        // that path fanId goes unused.
        if(inputModel.followFriends != null) {
            processFollowFriends(inputModel.followFriends);
            return;
        }

        // The viewed user's id and the logged-in user's id are sent, the latter null when no
        // credentials are stored.
        UsersAndProductManager.getInstance().getPublicFollowers(userId, fanId);
    }

    @Subscribe
    public void errorFollowFriends(UsersAndProductManager.FollowFriendsError followFriendsError) {
        // A failed load is shown as an empty list. updateAdapter(null) then chooses the message
        // from the view type.
        attachedActivity.runOnUiThread(() -> updateAdapter(null));
    }

    @Subscribe
    public void processFollowFriends(UsersAndProductManager.PublicFollowers followFriends) {
        processFollowFriends(followFriends.followFriends);
    }

    @Subscribe
    public void updateFromProfile(FollowFriends followFriends) {
        // Only the user's own profile list follows FollowFriends updates; other profiles ignore
        // them.
        if (!inputModel.isMyProfile) {
            return;
        }

        processFollowFriends(followFriends);
    }

    private void processFollowFriends(FollowFriends followFriends) {
        ArrayList items = null;
        // FOLLOWED_BY selects the followedBy list, and every other view type selects following.
        final boolean isFollowedBy = inputModel.friendsViewType == FriendsInput.FriendsViewType.FOLLOWED_BY;

        if (followFriends != null) {
            items = isFollowedBy ? followFriends.followedBy : followFriends.following;
        }

        ArrayList finalItems = items;
        // Default EventBus handlers run on the posting thread, so the adapter change is moved onto
        // the UI thread.
        attachedActivity.runOnUiThread(() -> updateAdapter(finalItems));
    }

    /**
     * A private profile viewed as one's own hides any items it is given. For example, it shows the
     * private-profile message even when five followers arrive. Search results pass through here
     * too.
     */
    private void updateAdapter(ArrayList items) {
        if (UserPreferencesHelper.isPrivateSpeedhiveProfile(appContext) && inputModel.isMyProfile) {
            adapter.setItems(null);
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_FOLLOWERS_FOUND_PRIVATE_PROFILE);
        } else if (items == null || items.size() == 0) {
            adapter.setItems(null);
            // With FOLLOWING on one's own profile the message is NO_FOLLOWERS_FOUND_MY_PROFILE.
            // With FOLLOWING on someone else's profile it is NOT_FOLLOWING_PUBLIC_PROFILE. Any
            // other view type gives NO_FOLLOWERS_FOUND_PUBLIC_PROFILE.
            if (inputModel.friendsViewType == FriendsInput.FriendsViewType.FOLLOWING) {
                if (inputModel.isMyProfile) {
                    errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_FOLLOWERS_FOUND_MY_PROFILE);
                } else {
                    errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NOT_FOLLOWING_PUBLIC_PROFILE);
                }
            } else {
                errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_FOLLOWERS_FOUND_PUBLIC_PROFILE);
            }
        } else {
            // The items go into a new list, so the adapter does not hold the caller's list itself.
            ArrayList listItems = new ArrayList<>();
            listItems.addAll(items);
            adapter.setItems(listItems);
            errorViewModel.hide();
        }
    }

    private void loadRecentSearchQueriesData() {
        // The stored queries are read synchronously, so the spinner is hidden again within the
        // same call.
        errorViewModel.showLoadingIndicator();
        ArrayList items = new ArrayList<>();
        // The header row comes first and is followed by each stored query in the order returned.
        items.add(new Header("Recent Search"));
        items.addAll(UserPreferencesHelper.getRecentProfileSearchQueries(appContext));
        adapter.setItems(items);
        errorViewModel.hide();
    }

    private void searchProfile(String query) {
        // Empty queries make no request and are not added to the history.
        if (StringUtils.isEmpty(query)) {
            return;
        }

        errorViewModel.showLoadingIndicator();

        // The query is stored before the search runs, so it stays in the history even if the
        // search fails.
        UserPreferencesHelper.addRecentProfileSearchQueries(appContext, query);

        // The previous search is disposed, so a slower, older response cannot overwrite newer
        // results.
        RxUtils.unsubscribe(profileSearch);
        profileSearch = KoinBridge.INSTANCE.getSearchV2Repository().legacySearch(query, Type.Profiles, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchResponse -> {
                    if (searchResponse != null && searchResponse.results != null && searchResponse.results.size() > 0) {
                        updateAdapter(searchResponse.results);
                    } else {
                        showNoProfilesFound();
                    }
                }, throwable -> {
                    // A failed request shows the same message as an empty result.
                    showNoProfilesFound();
                });
    }

    private void showNoProfilesFound() {
        adapter.setItems(null);
        // The list is cleared at once, and the no-profile message appears 100 ms later on the
        // Handler's looper thread.
        new Handler().postDelayed(
                () -> errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_PROFILE_FOUND),
                100
        );
    }

    /**
     * An empty event; posting one makes reloadData run on any started instance.
     */
    public static class RefreshFriends {
    }

    /**
     * Event queue message for search in profile
     */
    public static class SearchFriends {
        public enum MessageType {TYPE_SEARCH, TYPE_OPEN_SEARCH};
        public MessageType messageType = SearchFriends.MessageType.TYPE_SEARCH;
        /**
         * Messages built with the one-argument constructor carry an empty query.
         * searchProfile(String) ignores that query.
         */
        public String query = "";
        public boolean onSearchOpened = false;

        public SearchFriends(MessageType messageType) {
            this.messageType = messageType;
        }

        public SearchFriends(MessageType messageType, String query) {
            this.messageType = messageType;
            this.query = query;
        }
    }

    /**
     * Adds nothing to the base state. It exists so its Parcelable CREATOR rebuilds a FriendsState
     * from a parcel.
     */
    private static class FriendsState extends RecyclerViewViewModel.RecyclerViewViewModelState {
        public FriendsState(FriendsViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<FriendsState> CREATOR = new Parcelable.Creator<FriendsState>() {
            @Override
            public FriendsState createFromParcel(Parcel in) {
                return new FriendsState(in);
            }

            @Override
            public FriendsState[] newArray(int size) {
                return new FriendsState[size];
            }
        };

        protected FriendsState(Parcel in) {
            super(in);
        }
    }
}
