/*
 * Stores the app's user settings, flags, counters and cached account and results models through
 * static calls onto SharedPreferencesHelper, each under its own string key. Plain values go
 * through getInt, getBoolean and getString, which return a default when nothing is stored. Objects
 * go through setSerialized and getSerialized, with a TypeToken wherever the stored value is a
 * generic list or map. The recent-item lists, the live classification settings and the transponder
 * notification map are read, changed in memory and written back whole, so a change reaches storage
 * only through the final set call. Follow friends and profile videos are kept inside the stored
 * SpeedhiveProfile rather than under keys of their own.
 */
package com.dornevik.speedhive.helpers;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductSavedStateModel;
import com.dornevik.speedhive.features.live.classification.settings.LiveSetting;
import com.dornevik.speedhive.models.OnboardingState;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.eventresults.sessions.Classification;
import com.dornevik.speedhive.models.eventresults.sessions.Classifications;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel;
import com.dornevik.speedhive.models.products.orders.SubscriptionOrderDetails;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
import com.dornevik.speedhive.models.products.profile.ProfileVideos;
import com.dornevik.speedhive.services.notifications.ScheduledTransponderNotifications;
import com.dornevik.speedhive.services.notifications.ScheduledTransponderNotifications.TransponderNotification;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class UserPreferencesHelper {
    /**
     * The key strings are the stored names of the values: renaming one makes the getters miss
     * everything written under the old name and return their defaults instead.
     */
    public static final String SPORT_KEY = "sport";
    public static final String USER_LOGIN_KEY = "userLoginInfo";
    public static final String COUNTRY_KEY = "country";
    public static final String APP_OPENED_COUNTER_KEY = "appOpenedCounter";
    public static final String RECENTLY_VIEWED_EVENTS_KEY = "recentlyViewedEvents";
    private static final String LIVE_CLASSIFICATION_SETTINGS_KEY = "liveClassificationSettings";
    private static final String RECENT_SEARCH_QUERY_KEY = "recentSearchQuery";
    private static final String APP_VERSION_NUMBER_KEY = "appVersionNumber";
    private static final String APP_IS_REVIEWED_KEY = "appIsReviewed";
    private static final String MONTHLY_TASK = "appMonthlyTask";
    public static final String USER_CHIPS_KEY = "chips";
    private static final String USER_SIGNUP_KEY = "userSignup";
    public static final String ONBOARDING_STATE_KEY = "onboardingState";
    public static final String INSTALLATION_ID_KEY = "installationId";
    private static final String SHOW_LAP_TIMES_GRAPH_FEATURE_INTRODUCTION_KEY = "showLapTimesGraphFeatureIntroduction";
    private static final String SHOW_SELFIE_FEATURE_INTRODUCTION_KEY = "showSelfieFeatureIntroduction";
    private static final String SHOW_LIVE_TIMING_SELFIE_FEATURE_INTRODUCTION_KEY = "showLiveTimingSelfieFeatureIntroduction";
    private static final String SCHEDULED_TX_EXPIRE_NOTIFICATION_KEY = "scheduledTransponderExpireNotification";
    public static final String LIVE_TIMING_SATELLITE_VIEW = "liveTimingSatelliteView";
    private static final String RECENT_PROFILE_SEARCH_QUERY_KEY = "recentProfileSearchQuery";
    public static final String SPEEDHIVE_PROFILE_KEY = "speedhiveProfile";
    public static final String FCM_TOKEN_KEY = "fcmToken";
    public static final String LIVE_INFO_SOUND_ENABLED_KEY = "liveInfoSoundEnabled";

    public static final String TTS_ENABLED = "ttsEnabled";

    public static final String SUBSCRIPTION_ORDER_DETAILS_KEY = "subscriptionOrderDetails";
    public static final String TR2_PRODUCT_SAVED_STATE_KEY = "tr2ProductSavedStateModel";

    public static final String RECENTLY_VIEWED_LIVE_TIMING_EVENTS_KEY = "recentlyViewedLiveTimingEvents";

    public static final String FILTER_TIMESPAN = "filter_timespan";

    private static final String REGISTRATION_ID_KEY = "registrationId";
    private static final String X2_PIN_CODE_KEY = "x2PinCode";
    private static final String PRACTICE_SOUND_ENABLED_KEY = "practiceSoundEnabled";
    private static final String PUBLIC_PROFILE_PRIVACY_SETTINGS_SHOW_KEY = "publicProfilePrivacySettingsShow";
    private static final String DAILY_TASK = "appDailyTask";
    private static final String SHOW_PRACTICE_FEATURE_INTRODUCTION_KEY = "showPracticeFeatureIntroduction";
    private static final String SHOW_TIMELINE_FEATURE_INTRODUCTION_KEY = "showTimelineFeatureIntroduction";
    private static final String USE_SSL_PINNING_KEY = "useSslPinning";

    /**
     * Reads the current count and writes it back plus one, so the first call on a fresh install
     * reads the default 0 and stores 1; performLogout resets the count to 0.
     */
    public static void addAppOpenedCount(Context context) {
        int current = getAppOpenedCount(context);

        SharedPreferencesHelper.setInt(context, APP_OPENED_COUNTER_KEY, current + 1);
    }

    public static int getAppOpenedCount(Context context) {
        // 0 when no count has been stored yet.
        return SharedPreferencesHelper.getInt(context, APP_OPENED_COUNTER_KEY, 0);
    }

    public static void setSport(Context context, String sport) {
        SharedPreferencesHelper.setString(context, SPORT_KEY, sport);
    }

    /**
     * Returns the API name of Sport.ALL_SPORTS until a sport has been stored.
     */
    public static String getSport(Context context) {
        return SharedPreferencesHelper.getString(
                context,
                SPORT_KEY,
                Sport.ALL_SPORTS.getApiName());
    }

    public static void setCountry(Context context, String country) {
        SharedPreferencesHelper.setString(context, COUNTRY_KEY, country);
    }

    /**
     * Falls back to the country of the default Locale at the time of the call, so until a country
     * is stored the result follows the device's locale.
     */
    public static String getCountry(Context context) {
        return SharedPreferencesHelper.getString(
                context,
                COUNTRY_KEY,
                Locale.getDefault().getCountry());
    }

    /**
     * Writes null over the credentials, chips model, profile, the four lap times entries and both
     * recently viewed lists, and sets the app opened counter to 0. Sport, country, both search
     * query lists, onboarding state, signup model, FCM token, registration id, order details, TR2
     * state, classification settings, the other stored numbers, the boolean flags and the
     * transponder notifications are left as they are.
     */
    public static void performLogout(Context context) {
        setUserLoginCredentials(context, null);
        setAccountsProductsChipsModel(context, null);
        // Must run while the profile is still stored: setFollowFriends only rewrites an existing
        // profile, and the line after next then overwrites the whole profile with null anyway.
        setFollowFriends(context, null);
        setSpeedhiveProfile(context, null);
        SharedPreferencesHelper.setInt(context, APP_OPENED_COUNTER_KEY, 0);

        setLapTimesDataEvent(context,null);
        setLapTimesDataSession(context,null);
        setLapTimesDataClassification(context,null);
        setLapTimesDataClassifications(context,null);

        setRecentlyViewedEvents(context,null);
        setRecentlyViewedLiveTimingEvents(context,null);
    }

    public static void setUserLoginCredentials(Context context, UserLoginCredentials userLoginCredentials) {
        SharedPreferencesHelper.setSerialized(context, USER_LOGIN_KEY, userLoginCredentials);
    }

    /**
     * Ignores both the context and the credentials stored here; the answer comes from the
     * authentication manager reached through KoinBridge.
     */
    public static boolean isLoggedIn(Context context) {
        return KoinBridge.INSTANCE.getAuthenticationManager().isLoggedIn();
    }

    /**
     * Null when no credentials are stored, for example after performLogout.
     */
    public static String getUserId(Context context) {
        UserLoginCredentials userLoginInfo = getUserLoginCredentials(context);
        if (userLoginInfo != null)
            return userLoginInfo.getUserId();
        return null;
    }

    public static UserLoginCredentials getUserLoginCredentials(Context context) {
        // Deserializes into UserLoginCredentials, with null as the result when nothing is stored
        // under the key.
        return SharedPreferencesHelper.getSerialized(context, USER_LOGIN_KEY, UserLoginCredentials.class, null);
    }

    public static void setAccountsProductsChipsModel(Context context, AccountsProductsChipsModel chipsModel) {
        SharedPreferencesHelper.setSerialized(context, USER_CHIPS_KEY, chipsModel);
    }

    public static AccountsProductsChipsModel getAccountsProductsChipsModel(Context context) {
        // Null when no chips model is stored, including after performLogout.
        return SharedPreferencesHelper.getSerialized(context, USER_CHIPS_KEY, AccountsProductsChipsModel.class, null);
    }

    public static UserReturnModel getUserSignupModel(Context context) {
        // Null until a model has been stored by setUserSignupModel.
        return SharedPreferencesHelper.getSerialized(context, USER_SIGNUP_KEY, UserReturnModel.class, null);
    }

    public static void setOnboardingState(Context context, OnboardingState state) {
        SharedPreferencesHelper.setSerialized(context, ONBOARDING_STATE_KEY, state);
    }

    /**
     * Returns OnboardingState.ONBOARDING until a state has been stored, so a fresh install starts
     * in onboarding.
     */
    public static OnboardingState getOnboardingState(Context context) {
        return SharedPreferencesHelper.getSerialized(
                context,
                ONBOARDING_STATE_KEY,
                OnboardingState.class,
                OnboardingState.ONBOARDING);
    }

    /**
     * Keeps at most three events, newest first, comparing them by Event's equals. Example: with
     * [A, B, C] stored, viewing B moves it to the front to give [B, A, C], while viewing a new D
     * gives [D, A, B, C], which is cut back to [D, A, B]. The list is trimmed only when a new
     * event is inserted.
     */
    public static void addRecentlyViewedEvent(Context context, Event event) {
        // A null context or event leaves storage untouched.
        if (context == null || event == null)
            return;

        List<Event> recentlyViewedEvents = getRecentlyViewedEvents(context);
        // The getter defaults to an empty list, so this only covers a null result coming back from
        // getSerialized.
        if (recentlyViewedEvents == null)
            recentlyViewedEvents = new ArrayList<>();

        if (recentlyViewedEvents.contains(event)) {
            recentlyViewedEvents.remove(event);
            recentlyViewedEvents.add(0, event); // Move to top.
        } else {
            recentlyViewedEvents.add(0, event);

            if (recentlyViewedEvents.size() > 3)
                recentlyViewedEvents = recentlyViewedEvents.subList(0, 3);
        }

        setRecentlyViewedEvents(context, recentlyViewedEvents);
    }

    private static void setRecentlyViewedEvents(Context context, List<Event> events) {
        SharedPreferencesHelper.setSerialized(context, RECENTLY_VIEWED_EVENTS_KEY, events);
    }

    /**
     * Returns an empty list when nothing is stored under the key.
     */
    public static ArrayList<Event> getRecentlyViewedEvents(Context context) {
        return SharedPreferencesHelper.getSerialized(
                context,
                RECENTLY_VIEWED_EVENTS_KEY,
                new TypeToken<ArrayList<Event>>() {
                }.getType(),
                new ArrayList<>());
    }

    /**
     * Keeps the settings of every classification in one map keyed by id. The size check runs
     * before the put and clears the whole map rather than dropping single entries: at 20 entries a
     * new id makes 21, and the next write of any id, even one already stored, finds 21, empties
     * the map and leaves only that id.
     */
    public static void setLiveClassificationSettings(Context context, String id, ArrayList<LiveSetting> liveClassificationSettings) {
        HashMap<String, ArrayList<LiveSetting>> allClassificationSettings = getAllLiveClassificationSettings(context);

        // Max 20.
        if (allClassificationSettings.size() > 20)
            allClassificationSettings.clear();

        // Replaces any settings stored earlier for the same id.
        allClassificationSettings.put(id, liveClassificationSettings);

        SharedPreferencesHelper.setSerialized(context, LIVE_CLASSIFICATION_SETTINGS_KEY, allClassificationSettings);
    }

    /**
     * Null when no settings were stored for this id, or when the size limit cleared the map since.
     */
    public static ArrayList<LiveSetting> getLiveClassificationSettings(Context context, String id) {
        return getAllLiveClassificationSettings(context).get(id);
    }

    private static HashMap<String, ArrayList<LiveSetting>> getAllLiveClassificationSettings(Context context) {
        // The TypeToken carries the full generic map type, which a class literal can't express
        // because of erasure; an empty map is the default when nothing is stored.
        return SharedPreferencesHelper.getSerialized(
                context,
                LIVE_CLASSIFICATION_SETTINGS_KEY,
                new TypeToken<HashMap<String, ArrayList<LiveSetting>>>() {
                }.getType(),
                new HashMap<>());
    }

    /**
     * Keeps up to eight queries, newest first, matched by exact String equality, so queries that
     * differ only in case are separate entries. Example: with [a, b] stored, adding b gives [b,
     * a]; adding a ninth distinct query to eight stored ones drops the oldest.
     */
    public static void addRecentSearchQueries(Context context, String query) {
        // Null and empty queries are not recorded.
        if (context == null || query == null || StringUtils.isEmpty(query))
            return;

        List<String> recentSearchQueries = getRecentSearchQueries(context);

        if (recentSearchQueries.contains(query)) {
            recentSearchQueries.remove(query);
            recentSearchQueries.add(0, query); // Move to top.
        } else {
            recentSearchQueries.add(0, query); // Add on top.

            // Only reached after an insert, so the list holds at most nine here and is cut to its
            // first eight.
            if (recentSearchQueries.size() > 8)
                recentSearchQueries = recentSearchQueries.subList(0, 8);
        }

        setRecentSearchQueries(context, recentSearchQueries);
    }

    private static void setRecentSearchQueries(Context context, List<String> recentSearchQueries) {
        SharedPreferencesHelper.setSerialized(context, RECENT_SEARCH_QUERY_KEY, recentSearchQueries);
    }

    public static ArrayList<String> getRecentSearchQueries(Context context) {
        // Returns an empty list when nothing is stored, which lets addRecentSearchQueries add to
        // the result directly.
        return SharedPreferencesHelper.getSerialized(
                context,
                RECENT_SEARCH_QUERY_KEY,
                new TypeToken<ArrayList<String>>() {
                }.getType(),
                new ArrayList<>());
    }

    public static void setVersionNumber(Context context, int versionNumber) {
        SharedPreferencesHelper.setInt(context, APP_VERSION_NUMBER_KEY, versionNumber);
    }

    public static int getVersionNumber(Context context) {
        // 0 until a version number has been stored.
        return SharedPreferencesHelper.getInt(context, APP_VERSION_NUMBER_KEY, 0);
    }

    public static void setIsAppReviewed(Context context, boolean isReviewed) {
        SharedPreferencesHelper.setBoolean(context, APP_IS_REVIEWED_KEY, isReviewed);
    }

    public static boolean getIsAppReviewed(Context context) {
        return SharedPreferencesHelper.getBoolean(context, APP_IS_REVIEWED_KEY, false);
    }

    public static boolean getShowLapTimesGraphFeatureIntroduction(Context context) {
        // Defaults to true, so the introduction counts as due until it is set to false.
        return SharedPreferencesHelper.getBoolean(context, SHOW_LAP_TIMES_GRAPH_FEATURE_INTRODUCTION_KEY, true);
    }

    public static void setShowLapTimesGraphFeatureIntroduction(Context context, boolean show) {
        SharedPreferencesHelper.setBoolean(context, SHOW_LAP_TIMES_GRAPH_FEATURE_INTRODUCTION_KEY, show);
    }

    /**
     * Stores the caller's counter as given; getMonthlyTask returns 0 until one is stored.
     */
    public static void setMonthlyTask(Context context, int counter) {
        SharedPreferencesHelper.setInt(context, MONTHLY_TASK, counter);
    }

    public static int getMonthlyTask(Context context) {
        return SharedPreferencesHelper.getInt(context, MONTHLY_TASK, 0);
    }

    /**
     * The friends object is kept as a field of the stored profile: the profile is read, changed
     * and written back whole. Without a stored profile nothing is written, so the call has no
     * effect before a profile is saved.
     */
    public static void setFollowFriends(Context context, FollowFriends followFriendsDto) {
        SpeedhiveProfile speedhiveProfile = getSpeedhiveProfile(context);
        if (speedhiveProfile != null) {
            speedhiveProfile.followFriendsDto = followFriendsDto;
            setSpeedhiveProfile(context, speedhiveProfile);
        }
    }

    public static FollowFriends getFollowFriends(Context context) {
        SpeedhiveProfile speedhiveProfile = getSpeedhiveProfile(context);
        // Null when no profile is stored or the profile carries no friends object.
        if (speedhiveProfile != null && speedhiveProfile.followFriendsDto != null)
            return speedhiveProfile.followFriendsDto;
        return null;
    }

    public static void setLiveTimingMapSatelliteView(Context context, boolean showSatelliteView) {
        SharedPreferencesHelper.setBoolean(context, LIVE_TIMING_SATELLITE_VIEW, showSatelliteView);
    }

    public static boolean getLiveTimingMapSatelliteView(Context context) {
        // Off until the satellite view is switched on.
        return SharedPreferencesHelper.getBoolean(context, LIVE_TIMING_SATELLITE_VIEW, false);
    }

    /**
     * Same newest-first rule and limit of eight as addRecentSearchQueries, kept under a separate
     * key so profile searches and general searches stay apart.
     */
    public static void addRecentProfileSearchQueries(Context context, String query) {
        if (context == null || query == null || StringUtils.isEmpty(query))
            return;

        List<String> recentProfileSearchQueries = getRecentProfileSearchQueries(context);

        if (recentProfileSearchQueries.contains(query)) {
            recentProfileSearchQueries.remove(query);
            recentProfileSearchQueries.add(0, query); // Move to top.
        } else {
            recentProfileSearchQueries.add(0, query); // Add on top.

            if (recentProfileSearchQueries.size() > 8)
                recentProfileSearchQueries = recentProfileSearchQueries.subList(0, 8);
        }

        setRecentProfileSearchQueries(context, recentProfileSearchQueries);
    }

    private static void setRecentProfileSearchQueries(Context context, List<String> recentProfileSearchQueries) {
        SharedPreferencesHelper.setSerialized(context, RECENT_PROFILE_SEARCH_QUERY_KEY, recentProfileSearchQueries);
    }

    /**
     * Empty list when nothing is stored under the key.
     */
    public static ArrayList<String> getRecentProfileSearchQueries(Context context) {
        return SharedPreferencesHelper.getSerialized(
                context,
                RECENT_PROFILE_SEARCH_QUERY_KEY,
                new TypeToken<ArrayList<String>>() {
                }.getType(),
                new ArrayList<>());
    }

    public static void setSpeedhiveProfile(Context context, SpeedhiveProfile speedhiveProfile) {
        // Writing null here is how performLogout drops the profile, and with it the friends and
        // videos stored inside it.
        SharedPreferencesHelper.setSerialized(context, SPEEDHIVE_PROFILE_KEY, speedhiveProfile);
    }

    public static SpeedhiveProfile getSpeedhiveProfile(Context context) {
        return SharedPreferencesHelper.getSerialized(context, SPEEDHIVE_PROFILE_KEY, SpeedhiveProfile.class, null);
    }

    public static boolean isPrivateSpeedhiveProfile(Context context) {
        // False when no profile is stored; otherwise the stored privateProfile flag.
        return getSpeedhiveProfile(context) != null && getSpeedhiveProfile(context).privateProfile;
    }

    /**
     * Like setFollowFriends, this rewrites the stored profile with the new videos and does nothing
     * when no profile is stored.
     */
    public static void setProfileVideos(Context context, ProfileVideos videos) {
        SpeedhiveProfile speedhiveProfile = getSpeedhiveProfile(context);

        if (speedhiveProfile != null) {
            speedhiveProfile.videosDto = videos;
            setSpeedhiveProfile(context, speedhiveProfile);
        }
    }

    public static void setLiveInfoSoundEnabled(Context context, boolean enabled) {
        SharedPreferencesHelper.setBoolean(context, LIVE_INFO_SOUND_ENABLED_KEY, enabled);
    }

    public static boolean getLiveInfoSoundEnabled(Context context) {
        // Off until switched on.
        return SharedPreferencesHelper.getBoolean(context, LIVE_INFO_SOUND_ENABLED_KEY, false);
    }

    public static boolean getShowSelfieFeatureIntroduction(Context context) {
        return SharedPreferencesHelper.getBoolean(context, SHOW_SELFIE_FEATURE_INTRODUCTION_KEY, true);
    }

    public static void setShowSelfieFeatureIntroduction(Context context, boolean show) {
        SharedPreferencesHelper.setBoolean(context, SHOW_SELFIE_FEATURE_INTRODUCTION_KEY, show);
    }

    public static boolean getShowLiveTiminSelfieFeatureIntroduction(Context context) {
        // Defaults to true, so this introduction counts as due until it is set to false.
        return SharedPreferencesHelper.getBoolean(context, SHOW_LIVE_TIMING_SELFIE_FEATURE_INTRODUCTION_KEY, true);
    }

    public static void setShowLiveTimingSelfieFeatureIntroduction(Context context, boolean show) {
        SharedPreferencesHelper.setBoolean(context, SHOW_LIVE_TIMING_SELFIE_FEATURE_INTRODUCTION_KEY, show);
    }

    /**
     * Tracks session id strings, not Event objects, under its own key: at most three, newest
     * first. Example: with [s1, s2, s3] stored, a new s4 gives [s4, s1, s2], and viewing s3 again
     * gives [s3, s1, s2]. A null context or id is ignored.
     */
    public static void addRecentlyViewedLiveTimingEvent(Context context, String sessionId) {
        if (context == null || sessionId == null)
            return;

        List<String> recentlyViewedEvents = getRecentlyViewedLiveTimingEvents(context);
        // Covers a null result from getSerialized; the getter otherwise defaults to an empty list.
        if (recentlyViewedEvents == null)
            recentlyViewedEvents = new ArrayList<>();

        if (recentlyViewedEvents.contains(sessionId)) {
            recentlyViewedEvents.remove(sessionId);
            recentlyViewedEvents.add(0, sessionId); // Move to top.
        } else {
            recentlyViewedEvents.add(0, sessionId);

            if (recentlyViewedEvents.size() > 3)
                recentlyViewedEvents = recentlyViewedEvents.subList(0, 3);
        }

        setRecentlyViewedLiveTimingEvents(context, recentlyViewedEvents);
    }

    private static void setRecentlyViewedLiveTimingEvents(Context context, List<String> sessions) {
        SharedPreferencesHelper.setSerialized(context, RECENTLY_VIEWED_LIVE_TIMING_EVENTS_KEY, sessions);
    }

    public static ArrayList<String> getRecentlyViewedLiveTimingEvents(Context context) {
        // Empty list when nothing is stored under the key.
        return SharedPreferencesHelper.getSerialized(
                context,
                RECENTLY_VIEWED_LIVE_TIMING_EVENTS_KEY,
                new TypeToken<ArrayList<String>>() {
                }.getType(),
                new ArrayList<>());
    }

    /**
     * The four lap times entries use inline key strings instead of constants; each is written and
     * read on its own, and performLogout clears all four.
     */
    public static void setLapTimesDataEvent(Context context, Event event) {
        SharedPreferencesHelper.setSerialized(context, "lapTimesDataEvent", event);
    }

    public static void setLapTimesDataSession(Context context, Session session) {
        SharedPreferencesHelper.setSerialized(context, "lapTimesDataSession", session);
    }

    public static void setLapTimesDataClassification(Context context, Classification classification) {
        SharedPreferencesHelper.setSerialized(context, "lapTimesDataClassification", classification);
    }

    public static void setLapTimesDataClassifications(Context context, Classifications classifications) {
        SharedPreferencesHelper.setSerialized(context, "lapTimesDataClassifications", classifications);
    }

    public static Event getLapTimesDataEvent(Context context) {
        // Each of these four getters returns null when its entry was never written or has been
        // cleared.
        return SharedPreferencesHelper.getSerialized(context, "lapTimesDataEvent", Event.class, null);
    }

    public static Session getLapTimesDataSession(Context context) {
        return SharedPreferencesHelper.getSerialized(context, "lapTimesDataSession", Session.class, null);
    }

    public static Classification getLapTimesDataClassification(Context context) {
        return SharedPreferencesHelper.getSerialized(context, "lapTimesDataClassification", Classification.class, null);
    }

    public static Classifications getLapTimesDataClassifications(Context context) {
        return SharedPreferencesHelper.getSerialized(context, "lapTimesDataClassifications", Classifications.class, null);
    }

    /**
     * Not touched by performLogout, so order details are kept across a logout.
     */
    public static void setSubscriptionOrderDetails(Context context, SubscriptionOrderDetails subscriptionOrderDetails) {
        SharedPreferencesHelper.setSerialized(context, SUBSCRIPTION_ORDER_DETAILS_KEY, subscriptionOrderDetails);
    }

    /**
     * The Authorization header value of the stored credentials, or null when none are stored.
     */
    public static String getAuthorization(Context context) {
        UserLoginCredentials userLoginCredentials = getUserLoginCredentials(context);
        return userLoginCredentials == null ? null : userLoginCredentials.getAuthorization();
    }

    public static void setUserSignupModel(Context context, UserReturnModel userReturnModel) {
        // Not cleared by performLogout; getUserSignupModel reads it back as a UserReturnModel.
        SharedPreferencesHelper.setSerialized(context, USER_SIGNUP_KEY, userReturnModel);
    }

    public static String getFcmToken(Context context, String defaultValue) {
        // The caller chooses the fallback returned when no token is stored.
        return SharedPreferencesHelper.getString(context, FCM_TOKEN_KEY, defaultValue);
    }

    public static void setFcmToken(Context context, String token) {
        SharedPreferencesHelper.setString(context, FCM_TOKEN_KEY, token);
    }

    /**
     * The id of this app's registration with the notification hub.
     */
    public static String getRegistrationId(Context context, String defaultValue) {
        return SharedPreferencesHelper.getString(context, REGISTRATION_ID_KEY, defaultValue);
    }

    /**
     * Overwrites the stored id; getRegistrationId returns the caller's default until this has run.
     */
    public static void setRegistrationId(Context context, String registrationId) {
        SharedPreferencesHelper.setString(context, REGISTRATION_ID_KEY, registrationId);
    }

    /**
     * The X2 Link PIN the user entered; 0 until one is set.
     */
    public static int getX2PinCode(Context context) {
        // Stored as an int, so leading zeros of the entered digits are not kept: 0042 comes back
        // as 42.
        return SharedPreferencesHelper.getInt(context, X2_PIN_CODE_KEY, 0);
    }

    public static void setX2PinCode(Context context, int pinCode) {
        SharedPreferencesHelper.setInt(context, X2_PIN_CODE_KEY, pinCode);
    }

    /**
     * Whether lap times of a live practice session are spoken; off until switched on.
     */
    public static boolean getPracticeSoundEnabled(Context context) {
        return SharedPreferencesHelper.getBoolean(context, PRACTICE_SOUND_ENABLED_KEY, false);
    }

    public static void setPracticeSoundEnabled(Context context, boolean enabled) {
        SharedPreferencesHelper.setBoolean(context, PRACTICE_SOUND_ENABLED_KEY, enabled);
    }

    /**
     * Defaults to true, so the public profile hint shows until it is set to false.
     */
    public static boolean getPublicProfilePrivacySettingsShow(Context context) {
        return SharedPreferencesHelper.getBoolean(context, PUBLIC_PROFILE_PRIVACY_SETTINGS_SHOW_KEY, true);
    }

    public static void setPublicProfilePrivacySettingsShow(Context context, boolean show) {
        SharedPreferencesHelper.setBoolean(context, PUBLIC_PROFILE_PRIVACY_SETTINGS_SHOW_KEY, show);
    }

    public static void setDailyTask(Context context, int day) {
        // Stores the given day number as is; getDailyTask returns 0 until one is stored.
        SharedPreferencesHelper.setInt(context, DAILY_TASK, day);
    }

    public static int getDailyTask(Context context) {
        return SharedPreferencesHelper.getInt(context, DAILY_TASK, 0);
    }

    public static void setShowPracticeFeatureIntroduction(Context context, boolean show) {
        SharedPreferencesHelper.setBoolean(context, SHOW_PRACTICE_FEATURE_INTRODUCTION_KEY, show);
    }

    public static void setShowTimelineFeatureIntroduction(Context context, boolean show) {
        SharedPreferencesHelper.setBoolean(context, SHOW_TIMELINE_FEATURE_INTRODUCTION_KEY, show);
    }

    /**
     * Whether the clients pin the bundled certificate (set by the SSL probe); off by default.
     */
    public static boolean useSslPinning(Context context) {
        return SharedPreferencesHelper.getBoolean(context, USE_SSL_PINNING_KEY, false);
    }

    public static void setUseSslPinning(Context context, boolean useSslPinning) {
        SharedPreferencesHelper.setBoolean(context, USE_SSL_PINNING_KEY, useSslPinning);
    }

    public static SubscriptionOrderDetails getSubscriptionOrderDetails(Context context) {
        // Null when no order details are stored.
        return SharedPreferencesHelper.getSerialized(context, SUBSCRIPTION_ORDER_DETAILS_KEY, SubscriptionOrderDetails.class, null);
    }

    public static void setTR2ProductSavedStateModel(Context context, TR2ProductSavedStateModel model) {
        SharedPreferencesHelper.setSerialized(context, TR2_PRODUCT_SAVED_STATE_KEY, model);
    }

    public static TR2ProductSavedStateModel getTR2ProductSavedStateModel(Context context) {
        // Null when no TR2 state has been saved.
        return SharedPreferencesHelper.getSerialized(context, TR2_PRODUCT_SAVED_STATE_KEY, TR2ProductSavedStateModel.class, null);
    }

    /**
     * The scheduled licence expiry notifications by notification id; empty when none are stored.
     */
    public static ScheduledTransponderNotifications getTransponderExpireNotifications(Context context) {
        ScheduledTransponderNotifications notifications = SharedPreferencesHelper.getSerialized(
                context, SCHEDULED_TX_EXPIRE_NOTIFICATION_KEY, ScheduledTransponderNotifications.class, null);
        // Both a missing entry and a stored wrapper without a map yield a new wrapper around an
        // empty map, so callers can put and remove straight away; that new wrapper is not stored
        // until a set call writes it.
        if (notifications == null || notifications.getNotifications() == null) {
            return new ScheduledTransponderNotifications(new HashMap<>());
        }
        return notifications;
    }

    private static void setTransponderExpireNotifications(Context context, ScheduledTransponderNotifications notifications) {
        SharedPreferencesHelper.setSerialized(context, SCHEDULED_TX_EXPIRE_NOTIFICATION_KEY, notifications);
    }

    /**
     * Stores the notification under its id, replacing an earlier one with the same id.
     */
    public static void addTransponderExpireNotification(Context context, TransponderNotification notification) {
        ScheduledTransponderNotifications notifications = getTransponderExpireNotifications(context);
        // put replaces any notification already under the same id, and the whole map is then
        // written back.
        notifications.getNotifications().put(notification.getNotificationId(), notification);
        setTransponderExpireNotifications(context, notifications);
    }

    public static void removeTransponderExpireNotification(Context context, TransponderNotification notification) {
        ScheduledTransponderNotifications notifications = getTransponderExpireNotifications(context);
        // Removing an id that isn't present leaves the map as it was, though it is still written
        // back.
        notifications.getNotifications().remove(notification.getNotificationId());
        setTransponderExpireNotifications(context, notifications);
    }

    /**
     * Entries of the earlier scheme are stored under the chip code number instead of the
     * notification id.
     */
    @Deprecated
    public static void removeDeprecatedTransponderExpireNotification(Context context, TransponderNotification notification) {
        ScheduledTransponderNotifications notifications = getTransponderExpireNotifications(context);
        // Uses the chip code number as the key, so an entry stored under a notification id is left
        // in place.
        notifications.getNotifications().remove(notification.getChipCodeNr());
        setTransponderExpireNotifications(context, notifications);
    }
}
