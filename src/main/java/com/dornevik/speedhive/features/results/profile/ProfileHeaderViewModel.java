/*
 * Supplies the profile header: name, avatar URL, subtitle, ghost flag and follow/following button
 * visibility. Each start registers on EventBus and loads data. Without a user id, it builds a
 * local profile from the classification name and a masked transponder number. With one, it asks
 * the manager for the public profile, applied when a PublicProfile event reaches updateData on the
 * main thread, and reads the cached follow list. Toggling calls the follow API, sets the flag on
 * success, refreshes the cached lists and posts a friends refresh event.
 */
package com.dornevik.speedhive.features.results.profile;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.activities.OnboardingActivity;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.features.profile.friends.FriendsViewModel;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.helpers.ImageType;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.profile.FollowFriend;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

import timber.log.Timber;

public class ProfileHeaderViewModel extends ViewModel {

    /**
     * Used to start the login activity so its result reaches this fragment's onActivityResult.
     */
    private Fragment originFragment;
    private PublicProfileInput publicProfileInput;
    /**
     * Null until loaded, which makes the name and avatar getters return "" and hides both buttons.
     */
    private SpeedhiveProfile speedhiveProfile;
    /**
     * Stays empty for users with an id, which hides the subtitle.
     */
    private String subtitle = "";
    /**
     * Written in an io-thread callback and read on the main thread by the bound getters.
     */
    private volatile boolean isFollowingProfile = false;

    ProfileHeaderViewModel(ActivityComponent activityComponent, State state, PublicProfileInput publicProfileInput, Fragment originFragment) {
        super(activityComponent, state);
        this.originFragment = originFragment;
        this.publicProfileInput = publicProfileInput;
    }

    @Override
    public void onStart(boolean isRestoredInstance) {
        super.onStart(isRestoredInstance);
        EventBus.getDefault().register(this);
        // Loading runs on every start, so returning to the screen fetches the profile again and
        // rereads the follow cache.
        loadData();
    }

    @Override
    public void onStop(boolean isChangingConfiguration) {
        super.onStop(isChangingConfiguration);
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // Load speedhive account data only when there is a user id
        if (StringUtils.isEmpty(publicProfileInput.userId)) {
            this.speedhiveProfile = new SpeedhiveProfile();
            this.speedhiveProfile.firstName = publicProfileInput.classificationName;

            String transponderNumber = "";
            // Keeps only the last two characters. For example, "1234567" gives "67" and the
            // subtitle "Transponder #******67". A number that fails this check gives "Transponder
            // #******".
            if (!StringUtils.isEmpty(publicProfileInput.transponderNr) && publicProfileInput.transponderNr.length() >= 2) {
                transponderNumber = publicProfileInput.transponderNr.substring(publicProfileInput.transponderNr.length() - 2);
            }
            subtitle = "Transponder #******" + transponderNumber;

            // Binding ids of the header fields that depend on the subtitle and profile
            notifyPropertyChanged(BR.fullName);
            notifyPropertyChanged(BR.subtitle);
            notifyPropertyChanged(BR.showSubtitle);
        } else {
            UserLoginCredentials loginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
            String loggedInUserId = loginCredentials != null ? loginCredentials.getUserId() : null;
            // A logged-out viewer is sent as a null viewer id.
            UsersAndProductManager.getInstance().getPublicProfile(publicProfileInput.userId, loggedInUserId);
            // Reads the cache now, before the profile arrives. The buttons still stay hidden until
            // speedhiveProfile is set.
            updateFollowFriendsButton();
        }
    }

    private void updateFollowFriendsButton() {
        // Without a cached list, the flag keeps its current value and nothing is notified.
        FollowFriends followFriends = UserPreferencesHelper.getFollowFriends(appContext);
        if (followFriends != null && followFriends.following != null) {
            boolean following = false;
            for (FollowFriend friend : followFriends.following) {
                // A list without this user clears the flag. The loop keeps going after a match.
                if (friend.userId.equalsIgnoreCase(publicProfileInput.userId)) {
                    following = true;
                }
            }
            isFollowingProfile = following;
            notifyPropertyChanged(BR.showFollowButton);
            notifyPropertyChanged(BR.showFollowingButton);
        }
    }

