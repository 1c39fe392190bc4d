/*
 * Screen that shows who a user follows, or who follows them, by hosting FriendsFragment, with a
 * search box made visible only on the viewer's own profile. onCreate unwraps a Parceler-wrapped
 * FriendsInput extra, sets the title and asks UsersAndProductManager for public follower data. It
 * then adds the fragment, handing it the still-wrapped input. Search box actions reach
 * FriendsViewModel as SearchFriends or RefreshFriends posts on the default EventBus. Between
 * onStart and onStop the activity listens on that bus for PublicFollowers, to put a count in the
 * title, and for refresh, focus and query events.
 */
package com.dornevik.speedhive.features.profile.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.helpers.ActivityResultHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class FriendsActivity extends BaseMvvmActivity {

    private static final String EXTRA_INPUT_DATA = "extraInputData";
    private static final String TAG_FRAGMENT = "FriendsFragment";

    /**
     * Kept wrapped so it can be handed to FriendsFragment unchanged.
     */
    private Parcelable inputData;
    private FriendsInput friendsInput;

    private SearchView searchView;
    /**
     * True only between a restore and the next onResume, so a recreated screen does not log a
     * second view.
     */
    private boolean skipNextTrack;

    /**
     * onCreate reads friendsInput fields without checking, so the activity must be started with
     * this extra present.
     */
    public static Intent newIntent(Context context, FriendsInput friendsInput) {
        Intent intent = new Intent(context, FriendsActivity.class);
        intent.putExtra(EXTRA_INPUT_DATA, Parcels.wrap(friendsInput));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // A non-null bundle means the activity is being recreated, so the first onResume skips
        // tracking.
        skipNextTrack = savedInstanceState != null;

        if (getIntent() != null) {
            inputData = getIntent().getParcelableExtra(EXTRA_INPUT_DATA);
        }
        friendsInput = Parcels.unwrap(inputData);

        // Besides setting the title, this requests the follower data whose count later refines it.
        updateTitle();

        enableBackButton();

        setupToolbarBackButton();
        setupSearchView();

        addFragmentToDefaultContainer(FriendsFragment.newInstance(inputData), TAG_FRAGMENT);

        // setFocus(null) expands the box at once; its argument is unused. The TYPE_OPEN_SEARCH
        // post is queued on this thread's Handler and sent 200 ms later rather than during
        // onCreate.
        if (friendsInput.openSearch) {
            setFocus(null);
            new Handler().postDelayed(() -> EventBus.getDefault().post(new FriendsViewModel.SearchFriends(FriendsViewModel.SearchFriends.MessageType.TYPE_OPEN_SEARCH)), 200);
        }

        // The first back press only drops focus from a focused search box; the next one closes the
        // screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (searchView != null && searchView.hasFocus()) {
                    searchView.clearFocus();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each normal resume logs a view; the flag is then cleared so later resumes log again.
        if (!skipNextTrack)
            manualTrackView();
        skipNextTrack = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the follow-profile login result is handled here; other request codes are left to
        // the superclass.
        if (requestCode == RequestCode.FOLLOW_PROFILE_LOGIN.ordinal()) {
            ActivityResultHelper.handleFollowProfileLoginRequestCode(this, data);
        }
    }

    protected void manualTrackView() {
        if (friendsInput != null) {
            // Example: own profile with FOLLOWING is tracked as "My Following"; another user's
            // FOLLOWERS as "Someone’s Followers".
            String pronoun = friendsInput.isMyProfile ? "My" : "Someone\u2019s";
            String type = friendsInput.friendsViewType == FriendsInput.FriendsViewType.FOLLOWING ? "Following" : "Followers";
            AnalyticsManager.getInstance().trackView(this, String.format("%s %s", pronoun, type));
        }
    }

    private void setupSearchView() {
        searchView = findViewById(R.id.searchView);
        if (searchView != null) {
            searchView.setIconifiedByDefault(true);
            searchView.setFocusable(true);
            // Starts collapsed to its icon, even though the view can take focus.
            searchView.setIconified(true);
            searchView.setQueryHint(getString(R.string.search_friends));
            searchView.clearFocus();

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(final String query) {
                    // Guard for a listener still firing after searchView is null.
                    if (searchView == null)
                        return false;

                    searchView.clearFocus();
                    EventBus.getDefault().post(new FriendsViewModel.SearchFriends(FriendsViewModel.SearchFriends.MessageType.TYPE_SEARCH, query));
                    // Returning false leaves the SearchView to run its default submit handling
                    // after the search is posted.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing posts nothing; a search is sent only on submit.
                    return false;
                }
            });

            searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    EventBus.getDefault().post(new FriendsViewModel.SearchFriends(FriendsViewModel.SearchFriends.MessageType.TYPE_OPEN_SEARCH));
                } else {
                    // Losing focus with an empty query refreshes the list and collapses the box.
                    // That RefreshFriends post also reaches reloadData here, which asks for the
                    // follower count again. A non-empty query leaves the search results in place.
                    if (StringUtils.isEmpty(searchView.getQuery().toString())) {
                        EventBus.getDefault().post(new FriendsViewModel.RefreshFriends());
                        searchView.onActionViewCollapsed();
                    }
                }
            });

            // Returning true consumes the close action, so the SearchView's own close handling
            // does not run.
            searchView.setOnCloseListener(() -> true);

            searchView.setOnSearchClickListener(v -> trackEvent(
                    "Social",
                    "Click Search Users",
                    UserPreferencesHelper.getSport(this)));

            // only show for your own profile
            if (friendsInput.isMyProfile) {
                // On other profiles the view keeps the visibility set in the layout.
                searchView.setVisibility(View.VISIBLE);
            }
        }
    }

    // region Private helpers

    private void updateTitle() {
        final String title = (friendsInput.friendsViewType == FriendsInput.FriendsViewType.FOLLOWING) ? getString(R.string.friends_following) : getString(R.string.friends_followers);
        UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        // Without stored credentials no follower request is sent, and the title stays without a
        // count.
        if (userLoginCredentials != null) {
            UsersAndProductManager.getInstance().getPublicFollowers(friendsInput.userId, userLoginCredentials.getUserId());
        }

        // -1 marks "no count", so the title shows the plain label.
        updateTitle(-1 , title);
    }

    private void processFollowFriends(final FollowFriends data) {
        final String title = (friendsInput.friendsViewType == FriendsInput.FriendsViewType.FOLLOWING) ? getString(R.string.friends_following) : getString(R.string.friends_followers);
        if (data != null) {
            if (friendsInput.friendsViewType == FriendsInput.FriendsViewType.FOLLOWING) {
                if (data.following != null) {
                    int number = data.following.size();
                    // A zero count or missing list leaves the earlier title in place; with 12
                    // entries the title becomes 12 followed by the label.
                    if (number > 0) {
                        updateTitle(number, title);
                    }
                }
            } else {
                if (data.followedBy != null) {
                    int number = data.followedBy.size();
                    if (number > 0) {
                        updateTitle(number, title);
                    }
                }
            }
        }
    }

    private void updateTitle(final int number, final String title) {
        // Example: number 5 gives "5 " plus the label; -1 gives the label alone.
        final String fullTitle = (number != -1) ? String.format("%s %s", number, title) : title ;
        // Runs at once on the UI thread, otherwise it is queued there.
        this.runOnUiThread(() -> setActionBarTitle(fullTitle));
    }

    // endregion

    // region Event handling

    @Subscribe
    public void processFollowFriends(UsersAndProductManager.PublicFollowers event) {
        // Only PublicFollowers is handled, so the bare FollowFriends from getFollowers does not
        // change this title.
        processFollowFriends(event.followFriends);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only while started, so events posted while stopped are missed.
        // Because of the 750 ms debounce, the onCreate request completes later than that.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void reloadData(FriendsViewModel.RefreshFriends event) {
        // A refresh repeats the follower request, so the count in the title is rebuilt.
        updateTitle();
    }

    @Subscribe
    public void clearFocus(ClearFocus event) {
        if (searchView == null)
            return;

        searchView.clearFocus();
    }

    @Subscribe
    public void setFocus(SetFocus event) {
        if (searchView == null)
            return;

        // Expands the search box; the event itself is ignored.
        searchView.setIconified(false);
    }

    @Subscribe
    public void setQuery(SetQuery event) {
        if (searchView == null)
            return;

        // Submitting with true runs onQueryTextSubmit, which posts a TYPE_SEARCH for this query.
        // The box then loses focus.
        searchView.setQuery(event.query, true);
        searchView.clearFocus();
    }

    // endregion

    public static class ClearFocus {
    }

    /**
     * Posted by other screens to expand the search box; it carries no data.
     */
    public static class SetFocus {
    }

    /**
     * Carries the text that setQuery puts into the search box and submits.
     */
    public static class SetQuery {
        public String query;

        public SetQuery(String query) {
            this.query = query;
        }
    }
}
