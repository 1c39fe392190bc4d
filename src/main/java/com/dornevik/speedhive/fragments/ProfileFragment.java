/*
 * Builds the profile tab of the main screen. When the user is logged out, it shows only the login
 * and signup calls to action. When logged in, it reads the stored credentials, starts the profile,
 * avatar and product requests, and fills the settings, friends, achievements, statistics, videos
 * and transponder sections as results arrive through EventBus handlers. Those handlers are
 * registered only between onStart and onStop. Stored user data lives in UserPreferencesHelper, and
 * cross-tab refresh flags live on MainActivity.Companion. Avatar edits go from an image picker
 * through onActivityResult to an upload with one retry.
 */
package com.dornevik.speedhive.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dornevik.mvvm.MvvmApplication;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.injects.ActivityModule;
import com.dornevik.mvvm.injects.AppComponent;
import com.dornevik.mvvm.injects.DaggerActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.SpeedhiveConstants;
import com.dornevik.speedhive.activities.CountrySelectionActivity;
import com.dornevik.speedhive.activities.LoginActivity;
import com.dornevik.speedhive.activities.MainActivity;
import com.dornevik.speedhive.activities.SignupActivity;
import com.dornevik.speedhive.activities.SportSelectionActivity;
import com.dornevik.speedhive.adapters.ChipsListAdapter;
import com.dornevik.speedhive.adapters.TabsFragmentPagerAdapter;
import com.dornevik.speedhive.features.bluetooth.discovery.BluetoothDiscoveryActivity;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.features.profile.achievements.AchievementsActivity;
import com.dornevik.speedhive.features.profile.achievements.BindingItem;
import com.dornevik.speedhive.features.profile.friends.FriendsActivity;
import com.dornevik.speedhive.features.profile.friends.FriendsFragment;
import com.dornevik.speedhive.features.profile.friends.FriendsInput;
import com.dornevik.speedhive.features.profile.friends.FriendsViewModel;
import com.dornevik.speedhive.features.profile.notifications.MyNotificationsActivity;
import com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyActivity;
import com.dornevik.speedhive.features.profile.statistics.StatisticsActivity;
import com.dornevik.speedhive.features.profile.statistics.StatisticsInput;
import com.dornevik.speedhive.features.profile.videos.AddVideoActivity;
import com.dornevik.speedhive.features.profile.videos.MyVideosActivity;
import com.dornevik.speedhive.features.profile.videos.PlayVideoActivity;
import com.dornevik.speedhive.fragments.base.BaseFragment;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.helpers.CountryHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.managers.tracking.google.CrashlyticsWrapper;
import com.dornevik.speedhive.models.badges.BadgeViewType;
import com.dornevik.speedhive.models.eventresults.Country;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.products.ChipDisplayDataModel;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.accounts.AccountAvatar;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel;
import com.dornevik.speedhive.models.products.chips.ChipProductsModel;
import com.dornevik.speedhive.models.products.profile.FollowFriend;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.services.deserializers.DateDeserializer;
import com.dornevik.speedhive.utils.FileUtils;
import com.dornevik.speedhive.utils.ImageUtils;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.google.YouTubeUtils;
import com.dornevik.speedhive.utils.glide.MaskTransformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Every section starts hidden in setupUI and is shown only once login state or a profile event
 * allows it. Calling setupUI again therefore resets the screen before data is reapplied.
 */
public class ProfileFragment extends BaseFragment {
    /**
     * Used as the screen name for view tracking and as the screen_name parameter of the
     * transponder analytics events.
     */
    public static final String ANALYTICS_TAG = "My Profile Screen";

    private static final String STATE_USERINFO = "stateUserInfo";
    private static final String STATE_AVATARIMAGE = "stateAvatarImage";
    private static final String STATE_CHIPS = "stateChips";
    private static final String STATE_CURRENT_PHOTO_PATH = "stateCurrentPhotoPath";

    /**
     * Not assigned here; avatar uploads and deletes build their own AccountAvatar instances
     * locally.
     */
    private AccountAvatar mAccountAvatar;
    private ChipsListAdapter mAdapter;

    /**
     * Filled by loadData from stored credentials. The avatar upload and delete paths return early
     * while it is null, because they need its authorization and user id. onSpeedhiveProfile writes
     * the latest names and email back into it.
     */
    private UserLoginCredentials mUserInfo;
    /**
     * Gates the two extra "User ID" analytics events so trackView sends them once after each reset
     * to true in setUserVisibleHint.
     */
    private boolean logExtra = true;

    /**
     * Set from preferences in setupUI and replaced by the sport or country picker results. Both
     * are read together to build the settings button caption, so each must be non-null when the
     * other changes.
     */
    private Sport mSelectedSport;
    private Country mSelectedCountry;
    /**
     * Product display configuration from the website API. It stays null until the first response
     * arrives and is then handed to each new ChipsListAdapter.
     */
    private ArrayList<ChipDisplayDataModel> mChipDisplayDataModel = null;

    /**
     * Control whether the "view all" button shows for the Following page (left, index 0) and the
     * Followers page (right, index 1). A count of zero hides the button.
     */
    private boolean showViewAllLeft = true;
    private boolean showViewAllRight = true;

    /**
     * Pager adapter for the two embedded friends pages. It is built once in setupFriends and
     * reused while non-null; onStop clears it, so the first setupFriends after a restart builds
     * fresh pages.
     */
    private TabsFragmentPagerAdapter adapter;
    /**
     * Plain request codes handed to the image picker. onActivityResult tests them after the
     * RequestCode ordinal branches.
     */
    private static final int REQUEST_GALLERY = 10;
    private static final int REQUEST_CAMERA = 20;

    /**
     * True only between onViewCreated and onDestroyView. setupUI and setUserVisibleHint check it
     * before touching views.
     */
    private boolean isViewCreated;
    final Gson mGson;