    /**
     * Runs on the main thread. notifyChange rebinds every field, then the follow state is read
     * again from the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UsersAndProductManager.PublicProfile publicProfile) {
        this.speedhiveProfile = publicProfile.speedhiveProfile;
        notifyChange();
        updateFollowFriendsButton();
    }

    public void toggleFollow(View view) {
        UserLoginCredentials loginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        if (loginCredentials == null) {
            //User not logged authentication
            originFragment.startActivityForResult(OnboardingActivity.newIntent(appContext, false), RequestCode.FOLLOW_PROFILE_LOGIN.ordinal());
            return;
        }

        // A logged-in user on a profile without a user id gets no request and no tracking.
        if (!StringUtils.isEmpty(publicProfileInput.userId)) {
            // Track event
            AnalyticsManager.getInstance().trackEvent("Social", isFollowingProfile ? "Click Unfollow" : "Click Follow", UserPreferencesHelper.getSport(appContext));

            // Captured once, so the request and the success handler use the same target value.
            boolean follow = !isFollowingProfile;
            KoinBridge.INSTANCE.getUsersAndProductsApi().followUser(loginCredentials.getUserId(), publicProfileInput.userId, follow)
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> {
                                // Set to the requested value only on success. There is no
                                // observeOn, so this runs on the io thread.
                                isFollowingProfile = follow;
                                notifyPropertyChanged(BR.showFollowButton);
                                notifyPropertyChanged(BR.showFollowingButton);

                                //Prefetch the follow friends list and send a refresh event
                                updateFollowFriends(loginCredentials);
                                EventBus.getDefault().post(new FriendsViewModel.RefreshFriends());

                                // A snackbar appears only after an unfollow, and only when both
                                // the view and the loaded profile exist.
                                if (!isFollowingProfile) {
                                    attachedActivity.runOnUiThread(() -> {
                                        if (view != null && speedhiveProfile != null) {
                                            String message = appContext.getString(R.string.just_unfollowed) + " " + speedhiveProfile.getFullName();
                                            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            },
                            error -> {
                                // Every error is logged. Only a 403 also shows the private-profile
                                // dialog.
                                Timber.e(error);
                                if (error instanceof HttpException && ((HttpException) error).code() == 403) {
                                    attachedActivity.runOnUiThread(() -> {
                                        if (view != null) {
                                            ActivityHelper.createDialog(view.getContext(), appContext.getString(R.string.profile_private_following_not_allowed_title),
                                                    appContext.getString(R.string.profile_private_following_not_allowed_message),
                                                    appContext.getString(R.string.general_ok), null, null, null).show();
                                        }
                                    });
                                }
                            });
        }
    }

    private void updateFollowFriends(UserLoginCredentials loginCredentials) {
        // Asks the manager for the logged-in user's follow lists, passing that user's id for both
        // arguments.
        UsersAndProductManager.getInstance().getFollowers(loginCredentials.getUserId(), loginCredentials.getUserId());
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. The stored list feeds
     * updateFollowFriendsButton.
     */
    @Subscribe
    public void processFollowFriends(FollowFriends followFriends) {
        UserPreferencesHelper.setFollowFriends(appContext, followFriends);
    }

    public String getAvatarUrl() {
        if (speedhiveProfile == null) {
            return "";
        }

        // The avatar URL is the avatar image base plus the account id plus the pixel size. For
        // example, a size of 240 ends in "<accountId>?width=240".
        int avatarSize = appContext.getResources().getDimensionPixelSize(R.dimen.avatar_profile_size);
        return KoinBridge.INSTANCE.getSpeedhiveConfig().getImageUrl(ImageType.Avatar) + speedhiveProfile.accountId + "?width=" + avatarSize;
    }

    public String getFullName() {
        if (speedhiveProfile == null) {
            return "";
        }

        return speedhiveProfile.getFullName();
    }

    public boolean getIsGhostProfile() {
        // Also true when the input itself is null. Such profiles are built from the classification
        // name in loadData.
        return publicProfileInput == null || StringUtils.isEmpty(publicProfileInput.userId);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean getShowSubtitle() {
        return !TextUtils.isEmpty(subtitle);
    }

    private boolean getShowButton() {
        // Hidden until the profile loads, for private profiles, for profiles without an id, and
        // for the logged-in user's own profile. A logged-out viewer does see the button, and
        // tapping it leads to login.
        if (speedhiveProfile == null) return false;
        if (speedhiveProfile.privateProfile) return false;
        if (StringUtils.isEmpty(publicProfileInput.userId)) return false;

        UserLoginCredentials loginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        return loginCredentials == null || !publicProfileInput.userId.equalsIgnoreCase(loginCredentials.getUserId());
    }

    public boolean getShowFollowButton() {
        return getShowButton() && !isFollowingProfile;
    }

    public boolean getShowFollowingButton() {
        return getShowButton() && isFollowingProfile;
    }
}
