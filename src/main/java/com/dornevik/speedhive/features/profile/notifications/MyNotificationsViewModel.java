/*
 * Builds the notification settings list for the signed-in user. Construction requests the profile
 * through UsersAndProductManager, and the result comes back later as an EventBus event. That event
 * is handled on the main thread, and only while the view model is registered between onStart and
 * onStop. The profile is saved to preferences, turned into headers and setting rows, and handed to
 * the adapter, while errorViewModel switches between loading, error and hidden states. Missing
 * login credentials and profile errors are shown as error messages instead of rows.
 */
package com.dornevik.speedhive.features.profile.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;
import com.dornevik.speedhive.viewmodels.Header;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNotificationsViewModel extends BaseRecyclerViewViewModel {

    /**
     * Supplied by the caller and returned as the RecyclerView's adapter, so every list update goes
     * through it.
     */
    private MyNotificationsAdapter adapter;
    private MyNotificationsSetting inputModel;

    public MyNotificationsViewModel(MyNotificationsAdapter adapter, ActivityComponent activityComponent, ViewModel.State savedInstanceState) {
        super(activityComponent, savedInstanceState);
        this.adapter = adapter;
        // Loading starts at construction, so a restored screen also fetches fresh data.
        loadApiData();
    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A LinearLayoutManager built with only a context lays the rows out in one vertical list.
        return new LinearLayoutManager(appContext);
    }

    @Override
    public RecyclerViewViewModel.RecyclerViewViewModelState getInstanceState() {
        return new MyNotificationsState(this);
    }

    private void loadApiData() {
        UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        // Without stored credentials no request is made, and the user gets the retry message.
        if (userLoginCredentials == null) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.RETRY);
        } else {
            // The loading indicator appears only when the list is empty, so a reload over existing
            // rows keeps them visible.
            if (adapter.getItems().size() == 0)
                errorViewModel.showLoadingIndicator();
            String accountId = userLoginCredentials.getUserId();
            // The user id serves as both arguments, so the profile requested is the user's own.
            // The answer does not return here; it arrives later as a SpeedhiveProfile or
            // ErrorProfile event.
            UsersAndProductManager.getInstance().getProfile(accountId, accountId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeedhiveProfile(SpeedhiveProfile profile) {
        // The profile is cached before use. Credentials are read again because they may have been
        // cleared since the request, and without them the list is left as it is.
        UserPreferencesHelper.setSpeedhiveProfile(appContext, profile);
        UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        if (userLoginCredentials != null) {
            processSpeedhiveProfile(profile, userLoginCredentials);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onError(UsersAndProductManager.ErrorProfile immutableError) {
        // Any profile error, whatever its content, is reported as a missing connection.
        errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION);
    }

    private void processSpeedhiveProfile(SpeedhiveProfile profile, UserLoginCredentials userLoginCredentials) {
        // Raw list that mixes Header and MyNotificationsSetting items in on-screen order: a
        // header, seven push rows, a header and one email row, ten items in all.
        ArrayList viewModels = new ArrayList<>();

        viewModels.add(new Header("Push Notifications"));

        // Each of the first six push rows gets its own flag from notifySettingsDto, plus
        // profile.appNotify as an extra argument.
        viewModels.add(new MyNotificationsSetting(MyNotificationsSetting.SettingName.NOTIFY_EVENTS_PUBLISHED, userLoginCredentials.getAuthorization(), userLoginCredentials.getUserId(), profile.notifySettingsDto.getEventPublished(), profile.appNotify));
        viewModels.add(new MyNotificationsSetting(MyNotificationsSetting.SettingName.NOTIFY_SESSION_STARTED, userLoginCredentials.getAuthorization(), userLoginCredentials.getUserId(), profile.notifySettingsDto.getLiveTimingSessionStarted(), profile.appNotify));
        viewModels.add(new MyNotificationsSetting(MyNotificationsSetting.SettingName.NOTIFY_FRIEND_FOLLOWED, userLoginCredentials.getAuthorization(), userLoginCredentials.getUserId(), profile.notifySettingsDto.getFriendFollowed(), profile.appNotify));
        viewModels.add(new MyNotificationsSetting(MyNotificationsSetting.SettingName.NOTIFY_FRIEND_EVENT_PUBLISHED, userLoginCredentials.getAuthorization(), userLoginCredentials.getUserId(), profile.notifySettingsDto.getFriendsEventPublished(), profile.appNotify));
        viewModels.add(new MyNotificationsSetting(MyNotificationsSetting.SettingName.NOTIFY_FRIEND_SESSION_STARTED, userLoginCredentials.getAuthorization(), userLoginCredentials.getUserId(), profile.notifySettingsDto.getLiveTimingFriendsSessionStarted(), profile.appNotify));
        viewModels.add(new MyNotificationsSetting(MyNotificationsSetting.SettingName.NOTIFY_EXPIRE_TX, userLoginCredentials.getAuthorization(), userLoginCredentials.getUserId(), profile.notifySettingsDto.getProductExpireWarning(), profile.appNotify));
        // The app-wide row uses a different constructor: its own value is profile.appNotify,
        // followed by two true flags.
        viewModels.add(new MyNotificationsSetting(MyNotificationsSetting.SettingName.NOTIFY_APP, userLoginCredentials.getAuthorization(), userLoginCredentials.getUserId(), profile.appNotify, true,  true));

        viewModels.add(new Header("Email Notifications"));
        // The email row uses the shortest constructor, with only profile.emailNotify.
        viewModels.add(new MyNotificationsSetting(MyNotificationsSetting.SettingName.NOTIFY_EMAIL, userLoginCredentials.getAuthorization(), userLoginCredentials.getUserId(), profile.emailNotify));

        updateAdapter(viewModels);
    }

    private void updateAdapter(ArrayList viewModels) {
        // A non-empty list is copied into a fresh list for the adapter, and the error view is
        // hidden. A null or empty list clears the adapter and shows the no-data message.
        if (viewModels != null && viewModels.size() != 0) {
            ArrayList items = new ArrayList<>();
            items.addAll(viewModels);
            adapter.setItems(items);
            errorViewModel.hide();
        } else {
            adapter.setItems(null);
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
        }
    }

    /**
     * Saved state adds no fields of its own, so parceling and restoring are left entirely to
     * RecyclerViewViewModelState.
     */
    private static class MyNotificationsState extends RecyclerViewViewModel.RecyclerViewViewModelState {

        /**
         * CREATOR is the static field Android looks up to rebuild this Parcelable from a Parcel.
         */
        public static final Parcelable.Creator<MyNotificationsState> CREATOR = new Parcelable.Creator<MyNotificationsState>() {
            @Override
            public MyNotificationsState createFromParcel(Parcel source) {
                return new MyNotificationsState(source);
            }

            @Override
            public MyNotificationsState[] newArray(int size) {
                return new MyNotificationsState[size];
            }
        };

        public MyNotificationsState(MyNotificationsViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        protected MyNotificationsState(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void onStart(boolean isRecreating) {
        super.onStart(isRecreating);
        // Registering here and unregistering in onStop bound the window in which profile events
        // are received; events posted outside that window reach no handler here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop(boolean isRecreating) {
        super.onStop(isRecreating);
        EventBus.getDefault().unregister(this);
    }
}
