/*
 * Turns a view and a layout resource id into the matching typed binding object, and answers the
 * reverse lookups the data binding library asks of a module. getDataBinder converts an R.layout id
 * through INTERNAL_LAYOUT_ID_LOOKUP into a dense internal id from 1 to 106. It picks one of three
 * switch methods by blocks of 50, and that method checks the view's tag string before building the
 * binding class. A layout-land tag selects a landscape class where one exists. getLayoutId maps a
 * tag string back to an R.layout id, and convertBrIdToString maps a numeric binding id to its
 * property name. All three tables are filled once in static initializers and only read afterwards,
 * so the methods share no mutable state and need no call order.
 */
package com.dornevik.speedhive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.databinding.AchievementBestLapCardViewBindingImpl;
import com.dornevik.speedhive.databinding.AchievementPersonalBestCardViewBindingImpl;
import com.dornevik.speedhive.databinding.AchievementPodiumCardViewBindingImpl;
import com.dornevik.speedhive.databinding.AchievementPositionCardViewBindingImpl;
import com.dornevik.speedhive.databinding.AchievementStatsCardViewBindingImpl;
import com.dornevik.speedhive.databinding.ActivityAddEventVideoBindingImpl;
import com.dornevik.speedhive.databinding.ActivityAddVideoBindingImpl;
import com.dornevik.speedhive.databinding.ActivityLiveClassificationBindingImpl;
import com.dornevik.speedhive.databinding.ActivityLiveClassificationBindingLandImpl;
import com.dornevik.speedhive.databinding.ActivityLiveLapTimesBindingImpl;
import com.dornevik.speedhive.databinding.ActivityLiveLapTimesBindingLandImpl;
import com.dornevik.speedhive.databinding.ActivitySearchEventResultsBindingImpl;
import com.dornevik.speedhive.databinding.ButtonFollowBindingImpl;
import com.dornevik.speedhive.databinding.FragmentAboutBindingImpl;
import com.dornevik.speedhive.databinding.FragmentAchievementsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentAchievementsDetailsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentChooseYourSubscriptionBindingImpl;
import com.dornevik.speedhive.databinding.FragmentErrorDialogBindingImpl;
import com.dornevik.speedhive.databinding.FragmentEventVideosBindingImpl;
import com.dornevik.speedhive.databinding.FragmentFriendsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentLapChartBindingImpl;
import com.dornevik.speedhive.databinding.FragmentLiveInfoBindingImpl;
import com.dornevik.speedhive.databinding.FragmentLiveLapTimesBindingImpl;
import com.dornevik.speedhive.databinding.FragmentLiveLapTimesBindingLandImpl;
import com.dornevik.speedhive.databinding.FragmentLiveLapTimesDashboardBindingImpl;
import com.dornevik.speedhive.databinding.FragmentLiveLeaderboardBindingImpl;
import com.dornevik.speedhive.databinding.FragmentLiveSessionsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentLiveSettingsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentMagazineHeaderBindingImpl;
import com.dornevik.speedhive.databinding.FragmentMyVideosBindingImpl;
import com.dornevik.speedhive.databinding.FragmentPersonalPodiumBindingImpl;
import com.dornevik.speedhive.databinding.FragmentPersonalResultsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentPodiumBindingImpl;
import com.dornevik.speedhive.databinding.FragmentProfileHeaderBindingImpl;
import com.dornevik.speedhive.databinding.FragmentProfileMyNotificationsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentProfilePrivacyBindingImpl;
import com.dornevik.speedhive.databinding.FragmentPublicProfileBindingImpl;
import com.dornevik.speedhive.databinding.FragmentStatisticsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentTimelineBindingImpl;
import com.dornevik.speedhive.databinding.FragmentTr2RegisterTransponderBindingImpl;
import com.dornevik.speedhive.databinding.FragmentTr2RegistrationConfirmedBindingImpl;
import com.dornevik.speedhive.databinding.GenericErrorViewBindingImpl;
import com.dornevik.speedhive.databinding.ItemAchievementsBindingImpl;
import com.dornevik.speedhive.databinding.ItemAchievementsDetailsBindingImpl;
import com.dornevik.speedhive.databinding.ItemAddVideoBindingImpl;
import com.dornevik.speedhive.databinding.ItemAdvertisementBindingImpl;
import com.dornevik.speedhive.databinding.ItemChooseYourSubscriptionBindingImpl;
import com.dornevik.speedhive.databinding.ItemEventVideoBindingImpl;
import com.dornevik.speedhive.databinding.ItemFooterBindingImpl;
import com.dornevik.speedhive.databinding.ItemFooterEventVideosBindingImpl;
import com.dornevik.speedhive.databinding.ItemFooterLargeBindingImpl;
import com.dornevik.speedhive.databinding.ItemFriendBindingImpl;
import com.dornevik.speedhive.databinding.ItemFriendSearchResultBindingImpl;
import com.dornevik.speedhive.databinding.ItemHeaderBindingImpl;
import com.dornevik.speedhive.databinding.ItemHeaderLiveClassificationBindingImpl;
import com.dornevik.speedhive.databinding.ItemHeaderLiveStatsBindingImpl;
import com.dornevik.speedhive.databinding.ItemHeaderLiveStatsToggleBindingImpl;
import com.dornevik.speedhive.databinding.ItemHeightSpacingBindingImpl;
import com.dornevik.speedhive.databinding.ItemLapChartBindingImpl;
import com.dornevik.speedhive.databinding.ItemLapChartButtonBindingImpl;
import com.dornevik.speedhive.databinding.ItemLiveInfoBindingImpl;
import com.dornevik.speedhive.databinding.ItemLiveLapTimesBindingImpl;
import com.dornevik.speedhive.databinding.ItemLiveLeaderboardBindingImpl;
import com.dornevik.speedhive.databinding.ItemLiveSessionsBindingImpl;
import com.dornevik.speedhive.databinding.ItemLiveSettingsBindingImpl;
import com.dornevik.speedhive.databinding.ItemLiveStatsBindingImpl;
import com.dornevik.speedhive.databinding.ItemMyVideoBindingImpl;
import com.dornevik.speedhive.databinding.ItemProfileNotificationSettingBindingImpl;
import com.dornevik.speedhive.databinding.ItemProfilePrivacyHeaderBindingImpl;
import com.dornevik.speedhive.databinding.ItemProfilePrivacySettingBindingImpl;
import com.dornevik.speedhive.databinding.ItemRecentSearchQueryBindingImpl;
import com.dornevik.speedhive.databinding.ItemResultsEventBindingImpl;
import com.dornevik.speedhive.databinding.ItemSearchEventResultsBindingImpl;
import com.dornevik.speedhive.databinding.ItemSeparatorBindingImpl;
import com.dornevik.speedhive.databinding.ItemStatisticsBindingImpl;
import com.dornevik.speedhive.databinding.ItemStatisticsHeaderBindingImpl;
import com.dornevik.speedhive.databinding.ItemTimelineBindingImpl;
import com.dornevik.speedhive.databinding.ItemTr2ProductBindingImpl;
import com.dornevik.speedhive.databinding.ItemTr2RegisterTransponderBindingImpl;
import com.dornevik.speedhive.databinding.PodiumBestLapCardViewBindingImpl;
import com.dornevik.speedhive.databinding.PodiumCardViewBindingImpl;
import com.dornevik.speedhive.databinding.PodiumClassSeparatorBindingImpl;
import com.dornevik.speedhive.databinding.PodiumPersonalBestLapCardViewBindingImpl;
import com.dornevik.speedhive.databinding.PodiumPersonalPosGainedCardViewBindingImpl;
import com.dornevik.speedhive.databinding.PodiumPersonalPositionCardViewBindingImpl;
import com.dornevik.speedhive.databinding.PodiumPersonalSelfieViewBindingImpl;
import com.dornevik.speedhive.databinding.PodiumPersonalStatsCardViewBindingImpl;
import com.dornevik.speedhive.databinding.PodiumPositionCardViewBindingImpl;
import com.dornevik.speedhive.databinding.ActivityTrackingBindingImpl;
import com.dornevik.speedhive.databinding.FragmentFirmwareUpdateBindingImpl;
import com.dornevik.speedhive.databinding.FragmentLiveEventsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentPracticeActivitiesBindingImpl;
import com.dornevik.speedhive.databinding.FragmentPracticeSessionsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentPracticeSessionsBindingLandImpl;
import com.dornevik.speedhive.databinding.FragmentTr2ProductBindingImpl;
import com.dornevik.speedhive.databinding.FragmentTrackingBindingImpl;
import com.dornevik.speedhive.databinding.FragmentX2linkDiagnosticsBindingImpl;
import com.dornevik.speedhive.databinding.FragmentX2linkDiscoveryBindingImpl;
import com.dornevik.speedhive.databinding.FragmentX2linkProductsBindingImpl;
import com.dornevik.speedhive.databinding.ItemErrorBindingImpl;
import com.dornevik.speedhive.databinding.ItemErrorLiveTimingEventBindingImpl;
import com.dornevik.speedhive.databinding.ItemFooterPracticeSessionBindingImpl;
import com.dornevik.speedhive.databinding.ItemHeaderX2linkDiscoveryBindingImpl;
import com.dornevik.speedhive.databinding.ItemLiveEventsBindingImpl;
import com.dornevik.speedhive.databinding.ItemPracticeActivitiesBindingImpl;
import com.dornevik.speedhive.databinding.ItemPracticeSessionsBindingImpl;
import com.dornevik.speedhive.databinding.ItemTr2GenericDiscoveryBindingImpl;
import com.dornevik.speedhive.databinding.ItemX2linkDiagnosticsBindingImpl;
import com.dornevik.speedhive.databinding.ItemX2linkDiscoveryBindingImpl;
import com.dornevik.speedhive.databinding.ItemX2linkProductBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 106 with no gaps. The value alone decides which switch method
   * builds the binding, because getDataBinder computes (id - 1) / 50 and picks method 0, 1 or 2.
   * Id 1 is the first of the fifty ids handled by internalGetViewDataBinding0. No constant is 0,
   * because getDataBinder reads 0 from the SparseIntArray as the sign of a layout this class does
   * not handle.
   */
  private static final int LAYOUT_ACHIEVEMENTBESTLAPCARDVIEW = 1;

  private static final int LAYOUT_ACHIEVEMENTPERSONALBESTCARDVIEW = 2;

  private static final int LAYOUT_ACHIEVEMENTPODIUMCARDVIEW = 3;

  private static final int LAYOUT_ACHIEVEMENTPOSITIONCARDVIEW = 4;

  private static final int LAYOUT_ACHIEVEMENTSTATSCARDVIEW = 5;

  private static final int LAYOUT_ACTIVITYADDEVENTVIDEO = 6;

  private static final int LAYOUT_ACTIVITYADDVIDEO = 7;

  /**
   * Id 8 is one of four ids with two binding classes, where the tag chooses between the portrait
   * class and the layout-land class. The other three are 9, 21 and 90, and every other id accepts
   * a single tag.
   */
  private static final int LAYOUT_ACTIVITYLIVECLASSIFICATION = 8;

  /**
   * Id 9 also has a landscape binding. One internal id serves both orientations because
   * InnerLayoutIdLookup maps both tag strings to the single R.layout.activity_live_lap_times id.
   */
  private static final int LAYOUT_ACTIVITYLIVELAPTIMES = 9;

  private static final int LAYOUT_ACTIVITYSEARCHEVENTRESULTS = 10;

  private static final int LAYOUT_BUTTONFOLLOW = 11;

  private static final int LAYOUT_FRAGMENTABOUT = 12;

  private static final int LAYOUT_FRAGMENTACHIEVEMENTS = 13;

  private static final int LAYOUT_FRAGMENTACHIEVEMENTSDETAILS = 14;

  private static final int LAYOUT_FRAGMENTCHOOSEYOURSUBSCRIPTION = 15;

  private static final int LAYOUT_FRAGMENTERRORDIALOG = 16;

  private static final int LAYOUT_FRAGMENTEVENTVIDEOS = 17;

  private static final int LAYOUT_FRAGMENTFRIENDS = 18;

  private static final int LAYOUT_FRAGMENTLAPCHART = 19;

  private static final int LAYOUT_FRAGMENTLIVEINFO = 20;

  /**
   * Id 21 has a layout-land variant as well. The dashboard layout at id 22 does not, so the two
   * neighbouring cases differ in how many tags they accept.
   */
  private static final int LAYOUT_FRAGMENTLIVELAPTIMES = 21;

  private static final int LAYOUT_FRAGMENTLIVELAPTIMESDASHBOARD = 22;

  private static final int LAYOUT_FRAGMENTLIVELEADERBOARD = 23;

  private static final int LAYOUT_FRAGMENTLIVESESSIONS = 24;

  private static final int LAYOUT_FRAGMENTLIVESETTINGS = 25;

  private static final int LAYOUT_FRAGMENTMAGAZINEHEADER = 26;

  private static final int LAYOUT_FRAGMENTMYVIDEOS = 27;

  private static final int LAYOUT_FRAGMENTPERSONALPODIUM = 28;

  private static final int LAYOUT_FRAGMENTPERSONALRESULTS = 29;

  private static final int LAYOUT_FRAGMENTPODIUM = 30;

  private static final int LAYOUT_FRAGMENTPROFILEHEADER = 31;

  private static final int LAYOUT_FRAGMENTPROFILEMYNOTIFICATIONS = 32;

  private static final int LAYOUT_FRAGMENTPROFILEPRIVACY = 33;

  private static final int LAYOUT_FRAGMENTPUBLICPROFILE = 34;

  private static final int LAYOUT_FRAGMENTSTATISTICS = 35;

  private static final int LAYOUT_FRAGMENTTIMELINE = 36;

  private static final int LAYOUT_FRAGMENTTR2REGISTERTRANSPONDER = 37;

  private static final int LAYOUT_FRAGMENTTR2REGISTRATIONCONFIRMED = 38;

  private static final int LAYOUT_GENERICERRORVIEW = 39;

  private static final int LAYOUT_ITEMACHIEVEMENTS = 40;

  private static final int LAYOUT_ITEMACHIEVEMENTSDETAILS = 41;

  private static final int LAYOUT_ITEMADDVIDEO = 42;

  private static final int LAYOUT_ITEMADVERTISEMENT = 43;

  private static final int LAYOUT_ITEMCHOOSEYOURSUBSCRIPTION = 44;

  private static final int LAYOUT_ITEMEVENTVIDEO = 45;

  private static final int LAYOUT_ITEMFOOTER = 46;

  private static final int LAYOUT_ITEMFOOTEREVENTVIDEOS = 47;

  private static final int LAYOUT_ITEMFOOTERLARGE = 48;

  private static final int LAYOUT_ITEMFRIEND = 49;

  /**
   * Id 50 is the last id of block 0: (50 - 1) / 50 = 49 / 50 = 0 in integer division, so it is
   * still handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ITEMFRIENDSEARCHRESULT = 50;

  /**
   * Id 51 starts block 1: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1. Renumbering a
   * constant across this boundary means moving its case to the other method.
   */
  private static final int LAYOUT_ITEMHEADER = 51;

  private static final int LAYOUT_ITEMHEADERLIVECLASSIFICATION = 52;

  private static final int LAYOUT_ITEMHEADERLIVESTATS = 53;

  private static final int LAYOUT_ITEMHEADERLIVESTATSTOGGLE = 54;

  private static final int LAYOUT_ITEMHEIGHTSPACING = 55;

  private static final int LAYOUT_ITEMLAPCHART = 56;

  private static final int LAYOUT_ITEMLAPCHARTBUTTON = 57;

  private static final int LAYOUT_ITEMLIVEINFO = 58;

  private static final int LAYOUT_ITEMLIVELAPTIMES = 59;

  private static final int LAYOUT_ITEMLIVELEADERBOARD = 60;

  private static final int LAYOUT_ITEMLIVESESSIONS = 61;

  private static final int LAYOUT_ITEMLIVESETTINGS = 62;

  private static final int LAYOUT_ITEMLIVESTATS = 63;

  private static final int LAYOUT_ITEMMYVIDEO = 64;

  private static final int LAYOUT_ITEMPROFILENOTIFICATIONSETTING = 65;

  private static final int LAYOUT_ITEMPROFILEPRIVACYHEADER = 66;

  private static final int LAYOUT_ITEMPROFILEPRIVACYSETTING = 67;

  private static final int LAYOUT_ITEMRECENTSEARCHQUERY = 68;

  private static final int LAYOUT_ITEMRESULTSEVENT = 69;

  private static final int LAYOUT_ITEMSEARCHEVENTRESULTS = 70;

  private static final int LAYOUT_ITEMSEPARATOR = 71;

  private static final int LAYOUT_ITEMSTATISTICS = 72;

  private static final int LAYOUT_ITEMSTATISTICSHEADER = 73;

  private static final int LAYOUT_ITEMTIMELINE = 74;

  private static final int LAYOUT_ITEMTR2PRODUCT = 75;

  private static final int LAYOUT_ITEMTR2REGISTERTRANSPONDER = 76;

  private static final int LAYOUT_PODIUMBESTLAPCARDVIEW = 77;

  private static final int LAYOUT_PODIUMCARDVIEW = 78;

  private static final int LAYOUT_PODIUMCLASSSEPARATOR = 79;

  private static final int LAYOUT_PODIUMPERSONALBESTLAPCARDVIEW = 80;

  private static final int LAYOUT_PODIUMPERSONALPOSGAINEDCARDVIEW = 81;

  private static final int LAYOUT_PODIUMPERSONALPOSITIONCARDVIEW = 82;

  private static final int LAYOUT_PODIUMPERSONALSELFIEVIEW = 83;

  private static final int LAYOUT_PODIUMPERSONALSTATSCARDVIEW = 84;

  /**
   * Ids 1 to 85 follow the alphabetical order of the layout names, and id 85 closes that run.
   */
  private static final int LAYOUT_PODIUMPOSITIONCARDVIEW = 85;

  /**
   * Ids 86 to 106 form a second alphabetical run that starts over at the letter a. A layout's id
   * therefore cannot be worked out from its name by sorting the whole list.
   */
  private static final int LAYOUT_ACTIVITYTRACKING = 86;

  private static final int LAYOUT_FRAGMENTFIRMWAREUPDATE = 87;

  private static final int LAYOUT_FRAGMENTLIVEEVENTS = 88;

  private static final int LAYOUT_FRAGMENTPRACTICEACTIVITIES = 89;

  /**
   * Id 90 is the fourth and last id with a landscape binding. Since (90 - 1) / 50 = 1, both of its
   * classes are built in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTPRACTICESESSIONS = 90;

  private static final int LAYOUT_FRAGMENTTR2PRODUCT = 91;

  private static final int LAYOUT_FRAGMENTTRACKING = 92;

  private static final int LAYOUT_FRAGMENTX2LINKDIAGNOSTICS = 93;

  private static final int LAYOUT_FRAGMENTX2LINKDISCOVERY = 94;

  private static final int LAYOUT_FRAGMENTX2LINKPRODUCTS = 95;

  private static final int LAYOUT_ITEMERROR = 96;

  private static final int LAYOUT_ITEMERRORLIVETIMINGEVENT = 97;

  private static final int LAYOUT_ITEMFOOTERPRACTICESESSION = 98;

  private static final int LAYOUT_ITEMHEADERX2LINKDISCOVERY = 99;

  /**
   * Id 100 is the last id of block 1, since (100 - 1) / 50 = 99 / 50 = 1.
   */
  private static final int LAYOUT_ITEMLIVEEVENTS = 100;

  /**
   * Id 101 opens block 2: (101 - 1) / 50 = 2, so it goes to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMPRACTICEACTIVITIES = 101;

  private static final int LAYOUT_ITEMPRACTICESESSIONS = 102;

  private static final int LAYOUT_ITEMTR2GENERICDISCOVERY = 103;

  private static final int LAYOUT_ITEMX2LINKDIAGNOSTICS = 104;

  private static final int LAYOUT_ITEMX2LINKDISCOVERY = 105;

  /**
   * Id 106 is the highest internal id and also the number of layouts. A new layout would need id
   * 107 here, a put in the static block below, a case in internalGetViewDataBinding2 and its tag
   * in InnerLayoutIdLookup, all kept in step.
   */
  private static final int LAYOUT_ITEMX2LINKPRODUCT = 106;

  /**
   * Capacity 106 matches the number of LAYOUT_ constants. Keys are R.layout resource ids and values
   * are the 1-based internal ids used by the switches.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(106);

  static {
    // Each put links one R.layout id to its internal id. The portrait and layout-land files of one
    // layout share a resource id, so one put covers both and the tag tells them apart later.
    // SparseIntArray.put replaces the value of a key that is already present, so a layout listed
    // twice would keep only its last internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achievement_best_lap_card_view, LAYOUT_ACHIEVEMENTBESTLAPCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achievement_personal_best_card_view, LAYOUT_ACHIEVEMENTPERSONALBESTCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achievement_podium_card_view, LAYOUT_ACHIEVEMENTPODIUMCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achievement_position_card_view, LAYOUT_ACHIEVEMENTPOSITIONCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.achievement_stats_card_view, LAYOUT_ACHIEVEMENTSTATSCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_event_video, LAYOUT_ACTIVITYADDEVENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_video, LAYOUT_ACTIVITYADDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_classification, LAYOUT_ACTIVITYLIVECLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_lap_times, LAYOUT_ACTIVITYLIVELAPTIMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_event_results, LAYOUT_ACTIVITYSEARCHEVENTRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_follow, LAYOUT_BUTTONFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievements, LAYOUT_FRAGMENTACHIEVEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievements_details, LAYOUT_FRAGMENTACHIEVEMENTSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_your_subscription, LAYOUT_FRAGMENTCHOOSEYOURSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_dialog, LAYOUT_FRAGMENTERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_videos, LAYOUT_FRAGMENTEVENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends, LAYOUT_FRAGMENTFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lap_chart, LAYOUT_FRAGMENTLAPCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_info, LAYOUT_FRAGMENTLIVEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_lap_times, LAYOUT_FRAGMENTLIVELAPTIMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_lap_times_dashboard, LAYOUT_FRAGMENTLIVELAPTIMESDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_leaderboard, LAYOUT_FRAGMENTLIVELEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_sessions, LAYOUT_FRAGMENTLIVESESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_settings, LAYOUT_FRAGMENTLIVESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_magazine_header, LAYOUT_FRAGMENTMAGAZINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_videos, LAYOUT_FRAGMENTMYVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_podium, LAYOUT_FRAGMENTPERSONALPODIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_results, LAYOUT_FRAGMENTPERSONALRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podium, LAYOUT_FRAGMENTPODIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_header, LAYOUT_FRAGMENTPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_my_notifications, LAYOUT_FRAGMENTPROFILEMYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_privacy, LAYOUT_FRAGMENTPROFILEPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_profile, LAYOUT_FRAGMENTPUBLICPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline, LAYOUT_FRAGMENTTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tr2_register_transponder, LAYOUT_FRAGMENTTR2REGISTERTRANSPONDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tr2_registration_confirmed, LAYOUT_FRAGMENTTR2REGISTRATIONCONFIRMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_error_view, LAYOUT_GENERICERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievements, LAYOUT_ITEMACHIEVEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_achievements_details, LAYOUT_ITEMACHIEVEMENTSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_video, LAYOUT_ITEMADDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_advertisement, LAYOUT_ITEMADVERTISEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_your_subscription, LAYOUT_ITEMCHOOSEYOURSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_video, LAYOUT_ITEMEVENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer, LAYOUT_ITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_event_videos, LAYOUT_ITEMFOOTEREVENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_large, LAYOUT_ITEMFOOTERLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend, LAYOUT_ITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_search_result, LAYOUT_ITEMFRIENDSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_live_classification, LAYOUT_ITEMHEADERLIVECLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_live_stats, LAYOUT_ITEMHEADERLIVESTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_live_stats_toggle, LAYOUT_ITEMHEADERLIVESTATSTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_height_spacing, LAYOUT_ITEMHEIGHTSPACING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lap_chart, LAYOUT_ITEMLAPCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lap_chart_button, LAYOUT_ITEMLAPCHARTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_info, LAYOUT_ITEMLIVEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_lap_times, LAYOUT_ITEMLIVELAPTIMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_leaderboard, LAYOUT_ITEMLIVELEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_sessions, LAYOUT_ITEMLIVESESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_settings, LAYOUT_ITEMLIVESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_stats, LAYOUT_ITEMLIVESTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_video, LAYOUT_ITEMMYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_notification_setting, LAYOUT_ITEMPROFILENOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_privacy_header, LAYOUT_ITEMPROFILEPRIVACYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_privacy_setting, LAYOUT_ITEMPROFILEPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_search_query, LAYOUT_ITEMRECENTSEARCHQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_results_event, LAYOUT_ITEMRESULTSEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_event_results, LAYOUT_ITEMSEARCHEVENTRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_separator, LAYOUT_ITEMSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statistics, LAYOUT_ITEMSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statistics_header, LAYOUT_ITEMSTATISTICSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline, LAYOUT_ITEMTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tr2_product, LAYOUT_ITEMTR2PRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tr2_register_transponder, LAYOUT_ITEMTR2REGISTERTRANSPONDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podium_best_lap_card_view, LAYOUT_PODIUMBESTLAPCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podium_card_view, LAYOUT_PODIUMCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podium_class_separator, LAYOUT_PODIUMCLASSSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podium_personal_best_lap_card_view, LAYOUT_PODIUMPERSONALBESTLAPCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podium_personal_pos_gained_card_view, LAYOUT_PODIUMPERSONALPOSGAINEDCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podium_personal_position_card_view, LAYOUT_PODIUMPERSONALPOSITIONCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podium_personal_selfie_view, LAYOUT_PODIUMPERSONALSELFIEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podium_personal_stats_card_view, LAYOUT_PODIUMPERSONALSTATSCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podium_position_card_view, LAYOUT_PODIUMPOSITIONCARDVIEW);
    // From here the puts follow the second run of ids, 86 to 106, in the same order as the
    // constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tracking, LAYOUT_ACTIVITYTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firmware_update, LAYOUT_FRAGMENTFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_events, LAYOUT_FRAGMENTLIVEEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_activities, LAYOUT_FRAGMENTPRACTICEACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_sessions, LAYOUT_FRAGMENTPRACTICESESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tr2_product, LAYOUT_FRAGMENTTR2PRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracking, LAYOUT_FRAGMENTTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_x2link_diagnostics, LAYOUT_FRAGMENTX2LINKDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_x2link_discovery, LAYOUT_FRAGMENTX2LINKDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_x2link_products, LAYOUT_FRAGMENTX2LINKPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_error, LAYOUT_ITEMERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_error_live_timing_event, LAYOUT_ITEMERRORLIVETIMINGEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_practice_session, LAYOUT_ITEMFOOTERPRACTICESESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_x2link_discovery, LAYOUT_ITEMHEADERX2LINKDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_events, LAYOUT_ITEMLIVEEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_practice_activities, LAYOUT_ITEMPRACTICEACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_practice_sessions, LAYOUT_ITEMPRACTICESESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tr2_generic_discovery, LAYOUT_ITEMTR2GENERICDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_x2link_diagnostics, LAYOUT_ITEMX2LINKDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_x2link_discovery, LAYOUT_ITEMX2LINKDISCOVERY);
    // This is the last of the 106 puts. After this block the array is only read, by the two
    // getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_x2link_product, LAYOUT_ITEMX2LINKPRODUCT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the tag with the exact string
   * for its layout and constructs that layout's binding class from the given component and view.
   * Any other tag throws IllegalArgumentException naming the layout and the tag received. The
   * method returns null only for an id that has no case.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // All fifty ids from 1 to 50 have a case here, so an id routed by getDataBinder always ends in
    // a return or a throw inside the switch.
    switch (internalId) {
      case  LAYOUT_ACHIEVEMENTBESTLAPCARDVIEW: {
        // The literal is the receiver of equals, so the comparison works for a tag of any type. A
        // non-String tag, such as an Integer, is simply unequal and falls through to the throw
        // instead of causing a NullPointerException or ClassCastException.
        if ("layout/achievement_best_lap_card_view_0".equals(tag)) {
          return new AchievementBestLapCardViewBindingImpl(component, view);
        }
        // A tag belonging to another layout also lands here. For example, a view tagged
        // layout/item_footer_0 that is passed with this layout's id fails the check, and the
        // message shows the tag it actually had.
        throw new IllegalArgumentException("The tag for achievement_best_lap_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACHIEVEMENTPERSONALBESTCARDVIEW: {
        // For id 2 the branch is (2 - 1) / 50 = 0, so this case is reached through
        // internalGetViewDataBinding0. Tags are matched exactly, so a different letter case or a
        // missing _0 suffix throws.
        if ("layout/achievement_personal_best_card_view_0".equals(tag)) {
          return new AchievementPersonalBestCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for achievement_personal_best_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACHIEVEMENTPODIUMCARDVIEW: {
        if ("layout/achievement_podium_card_view_0".equals(tag)) {
          return new AchievementPodiumCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for achievement_podium_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACHIEVEMENTPOSITIONCARDVIEW: {
        if ("layout/achievement_position_card_view_0".equals(tag)) {
          return new AchievementPositionCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for achievement_position_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACHIEVEMENTSTATSCARDVIEW: {
        if ("layout/achievement_stats_card_view_0".equals(tag)) {
          return new AchievementStatsCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for achievement_stats_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDEVENTVIDEO: {
        if ("layout/activity_add_event_video_0".equals(tag)) {
          return new ActivityAddEventVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_event_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDVIDEO: {
        if ("layout/activity_add_video_0".equals(tag)) {
          return new ActivityAddVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVECLASSIFICATION: {
        // Two tags are accepted for id 8, and the portrait tag is tried first. A view tagged
        // layout-land/activity_live_classification_0 fails this test, passes the next one and gets
        // ActivityLiveClassificationBindingLandImpl, a different class for the same layout id.
        if ("layout/activity_live_classification_0".equals(tag)) {
          return new ActivityLiveClassificationBindingImpl(component, view);
        }
        // The layout-land tag maps to the same R.layout id in InnerLayoutIdLookup, so getLayoutId
        // cannot tell the two orientations apart. Only this check picks the landscape class.
        if ("layout-land/activity_live_classification_0".equals(tag)) {
          return new ActivityLiveClassificationBindingLandImpl(component, view);
        }
        // Only a tag that matches neither orientation reaches this throw.
        throw new IllegalArgumentException("The tag for activity_live_classification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVELAPTIMES: {
        // Id 9 follows the same two-tag pattern as id 8: the portrait test comes first and the
        // landscape test comes second.
        if ("layout/activity_live_lap_times_0".equals(tag)) {
          return new ActivityLiveLapTimesBindingImpl(component, view);
        }
        if ("layout-land/activity_live_lap_times_0".equals(tag)) {
          return new ActivityLiveLapTimesBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_lap_times is invalid. Received: " + tag);
      }
      // Id 10 has only a portrait tag. A layout-land tag naming this same layout would throw
      // below, because no landscape class is listed for it.
      case  LAYOUT_ACTIVITYSEARCHEVENTRESULTS: {
        if ("layout/activity_search_event_results_0".equals(tag)) {
          return new ActivitySearchEventResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_event_results is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONFOLLOW: {
        if ("layout/button_follow_0".equals(tag)) {
          return new ButtonFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACHIEVEMENTS: {
        if ("layout/fragment_achievements_0".equals(tag)) {
          return new FragmentAchievementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_achievements is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACHIEVEMENTSDETAILS: {
        if ("layout/fragment_achievements_details_0".equals(tag)) {
          return new FragmentAchievementsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_achievements_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEYOURSUBSCRIPTION: {
        if ("layout/fragment_choose_your_subscription_0".equals(tag)) {
          return new FragmentChooseYourSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_your_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTERRORDIALOG: {
        if ("layout/fragment_error_dialog_0".equals(tag)) {
          return new FragmentErrorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_error_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTVIDEOS: {
        if ("layout/fragment_event_videos_0".equals(tag)) {
          return new FragmentEventVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRIENDS: {
        if ("layout/fragment_friends_0".equals(tag)) {
          return new FragmentFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLAPCHART: {
        if ("layout/fragment_lap_chart_0".equals(tag)) {
          return new FragmentLapChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lap_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEINFO: {
        if ("layout/fragment_live_info_0".equals(tag)) {
          return new FragmentLiveInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_info is invalid. Received: " + tag);
      }
      // Id 21 accepts the layout-land tag as well. The next case, id 22, accepts only its portrait
      // tag, so a layout-land dashboard tag throws there.
      case  LAYOUT_FRAGMENTLIVELAPTIMES: {
        if ("layout/fragment_live_lap_times_0".equals(tag)) {
          return new FragmentLiveLapTimesBindingImpl(component, view);
        }
        // A view inflated from the landscape file of fragment_live_lap_times carries this tag and
        // receives FragmentLiveLapTimesBindingLandImpl.
        if ("layout-land/fragment_live_lap_times_0".equals(tag)) {
          return new FragmentLiveLapTimesBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_lap_times is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVELAPTIMESDASHBOARD: {
        if ("layout/fragment_live_lap_times_dashboard_0".equals(tag)) {
          return new FragmentLiveLapTimesDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_lap_times_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVELEADERBOARD: {
        if ("layout/fragment_live_leaderboard_0".equals(tag)) {
          return new FragmentLiveLeaderboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVESESSIONS: {
        if ("layout/fragment_live_sessions_0".equals(tag)) {
          return new FragmentLiveSessionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_sessions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVESETTINGS: {
        if ("layout/fragment_live_settings_0".equals(tag)) {
          return new FragmentLiveSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAGAZINEHEADER: {
        if ("layout/fragment_magazine_header_0".equals(tag)) {
          return new FragmentMagazineHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magazine_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYVIDEOS: {
        if ("layout/fragment_my_videos_0".equals(tag)) {
          return new FragmentMyVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALPODIUM: {
        if ("layout/fragment_personal_podium_0".equals(tag)) {
          return new FragmentPersonalPodiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_podium is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALRESULTS: {
        if ("layout/fragment_personal_results_0".equals(tag)) {
          return new FragmentPersonalResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_results is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPODIUM: {
        if ("layout/fragment_podium_0".equals(tag)) {
          return new FragmentPodiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podium is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEHEADER: {
        if ("layout/fragment_profile_header_0".equals(tag)) {
          return new FragmentProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMYNOTIFICATIONS: {
        if ("layout/fragment_profile_my_notifications_0".equals(tag)) {
          return new FragmentProfileMyNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_my_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEPRIVACY: {
        if ("layout/fragment_profile_privacy_0".equals(tag)) {
          return new FragmentProfilePrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUBLICPROFILE: {
        if ("layout/fragment_public_profile_0".equals(tag)) {
          return new FragmentPublicProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATISTICS: {
        if ("layout/fragment_statistics_0".equals(tag)) {
          return new FragmentStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMELINE: {
        if ("layout/fragment_timeline_0".equals(tag)) {
          return new FragmentTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTR2REGISTERTRANSPONDER: {
        if ("layout/fragment_tr2_register_transponder_0".equals(tag)) {
          return new FragmentTr2RegisterTransponderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tr2_register_transponder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTR2REGISTRATIONCONFIRMED: {
        if ("layout/fragment_tr2_registration_confirmed_0".equals(tag)) {
          return new FragmentTr2RegistrationConfirmedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tr2_registration_confirmed is invalid. Received: " + tag);
      }
      // Id 39 falls in block 0 because (39 - 1) / 50 = 0. Like every single-tag case, it either
      // returns its one binding class or throws.
      case  LAYOUT_GENERICERRORVIEW: {
        if ("layout/generic_error_view_0".equals(tag)) {
          return new GenericErrorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_error_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACHIEVEMENTS: {
        if ("layout/item_achievements_0".equals(tag)) {
          return new ItemAchievementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_achievements is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACHIEVEMENTSDETAILS: {
        if ("layout/item_achievements_details_0".equals(tag)) {
          return new ItemAchievementsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_achievements_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDVIDEO: {
        if ("layout/item_add_video_0".equals(tag)) {
          return new ItemAddVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADVERTISEMENT: {
        if ("layout/item_advertisement_0".equals(tag)) {
          return new ItemAdvertisementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_advertisement is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSEYOURSUBSCRIPTION: {
        if ("layout/item_choose_your_subscription_0".equals(tag)) {
          return new ItemChooseYourSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_your_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTVIDEO: {
        if ("layout/item_event_video_0".equals(tag)) {
          return new ItemEventVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOOTER: {
        if ("layout/item_footer_0".equals(tag)) {
          return new ItemFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOOTEREVENTVIDEOS: {
        if ("layout/item_footer_event_videos_0".equals(tag)) {
          return new ItemFooterEventVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_footer_event_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOOTERLARGE: {
        if ("layout/item_footer_large_0".equals(tag)) {
          return new ItemFooterLargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_footer_large is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIEND: {
        if ("layout/item_friend_0".equals(tag)) {
          return new ItemFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIENDSEARCHRESULT: {
        // Id 50 is the last case of this block. Id 51 onward never arrives here, because
        // getDataBinder computes (51 - 1) / 50 = 1 for it.
        if ("layout/item_friend_search_result_0".equals(tag)) {
          return new ItemFriendSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_search_result is invalid. Received: " + tag);
      }
    }
    // This line is reached only for an id outside 1 to 50, which getDataBinder never passes here.
    // For a mapped id, each case returns or throws first.
    return null;
  }

  /**
   * Handles internal ids 51 to 100. Each case follows the same tag rule as
   * internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each of ids 51 to 100 has a case, so every id routed here ends in a return or a throw inside
    // the switch, as in block 0.
    switch (internalId) {
      case  LAYOUT_ITEMHEADER: {
        // Id 51 is the first case of this block. The tag test and the throw below work exactly as
        // in block 0.
        if ("layout/item_header_0".equals(tag)) {
          return new ItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADERLIVECLASSIFICATION: {
        if ("layout/item_header_live_classification_0".equals(tag)) {
          return new ItemHeaderLiveClassificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_live_classification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADERLIVESTATS: {
        if ("layout/item_header_live_stats_0".equals(tag)) {
          return new ItemHeaderLiveStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_live_stats is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADERLIVESTATSTOGGLE: {
        if ("layout/item_header_live_stats_toggle_0".equals(tag)) {
          return new ItemHeaderLiveStatsToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_live_stats_toggle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEIGHTSPACING: {
        if ("layout/item_height_spacing_0".equals(tag)) {
          return new ItemHeightSpacingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_height_spacing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAPCHART: {
        if ("layout/item_lap_chart_0".equals(tag)) {
          return new ItemLapChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lap_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAPCHARTBUTTON: {
        if ("layout/item_lap_chart_button_0".equals(tag)) {
          return new ItemLapChartButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lap_chart_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEINFO: {
        if ("layout/item_live_info_0".equals(tag)) {
          return new ItemLiveInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVELAPTIMES: {
        if ("layout/item_live_lap_times_0".equals(tag)) {
          return new ItemLiveLapTimesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_lap_times is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVELEADERBOARD: {
        if ("layout/item_live_leaderboard_0".equals(tag)) {
          return new ItemLiveLeaderboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVESESSIONS: {
        if ("layout/item_live_sessions_0".equals(tag)) {
          return new ItemLiveSessionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_sessions is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVESETTINGS: {
        if ("layout/item_live_settings_0".equals(tag)) {
          return new ItemLiveSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVESTATS: {
        if ("layout/item_live_stats_0".equals(tag)) {
          return new ItemLiveStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_stats is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYVIDEO: {
        if ("layout/item_my_video_0".equals(tag)) {
          return new ItemMyVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILENOTIFICATIONSETTING: {
        if ("layout/item_profile_notification_setting_0".equals(tag)) {
          return new ItemProfileNotificationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_notification_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEPRIVACYHEADER: {
        if ("layout/item_profile_privacy_header_0".equals(tag)) {
          return new ItemProfilePrivacyHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_privacy_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEPRIVACYSETTING: {
        if ("layout/item_profile_privacy_setting_0".equals(tag)) {
          return new ItemProfilePrivacySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_privacy_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECENTSEARCHQUERY: {
        if ("layout/item_recent_search_query_0".equals(tag)) {
          return new ItemRecentSearchQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_search_query is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESULTSEVENT: {
        if ("layout/item_results_event_0".equals(tag)) {
          return new ItemResultsEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_results_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHEVENTRESULTS: {
        if ("layout/item_search_event_results_0".equals(tag)) {
          return new ItemSearchEventResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_event_results is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEPARATOR: {
        if ("layout/item_separator_0".equals(tag)) {
          return new ItemSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATISTICS: {
        if ("layout/item_statistics_0".equals(tag)) {
          return new ItemStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATISTICSHEADER: {
        if ("layout/item_statistics_header_0".equals(tag)) {
          return new ItemStatisticsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_statistics_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMELINE: {
        if ("layout/item_timeline_0".equals(tag)) {
          return new ItemTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTR2PRODUCT: {
        if ("layout/item_tr2_product_0".equals(tag)) {
          return new ItemTr2ProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tr2_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTR2REGISTERTRANSPONDER: {
        if ("layout/item_tr2_register_transponder_0".equals(tag)) {
          return new ItemTr2RegisterTransponderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tr2_register_transponder is invalid. Received: " + tag);
      }
      // Ids 77 to 85 are the podium_ layouts, and each of them accepts only its portrait tag.
      case  LAYOUT_PODIUMBESTLAPCARDVIEW: {
        if ("layout/podium_best_lap_card_view_0".equals(tag)) {
          return new PodiumBestLapCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podium_best_lap_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PODIUMCARDVIEW: {
        if ("layout/podium_card_view_0".equals(tag)) {
          return new PodiumCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podium_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PODIUMCLASSSEPARATOR: {
        if ("layout/podium_class_separator_0".equals(tag)) {
          return new PodiumClassSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podium_class_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_PODIUMPERSONALBESTLAPCARDVIEW: {
        if ("layout/podium_personal_best_lap_card_view_0".equals(tag)) {
          return new PodiumPersonalBestLapCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podium_personal_best_lap_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PODIUMPERSONALPOSGAINEDCARDVIEW: {
        if ("layout/podium_personal_pos_gained_card_view_0".equals(tag)) {
          return new PodiumPersonalPosGainedCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podium_personal_pos_gained_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PODIUMPERSONALPOSITIONCARDVIEW: {
        if ("layout/podium_personal_position_card_view_0".equals(tag)) {
          return new PodiumPersonalPositionCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podium_personal_position_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PODIUMPERSONALSELFIEVIEW: {
        if ("layout/podium_personal_selfie_view_0".equals(tag)) {
          return new PodiumPersonalSelfieViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podium_personal_selfie_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PODIUMPERSONALSTATSCARDVIEW: {
        if ("layout/podium_personal_stats_card_view_0".equals(tag)) {
          return new PodiumPersonalStatsCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podium_personal_stats_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PODIUMPOSITIONCARDVIEW: {
        if ("layout/podium_position_card_view_0".equals(tag)) {
          return new PodiumPositionCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podium_position_card_view is invalid. Received: " + tag);
      }
      // Id 86 begins the second alphabetical run but stays in this block, because the split
      // depends only on the number: (86 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYTRACKING: {
        if ("layout/activity_tracking_0".equals(tag)) {
          return new ActivityTrackingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tracking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIRMWAREUPDATE: {
        if ("layout/fragment_firmware_update_0".equals(tag)) {
          return new FragmentFirmwareUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_firmware_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEEVENTS: {
        if ("layout/fragment_live_events_0".equals(tag)) {
          return new FragmentLiveEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_events is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRACTICEACTIVITIES: {
        if ("layout/fragment_practice_activities_0".equals(tag)) {
          return new FragmentPracticeActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_activities is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRACTICESESSIONS: {
        // Id 90 is the only two-tag case in this block. The tag
        // layout-land/fragment_practice_sessions_0 misses this portrait test and builds
        // FragmentPracticeSessionsBindingLandImpl on the next check.
        if ("layout/fragment_practice_sessions_0".equals(tag)) {
          return new FragmentPracticeSessionsBindingImpl(component, view);
        }
        if ("layout-land/fragment_practice_sessions_0".equals(tag)) {
          return new FragmentPracticeSessionsBindingLandImpl(component, view);
        }
        // This throw is reached only when the tag matches neither the portrait nor the landscape
        // string for fragment_practice_sessions.
        throw new IllegalArgumentException("The tag for fragment_practice_sessions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTR2PRODUCT: {
        if ("layout/fragment_tr2_product_0".equals(tag)) {
          return new FragmentTr2ProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tr2_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKING: {
        if ("layout/fragment_tracking_0".equals(tag)) {
          return new FragmentTrackingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tracking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTX2LINKDIAGNOSTICS: {
        if ("layout/fragment_x2link_diagnostics_0".equals(tag)) {
          return new FragmentX2linkDiagnosticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_x2link_diagnostics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTX2LINKDISCOVERY: {
        if ("layout/fragment_x2link_discovery_0".equals(tag)) {
          return new FragmentX2linkDiscoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_x2link_discovery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTX2LINKPRODUCTS: {
        if ("layout/fragment_x2link_products_0".equals(tag)) {
          return new FragmentX2linkProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_x2link_products is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERROR: {
        if ("layout/item_error_0".equals(tag)) {
          return new ItemErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERRORLIVETIMINGEVENT: {
        if ("layout/item_error_live_timing_event_0".equals(tag)) {
          return new ItemErrorLiveTimingEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_error_live_timing_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOOTERPRACTICESESSION: {
        if ("layout/item_footer_practice_session_0".equals(tag)) {
          return new ItemFooterPracticeSessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_footer_practice_session is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADERX2LINKDISCOVERY: {
        if ("layout/item_header_x2link_discovery_0".equals(tag)) {
          return new ItemHeaderX2linkDiscoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_x2link_discovery is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEEVENTS: {
        // Id 100 closes block 1 because (100 - 1) / 50 = 1. Id 101 gives 2 and goes to the next
        // method.
        if ("layout/item_live_events_0".equals(tag)) {
          return new ItemLiveEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_events is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. getDataBinder routes ids 51 to 100 here.
    return null;
  }

  /**
   * Handles internal ids 101 to 150, the same way as the two methods above.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // There are only six cases, for ids 101 to 106. Ids 107 to 150 would also be routed here, but
    // no constant or case exists for them.
    switch (internalId) {
      case  LAYOUT_ITEMPRACTICEACTIVITIES: {
        // None of ids 101 to 106 has a layout-land entry in InnerLayoutIdLookup, so each case in
        // this block accepts exactly one tag.
        if ("layout/item_practice_activities_0".equals(tag)) {
          return new ItemPracticeActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_practice_activities is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRACTICESESSIONS: {
        if ("layout/item_practice_sessions_0".equals(tag)) {
          return new ItemPracticeSessionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_practice_sessions is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTR2GENERICDISCOVERY: {
        if ("layout/item_tr2_generic_discovery_0".equals(tag)) {
          return new ItemTr2GenericDiscoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tr2_generic_discovery is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMX2LINKDIAGNOSTICS: {
        if ("layout/item_x2link_diagnostics_0".equals(tag)) {
          return new ItemX2linkDiagnosticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_x2link_diagnostics is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMX2LINKDISCOVERY: {
        if ("layout/item_x2link_discovery_0".equals(tag)) {
          return new ItemX2linkDiscoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_x2link_discovery is invalid. Received: " + tag);
      }
      // Id 106 is the highest case. A tag equal to layout/item_x2link_product_0 builds
      // ItemX2linkProductBindingImpl, and anything else throws.
      case  LAYOUT_ITEMX2LINKPRODUCT: {
        if ("layout/item_x2link_product_0".equals(tag)) {
          return new ItemX2linkProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_x2link_product is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. getDataBinder routes ids 101 to 150 here.
    return null;
  }

  /**
   * Resolves a single view into its binding. For example, a layoutId of
   * R.layout.fragment_practice_sessions gives internal id 90 and branch (90 - 1) / 50 = 1.
   * internalGetViewDataBinding1 then returns the portrait or landscape binding according to the
   * tag. An unknown layout returns null, while a known layout with a null or wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, and no internal id is 0, so 0
    // here means this mapper does not handle the layout.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layoutId skips the tag read entirely and falls through to the final return null,
    // so views of layouts outside the table never throw here.
    if(internalId > 0) {
      // The tag is read once, and the same object is compared in every check of the chosen case.
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag fails here with RuntimeException before any switch runs.
        // This is separate from the IllegalArgumentException thrown for a tag that is present but
        // wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Ids are split across three methods in blocks of 50, counted from 1. For example, internalId
      // 50 gives (50 - 1) / 50 = 0 and goes to method 0, while 51 gives 50 / 50 = 1 and goes to
      // method 1. The highest id, 106, gives 105 / 50 = 2. Adding layouts past 150 needs a fourth
      // method and a fourth case.
      int branch = (internalId - 1) / 50;
      // Only 0, 1 and 2 can arise for ids 1 to 106. A branch of 3 or more would match no case and
      // end at the final return null.
      switch(branch) {
        // This case covers ids 1 to 50, because (1 - 1) / 50 and (50 - 1) / 50 both give 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          // Covers ids 51 to 100.
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          // Covers ids 101 to 150, of which only 101 to 106 exist.
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // The result is null for a layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP, or for a branch
    // that has no case.
    return null;
  }

  /**
   * Overload for an array of views. It returns null for a null or empty array and for a layoutId
   * not in the table. It throws RuntimeException when the first view has no tag, and otherwise
   * also returns null, so no layout in this class is bound through this form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come first, so views[0] is read only when it exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same 0-means-unknown test against the same table as the single-view overload.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // Only views[0] is tested here, and the tags on later views are never read.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // This return is reached for a known layout whose first view is tagged.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id, the reverse of the tag checks in the switch
   * methods. Both orientation tags of a layout give the same id: layout/fragment_live_lap_times_0
   * and layout-land/fragment_live_lap_times_0 both return R.layout.fragment_live_lap_times. Null
   * and unknown tags return 0, the same not-found value SparseIntArray.get gives inside
   * getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is touched means a null tag does not trigger initialization of
    // InnerLayoutIdLookup, whose static block runs only on first use of sKeys.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills all 110 entries, and later
    // calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test is needed because auto-unboxing a null Integer would throw
    // NullPointerException. An unknown tag becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding id into its property name by direct lookup. Ids 0 to 162 are present,
   * so convertBrIdToString(161) returns viewModel and 0 returns _all. Any other id, such as 163 or
   * -1, returns null, because SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and runs its 163 puts, and later calls only read
    // the array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned as it is, null included, so callers must handle the null returned for
    // unknown ids.
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on, so that the data binding library can consult them
   * too. These are the base-adapters mapper from the data binding library and the mapper of the
   * mvvm package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below. Every call builds a new list with new mapper
    // objects, so callers do not share one list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornevik.mvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-id-to-name table used by convertBrIdToString. As a nested static class, it
   * is initialized only when sKeys is first read. The 163 strings are therefore created on the
   * first call, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 163 matches keys 0 to 162 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(163);

    static {
      // Key 0 is the name _all, and every other key maps to a single property name.
      sKeys.put(0, "_all");
      // From key 1 on, the names are in case-sensitive character order, with capitals sorting
      // before lower case. So lapTimesVisibility at 73 comes before laps at 74, and the list ends
      // with yearSubscription at 162.
      sKeys.put(1, "accentText");
      sKeys.put(2, "advertisement");
      sKeys.put(3, "animate");
      sKeys.put(4, "animateFrom");
      sKeys.put(5, "animateTo");
      sKeys.put(6, "announcement");
      sKeys.put(7, "arrowColor");
      sKeys.put(8, "avatarUrl");
      // avatarUrl1 to avatarUrl3 are separate names with their own ids 9, 10 and 11, after plain
      // avatarUrl at 8.
      sKeys.put(9, "avatarUrl1");
      sKeys.put(10, "avatarUrl2");
      sKeys.put(11, "avatarUrl3");
      sKeys.put(12, "backgroundColor");
      sKeys.put(13, "backgroundId");
      sKeys.put(14, "bestLap");
      sKeys.put(15, "bestLapTime");
      sKeys.put(16, "bestSpeed");
      sKeys.put(17, "bestWorstPos");
      sKeys.put(18, "byClassChecked");
      sKeys.put(19, "byClassTitle");
      sKeys.put(20, "cardWidth");
      sKeys.put(21, "checked");
      sKeys.put(22, "claimingTransponder");
      sKeys.put(23, "classAndDate");
      sKeys.put(24, "classAndSessionName");
      sKeys.put(25, "className");
      sKeys.put(26, "controlEnabled");
      sKeys.put(27, "dashboardViewModel");
      // data1TextColor sits at 29, between data1 at 28 and data2 at 30, because the longer name
      // shares the data1 prefix.
      sKeys.put(28, "data1");
      sKeys.put(29, "data1TextColor");
      sKeys.put(30, "data2");
      sKeys.put(31, "data2TextColor");
      sKeys.put(32, "data3");
      sKeys.put(33, "data4");
      sKeys.put(34, "date");
      sKeys.put(35, "diff");
      sKeys.put(36, "diffBestLap");
      sKeys.put(37, "diffLastLap");
      sKeys.put(38, "diffToP1");
      sKeys.put(39, "dynamicViews");
      sKeys.put(40, "empty");
      sKeys.put(41, "enableBuySelectedSubscription");
      sKeys.put(42, "enableGhostProfile");
      sKeys.put(43, "enableRegisterTransponder");
      sKeys.put(44, "errorButtonText");
      sKeys.put(45, "errorImageResourceId");
      sKeys.put(46, "errorText");
      sKeys.put(47, "eventName");
      sKeys.put(48, "facebookImageId");
      sKeys.put(49, "finishPos");
      sKeys.put(50, "flag");
      sKeys.put(51, "flagImageSourceId");
      sKeys.put(52, "fullName");
      sKeys.put(53, "gap");
      sKeys.put(54, "gapAhead");
      sKeys.put(55, "gapBehind");
      sKeys.put(56, "groupName");
      sKeys.put(57, "hasLap");
      sKeys.put(58, "header");
      sKeys.put(59, "iconTintColor");
      sKeys.put(60, "imageSourceId");
      sKeys.put(61, "indicatorColor");
      sKeys.put(62, "indicatorVisible");
      sKeys.put(63, "isBestLap");
      sKeys.put(64, "isGhostProfile");
      sKeys.put(65, "isLandscape");
      sKeys.put(66, "isLive");
      sKeys.put(67, "isPersonalBestLap");
      sKeys.put(68, "isPremium");
      sKeys.put(69, "lap");
      sKeys.put(70, "lapNr");
      sKeys.put(71, "lapTime");
      sKeys.put(72, "lapTimeChangedImageSourceId");
      sKeys.put(73, "lapTimesVisibility");
      sKeys.put(74, "laps");
      sKeys.put(75, "lapsToGo");
      sKeys.put(76, "left");
      sKeys.put(77, "leftAvatarUrl");
      sKeys.put(78, "leftEnabled");
      sKeys.put(79, "leftImageId");
      sKeys.put(80, "leftName");
      sKeys.put(81, "leftTitle");
      sKeys.put(82, "linkImageId");
      sKeys.put(83, "marginRight");
      sKeys.put(84, "message");
      sKeys.put(85, "name");
      sKeys.put(86, "nameTextColor");
      sKeys.put(87, "onQueryTextListener");
      sKeys.put(88, "overallBest");
      sKeys.put(89, "personalBest");
      sKeys.put(90, "playStoreImageId");
      sKeys.put(91, "posGained");
      sKeys.put(92, "position");
      sKeys.put(93, "position1");
      sKeys.put(94, "position2");
      sKeys.put(95, "position3");
      sKeys.put(96, "positionChangedImageId");
      sKeys.put(97, "positionChangedImageSourceId");
      sKeys.put(98, "price");
      sKeys.put(99, "productName");
      sKeys.put(100, "progress");
      sKeys.put(101, "progressBarCurrentValue");
      sKeys.put(102, "raceTime");
      sKeys.put(103, "raceTypeImageSourceId");
      sKeys.put(104, "racerName");
      sKeys.put(105, "recentQuery");
      sKeys.put(106, "refreshing");
      sKeys.put(107, "right");
      sKeys.put(108, "rightAvatarUrl");
      sKeys.put(109, "rightEnabled");
      sKeys.put(110, "rightImageId");
      sKeys.put(111, "rightName");
      sKeys.put(112, "rightTitle");
      sKeys.put(113, "rowHeight");
      sKeys.put(114, "runName");
      sKeys.put(115, "selected");
      sKeys.put(116, "sessionName");
      sKeys.put(117, "show");
      sKeys.put(118, "showArrow");
      sKeys.put(119, "showArrowUp");
      sKeys.put(120, "showBattery");
      sKeys.put(121, "showButton");
      sKeys.put(122, "showCradleMessage");
      sKeys.put(123, "showEditVideo");
      sKeys.put(124, "showError");
      sKeys.put(125, "showErrorButton");
      sKeys.put(126, "showFollowButton");
      sKeys.put(127, "showFollowingButton");
      sKeys.put(128, "showFriends");
      sKeys.put(129, "showInfoPanel");
      sKeys.put(130, "showInvalidLinkMessage");
      sKeys.put(131, "showLoadingIndicator");
      sKeys.put(132, "showProfile");
      sKeys.put(133, "showShareButton");
      sKeys.put(134, "showSubscription");
      sKeys.put(135, "showSubtitle");
      sKeys.put(136, "showViewAllEventResultsButton");
      sKeys.put(137, "speedhiveProfile");
      sKeys.put(138, "sportImageId");
      sKeys.put(139, "startNumber");
      sKeys.put(140, "startNumberAndName");
      sKeys.put(141, "subscriptionEndDate");
      sKeys.put(142, "subtitle");
      sKeys.put(143, "tabs");
      sKeys.put(144, "text");
      sKeys.put(145, "textColor");
      sKeys.put(146, "time");
      sKeys.put(147, "timestamp");
      sKeys.put(148, "title");
      sKeys.put(149, "totalLaps");
      sKeys.put(150, "totalSessions");
      // tr2DP at 151 sorts before tr2DiscoveredDevice at 152, because capital P precedes
      // lower-case i.
      sKeys.put(151, "tr2DP");
      sKeys.put(152, "tr2DiscoveredDevice");
      sKeys.put(153, "trackName");
      sKeys.put(154, "trackViewChecked");
      sKeys.put(155, "trackViewEnabled");
      sKeys.put(156, "trackViewTitle");
      sKeys.put(157, "transponderConnected");
      sKeys.put(158, "value");
      sKeys.put(159, "version");
      sKeys.put(160, "videoUrl");
      sKeys.put(161, "viewModel");
      // Key 162 is the last entry, so convertBrIdToString(162) returns yearSubscription.
      sKeys.put(162, "yearSubscription");
    }
  }

  /**
   * Holds the tag-to-layout-id table read by getLayoutId and, like InnerBrLookup, is built on
   * first access to sKeys. Its keys are the same 110 tag strings that the three switch methods
   * accept. A tag that getLayoutId resolves is therefore one that getDataBinder also accepts for
   * that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 110 is the 106 layouts plus the 4 landscape tags. Those extra tags map to the
     * same R.layout id as their portrait form.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(110);

    static {
      // Each put maps one tag string to an R.layout id. HashMap.put replaces an existing key, so
      // every tag must appear once, while two tags may share a value.
      sKeys.put("layout/achievement_best_lap_card_view_0", R.layout.achievement_best_lap_card_view);
      sKeys.put("layout/achievement_personal_best_card_view_0", R.layout.achievement_personal_best_card_view);
      sKeys.put("layout/achievement_podium_card_view_0", R.layout.achievement_podium_card_view);
      sKeys.put("layout/achievement_position_card_view_0", R.layout.achievement_position_card_view);
      sKeys.put("layout/achievement_stats_card_view_0", R.layout.achievement_stats_card_view);
      sKeys.put("layout/activity_add_event_video_0", R.layout.activity_add_event_video);
      sKeys.put("layout/activity_add_video_0", R.layout.activity_add_video);
      sKeys.put("layout/activity_live_classification_0", R.layout.activity_live_classification);
      // The layout-land tag gets the same R.layout id as the portrait tag above it, so getLayoutId
      // loses the orientation. The switch in getDataBinder is what keeps it.
      sKeys.put("layout-land/activity_live_classification_0", R.layout.activity_live_classification);
      sKeys.put("layout/activity_live_lap_times_0", R.layout.activity_live_lap_times);
      sKeys.put("layout-land/activity_live_lap_times_0", R.layout.activity_live_lap_times);
      sKeys.put("layout/activity_search_event_results_0", R.layout.activity_search_event_results);
      sKeys.put("layout/button_follow_0", R.layout.button_follow);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_achievements_0", R.layout.fragment_achievements);
      sKeys.put("layout/fragment_achievements_details_0", R.layout.fragment_achievements_details);
      sKeys.put("layout/fragment_choose_your_subscription_0", R.layout.fragment_choose_your_subscription);
      sKeys.put("layout/fragment_error_dialog_0", R.layout.fragment_error_dialog);
      sKeys.put("layout/fragment_event_videos_0", R.layout.fragment_event_videos);
      sKeys.put("layout/fragment_friends_0", R.layout.fragment_friends);
      sKeys.put("layout/fragment_lap_chart_0", R.layout.fragment_lap_chart);
      sKeys.put("layout/fragment_live_info_0", R.layout.fragment_live_info);
      sKeys.put("layout/fragment_live_lap_times_0", R.layout.fragment_live_lap_times);
      // This is the landscape tag for fragment_live_lap_times. The dashboard layout put next has
      // no second entry of this kind.
      sKeys.put("layout-land/fragment_live_lap_times_0", R.layout.fragment_live_lap_times);
      sKeys.put("layout/fragment_live_lap_times_dashboard_0", R.layout.fragment_live_lap_times_dashboard);
      sKeys.put("layout/fragment_live_leaderboard_0", R.layout.fragment_live_leaderboard);
      sKeys.put("layout/fragment_live_sessions_0", R.layout.fragment_live_sessions);
      sKeys.put("layout/fragment_live_settings_0", R.layout.fragment_live_settings);
      sKeys.put("layout/fragment_magazine_header_0", R.layout.fragment_magazine_header);
      sKeys.put("layout/fragment_my_videos_0", R.layout.fragment_my_videos);
      sKeys.put("layout/fragment_personal_podium_0", R.layout.fragment_personal_podium);
      sKeys.put("layout/fragment_personal_results_0", R.layout.fragment_personal_results);
      sKeys.put("layout/fragment_podium_0", R.layout.fragment_podium);
      sKeys.put("layout/fragment_profile_header_0", R.layout.fragment_profile_header);
      sKeys.put("layout/fragment_profile_my_notifications_0", R.layout.fragment_profile_my_notifications);
      sKeys.put("layout/fragment_profile_privacy_0", R.layout.fragment_profile_privacy);
      sKeys.put("layout/fragment_public_profile_0", R.layout.fragment_public_profile);
      sKeys.put("layout/fragment_statistics_0", R.layout.fragment_statistics);
      sKeys.put("layout/fragment_timeline_0", R.layout.fragment_timeline);
      sKeys.put("layout/fragment_tr2_register_transponder_0", R.layout.fragment_tr2_register_transponder);
      sKeys.put("layout/fragment_tr2_registration_confirmed_0", R.layout.fragment_tr2_registration_confirmed);
      sKeys.put("layout/generic_error_view_0", R.layout.generic_error_view);
      sKeys.put("layout/item_achievements_0", R.layout.item_achievements);
      sKeys.put("layout/item_achievements_details_0", R.layout.item_achievements_details);
      sKeys.put("layout/item_add_video_0", R.layout.item_add_video);
      sKeys.put("layout/item_advertisement_0", R.layout.item_advertisement);
      sKeys.put("layout/item_choose_your_subscription_0", R.layout.item_choose_your_subscription);
      sKeys.put("layout/item_event_video_0", R.layout.item_event_video);
      sKeys.put("layout/item_footer_0", R.layout.item_footer);
      sKeys.put("layout/item_footer_event_videos_0", R.layout.item_footer_event_videos);
      sKeys.put("layout/item_footer_large_0", R.layout.item_footer_large);
      sKeys.put("layout/item_friend_0", R.layout.item_friend);
      sKeys.put("layout/item_friend_search_result_0", R.layout.item_friend_search_result);
      sKeys.put("layout/item_header_0", R.layout.item_header);
      sKeys.put("layout/item_header_live_classification_0", R.layout.item_header_live_classification);
      sKeys.put("layout/item_header_live_stats_0", R.layout.item_header_live_stats);
      sKeys.put("layout/item_header_live_stats_toggle_0", R.layout.item_header_live_stats_toggle);
      sKeys.put("layout/item_height_spacing_0", R.layout.item_height_spacing);
      sKeys.put("layout/item_lap_chart_0", R.layout.item_lap_chart);
      sKeys.put("layout/item_lap_chart_button_0", R.layout.item_lap_chart_button);
      sKeys.put("layout/item_live_info_0", R.layout.item_live_info);
      sKeys.put("layout/item_live_lap_times_0", R.layout.item_live_lap_times);
      sKeys.put("layout/item_live_leaderboard_0", R.layout.item_live_leaderboard);
      sKeys.put("layout/item_live_sessions_0", R.layout.item_live_sessions);
      sKeys.put("layout/item_live_settings_0", R.layout.item_live_settings);
      sKeys.put("layout/item_live_stats_0", R.layout.item_live_stats);
      sKeys.put("layout/item_my_video_0", R.layout.item_my_video);
      sKeys.put("layout/item_profile_notification_setting_0", R.layout.item_profile_notification_setting);
      sKeys.put("layout/item_profile_privacy_header_0", R.layout.item_profile_privacy_header);
      sKeys.put("layout/item_profile_privacy_setting_0", R.layout.item_profile_privacy_setting);
      sKeys.put("layout/item_recent_search_query_0", R.layout.item_recent_search_query);
      sKeys.put("layout/item_results_event_0", R.layout.item_results_event);
      sKeys.put("layout/item_search_event_results_0", R.layout.item_search_event_results);
      sKeys.put("layout/item_separator_0", R.layout.item_separator);
      sKeys.put("layout/item_statistics_0", R.layout.item_statistics);
      sKeys.put("layout/item_statistics_header_0", R.layout.item_statistics_header);
      sKeys.put("layout/item_timeline_0", R.layout.item_timeline);
      sKeys.put("layout/item_tr2_product_0", R.layout.item_tr2_product);
      sKeys.put("layout/item_tr2_register_transponder_0", R.layout.item_tr2_register_transponder);
      sKeys.put("layout/podium_best_lap_card_view_0", R.layout.podium_best_lap_card_view);
      sKeys.put("layout/podium_card_view_0", R.layout.podium_card_view);
      sKeys.put("layout/podium_class_separator_0", R.layout.podium_class_separator);
      sKeys.put("layout/podium_personal_best_lap_card_view_0", R.layout.podium_personal_best_lap_card_view);
      sKeys.put("layout/podium_personal_pos_gained_card_view_0", R.layout.podium_personal_pos_gained_card_view);
      sKeys.put("layout/podium_personal_position_card_view_0", R.layout.podium_personal_position_card_view);
      sKeys.put("layout/podium_personal_selfie_view_0", R.layout.podium_personal_selfie_view);
      sKeys.put("layout/podium_personal_stats_card_view_0", R.layout.podium_personal_stats_card_view);
      sKeys.put("layout/podium_position_card_view_0", R.layout.podium_position_card_view);
      // From here the entries follow the second alphabetical run of internal ids, 86 to 106.
      sKeys.put("layout/activity_tracking_0", R.layout.activity_tracking);
      sKeys.put("layout/fragment_firmware_update_0", R.layout.fragment_firmware_update);
      sKeys.put("layout/fragment_live_events_0", R.layout.fragment_live_events);
      sKeys.put("layout/fragment_practice_activities_0", R.layout.fragment_practice_activities);
      sKeys.put("layout/fragment_practice_sessions_0", R.layout.fragment_practice_sessions);
      // This is the fourth and last layout-land tag, bringing the total to 106 + 4 = 110 keys.
      sKeys.put("layout-land/fragment_practice_sessions_0", R.layout.fragment_practice_sessions);
      sKeys.put("layout/fragment_tr2_product_0", R.layout.fragment_tr2_product);
      sKeys.put("layout/fragment_tracking_0", R.layout.fragment_tracking);
      sKeys.put("layout/fragment_x2link_diagnostics_0", R.layout.fragment_x2link_diagnostics);
      sKeys.put("layout/fragment_x2link_discovery_0", R.layout.fragment_x2link_discovery);
      sKeys.put("layout/fragment_x2link_products_0", R.layout.fragment_x2link_products);
      sKeys.put("layout/item_error_0", R.layout.item_error);
      sKeys.put("layout/item_error_live_timing_event_0", R.layout.item_error_live_timing_event);
      sKeys.put("layout/item_footer_practice_session_0", R.layout.item_footer_practice_session);
      sKeys.put("layout/item_header_x2link_discovery_0", R.layout.item_header_x2link_discovery);
      sKeys.put("layout/item_live_events_0", R.layout.item_live_events);
      sKeys.put("layout/item_practice_activities_0", R.layout.item_practice_activities);
      sKeys.put("layout/item_practice_sessions_0", R.layout.item_practice_sessions);
      sKeys.put("layout/item_tr2_generic_discovery_0", R.layout.item_tr2_generic_discovery);
      sKeys.put("layout/item_x2link_diagnostics_0", R.layout.item_x2link_diagnostics);
      sKeys.put("layout/item_x2link_discovery_0", R.layout.item_x2link_discovery);
      // This is the last entry, and a tag absent from these 110 keys makes getLayoutId return 0.
      sKeys.put("layout/item_x2link_product_0", R.layout.item_x2link_product);
    }
  }
}
