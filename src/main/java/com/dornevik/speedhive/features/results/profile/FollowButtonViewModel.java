/*
 * Decides whether a follow or a following button is shown for a user id, and sends follow and
 * unfollow requests. Loading fetches that user's account from the users API and reads the cached
 * list of followed users from preferences; both feed the two visibility getters bound to the
 * button. A toggle asks the API for the opposite of the current state, flips the local flag on
 * success, prefetches the follow lists and posts a refresh event for friends screens. While
 * started, the model saves FollowFriends events it receives to preferences.
 */
package com.dornevik.speedhive.features.results.profile;

import android.view.View;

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
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.models.products.profile.FollowFriend;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.Levenshtein;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.HttpException;

public class FollowButtonViewModel extends ViewModel {

    private String mUserId;
    /**
     * Local follow state. refresh sets it from the cached list, and each successful toggle flips
     * it.
     */
    private boolean mIsFollowingProfile = false;
    /**
     * Set on the calling thread and cleared in callbacks on an io thread. While it is true,
     * further toggles send no request.
     */
    private volatile boolean mIsFollowRequestPending = false;
    /**
     * The account fetched in loadData. It stays null until the fetch succeeds, which keeps both
     * buttons hidden.
     */
    private UserReturnModel mUserReturnModel;
    /**
     * The name from the results listing. getShowButton compares it with the account's full name.
     */
    private String mClassificationName;
    private float mMarginRight;

    public FollowButtonViewModel(ActivityComponent activityComponent, State state, String userId, String classificationName, float marginRight) {
        super(activityComponent, state);
        mUserId = userId;
        mClassificationName = classificationName;
        mMarginRight = marginRight;

        // Loading starts at construction. With an empty user id nothing is fetched, and the
        // buttons stay hidden until setUserId supplies one.
        loadData();
    }