    /**
     * Builds a Gson instance whose Date fields are parsed by DateDeserializer instead of Gson's
     * default date handling.
     */
    public ProfileFragment() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateDeserializer());

        mGson = builder.create();
    }

    /**
     * Takes no arguments; all state comes from preferences and network events after the view
     * exists.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();

        return fragment;
    }

    /**
     * Hides the notifications action whenever this tab builds the shared options menu. A null
     * lookup is tolerated in case the menu lacks that item.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_notifications);

        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the login item is handled here; it returns true so the host does not process it
        // again. Other items fall through to the superclass.
        switch (item.getItemId()) {
            case R.id.action_login:
                // The same menu item acts as logout when a session exists, behind a confirm dialog
                // whose positive button calls logout. Otherwise it opens LoginActivity, and the
                // result comes back under LOGIN_SETTINGS.
                if (UserPreferencesHelper.isLoggedIn(getActivity())) {
                    ActivityHelper
                            .createDialog(getActivity(),
                                    getResources().getString(R.string.logout_confirm_message),
                                    getResources().getString(R.string.logout_confirm_ok),
                                    getResources().getString(R.string.logout_confirm_cancel), new PositiveDialogListener(), new NegativeDialogListener())
                            .show();
                } else {
                    trackEvent("Authentication", "Click Login CTA", "Menu");
                    login(false, false, RequestCode.LOGIN_SETTINGS.ordinal());
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The request code decides which onActivityResult branch handles the return.
     */
    private void login(boolean showSignup, boolean fromSettings, int requestCode) {
        startActivityForResult(LoginActivity.newIntent(getActivity(), showSignup, fromSettings), requestCode);
    }

    /**
     * The order matters: preferences are cleared first, so the setupUI call below sees a
     * logged-out user and shows the login and signup buttons.
     */
    private void logout() {
        UserPreferencesHelper.performLogout(getActivity());

        // An empty id detaches crash reports from the former user.
        CrashlyticsWrapper.INSTANCE.setUserId("");
        registerWithNotificationHubs(true);

        getActivity().invalidateOptionsMenu();

        // These flags ask the profile, results and live timing tabs to refresh the next time they
        // check. This tab's own flag is consumed in setUserVisibleHint.
        MainActivity.Companion.setREFRESH_PROFILE(true);
        MainActivity.Companion.setREFRESH_MY_RESULTS(true);
        MainActivity.Companion.setREFRESH_LIVE_TIMING(true);

        setupUI(); // This will show the login button

        // Rebuilds the host's pages so the other tabs also reflect the logged-out state.
        reloadMainActivityViewPager();
    }

    private void reloadMainActivityViewPager() {
        // Casts the host to MainActivity, so the fragment must be hosted by MainActivity. Only a
        // detached fragment (null activity) is skipped.
        MainActivity mainActivity = (MainActivity) getActivity();

        if (mainActivity != null) {
            mainActivity.reloadViewPager();
        }
    }

    /**
     * Positive button of the logout confirmation: logs out and then closes the dialog.
     */
    private class PositiveDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            logout();
            dialog.dismiss();
        }
    }

    /**
     * Negative button: only closes the dialog, leaving the session intact.
     */
    private class NegativeDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //initial values
        isViewCreated = false;

        // Lets this fragment contribute to and handle the options menu, which onPrepareOptionsMenu
        // and onOptionsItemSelected rely on.
        setHasOptionsMenu(true);

        // Runs the override below with false. That still tracks the view if MainActivity's profile
        // refresh flag is set, but it does not build the UI yet because isViewCreated is false at
        // this point.
        setUserVisibleHint(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // From here on setupUI and setUserVisibleHint may touch views. onDestroyView sets this
        // back to false.
        isViewCreated = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        isViewCreated = false;
    }

    /**
     * Runs when the pager shows or hides this tab. The refresh flag also triggers work while
     * hidden. The flag is cleared only when the UI is actually rebuilt, so a refresh requested
     * before the view exists stays pending for a later call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser || MainActivity.Companion.getREFRESH_PROFILE()) {
            // Re-arms the once-only extra analytics events for this appearance.
            logExtra = true;
            trackView();

            if (getActivity() != null && isViewCreated) {
                MainActivity.Companion.setREFRESH_PROFILE(false);
                setupUI();
            }
        }
    }

    /**
     * Each resume rebuilds the whole screen and tracks the view again, so data changed in other
     * screens shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        trackView();
        setupUI();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The event handlers below receive events only while registered, that is, from onStart to
        // onStop. Events posted outside that window do not reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Dropping the adapter forces setupFriends to create new pages with current friend data
        // after the next start.
        adapter = null;
    }

    /**
     * Empty marker event. Posting an instance makes reloadProfile run loadData on the main thread.
     */
    public static class ReloadProfile {
    }

    /**
     * Uses EventBus's default posting-thread mode. It only starts a followers request for the
     * stored user id and does nothing when no credentials are stored.
     */
    @Subscribe
    public void reloadFriends(FriendsViewModel.RefreshFriends input) {
        UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(getActivity());

        if (userLoginCredentials != null) {
            checkForFriends(userLoginCredentials.getUserId());
        }
    }

    private void onResumeReload() {
        UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(getActivity());

        if (userLoginCredentials != null) {
            checkForFriends(userLoginCredentials.getUserId());
        }
    }

    /**
     * Sends the two extra events only when this tab is the visible one and the base trackView(tag)
     * call returns true. logExtra is then set to false, so repeated resumes send just the view
     * until setUserVisibleHint resets it.
     */
    private void trackView() {
        if (getUserVisibleHint() && trackView(ANALYTICS_TAG)) {
            FragmentActivity activity = getActivity();

            if (activity != null && logExtra) {
                logExtra = false;

                trackEvent("User ID", "Signup", getAnalyticsSignupLabel(activity));
                trackEvent("User ID", "Sport", getAnalyticsSportLabel(activity));
            }
        }
    }

    /**
     * Picks a funnel label. Logged out gives "Signup". Logged in with a null model, null product
     * list or empty list gives "Register TX". Logged in with one or more products gives "Racer". A
     * null activity gives an empty string.
     */
    private String getAnalyticsSignupLabel(FragmentActivity activity) {
        if (activity != null) {
            if (!UserPreferencesHelper.isLoggedIn(activity)) {
                return "Signup";
            }

            AccountsProductsChipsModel accountsProductsChipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(activity);
            boolean noProducts = accountsProductsChipsModel == null || accountsProductsChipsModel.products == null || accountsProductsChipsModel.products.size() == 0;

            if (noProducts) {
                return "Register TX";
            }

            return "Racer";
        }

        return "";
    }

    /**
     * Maps the stored sport API name to its display label. This variant needs a non-null activity
     * and, unlike the no-argument one below, does not catch exceptions.
     */
    private String getAnalyticsSportLabel(FragmentActivity activity) {
        if (activity != null) {
            return Sport.fromApiName(UserPreferencesHelper.getSport(activity)).getLabel();
        }

        return "";
    }

    /**
     * Rebuilds the screen from scratch. It resets the avatar and hides every section, then either
     * wires the login and signup buttons or, for a logged-in user, starts loadData and shows the
     * settings, friends, achievements, videos and account controls. The transponder section is
     * wired in both cases. It bails out with a log line if the view or activity is not available
     * yet.
     */
    @Override
    public void setupUI() {
        if (!isViewCreated || getActivity() == null || getView() == null) {
            Log.e("Profile View", "Profile View not created yet");
            return;
        }

        final ImageView profileImage = (ImageView) getView().findViewById(R.id.profile_image);
        // Resets to the placeholder first; loadAvatar replaces it asynchronously for a logged-in
        // user.
        profileImage.setImageResource(R.drawable.profile_helmet);

        // The chips list stays hidden until onProducts reports products through setupChipsList.
        ListView chips = (ListView) getView().findViewById(R.id.chipsList);
        chips.setVisibility(View.GONE);

        View profileSettingsView = getView().findViewById(R.id.profileSettings);

        if (profileSettingsView != null) {
            profileSettingsView.setVisibility(View.GONE);
        }

        View profileFriendsView = getView().findViewById(R.id.profileFriends);

        if (profileFriendsView != null) {
            profileFriendsView.setVisibility(View.GONE);
        }

        View achievementsView = getView().findViewById(R.id.profileAchievements);

        if (achievementsView != null) {
            achievementsView.setVisibility(View.GONE);
        }

        View myVideosView = getView().findViewById(R.id.profileMyVideos);

        if (myVideosView != null) {
            myVideosView.setVisibility(View.GONE);
        }

        View publicProfileHintView = getView().findViewById(R.id.publicProfileHint);

        if (publicProfileHintView != null) {
            publicProfileHintView.setVisibility(View.GONE);
        }

        LinearLayout registerTransponder = (LinearLayout) getView().findViewById(R.id.registerTransponder);

        if (registerTransponder != null) {
            registerTransponder.setVisibility(View.GONE);
        }

        // Logged-out branch: the header shows a generic profile name, and the settings button is
        // hidden because sport and country settings belong to the logged-in layout.
        if (!UserPreferencesHelper.isLoggedIn(getActivity())) {
            getView().findViewById(R.id.profile_message).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.settings_button).setVisibility(View.GONE);
            ((TextView) getView().findViewById(R.id.profile_name)).setText(R.string.profile_name);

            Button login = (Button) getView().findViewById(R.id.login_button);
            login.setVisibility(View.VISIBLE);
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackEvent("Authentication", "Click Login CTA", "");
                    login(false, false, RequestCode.LOGIN_SETTINGS.ordinal());
                }
            });

            Button signup = (Button) getView().findViewById(R.id.signup_button);
            signup.setVisibility(View.VISIBLE);
            signup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    trackEvent("Authentication", "Click Signup CTA", "");
                    startActivityForResult(SignupActivity.newIntent(getActivity(), false), RequestCode.SIGNUP.ordinal());
                }
            });
        } else {
            // Starts the network requests before the views are configured. Their results arrive
            // later through the EventBus handlers and fill the sections shown below.
            loadData();

            getView().findViewById(R.id.profile_message).setVisibility(View.GONE);
            getView().findViewById(R.id.login_button).setVisibility(View.GONE);
            getView().findViewById(R.id.signup_button).setVisibility(View.GONE);

            // Both values come from preferences on each rebuild, so picker results saved in
            // onActivityResult appear here too.
            mSelectedSport = Sport.fromApiName(UserPreferencesHelper.getSport(getActivity()));
            mSelectedCountry = CountryHelper.getInstance().fromCountryCode(UserPreferencesHelper.getCountry(getActivity()));

            Button settingsButton = (Button) getView().findViewById(R.id.settings_button);
            settingsButton.setVisibility(View.VISIBLE);
            // Shows the current sport and country on the button as an uppercased "SPORT, COUNTRY"
            // caption.
            changeSettingsButton(mSelectedSport.getLabel().toUpperCase(), mSelectedCountry.getName().toUpperCase());

            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The index follows the order of R.array.settings_array: 0 opens sport
                            // selection and 1 opens country selection. Each result returns to
                            // onActivityResult under its own request code.
                            switch (which) {
                                case 0:
                                    startActivityForResult(SportSelectionActivity.newIntent(getActivity(), false, mSelectedSport, false, false), RequestCode.SPORT_SELECTION_SETTINGS.ordinal());
                                    break;
                                case 1:
                                    startActivityForResult(CountrySelectionActivity.newIntent(getActivity(), mSelectedCountry), RequestCode.COUNTRY_SELECTION_SETTINGS.ordinal());
                                    break;
                            }
                        }
                    };
                    builder.setItems(R.array.settings_array, listener);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });

            if (profileSettingsView != null) {
                profileSettingsView.setVisibility(View.VISIBLE);
            }

            if (achievementsView != null) {
                achievementsView.setVisibility(View.VISIBLE);
            }

            if (profileFriendsView != null) {
                profileFriendsView.setVisibility(View.VISIBLE);
            }

            if (myVideosView != null) {
                myVideosView.setVisibility(View.VISIBLE);
            }

            // The public-profile hint shows only while the stored flag is still set. The privacy
            // button below clears that flag.
            if (publicProfileHintView != null && UserPreferencesHelper.getPublicProfilePrivacySettingsShow(getContext())) {
                publicProfileHintView.setVisibility(View.VISIBLE);
            }

            Button profilePrivacyButton = (Button) getView().findViewById(R.id.profilePrivacy);

            if (profilePrivacyButton != null) {
                profilePrivacyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(ProfilePrivacyActivity.newIntent(getActivity(), null), RequestCode.PRIVACY_PROFILE.ordinal());

                        // Clearing the flag after the first visit hides the hint the next time
                        // setupUI runs; the PRIVACY_PROFILE result triggers such a run.
                        if (UserPreferencesHelper.getPublicProfilePrivacySettingsShow(getContext())) {
                            UserPreferencesHelper.setPublicProfilePrivacySettingsShow(getContext(), false);
                        }
                    }
                });
            }

            Button myNotificationsButton = (Button) getView().findViewById(R.id.myNotifications);

            if (myNotificationsButton != null) {
                myNotificationsButton.setOnClickListener(view -> {
                    startActivity(MyNotificationsActivity.newIntent(getActivity(), null));
                });
            }

            Button accountSettingsButton = (Button) getView().findViewById(R.id.accountSettings);

            if (accountSettingsButton != null) {
                accountSettingsButton.setOnClickListener(view -> openAccountSettings());
            }

            Button privacyInforButton = (Button) getView().findViewById(R.id.privacyInfo);

            if (privacyInforButton != null) {
                privacyInforButton.setOnClickListener(view -> openPrivacyInfo());
            }

            Button logoutButton = (Button) getView().findViewById(R.id.logout);

            if (logoutButton != null) {
                logoutButton.setOnClickListener(view -> logout());
            }

            ImageButton editAvatarButton = (ImageButton) getView().findViewById(R.id.editAvatar);
            if (editAvatarButton != null) {
                editAvatarButton.setVisibility(View.VISIBLE);
                editAvatarButton.setOnClickListener(view -> editAvatarPopup(profileImage));
            }

            if (profileImage != null) {
                profileImage.setOnClickListener(view -> editAvatarPopup(profileImage));
            }

            // Builds the friends pager from the locally cached friends. onSpeedhiveProfile later
            // calls setupFriends again with fresh data.
            setupFriends(UserPreferencesHelper.getFollowFriends(getContext()));
        }

        // Runs only after the early return above has passed, so a view is available when the
        // register buttons are looked up.
        setupRegisterTransponderSection();
    }

    /**
     * Sets up the Following and Followers pages and the "view all" button. Both pages use the same
     * friends data with different view types; only Followers shows follow buttons. Page titles
     * carry counts. Repeated calls reuse the existing adapter, so only the listener and the button
     * state are refreshed.
     */
    private void setupFriends(final FollowFriends followFriend) {
        // Reads credentials through the application context rather than the activity, so the
        // lookup itself does not depend on the fragment being attached.
        final UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());

        // Without a logged-in user there is no id to build the friends inputs from, so the pager
        // is left untouched.
        if (getActivity() == null || getView() == null || userLoginCredentials == null) {
            return;
        }

        TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.tabLayout);
        final ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewPager);

        Button viewAllFriendsBtn = (Button) getView().findViewById(R.id.viewAll);

        if (viewAllFriendsBtn != null) {
            viewAllFriendsBtn.setOnClickListener(view -> {
                if (viewPager.getCurrentItem() == 0) {
                    FriendsInput following = new FriendsInput(userLoginCredentials.getUserId(), FriendsInput.FriendsViewType.FOLLOWING);
                    following.showFollowButton = false;
                    following.isMyProfile = true;

                    startActivity(FriendsActivity.newIntent(getActivity(), following));
                    trackEvent("Social", "Click View All People", "Following");
                } else {
                    FriendsInput followedBy = new FriendsInput(userLoginCredentials.getUserId(), FriendsInput.FriendsViewType.FOLLOWED_BY);
                    followedBy.showFollowButton = true;
                    followedBy.isMyProfile = true;

                    startActivity(FriendsActivity.newIntent(getActivity(), followedBy));
                    trackEvent("Social", "Click View All People", "Followers");
                }
            });
        }

        if (tabLayout != null && viewPager != null) {
            // Pages are added only when no adapter exists. Later count changes go through
            // updateFriendsViewPager, which renames the tabs instead of rebuilding them.
            if (adapter == null) {
                adapter = new TabsFragmentPagerAdapter(getChildFragmentManager());

                FriendsInput following = new FriendsInput(userLoginCredentials.getUserId(), FriendsInput.FriendsViewType.FOLLOWING);
                following.showFollowButton = false;
                following.isEmbedded = true;
                following.isMyProfile = true;

                FriendsInput followedBy = new FriendsInput(userLoginCredentials.getUserId(), FriendsInput.FriendsViewType.FOLLOWED_BY);
                followedBy.showFollowButton = true;
                followedBy.isEmbedded = true;
                followedBy.isMyProfile = true;

                String followingFragmentTitle = getString(R.string.friends_following);
                String followersFragmentTitle = getString(R.string.friends_followers);

                // With no friends data, the plain titles stay and both show flags keep their
                // previous values.
                if (followFriend != null) {
                    following.followFriends = followFriend;
                    followedBy.followFriends = followFriend;

                    if (followFriend.following != null) {
                        int nrFollowing = followFriend.following.size();
                        String title = getString(R.string.friends_following);

                        // The count is prefixed only when non-zero. For example, 3 followed users
                        // gives "3 " plus the Following string, while 0 gives the bare string and
                        // hides "view all" on that page.
                        if (nrFollowing > 0) {
                            title = nrFollowing + " " + getString(R.string.friends_following);
                        }

                        followingFragmentTitle = title;
                        showViewAllLeft = nrFollowing > 0;
                    }

                    if (followFriend.followedBy != null) {
                        int nrFollowedBy = followFriend.followedBy.size();
                        String title = getString(R.string.friends_followers);

                        if (nrFollowedBy > 0) {
                            title = nrFollowedBy + " " + getString(R.string.friends_followers);
                        }

                        followersFragmentTitle = title;
                        showViewAllRight = nrFollowedBy > 0;
                    }
                }

                // Page order matters: index 0 is Following and index 1 is Followers, matching the
                // view-all click handler and checkHideViewAllButton.
                adapter.addFragment(FriendsFragment.newInstance(Parcels.wrap(following)), followingFragmentTitle);
                adapter.addFragment(FriendsFragment.newInstance(Parcels.wrap(followedBy)), followersFragmentTitle);
            }

            viewPager.setAdapter(adapter);

            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setVisibility(View.VISIBLE);

            // Each setupFriends call adds a listener. Clearing first keeps exactly one, so a tab
            // switch tracks one event rather than one per earlier call.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    checkHideViewAllButton(i);

                    if (i == 0) {
                        trackEvent("Social", "Click Following Widget Tab", "Following");
                    } else {
                        trackEvent("Social", "Click Following Widget Tab", "Followers");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            // Applies the show flags for whichever page is current right now, since onPageSelected
            // fires only on later changes.
            checkHideViewAllButton(viewPager.getCurrentItem());
        }
    }

    /**
     * Index 0 uses showViewAllLeft, index 1 uses showViewAllRight, and any other index hides the
     * button. The divider line follows the same visibility. INVISIBLE rather than GONE keeps the
     * space reserved.
     */
    private void checkHideViewAllButton(int position) {
        Button viewAllButton = (Button) getView().findViewById(R.id.viewAll);

        if (viewAllButton != null) {
            boolean show = true;

            switch (position) {
                case 0:
                    show = showViewAllLeft;
                    break;

                case 1:
                    show = showViewAllRight;
                    break;

                default:
                    show = false;
            }

            viewAllButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

            View seperateLine = getView().findViewById(R.id.listDivider);

            if (seperateLine != null) {
                seperateLine.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Offers three actions by index: 0 opens the camera picker, 1 opens the gallery picker, and 2
     * asks for confirmation before deleting. Exceptions thrown while starting any of them are
     * logged through Timber rather than closing the screen.
     */
    private void editAvatarPopup(final ImageView profileImage) {
        final CharSequence[] items = {"Take New Photo", "Choose from My Photos", "Delete Photo"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogYesNo);
        builder.setItems(items, (dialogInterface, i) -> {
            try {
                switch (i) {
                    case 0:
                        openCamera();
                        AnalyticsManager.getInstance().trackEvent("Social", "Update Avatar", "Take Photo");
                        break;

                    case 1:
                        openGallery();
                        AnalyticsManager.getInstance().trackEvent("Social", "Update Avatar", "Upload");
                        break;

                    case 2:
                        AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogYesNo);
                        deleteBuilder.setTitle("Would you like to delete your avatar photo?");
                        deleteBuilder.setPositiveButton("Delete", (dialog, which) -> {
                            AnalyticsManager.getInstance().trackEvent("Social", "Update Avatar", "Delete");
                            deleteAvatar(profileImage);
                        });
                        deleteBuilder.setNegativeButton("Cancel", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        deleteBuilder.create().show();
                        break;

                    default:
                        dialogInterface.dismiss();
                        break;
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        });

        builder.create().show();
    }

    /**
     * "Deleting" uploads the bundled helmet drawable as the new avatar through the same setAvatar
     * call used for uploads. The view switches to the helmet only after the server accepts it; on
     * failure it logs, shows a toast when attached and reports the exception.
     */
    private void deleteAvatar(ImageView profileImage) {
        if (profileImage == null) {
            return;
        }

        if (mUserInfo == null) {
            return;
        }

        AccountAvatar accountAvatar = new AccountAvatar();
        accountAvatar.image = ImageUtils.convert(BitmapFactory.decodeResource(getResources(), R.drawable.profile_helmet));

        RestService.getInstance().usersAndProductsApi()
                .setAvatar(mUserInfo.getAuthorization(), mUserInfo.getUserId(), accountAvatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Glide.with(this).load(R.drawable.profile_helmet).into(profileImage)
                        , throwable -> {
                            AnalyticsManager.getInstance().log(getClass().getSimpleName(), "Could not delete profile image.");

                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Your avatar photo could not be deleted.", Toast.LENGTH_LONG).show();
                            }

                            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), new Exception(throwable));
                        });
    }

    /**
     * Camera-only picker with output saved under an "Avatars" cache directory. The result comes
     * back to onActivityResult with REQUEST_CAMERA.
     */
    private void openCamera() {
        ImagePicker.Builder builder = ImagePicker.with(this);
        builder.cameraOnly();
        builder.compress(1024);
        builder.saveDir(KoinBridge.INSTANCE.getStorage().getCacheDir("Avatars"));
        builder.start(REQUEST_CAMERA);
    }

    /**
     * Gallery-only variant. It passes the same compress value as the camera picker and returns
     * under REQUEST_GALLERY.
     */
    private void openGallery() {
        ImagePicker.Builder builder = ImagePicker.with(this);
        builder.galleryOnly();
        builder.compress(1024);
        builder.start(REQUEST_GALLERY);
    }

    /**
     * Runs on the main thread for any posted ReloadProfile event and repeats the full data load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadProfile(ReloadProfile profileEvent) {
        loadData();
    }

    /**
     * Refreshes mUserInfo, fetches the product display configuration if it is still missing, then
     * starts the profile request (the user's own id is passed as both ids), the avatar load and
     * the product request. Nothing is requested when no credentials are stored.
     */
    private void loadData() {
        mUserInfo = UserPreferencesHelper.getUserLoginCredentials(getContext());
        loadLocalJsonConfig();

        if (mUserInfo != null) {

            String authorization = mUserInfo.getAuthorization();
            String userId = mUserInfo.getUserId();

            UsersAndProductManager usersAndProductManager = UsersAndProductManager.getInstance();
            usersAndProductManager.getProfile(authorization, userId, userId);

            loadAvatar(userId);

            usersAndProductManager.getProducts(authorization, userId);
        }
    }

    /**
     * Handles a received profile on the main thread. It caches the profile, re-posts its friends
     * data so processFollowFriends stores it, and copies names and email into the stored
     * credentials. It then refreshes each section. The credentials are saved before
     * displayProfileName, which reads them back from preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeedhiveProfile(SpeedhiveProfile speedhiveProfile) {
        trackSocialGoogleAnalytics(speedhiveProfile);
        UserPreferencesHelper.setSpeedhiveProfile(getContext(), speedhiveProfile);

        if (speedhiveProfile.followFriendsDto != null) {
            EventBus.getDefault().post(speedhiveProfile.followFriendsDto);
        }

        if (mUserInfo != null && mUserInfo.user != null) {
            mUserInfo.user.givenName = speedhiveProfile.firstName;
            mUserInfo.user.surName = speedhiveProfile.lastName;
            mUserInfo.user.email = speedhiveProfile.emailAddress;

            UserPreferencesHelper.setUserLoginCredentials(getContext(), mUserInfo);
        }

        displayProfileName();
        setupMyVideos(speedhiveProfile);
        setupFriends(speedhiveProfile.followFriendsDto);
        setupAchievements(speedhiveProfile);
        setupStatistics(speedhiveProfile);
    }

    /**
     * Shows the achievements card only when the profile has achievement data. The card, the badge
     * binding and the "view all" link all open the achievements screen with the parcelled profile.
     */
    private void setupAchievements(SpeedhiveProfile speedhiveProfile) {
        if (getView() == null) {
            return;
        }

        if (speedhiveProfile != null && speedhiveProfile.achievement != null) {
            View achievementsView = getView().findViewById(R.id.profileAchievements);

            if (achievementsView != null) {
                achievementsView.setVisibility(View.VISIBLE);
                achievementsView.setOnClickListener(view -> {
                    if (getActivity() != null) {
                        startActivityForResult(AchievementsActivity.Companion.newIntent(getActivity(), Parcels.wrap(speedhiveProfile)), RequestCode.MY_ACHIEVEMENTS.ordinal());
                    }
                });

                FrameLayout badge = (FrameLayout) getView().findViewById(R.id.badge);
                if (badge != null && getActivity() != null) {
                    // Assembles a Dagger activity component from the application's app component
                    // and a module built on a new AchievementsActivity instance. The achievement
                    // binding is created through that component.
                    AppComponent appComponent = ((MvvmApplication) getActivity().getApplication()).getAppComponent();

                    DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
                    builder.appComponent(appComponent);
                    builder.activityModule(new ActivityModule(new AchievementsActivity()));

                    ActivityComponent component = builder.build();

                    BindingItem bindingItem = speedhiveProfile.achievement.getBinding(component, input -> {
                        startActivityForResult(AchievementsActivity.Companion.newIntent(getActivity(), Parcels.wrap(speedhiveProfile)), RequestCode.MY_ACHIEVEMENTS.ordinal());
                    }, BadgeViewType.Widget);

                    if (bindingItem != null) {
                        bindingItem.doBinding(getActivity(), badge);
                    }
                }

                ImageView badgeBg = (ImageView) getView().findViewById(R.id.badgeBg);
                if (badgeBg != null && getActivity() != null) {
                    // The background image follows the total. For example, 5 gives badges_bg_many
                    // and 2 gives badges_bg_2, while null, 0 or 1 keep badges_bg_1.
                    int drawableId = R.drawable.badges_bg_1;
                    Integer total = speedhiveProfile.achievement.getTotal();

                    if (total != null) {
                        if (total > 2) {
                            drawableId = R.drawable.badges_bg_many;
                        } else if (total == 2) {
                            drawableId = R.drawable.badges_bg_2;
                        }
                    }

                    badgeBg.setImageResource(drawableId);
                }

                View viewAllAchievements = getView().findViewById(R.id.viewAllAchievements);

                if (viewAllAchievements != null) {
                    viewAllAchievements.setOnClickListener(view -> {
                        if (getActivity() != null) {
                            startActivityForResult(AchievementsActivity.Companion.newIntent(getActivity(), Parcels.wrap(speedhiveProfile)), RequestCode.MY_ACHIEVEMENTS.ordinal());
                        }
                    });
                }
            }
        } else {
            View achievementsView = getView().findViewById(R.id.profileAchievements);

            if (achievementsView != null) {
                achievementsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the statistics card only when personal stats exist and report a non-null, non-zero
     * event count; otherwise the card is hidden. Both the card and its "view all" link open the
     * statistics screen with the same input.
     */
    private void setupStatistics(SpeedhiveProfile speedhiveProfile) {
        if (getView() == null) {
            return;
        }

        if (speedhiveProfile != null && speedhiveProfile.personalStats != null) {
            Integer events = speedhiveProfile.personalStats.getEvents();

            if (events != null && events != 0) {
                View statisticsView = getView().findViewById(R.id.profileStatistics);

                if (statisticsView != null) {
                    statisticsView.setVisibility(View.VISIBLE);

                    StatisticsInput statisticsInput = new StatisticsInput(speedhiveProfile.accountId, null, speedhiveProfile.personalStats.getFilter());

                    statisticsView.setOnClickListener(view -> {
                        if (getActivity() != null) {
                            startActivityForResult(StatisticsActivity.Companion.newIntent(getActivity(), Parcels.wrap(statisticsInput)), RequestCode.MY_STATISTICS.ordinal());
                        }
                    });

                    View viewAllStatistics = getView().findViewById(R.id.viewAllStatistics);

                    if (viewAllStatistics != null) {
                        viewAllStatistics.setOnClickListener(view -> {
                            if (getActivity() != null) {
                                startActivityForResult(StatisticsActivity.Companion.newIntent(getActivity(), Parcels.wrap(statisticsInput)), RequestCode.MY_STATISTICS.ordinal());
                            }
                        });
                    }

                    TextView statsTitle = (TextView) getView().findViewById(R.id.myStatisticsTitle);
                    String season = speedhiveProfile.personalStats.getFilter();

                    if (statsTitle != null && season != null) {
                        // The title joins the stats string and the stats filter. For example, a
                        // filter of "2023" gives "<stats> 2023", and a null filter keeps the
                        // layout's title.
                        statsTitle.setText(String.format("%s %s", getString(R.string.stats), season));
                    }

                    TextView valueEvents = (TextView) getView().findViewById(R.id.leftValue);
                    Integer eventsNumber = speedhiveProfile.personalStats.getEvents();

                    if (valueEvents != null && eventsNumber != null) {
                        valueEvents.setText(eventsNumber.toString());
                    }

                    TextView valueRaces = (TextView) getView().findViewById(R.id.middleValue);
                    Integer races = speedhiveProfile.personalStats.getRaces();

                    if (valueRaces != null && races != null) {
                        valueRaces.setText(races.toString());
                    }

                    TextView valuePosition = (TextView) getView().findViewById(R.id.rightValue);
                    Integer averagePos = speedhiveProfile.personalStats.getAveragePos();

                    if (valuePosition != null && averagePos != null) {
                        // The average position shows with a "P" prefix. For example, events 12,
                        // races 30 and average 4 appear as "12", "30" and "P4".
                        valuePosition.setText(String.format("P%s", averagePos));
                    }
                }
            } else {
                View statisticsView = getView().findViewById(R.id.profileStatistics);

                if (statisticsView != null) {
                    statisticsView.setVisibility(View.GONE);
                }
            }
        } else {
            View statisticsView = getView().findViewById(R.id.profileStatistics);

            if (statisticsView != null) {
                statisticsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null or private profile hides the whole videos card. Otherwise the first video in the list
     * drives the thumbnail and the play button. An absent or empty list shows the "no video" state
     * with an add button.
     */
    private void setupMyVideos(SpeedhiveProfile speedhiveProfile) {
        if (getView() == null) {
            return;
        }

        if (speedhiveProfile != null && !speedhiveProfile.privateProfile) {
            View myVideosView = getView().findViewById(R.id.profileMyVideos);

            if (myVideosView != null) {
                myVideosView.setVisibility(View.VISIBLE);
            }

            if (speedhiveProfile.videosDto != null &&
                    speedhiveProfile.videosDto.getVideos().size() != 0) {
                // Only the first video's id is used for the preview.
                String key = speedhiveProfile.videosDto.getVideos().get(0).getId();

                View youtubePreview = getView().findViewById(R.id.youtubePreview);

                if (youtubePreview != null) {
                    youtubePreview.setVisibility(View.VISIBLE);
                }

                View noVideo = getView().findViewById(R.id.noVideo);

                if (noVideo != null) {
                    noVideo.setVisibility(View.GONE);
                }

                ImageView thumbnail = (ImageView) getView().findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // The thumbnail URL is built from the video id. It loads as a bitmap with no
                    // transformation, shows a loading placeholder while fetching, and shows
                    // no_thumbnail on error.
                    String url = YouTubeUtils.Companion.thumbnailUrl(key);

                    Glide.with(getContext())
                            .asBitmap()
                            .load(url)
                            .apply(new RequestOptions()
                                    .format(DecodeFormat.PREFER_ARGB_8888)
                                    .dontTransform()
                                    .placeholder(R.drawable.loading_thumbnail)
                                    .error(R.drawable.no_thumbnail))
                            .into(thumbnail);
                }

                final String keyFinal = key;

                View playVideo = getView().findViewById(R.id.playVideo);

                if (playVideo != null) {
                    playVideo.setOnClickListener(view -> {
                        if (getActivity() != null) {
                            startActivity(PlayVideoActivity.Companion.newIntent(getActivity(), "", keyFinal));
                        }
                    });
                }

                Button viewAllVideos = (Button) getView().findViewById(R.id.viewAllVideos);

                if (viewAllVideos != null) {
                    viewAllVideos.setVisibility(View.VISIBLE);
                    viewAllVideos.setOnClickListener(view -> {
                        if (getActivity() != null) {
                            startActivityForResult(MyVideosActivity.Companion.newIntent(getActivity(), Parcels.wrap(speedhiveProfile), true), RequestCode.MY_VIDEOS.ordinal());
                        }
                    });
                }
            } else {
                // Empty-list branch: swaps in the "no video" panel and hides the preview and "view
                // all", so leftovers from an earlier profile with videos disappear.
                View noVideo = getView().findViewById(R.id.noVideo);

                if (noVideo != null) {
                    noVideo.setVisibility(View.VISIBLE);

                    Button addVideo = (Button) getView().findViewById(R.id.addVideo);
                    if (addVideo != null && getActivity() != null) {
                        addVideo.setOnClickListener(view -> {
                            startActivityForResult(AddVideoActivity.Companion.newIntent(getActivity(), Parcels.wrap(speedhiveProfile)), RequestCode.ADD_VIDEO.ordinal());
                        });
                    }
                }

                Button viewAllVideos = (Button) getView().findViewById(R.id.viewAllVideos);
                if (viewAllVideos != null) {
                    viewAllVideos.setVisibility(View.GONE);
                }

                View youtubePreview = getView().findViewById(R.id.youtubePreview);

                if (youtubePreview != null) {
                    youtubePreview.setVisibility(View.GONE);
                }
            }
        } else {
            View myVideosView = getView().findViewById(R.id.profileMyVideos);

            if (myVideosView != null) {
                myVideosView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports the bucketed following and follower counts at most once per day. The stored value is
     * the last day-of-year reported; when today's day-of-year differs, it reports and stores
     * today's number. For example, stored 45 and today 46 reports and then stores 46.
     */
    private void trackSocialGoogleAnalytics(SpeedhiveProfile speedhiveProfile) {
        if (speedhiveProfile == null || speedhiveProfile.followFriendsDto == null) {
            return;
        }

        // Only track once per day
        int dailyTask = UserPreferencesHelper.getDailyTask(getContext());
        DateTime now = DateTime.now();
        int day = now.getDayOfYear();
        boolean newDay = day != dailyTask;

        if (!newDay) {
            return;
        }

        AnalyticsManager.getInstance().trackEvent("Social",
                "My Following", getNrFriends(speedhiveProfile.followFriendsDto.following));
        AnalyticsManager.getInstance().trackEvent("Social",
                "My Followers", getNrFriends(speedhiveProfile.followFriendsDto.followedBy));

        UserPreferencesHelper.setDailyTask(getContext(), day);
    }

    /**
     * Buckets a friends list size for analytics: null or empty gives "0", 1–3 gives "1-3", 4–10
     * gives "4-10", 11–20 gives "11-20", and 21 or more gives "21+". For example, 7 falls in
     * "4-10".
     */
    private String getNrFriends(ArrayList<FollowFriend> followFriends) {
        if (followFriends == null || followFriends.isEmpty()) {
            return "0";
        }

        int size = followFriends.size();

        if (size < 4) {
            return "1-3";
        }

        if (size < 11) {
            return "4-10";
        }

        if (size < 21) {
            return "11-20";
        }

        return "21+";
    }

    /**
     * Caches the product model on the main thread. setupChipsList then reads it back from
     * preferences rather than using the argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProducts(AccountsProductsChipsModel accountsProductsChipsModel) {
        UserPreferencesHelper.setAccountsProductsChipsModel(getContext(), accountsProductsChipsModel);
        setupChipsList();
    }

    /**
     * Fetches the product display configuration only once per fragment instance. Later calls
     * return early once the field holds a response; on error, it logs and the field stays null, so
     * the next loadData tries again.
     */
    private void loadLocalJsonConfig() {
        if (mChipDisplayDataModel != null) {
            return;
        }

        RestService.getInstance().websiteApi()
                .products()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chipDisplayDataModels -> mChipDisplayDataModel = chipDisplayDataModels,
                        e -> Log.e(getClass().getName(), "loadLocalJsonConfig returned error"));
    }

    /**
     * The same user id is passed twice, since the user's own followers are being requested.
     */
    private void checkForFriends(String userId) {
        UsersAndProductManager usersAndProductManager = UsersAndProductManager.getInstance();
        usersAndProductManager.getFollowers(userId, userId);
    }

    /**
     * Uses EventBus's default posting-thread mode, so the cache is written on the posting thread
     * and the pager update is moved to the UI thread.
     */
    @Subscribe
    public void processFollowFriends(FollowFriends followFriends) {
        UserPreferencesHelper.setFollowFriends(getContext(), followFriends);

        getActivity().runOnUiThread(() -> updateFriendsViewPager(followFriends));
    }

    /**
     * Updates tab titles and "view all" flags in place on the existing pager adapter, using the
     * same count rule as setupFriends. It re-links the tab layout so the new titles appear. It
     * skips when there is no adapter yet.
     */
    private void updateFriendsViewPager(FollowFriends followFriends) {
        if (getActivity() == null || getView() == null || followFriends == null) {
            return;
        }

        final ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewPager);

        if (viewPager != null) {
            TabsFragmentPagerAdapter adapter = (TabsFragmentPagerAdapter) viewPager.getAdapter();

            if (adapter != null) {
                if (followFriends.following != null) {
                    int nrFollowing = followFriends.following.size();
                    String title = getString(R.string.friends_following);

                    if (nrFollowing > 0) {
                        title = nrFollowing + " " + getString(R.string.friends_following);
                    }

                    adapter.setPageTitle(0, title);

                    showViewAllLeft = nrFollowing > 0;
                }

                if (followFriends.followedBy != null) {
                    int nrFollowedBy = followFriends.followedBy.size();

                    String title = getString(R.string.friends_followers);

                    if (nrFollowedBy > 0) {
                        title = nrFollowedBy + " " + getString(R.string.friends_followers);
                    }

                    adapter.setPageTitle(1, title);

                    showViewAllRight = nrFollowedBy > 0;
                }

                checkHideViewAllButton(viewPager.getCurrentItem());

                TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.tabLayout);

                if (tabLayout != null) {
                    // setupWithViewPager re-reads the adapter's page titles, which makes the
                    // renamed tabs visible.
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        }
    }

    /**
     * Loads the avatar for the given user id and skips silently when the view, image view or
     * context is missing.
     */
    private void loadAvatar(String userId) {
        if (getView() == null) {
            return;
        }

        final ImageView imageView = (ImageView) getView().findViewById(R.id.profile_image);
        if (imageView == null) {
            return;
        }

        final Context context = getContext();
        if (context == null) {
            return;
        }

        // The request asks the server for the image width in pixels. For example, a dimension of
        // 240 px ends the URL with "<userId>?width=240".
        int avatar_size = getResources().getDimensionPixelSize(R.dimen.avatar_profile_size);

        // Both Glide caches are bypassed, so each load fetches the current image and an avatar
        // changed elsewhere shows up. The helmet is the placeholder, and the avatar mask shapes
        // the result.
        Glide.with(context)
                .asBitmap()
                .load(SpeedhiveConstants.getUsersAndProductsImageUserIdApiUrl() +
                        userId + "?width=" + avatar_size)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.profile_helmet)
                        .transform(new MaskTransformation(context, R.drawable.avatar_mask)))
                .into(imageView);
    }

    /**
     * Shows "given surname" from the stored credentials. A missing credentials or user object
     * throws inside the try and is reported through trackException instead of crashing.
     */
    private void displayProfileName() {
        if (getView() == null) {
            return;
        }

        UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(getActivity());
        TextView profileName = (TextView) getView().findViewById(R.id.profile_name);

        try {
            profileName.setText(String.format("%s %s", userLoginCredentials.user.givenName, userLoginCredentials.user.surName));
        } catch (Exception e) {
            trackException(e);
        }
    }

    /**
     * Builds a new adapter from the display configuration on each call. An empty product list
     * shows the register-transponder panel instead of the list. A null or non-empty list shows the
     * list, and its height is resized to fit all rows.
     */
    private void setupChipsList() {
        if (getView() == null) {
            return;
        }

        ListView chipsList = (ListView) getView().findViewById(R.id.chipsList);

        mAdapter = new ChipsListAdapter(getActivity(), mChipDisplayDataModel);

        AccountsProductsChipsModel accountsProductsChipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(getContext());
        ArrayList<ChipProductsModel> chips = accountsProductsChipsModel.products;

        if (chips != null && chips.size() == 0) {
            LinearLayout registerTransponder = (LinearLayout) getView().findViewById(R.id.registerTransponder);

            if (registerTransponder != null) {
                registerTransponder.setVisibility(View.VISIBLE);
            }

            chipsList.setVisibility(View.GONE);
        } else {
            chipsList.setVisibility(View.VISIBLE);

            LinearLayout registerTransponder = (LinearLayout) getView().findViewById(R.id.registerTransponder);

            if (registerTransponder != null) {
                registerTransponder.setVisibility(View.GONE);
            }

            chipsList.setAdapter(mAdapter);
            setListViewHeightBasedOnItems(chipsList);
        }
    }

    /**
     * Wires the register, buy, Bluetooth and help buttons and sets the section header title. It
     * looks up results_register_button, button and registerHeader without null checks, so the
     * layout must contain them.
     */
    private void setupRegisterTransponderSection() {
        Button x1Button = (Button) getView().findViewById(R.id.results_register_button);

        x1Button.setVisibility(View.VISIBLE);
        x1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRegisterTransponder();
            }
        });

        Button x2Button = (Button) getView().findViewById(R.id.button);

        x2Button.setText(getString(R.string.register_transponder));
        // Tracks the click, then shows the transponder type selection dialog on the activity's
        // fragment manager. It does nothing if the fragment is detached.
        x2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();

                if (activity == null) {
                    return;
                }

                AnalyticsManager.getInstance().trackEvent("Products",
                        "Click Register Transponder", getAnalyticsSportLabel());

                Bundle params = new Bundle();
                params.putString("selected_sports", getAnalyticsSportLabel());
                params.putString("screen_name", ANALYTICS_TAG);
                AnalyticsManager.getInstance().trackEvent("register_transponder", params);

                // start register transporder product selection
                FragmentManager fragmentManager = activity.getSupportFragmentManager();

                if (fragmentManager != null) {
                    SelectTransponderTypeFragment
                            .Companion
                            .newInstance()
                            .show(fragmentManager, "selectTransponderTypeFragment");
                }
            }
        });

        Button buyButton = (Button) getView().findViewById(R.id.buyTransponder);

        if (buyButton != null) {
            buyButton.setOnClickListener(view -> {
                if (getActivity() != null) {
                    buyTransponder();
                }
            });
        }

        Button bluetoothButton = (Button) getView().findViewById(R.id.connectBluetoothDevice);

        if (bluetoothButton != null) {
            bluetoothButton.setOnClickListener(view -> {
                Activity activity = getActivity();

                if (activity != null) {
                    AnalyticsManager.getInstance().trackEvent("App Navigation",
                            "Click Connect DORNEVIK BT Device", "");

                    Bundle params = new Bundle();
                    params.putString("selected_sports", getAnalyticsSportLabel());
                    AnalyticsManager.getInstance().trackEvent("connect_bluetooth_device", params);

                    // Started from the activity rather than the fragment, so the discovery result
                    // is delivered to the activity's onActivityResult, not this fragment's.
                    activity.startActivityForResult(BluetoothDiscoveryActivity.Companion.newIntent(activity), RequestCode.BLUETOOTH_DISCOVERY.ordinal());
                }
            });
        }

        Button helpButton = (Button) getView().findViewById(R.id.helpButton);

        if (helpButton != null) {
            helpButton.setOnClickListener(view -> {
                FragmentActivity activity = getActivity();

                if (activity == null) {
                    return;
                }

                AnalyticsManager.getInstance().trackEvent("Information",
                        "Click Help", "TR2 Registration");

                Bundle params = new Bundle();
                params.putString("help_btn", "help_btn");
                AnalyticsManager.getInstance().trackEvent("selected_content", params);

                ActivityHelper.openBrowser(activity, "https://help.vendor.example/s/product-tr-2#getstarted");
            });
        }

        View header = (View) getView().findViewById(R.id.registerHeader);
        TextView title = (TextView) header.findViewById(R.id.title_text);
        title.setText(getContext().getString(R.string.chips_list_title));
    }

    /**
     * Variant that uses the application context and swallows any exception, returning an empty
     * string. Click handlers can therefore call it without an activity check.
     */
    private String getAnalyticsSportLabel() {
        String sportName = "";

        try {
            Context context = SpeedhiveApplication.getAppContext();
            String sportKey = UserPreferencesHelper.getSport(context);
            sportName = Sport.fromApiName(sportKey).getLabel();
        } catch (Exception e) {
            // ignore
        }

        return sportName;
    }

    /**
     * Shows the cancelable registration promotion dialog on the activity's fragment manager.
     */
    private void startRegisterTransponder() {
        if (getActivity() == null) {
            return;
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        DialogFragment registerTransponderPromotionFragment = new RegisterTransponderPromotionFragment();
        registerTransponderPromotionFragment.setCancelable(true);
        registerTransponderPromotionFragment.show(fragmentManager, "profile.registerTransponderPromotionFragment");
    }

    /**
     * Opens the shop page that matches the stored sport, then tracks the click with the sport
     * label. CAR_RACING and STOCK_CAR share one page, and any other sport gets the general shop
     * page.
     */
    public void buyTransponder() {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        // Open the shop page for the selected sport
        Sport sport = Sport.fromApiName(UserPreferencesHelper.getSport(activity));
        String url;

        switch (sport) {
            case MOTOCROSS:
                url = "https://shop.vendor.example/mx/x2-transponder-mx.html?utm_source=app&utm_medium=buttons&utm_campaign=Speedhive%20Tx%20promotion";
                break;
            case KARTING:
                url = "https://shop.vendor.example/karting/x2-transponder-kart.html?utm_source=app&utm_medium=buttons&utm_campaign=Speedhive%20Tx%20promotion";
                break;
            case MOTORCYCLE:
                url = "https://shop.vendor.example/motorbike/x2-transponder-bike.html?utm_source=app&utm_medium=buttons&utm_campaign=Speedhive%20Tx%20promotion";
                break;
            case RC_CAR:
                url = "https://shop.vendor.example/rc.html?utm_source=app&utm_medium=buttons&utm_campaign=Speedhive%20Tx%20promotion";
                break;
            case CAR_RACING:
            case STOCK_CAR:
                url = "https://shop.vendor.example/car.html?utm_source=app&utm_medium=buttons&utm_campaign=Speedhive%20Tx%20promotion";
                break;
            default:
                url = "https://shop.vendor.example?utm_source=app&utm_medium=buttons&utm_campaign=Speedhive%20Tx%20promotion";
                break;
        }

        // An ACTION_VIEW intent lets the system choose the app that opens the web address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);

        AnalyticsManager.getInstance().trackEvent("Products",
                "Click Buy Transponder", getAnalyticsSportLabel());

        Bundle params = new Bundle();
        params.putString("selected_sports", getAnalyticsSportLabel());
        params.putString("screen_name", ANALYTICS_TAG);
        AnalyticsManager.getInstance().trackEvent("buy_transponder", params);
    }

    /**
     * Opens the web account settings page in an external viewer and does nothing when detached.
     */
    public void openAccountSettings() {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.vendor.example/profile?tab=1"));
        activity.startActivity(intent);
    }

    /**
     * Opens the privacy information document through an ACTION_VIEW intent.
     */
    public void openPrivacyInfo() {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/app/uploads/sites/5/2018/05/PrivacyInformationSpeedhive.pdf"));
        activity.startActivity(intent);
    }

    /**
     * Gives the list a fixed height equal to the sum of its rows so it does not scroll inside the
     * page. Each row is measured unconstrained, and one divider is added between each pair. For
     * example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    private void setListViewHeightBasedOnItems(ListView listView) {
        int numberOfItems = 0;

        if (mAdapter != null) {
            int totalItemsHeight = 0;

            numberOfItems = mAdapter.getCount();

            getClass().getName();
            String messageToLog = "Found " + numberOfItems + " transponders";

            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = mAdapter.getView(itemPos, null, listView);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
                // natural height.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            totalItemsHeight += listView.getDividerHeight() * (numberOfItems - 1);

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight;

            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * Handles results from every screen started here. loadData runs first for every result, then
     * the request code picks the follow-up. The avatar branches run last and only when the view
     * and its image view exist.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        loadData();

        // A successful login rebuilds this screen, refreshes the menu so the login item can act as
        // logout, and reloads the host's pages.
        if (requestCode == RequestCode.LOGIN_SETTINGS.ordinal()) {
            if (resultCode == Activity.RESULT_OK) {
                setupUI();
                getActivity().invalidateOptionsMenu();

                reloadMainActivityViewPager();
            }
        } else if (requestCode == RequestCode.SPORT_SELECTION_SETTINGS.ordinal()) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Reads the picked sport from the "sport" extra, saves its API name, and refreshes
                // the settings caption. It marks settings as changed and forwards the same result
                // to MainActivity so the host can react.
                Sport sport = (Sport) data.getExtras().get("sport");

                if (sport != null) {
                    mSelectedSport = sport;

                    UserPreferencesHelper.setSport(getActivity(), mSelectedSport.getApiName());

                    changeSettingsButton(mSelectedSport.getLabel().toUpperCase(),
                            mSelectedCountry.getName().toUpperCase());

                    MainActivity.Companion.setSETTINGS_CHANGED(true);

                    MainActivity mainActivity = (MainActivity) getActivity();

                    if (mainActivity != null) {
                        mainActivity.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        } else if (requestCode == RequestCode.COUNTRY_SELECTION_SETTINGS.ordinal()) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Country country = (Country) data.getExtras().get("country");

                if (country != null) {
                    mSelectedCountry = country;

                    // The country is stored by its alpha-2 code, the same form setupUI reads back
                    // through CountryHelper.
                    UserPreferencesHelper.setCountry(getActivity(), mSelectedCountry.getAlpha2());

                    changeSettingsButton(mSelectedSport.getLabel().toUpperCase(),
                            mSelectedCountry.getName().toUpperCase());

                    MainActivity.Companion.setSETTINGS_CHANGED(true);
                }
            }
        } else if (requestCode == RequestCode.PRIVACY_PROFILE.ordinal() ||
                requestCode == RequestCode.MY_VIDEOS.ordinal() ||
                requestCode == RequestCode.ADD_VIDEO.ordinal()) {
            // Privacy and video screens can change what the profile shows, so the UI is rebuilt
            // whatever the result code.
            setupUI();
        }

        View view = getView();

        if (view == null) {
            return;
        }

        final ImageView imageView = (ImageView) view.findViewById(R.id.profile_image);

        if (imageView == null) {
            return;
        }

        // Gallery result: tries a file path first, then decodes and applies EXIF rotation. If
        // there is no path and the URI matches the photos content prefix, it streams the image and
        // scales it down instead. Otherwise it shows a toast. Any failure is reported as an
        // exception without crashing.
        if (requestCode == REQUEST_GALLERY) {
            if (data == null) {
                return;
            }

            if (resultCode == Activity.RESULT_OK) {
                Uri fullPhotoUri = data.getData();

                if (fullPhotoUri != null) {
                    try {
                        String selectedImagePath = FileUtils.getPath(getActivity(), fullPhotoUri);

                        if (selectedImagePath != null) {
                            // The file path is needed twice: once to decode and once for
                            // ExifInterface to read the orientation.
                            Bitmap bitmap = ImageUtils.decodeFile(new File(selectedImagePath), 1200);
                            Bitmap rotatedImage = getRotatedBitmap(bitmap, selectedImagePath);
                            uploadAvatar(imageView, rotatedImage);
                        } else if (fullPhotoUri.toString().startsWith("content://com.google.android.apps.photos.content")) {
                            // pick from Google Photos
                            try (final InputStream imageStream = getActivity().getContentResolver().openInputStream(fullPhotoUri)) {

                                if (imageStream != null) {
                                    // The stream path has no file for ExifInterface, so no
                                    // rotation is applied here.
                                    uploadAvatar(imageView, ImageUtils.scaleDown(BitmapFactory.decodeStream(imageStream), 1200.0F));
                                }
                            } catch (final Exception e) {
                                AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), e);

                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "Your avatar photo could not be updated. Please try again with a different photo.", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Your avatar photo could not be updated. Please try again.", Toast.LENGTH_LONG).show();
                            }

                            AnalyticsManager.getInstance().log(getClass().getSimpleName(), "Could not find image path.");
                        }
                    } catch (final Exception e) {
                        AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), new Exception(e));
                    }
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // Camera result: the returned URI's path is treated as a local file, decoded and
            // rotated the same way as a gallery pick, then uploaded.
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();

                try {
                    final File file = new File(uri.getPath());
                    Bitmap bitmap = ImageUtils.decodeFile(file, 1200);
                    Bitmap rotatedImage = getRotatedBitmap(bitmap, file.getAbsolutePath());
                    uploadAvatar(imageView, rotatedImage);
                } catch (Exception e) {
                    AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), new Exception(e));
                }
            }
        }
    }

    /**
     * Rotates the bitmap to match the file's EXIF orientation. The values 90, 180 and 270 rotate
     * by that many degrees. NORMAL gives 0, and unknown tags stay at -1, so both return the
     * original bitmap. For example, ROTATE_90 turns a 1200×900 image into 900×1200.
     */
    private Bitmap getRotatedBitmap(Bitmap bitmap, String filePath) throws IOException {
        if (filePath != null) {
            ExifInterface ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            int degrees = -1;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                    degrees = 0;
                    break;

                default:
                    break;
            }

            if (degrees > 0) {
                Matrix matrix = new Matrix();
                matrix.preRotate(degrees);

                // createBitmap with the matrix returns a new rotated bitmap, and the filter flag
                // smooths the rotated pixels.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                return rotatedBitmap;
            }
        }

        return bitmap;
    }

    /**
     * Encodes the bitmap at JPEG quality 85 and uploads it. A failure triggers one retry at
     * quality 50. Success shows the masked avatar built from the uploaded data; a second failure
     * shows a toast and reports the error. Nothing is uploaded without mUserInfo.
     */
    private void uploadAvatar(final ImageView imageView, Bitmap bitmap) {
        if (imageView == null) {
            return;
        }

        if (bitmap == null) {
            return;
        }

        AccountAvatar accountAvatar = new AccountAvatar();
        accountAvatar.image = ImageUtils.compressToString(bitmap, 85);

        if (mUserInfo != null) {
            RestService.getInstance().usersAndProductsApi()
                    .setAvatar(mUserInfo.getAuthorization(), mUserInfo.getUserId(), accountAvatar)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> imageView.setImageBitmap(accountAvatar.getMaskedAvatar(getContext()))
                            , throwable -> {
                                // Retry once with stronger compression
                                AnalyticsManager.getInstance().log(getClass().getSimpleName(), "Could not upload bitmap with compression JPEG 85.");
                                // The same AccountAvatar is reused, with its image swapped for the
                                // more compressed string before the retry.
                                accountAvatar.image = ImageUtils.compressToString(bitmap, 50);

                                RestService.getInstance().usersAndProductsApi()
                                        .setAvatar(mUserInfo.getAuthorization(), mUserInfo.getUserId(), accountAvatar)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(() -> imageView.setImageBitmap(accountAvatar.getMaskedAvatar(getContext()))
                                                , e -> {
                                                    if (getContext() != null) {
                                                        Toast.makeText(getContext(), "Your avatar photo could not be updated. Make sure the bitmap size is < 1 MB.", Toast.LENGTH_LONG).show();
                                                    }

                                                    AnalyticsManager.getInstance().log(getClass().getSimpleName(), "Could not upload bitmap with compression JPEG 50.");
                                                    AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), new Exception(e));
                                                });
                            });
        }
    }

    /**
     * Writes the "SPORT, COUNTRY" caption. For example, a sport label of Karting and a country
     * name of Belgium, uppercased by the callers, give "KARTING, BELGIUM". A missing view is
     * caught and logged.
     */
    private void changeSettingsButton(String sportName, String countryName) {
        try {
            Button settingsButton = (Button) getView().findViewById(R.id.settings_button);

            if (settingsButton != null) {
                settingsButton.setText(String.format("%s, %s", sportName, countryName));
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), e.toString());
        }
    }

    /**
     * Delegates to ActivityHelper with the current activity.
     */
    private void openBrowser(String uri) {
        ActivityHelper.openBrowser(getActivity(), uri);
    }
}
