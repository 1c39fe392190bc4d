package com.dornevik.speedhive.features.profile.privacy;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;
import com.dornevik.speedhive.viewmodels.Footer;
import com.dornevik.speedhive.viewmodels.Header;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the privacy screen as a header, one private-profile setting row and a footer, built from
 * the profile returned through the event bus.
 */
public class ProfilePrivacyViewModel extends BaseRecyclerViewViewModel {

    private ProfilePrivacyAdapter adapter;

    public ProfilePrivacyViewModel(ProfilePrivacyAdapter adapter, ActivityComponent activityComponent, ViewModel.State savedState) {
        super(activityComponent, savedState);

        // Specify data
        this.adapter = adapter;

        // The reply arrives only through the subscriptions registered in onStart; if it is posted
        // before then, onStart requests it again while the list is still empty.
        loadApiData();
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
        return new ProfilePrivacyState(this);
    }

    /**
     * Load the required API data
     */
    private void loadApiData() {
        UserLoginCredentials userCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());

        // Without stored credentials there is no user id to ask for, so no request is sent and a
        // retry message is shown instead.
        if (userCredentials == null) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.RETRY);
            return;
        }

        // The loading indicator appears only on an empty list, so a reload keeps the rows already
        // shown.
        if (adapter.getItems().size() == 0)
            errorViewModel.showLoadingIndicator();

        String userId = userCredentials.getUserId();

        // Send getProfile request. A success will land us on onSpeedhiveProfile. A failure will land us on onError
        UsersAndProductManager.getInstance().getProfile(userId, userId);
    }


    /**
     * Runs on the main thread. The profile is stored before the rows are built. Credentials are
     * read again; if they are gone by now, the profile is still saved but the list is left
     * unchanged.
     */
    @SuppressWarnings("unused")
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onSpeedhiveProfile(SpeedhiveProfile speedhiveProfile) {
        // When profile is fetched, save it to the preferences to be provided later on
        UserPreferencesHelper.setSpeedhiveProfile(appContext, speedhiveProfile);

        // Process the profile result
        UserLoginCredentials userCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        if (userCredentials != null)
            processSpeedhiveProfile(speedhiveProfile, userCredentials);
    }

    @SuppressWarnings("unused")
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onError(UsersAndProductManager.ErrorProfile errorResult) {
        // Every profile failure shows the no-connection message, whatever its cause.
        errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION);
    }

    // Build the list items from the fetched profile
    private void processSpeedhiveProfile(SpeedhiveProfile speedhiveProfile, UserLoginCredentials userCredentials) {
        ArrayList<Object> items = new ArrayList<>();

        // Process the header
        Header privacyHeader = new Header(appContext.getString(R.string.profile_privacy_header));
        items.add(privacyHeader);

        // The row carries the authorization and user id along with the current value, so it has
        // what it needs to change the setting later.
        ProfilePrivacySetting profilePrivacySetting = new ProfilePrivacySetting(ProfilePrivacySetting.SettingName.PRIVATE_PROFILE, userCredentials.getAuthorization(),
                userCredentials.getUserId(), speedhiveProfile.privateProfile);
        items.add(profilePrivacySetting);

        // Process the footer
        Footer privacyFooter = new Footer(appContext.getString(R.string.profile_privacy_subtitle));
        items.add(privacyFooter);

        // Update the adapter
        updateAdapter(items);
    }

    // Update the adapter with the given items
    private void updateAdapter(ArrayList<Object> items) {
        // processSpeedhiveProfile always passes three items, so this branch is reached only by
        // other callers.
        if (items == null || items.size() == 0) {
            adapter.setItems(null);
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
        } else {
            // Copy the items into a new list
            ArrayList<Object> spacedItems = new ArrayList<>();
            // The adapter gets its own list and does not share the caller's.
            spacedItems.addAll(items);

            adapter.setItems(spacedItems);
            errorViewModel.hide();
        }
    }


    @Override
    public void onStart(boolean viewCreated) {
        super.onStart(viewCreated);

        // Must stay paired with the unregister in onStop. Events posted while stopped are not
        // received here, so the profile is requested again while the list is still empty.
        EventBus.getDefault().register(this);
        if (adapter.getItems().size() == 0)
            loadApiData();
    }

    @Override
    public void onStop(boolean viewDestroyed) {
        super.onStop(viewDestroyed);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds no fields to the base recycler state. The rows are not saved and are fetched again by
     * the constructor.
     */
    private static class ProfilePrivacyState extends RecyclerViewViewModel.RecyclerViewViewModelState {
        public ProfilePrivacyState(ProfilePrivacyViewModel viewModel) {
            super(viewModel);
        }

        protected ProfilePrivacyState(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ProfilePrivacyState> CREATOR = new Parcelable.Creator<ProfilePrivacyState>() {
            @Override
            public ProfilePrivacyState createFromParcel(Parcel in) {
                return new ProfilePrivacyState(in);
            }

            @Override
            public ProfilePrivacyState[] newArray(int size) {
                return new ProfilePrivacyState[size];
            }
        };
    }
}