    private void loadData() {
        if (!StringUtils.isEmpty(mUserId)) {
            // subscribeOn io without observeOn, so the success callback and its notifications run
            // on an io thread.
            KoinBridge.INSTANCE.getUsersAndProductsApi().getUser(mUserId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(returnModel -> {
                                mUserReturnModel = returnModel;
                                // Binding ids of the follow and following button states
                                notifyPropertyChanged(BR.showFollowButton);
                                notifyPropertyChanged(BR.showFollowingButton);
                            },
                            error -> AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), new Exception(error)));

            // Runs straight after subscribing, without waiting for the fetch, because it reads
            // only cached preferences.
            refresh();
        }
    }

    public void refresh() {
        // Starts false, so an empty or missing cached list means "not following".
        boolean isFollowingProfile = false;

        if (!StringUtils.isEmpty(mUserId)) {
            FollowFriends followFriends = UserPreferencesHelper.getFollowFriends(appContext);
            if (followFriends != null && followFriends.following != null) {
                for (FollowFriend friend : followFriends.following) {
                    // Each entry overwrites the result and the first match breaks the loop, so it
                    // ends true only if some id matches ignoring case. For example, with following
                    // = [a, B] and id "b", the result goes false and then true, and the loop
                    // breaks.
                    isFollowingProfile = friend.userId.equalsIgnoreCase(mUserId);
                    if (isFollowingProfile) {
                        break;
                    }
                }
            }
        }

        // Notifies only on a real change, so an unchanged state causes no rebinding.
        if (isFollowingProfile != mIsFollowingProfile) {
            mIsFollowingProfile = isFollowingProfile;

            notifyPropertyChanged(BR.showFollowButton);
            notifyPropertyChanged(BR.showFollowingButton);
        }
    }

    public void toggleFollow(View v) {
        UserLoginCredentials loginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        if (loginCredentials == null) {
            //User not logged authentication
            attachedActivity.startActivityForResult(OnboardingActivity.newIntent(appContext, false), RequestCode.FOLLOW_PROFILE_LOGIN.ordinal());
            return;
        }

        if (!StringUtils.isEmpty(mUserId) && !mIsFollowRequestPending) {
            mIsFollowRequestPending = true;
            // Requests the opposite of the current state: following sends false (unfollow), and
            // not following sends true (follow).
            KoinBridge.INSTANCE.getUsersAndProductsApi().followUser(loginCredentials.getUserId(), mUserId, !mIsFollowingProfile)
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> {
                        // The flag flips only on success. The error path below clears the pending
                        // flag but leaves the follow state as it was.
                        mIsFollowingProfile = !mIsFollowingProfile;
                        mIsFollowRequestPending = false;
                        notifyPropertyChanged(BR.showFollowButton);
                        notifyPropertyChanged(BR.showFollowingButton);

                        //Prefetch the follow friends list and send a refresh event
                        updateFollowFriends(loginCredentials);
                        EventBus.getDefault().post(new FriendsViewModel.RefreshFriends());

                        // After the flip, false means the request was an unfollow. Only then is a
                        // snackbar shown, posted to the UI thread because this callback runs on
                        // io.
                        if (!mIsFollowingProfile) {
                            attachedActivity.runOnUiThread(() -> {
                                String message = appContext.getString(R.string.just_unfollowed) + " " + mUserReturnModel.getFullName();
                                Snackbar.make(v, message, Snackbar.LENGTH_LONG).show();
                            });
                        }
                    }, error -> {
                        mIsFollowRequestPending = false;
                        // A 403 shows the dialog saying following this private profile is not
                        // allowed, if a view was passed. Every error, 403 included, is tracked.
                        if (error instanceof HttpException && ((HttpException) error).code() == 403) {
                            attachedActivity.runOnUiThread(() -> {
                                if (v != null) {
                                    ActivityHelper.createDialog(v.getContext(), appContext.getString(R.string.profile_private_following_not_allowed_title),
                                            appContext.getString(R.string.profile_private_following_not_allowed_message),
                                            appContext.getString(R.string.general_ok), null, null, null).show();
                                }
                            });
                        }

                        AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), new Exception(error));
                    });
        }
    }

    /**
     * Notifies visibility at once, then reloads. The previous account stays in mUserReturnModel
     * until the new fetch replaces it.
     */
    public void setUserId(String userId) {
        mUserId = userId;

        notifyPropertyChanged(BR.showFollowButton);
        notifyPropertyChanged(BR.showFollowingButton);

        loadData();
    }

    public float getMarginRight() {
        return mMarginRight;
    }

    public boolean getShowFollowButton() {
        return getShowButton() && !mIsFollowingProfile;
    }

    public boolean getShowFollowingButton() {
        return getShowButton() && mIsFollowingProfile;
    }

    private void updateFollowFriends(UserLoginCredentials loginCredentials) {
        // Asks the manager for the logged-in user's follow lists, passing that user's id for both
        // arguments.
        UsersAndProductManager.getInstance().getFollowers(loginCredentials.getUserId(), loginCredentials.getUserId());
    }

    /**
     * Delivered by EventBus only while registered, between onStart and onStop. Storing the list
     * lets a later refresh see it.
     */
    @Subscribe
    public void processFollowFriends(FollowFriends followFriends) {
        UserPreferencesHelper.setFollowFriends(appContext, followFriends);
    }

    @Override
    public void onStart(boolean isRestoredInstance) {
        super.onStart(isRestoredInstance);
        // Registration here must be paired with the unregister in onStop, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop(boolean isChangingConfiguration) {
        super.onStop(isChangingConfiguration);
        EventBus.getDefault().unregister(this);
    }

    private boolean getShowButton() {
        // Hidden without a user id or before the account has loaded.
        if (StringUtils.isEmpty(mUserId) || mUserReturnModel == null) {
            return false;
        }

        UserLoginCredentials loginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        // Hidden on the logged-in user's own results, comparing ids ignoring case.
        if (loginCredentials != null && mUserId.equalsIgnoreCase(loginCredentials.getUserId())) {
            return false;
        }

        //Dont show the follow button if not close enough to account name
        return Levenshtein.distance(mClassificationName.toLowerCase(), mUserReturnModel.getFullName().toLowerCase()) <= 2;
    }
}
