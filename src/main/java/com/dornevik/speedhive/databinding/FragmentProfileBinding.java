/*
 * Holds direct references to the views of the fragment_profile layout, whose root is a
 * NestedScrollView. The inflate methods inflate that layout and pass its root to bind, which looks
 * up each view by id, wraps each included card in its own binding class and builds the instance
 * through the private constructor. Views marked @NonNull must be present, or bind throws. The
 * login and signup buttons are looked up without a check and may be null. Every field is final, so
 * nothing changes after construction.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.R;

/**
 * Has no variables and never rebinds; it only stores the lookups made once in bind.
 */
public final class FragmentProfileBinding {
    /**
     * bind passes the same view for this field and for fragmentProfile.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final android.widget.ListView chipsList;

    @NonNull
    public final android.widget.ImageButton editAvatar;

    @NonNull
    public final androidx.core.widget.NestedScrollView fragmentProfile;

    /**
     * Nullable because bind does not require this button; callers must check for null before using
     * it.
     */
    @Nullable
    public final android.widget.Button loginButton;

    /**
     * Included card layouts are exposed as their own binding objects, each built by that layout's
     * bind call on the included root view.
     */
    @NonNull
    public final com.dornevik.speedhive.databinding.CardAchievementsBinding profileAchievements;

    @NonNull
    public final com.dornevik.speedhive.databinding.CardFriendsBinding profileFriends;

    @NonNull
    public final android.widget.ImageView profileImage;

    @NonNull
    public final android.widget.TextView profileMessage;

    @NonNull
    public final com.dornevik.speedhive.databinding.CardMyVideosBinding profileMyVideos;

    @NonNull
    public final android.widget.TextView profileName;

    @NonNull
    public final com.dornevik.speedhive.databinding.CardProfileSettingsBinding profileSettings;

    @NonNull
    public final com.dornevik.speedhive.databinding.CardStatisticsBinding profileStatistics;

    @NonNull
    public final com.dornevik.speedhive.databinding.CardPublicProfileBinding publicProfileHint;

    @NonNull
    public final com.dornevik.speedhive.databinding.DefaultListSectionBinding registerHeader;

    @NonNull
    public final android.widget.LinearLayout registerTransponder;

    @NonNull
    public final com.dornevik.speedhive.databinding.ProfileRegisterTxButtonBinding registerTransponderFooter;

    @NonNull
    public final android.widget.TextView resultsMessage;

    @NonNull
    public final android.widget.Button resultsRegisterButton;

    @NonNull
    public final android.widget.Button settingsButton;

    /**
     * Optional in the same way as loginButton.
     */
    @Nullable
    public final android.widget.Button signupButton;

