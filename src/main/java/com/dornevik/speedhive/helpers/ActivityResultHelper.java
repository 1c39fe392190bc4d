/*
 * Finishes a follow request that was waiting on a login. Once the login result arrives, it reads
 * the saved credentials and the target user id from the result intent, then asks the users API to
 * follow that user. The call runs on an RxJava io thread. On success it posts a RefreshFriends
 * event on the default EventBus, and every failure is reported to analytics.
 */
package com.dornevik.speedhive.helpers;

import android.app.Activity;
import android.content.Intent;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.features.profile.friends.FriendsViewModel;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class ActivityResultHelper {

    public static void handleFollowProfileLoginRequestCode(Activity activity, Intent data) {
        UserLoginCredentials credentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        // Nothing happens unless a user is logged in and the result intent carries
        // extraFollowUserId. A missing or empty id is skipped without any message.
        if (credentials != null && data != null && data.hasExtra("extraFollowUserId")) {
            String userIdToFollow = data.getStringExtra("extraFollowUserId");
            if (!StringUtils.isEmpty(userIdToFollow)) {
                KoinBridge.INSTANCE.getUsersAndProductsApi()
                        .followUser(credentials.getUserId(), userIdToFollow, true)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                () -> EventBus.getDefault().post(new FriendsViewModel.RefreshFriends()),
                                error -> {
                                    // No observeOn is set, so this callback runs on the io thread,
                                    // and a 403 reply is therefore shown through runOnUiThread.
                                    // The isFinishing check keeps the dialog off an activity that
                                    // is closing. The null no-button label makes it a single OK
                                    // dialog.
                                    if (error instanceof HttpException && ((HttpException) error).code() == 403) {
                                        activity.runOnUiThread(() -> {
                                            if (!activity.isFinishing()) {
                                                ActivityHelper.createDialog(activity,
                                                        activity.getString(R.string.profile_private_following_not_allowed_title),
                                                        activity.getString(R.string.profile_private_following_not_allowed_message),
                                                        activity.getString(R.string.general_ok), null, null, null).show();
                                            }
                                        });
                                    }
                                    AnalyticsManager.getInstance().trackException(activity.getClass().getSimpleName(), new Exception(error));
                                }
                        );
            }


        }
    }
}
