/*
 * Backs one search-result row in the same way FriendsItemViewModel backs a friend row, but for a
 * SearchResult, which has no follow flag of its own. Whether the row's user is already followed
 * comes from the follow list cached in user preferences, read once in setItem and then kept in
 * localMyFriend. Toggling follows through the server, then refreshes that cache and posts a
 * RefreshFriends event, so rows bound later read the new state. FriendsAdapter creates it with
 * showFollowButton forced to true.
 */
package com.dornevik.speedhive.features.profile.friends;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import androidx.databinding.Bindable;

import com.google.android.material.snackbar.Snackbar;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.helpers.ImageType;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.search.SearchResult;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.profile.FollowFriend;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
import com.dornevik.speedhive.services.api.UsersAndProductsApi;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class FriendsSearchItemViewModel extends BaseItemViewModel<SearchResult> {
    /**
     * Set from the cached follow list at bind time and set to the requested state after each
     * successful follow request.
     */
    private boolean localMyFriend = false;
    private final FriendsInput friendsInput;

    public FriendsSearchItemViewModel(ActivityComponent activityComponent, FriendsInput friendsInput) {
        super(activityComponent);
        this.friendsInput = friendsInput;
    }

    @Override
    public void setItem(SearchResult item) {
        viewModel = item;
        // The cache is read only here, so a change made by another row after binding shows up only
        // when this row is bound again.
        localMyFriend = isMyFriend(viewModel.accountId);
        notifyChange();
    }

    @Bindable
    public String getAvatarUrl() {
        if (viewModel == null) {
            return "";
        }
        Resources resources = appContext.getResources();
        int width = resources.getDimensionPixelSize(R.dimen.avatar_search_size);
        // Same URL form as friend rows but keyed by accountId; an empty string before any item is
        // bound.
        return KoinBridge.INSTANCE.getSpeedhiveConfig().getImageUrl(ImageType.Avatar) + viewModel.accountId +
                "?width=" + width;
    }

    public String getName() {
        // The title serves as the display name, both on screen and in the unfollow Snackbar.
        return viewModel.title;
    }

    public boolean getShowButton() {
        if (friendsInput == null) {
            return false;
        }

        UserLoginCredentials user = UserPreferencesHelper.getUserLoginCredentials(appContext);
        // The signed-in user's own result shows neither button; ids compare case-insensitively.
        if (user != null && viewModel.accountId.equalsIgnoreCase(user.getUserId())) {
            return false;
        }

        return friendsInput.showFollowButton;
    }

    @Bindable
    public boolean getShowFollowButton() {
        // With the button allowed, exactly one of Follow and Following shows, chosen by
        // localMyFriend.
        return getShowButton() && !localMyFriend;
    }

    @Bindable
    public boolean getShowFollowingButton() {
        return getShowButton() && localMyFriend;
    }

    public void openProfile() {
        // The label is Following only for a FOLLOWING input, otherwise Followers.
        AnalyticsManager.getInstance().trackEvent("Social", "Click View Profile",
                friendsInput != null && friendsInput.friendsViewType == FriendsInput.FriendsViewType.FOLLOWING ? "Following" : "Followers");
        attachedActivity.startActivity(PublicProfileActivity.newIntent(appContext, viewModel.accountId,
                viewModel.title, "", false));
    }

    /**
     * Linear scan of the cached following list with case-insensitive ids, so a cached AbC matches
     * accountId abc; a missing cache or a missing list gives false.
     */
    private boolean isMyFriend(String id) {
        FollowFriends followFriends = UserPreferencesHelper.getFollowFriends(appContext);
        if (followFriends != null && followFriends.following != null) {
            for (FollowFriend f : followFriends.following) {
                if (f.userId.equalsIgnoreCase(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void toggleFollow(final View view) {
        UserLoginCredentials user = UserPreferencesHelper.getUserLoginCredentials(appContext);
        // Unlike the friend row, a signed-out user or a result without an accountId makes the tap
        // do nothing.
        if (user != null && !StringUtils.isEmpty(viewModel.accountId)) {
            AnalyticsManager.getInstance().trackEvent("Social",
                    localMyFriend ? "Click Unfollow" : "Click Follow",
                    UserPreferencesHelper.getSport(appContext));
            UsersAndProductsApi api = KoinBridge.INSTANCE.getUsersAndProductsApi();
            // With localMyFriend false the request follows; with true it unfollows.
            final boolean follow = !localMyFriend;
            Completable obs = api.followUser(user.getUserId(), viewModel.accountId, follow);

            // No observeOn is set, so the handlers run off the main thread; UI work is posted with
            // runOnUiThread.
            obs.subscribeOn(Schedulers.io())
                    .subscribe(() -> {
                        // Updated only on success, so a failed request leaves the buttons as they
                        // were.
                        localMyFriend = follow;
                        // refresh the follow / following button bindings
                        notifyPropertyChanged(BR.showFollowButton);
                        notifyPropertyChanged(BR.showFollowingButton);

                        // Reloads the cached follow list that isMyFriend reads, so rows bound
                        // later see this change.
                        updateFollowFriends(user);

                        EventBus.getDefault().post(new FriendsViewModel.RefreshFriends());

                        // Only an unfollow gets the Snackbar naming the result's title.
                        if (!localMyFriend) {
                            attachedActivity.runOnUiThread(() -> {
                                if (view != null) {
                                    Snackbar snackbar = Snackbar
                                            .make(view, appContext.getString(R.string.just_unfollowed) + " " + getName(), Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                }
                            });
                        }
                    }, throwable -> {
                        // A 403 shows the private-profile dialog; every error, 403 included, is
                        // then tracked.
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                            attachedActivity.runOnUiThread(() -> {
                                if (view != null) {
                                    // The dialog is built from the clicked view's context and is
                                    // skipped when no view was passed.
                                    Dialog dialog = ActivityHelper.createDialog(view.getContext(),
                                            appContext.getString(R.string.profile_private_following_not_allowed_title),
                                            appContext.getString(R.string.profile_private_following_not_allowed_message),
                                            appContext.getString(R.string.general_ok), null, null, null);
                                    dialog.show();
                                }
                            });
                        }
                        AnalyticsManager.getInstance().trackException(this.getClass().getSimpleName(), new Exception(throwable));
                    });
        }
    }

    private void updateFollowFriends(UserLoginCredentials user) {
        UsersAndProductsApi api = KoinBridge.INSTANCE.getUsersAndProductsApi();
        // The signed-in user's id goes in as both arguments; the result replaces the cached follow
        // lists on the main thread, and a failure is only tracked.
        api.getFollowers(user.getUserId(), user.getUserId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe((r) -> UserPreferencesHelper.setFollowFriends(appContext, r),
                        (throwable) -> AnalyticsManager.getInstance().trackException(this.getClass().getSimpleName(), new Exception(throwable)));
    }
}