    private FragmentProfileBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
            @NonNull androidx.cardview.widget.CardView cardView,
            @NonNull android.widget.ListView chipsList,
            @NonNull android.widget.ImageButton editAvatar,
            @NonNull androidx.core.widget.NestedScrollView fragmentProfile,
            @Nullable android.widget.Button loginButton,
            @NonNull com.dornevik.speedhive.databinding.CardAchievementsBinding profileAchievements,
            @NonNull com.dornevik.speedhive.databinding.CardFriendsBinding profileFriends,
            @NonNull android.widget.ImageView profileImage,
            @NonNull android.widget.TextView profileMessage,
            @NonNull com.dornevik.speedhive.databinding.CardMyVideosBinding profileMyVideos,
            @NonNull android.widget.TextView profileName,
            @NonNull com.dornevik.speedhive.databinding.CardProfileSettingsBinding profileSettings,
            @NonNull com.dornevik.speedhive.databinding.CardStatisticsBinding profileStatistics,
            @NonNull com.dornevik.speedhive.databinding.CardPublicProfileBinding publicProfileHint,
            @NonNull com.dornevik.speedhive.databinding.DefaultListSectionBinding registerHeader,
            @NonNull android.widget.LinearLayout registerTransponder,
            @NonNull com.dornevik.speedhive.databinding.ProfileRegisterTxButtonBinding registerTransponderFooter,
            @NonNull android.widget.TextView resultsMessage,
            @NonNull android.widget.Button resultsRegisterButton,
            @NonNull android.widget.Button settingsButton,
            @Nullable android.widget.Button signupButton) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.chipsList = chipsList;
        this.editAvatar = editAvatar;
        this.fragmentProfile = fragmentProfile;
        this.loginButton = loginButton;
        this.profileAchievements = profileAchievements;
        this.profileFriends = profileFriends;
        this.profileImage = profileImage;
        this.profileMessage = profileMessage;
        this.profileMyVideos = profileMyVideos;
        this.profileName = profileName;
        this.profileSettings = profileSettings;
        this.profileStatistics = profileStatistics;
        this.publicProfileHint = publicProfileHint;
        this.registerHeader = registerHeader;
        this.registerTransponder = registerTransponder;
        this.registerTransponderFooter = registerTransponderFooter;
        this.resultsMessage = resultsMessage;
        this.resultsRegisterButton = resultsRegisterButton;
        this.settingsButton = settingsButton;
        this.signupButton = signupButton;
    }

    /**
     * Returns the same object as fragmentProfile.
     */
    @NonNull
    public androidx.core.widget.NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so layout parameters written on the root in XML
     * are not turned into LayoutParams.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and added to the parent afterwards
     * when requested, so bind sees the layout's own root rather than the parent. Passing the
     * parent still lets the inflater create layout parameters for the root. Passing attachToParent
     * true with a null parent throws a NullPointerException at addView.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Any required view that is missing leaves the block and is reported by its id.
        int id;
        // id is set before each required lookup so that, on a break, it still holds the id that
        // failed. The first missing view ends the search, and later views are not checked.
        missingId: {
            id = R.id.card_view;
            androidx.cardview.widget.CardView cardView = rootView.findViewById(R.id.card_view);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.chipsList;
            android.widget.ListView chipsList = rootView.findViewById(R.id.chipsList);
            if (chipsList == null) {
                break missingId;
            }

            id = R.id.editAvatar;
            android.widget.ImageButton editAvatar = rootView.findViewById(R.id.editAvatar);
            if (editAvatar == null) {
                break missingId;
            }

            // The root itself is the fragmentProfile view; the cast throws ClassCastException if
            // the layout root is of another type.
            androidx.core.widget.NestedScrollView fragmentProfile = (androidx.core.widget.NestedScrollView) rootView;

            // There is no null check here, so a missing login button is stored as null instead of
            // failing the bind.
            android.widget.Button loginButton = rootView.findViewById(R.id.login_button);

            id = R.id.profileAchievements;
            // Included layouts are first found as plain views and then wrapped by the included
            // layout's own bind, which receives the included root view.
            View profileAchievements = rootView.findViewById(R.id.profileAchievements);
            if (profileAchievements == null) {
                break missingId;
            }
            com.dornevik.speedhive.databinding.CardAchievementsBinding binding_profileAchievements = com.dornevik.speedhive.databinding.CardAchievementsBinding.bind(profileAchievements);

            id = R.id.profileFriends;
            View profileFriends = rootView.findViewById(R.id.profileFriends);
            if (profileFriends == null) {
                break missingId;
            }
            com.dornevik.speedhive.databinding.CardFriendsBinding binding_profileFriends = com.dornevik.speedhive.databinding.CardFriendsBinding.bind(profileFriends);

            id = R.id.profile_image;
            android.widget.ImageView profileImage = rootView.findViewById(R.id.profile_image);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.profile_message;
            android.widget.TextView profileMessage = rootView.findViewById(R.id.profile_message);
            if (profileMessage == null) {
                break missingId;
            }

            id = R.id.profileMyVideos;
            View profileMyVideos = rootView.findViewById(R.id.profileMyVideos);
            if (profileMyVideos == null) {
                break missingId;
            }
            com.dornevik.speedhive.databinding.CardMyVideosBinding binding_profileMyVideos = com.dornevik.speedhive.databinding.CardMyVideosBinding.bind(profileMyVideos);

            id = R.id.profile_name;
            android.widget.TextView profileName = rootView.findViewById(R.id.profile_name);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.profileSettings;
            View profileSettings = rootView.findViewById(R.id.profileSettings);
            if (profileSettings == null) {
                break missingId;
            }
            com.dornevik.speedhive.databinding.CardProfileSettingsBinding binding_profileSettings = com.dornevik.speedhive.databinding.CardProfileSettingsBinding.bind(profileSettings);

            id = R.id.profileStatistics;
            View profileStatistics = rootView.findViewById(R.id.profileStatistics);
            if (profileStatistics == null) {
                break missingId;
            }
            com.dornevik.speedhive.databinding.CardStatisticsBinding binding_profileStatistics = com.dornevik.speedhive.databinding.CardStatisticsBinding.bind(profileStatistics);

            id = R.id.publicProfileHint;
            View publicProfileHint = rootView.findViewById(R.id.publicProfileHint);
            if (publicProfileHint == null) {
                break missingId;
            }
            com.dornevik.speedhive.databinding.CardPublicProfileBinding binding_publicProfileHint = com.dornevik.speedhive.databinding.CardPublicProfileBinding.bind(publicProfileHint);

            id = R.id.registerHeader;
            View registerHeader = rootView.findViewById(R.id.registerHeader);
            if (registerHeader == null) {
                break missingId;
            }
            com.dornevik.speedhive.databinding.DefaultListSectionBinding binding_registerHeader = com.dornevik.speedhive.databinding.DefaultListSectionBinding.bind(registerHeader);

            id = R.id.registerTransponder;
            android.widget.LinearLayout registerTransponder = rootView.findViewById(R.id.registerTransponder);
            if (registerTransponder == null) {
                break missingId;
            }

            id = R.id.registerTransponderFooter;
            View registerTransponderFooter = rootView.findViewById(R.id.registerTransponderFooter);
            if (registerTransponderFooter == null) {
                break missingId;
            }
            com.dornevik.speedhive.databinding.ProfileRegisterTxButtonBinding binding_registerTransponderFooter = com.dornevik.speedhive.databinding.ProfileRegisterTxButtonBinding.bind(registerTransponderFooter);

            id = R.id.results_message;
            android.widget.TextView resultsMessage = rootView.findViewById(R.id.results_message);
            if (resultsMessage == null) {
                break missingId;
            }

            id = R.id.results_register_button;
            android.widget.Button resultsRegisterButton = rootView.findViewById(R.id.results_register_button);
            if (resultsRegisterButton == null) {
                break missingId;
            }

            id = R.id.settings_button;
            android.widget.Button settingsButton = rootView.findViewById(R.id.settings_button);
            if (settingsButton == null) {
                break missingId;
            }

            // Like login_button, this is looked up without a check and passed on as possibly null.
            android.widget.Button signupButton = rootView.findViewById(R.id.signup_button);

            // Reached only when all required lookups succeeded. rootView is cast again for the
            // root field even though fragmentProfile is the same object.
            return new FragmentProfileBinding((androidx.core.widget.NestedScrollView) rootView, cardView,
                    chipsList, editAvatar, fragmentProfile, loginButton, binding_profileAchievements,
                    binding_profileFriends, profileImage, profileMessage, binding_profileMyVideos,
                    profileName, binding_profileSettings, binding_profileStatistics, binding_publicProfileHint,
                    binding_registerHeader, registerTransponder, binding_registerTransponderFooter,
                    resultsMessage, resultsRegisterButton, settingsButton, signupButton);
        }
        // Converts the failing numeric id into its resource name so the exception message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
