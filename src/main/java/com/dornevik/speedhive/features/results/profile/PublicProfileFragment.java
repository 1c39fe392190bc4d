/*
 * Shows a user's public profile as four cards: a Following/Followers pager, the first video, an
 * achievements badge and a statistics summary. Data arrives as EventBus events posted by
 * UsersAndProductManager. updateData sends one PublicProfile event to the four setup methods, and
 * PublicFollowers events only refresh the pager's tab titles and View All button. Events are
 * received only between onStart and onStop. createAndBindViewModel must run before onStart,
 * because onStart uses viewModel and binding. The showViewAll flags are written by
 * updateFriendsViewPager and read by checkHideViewAllButton.
 */
package com.dornevik.speedhive.features.results.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.dornevik.mvvm.activities.ViewModelActivity;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.adapters.TabsFragmentPagerAdapter;
import com.dornevik.speedhive.databinding.FragmentPublicProfileBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.features.profile.achievements.AchievementsActivity;
import com.dornevik.speedhive.features.profile.achievements.BindingItem;
import com.dornevik.speedhive.features.profile.friends.FriendsActivity;
import com.dornevik.speedhive.features.profile.friends.FriendsFragment;
import com.dornevik.speedhive.features.profile.friends.FriendsInput;
import com.dornevik.speedhive.features.profile.friends.FriendsViewModel;
import com.dornevik.speedhive.features.profile.statistics.StatisticsActivity;
import com.dornevik.speedhive.features.profile.statistics.StatisticsInput;
import com.dornevik.speedhive.features.profile.videos.MyVideosActivity;
import com.dornevik.speedhive.features.profile.videos.PlayVideoActivity;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.badges.BadgeViewType;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
import com.dornevik.speedhive.models.products.profile.ProfileVideo;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.google.YouTubeUtils;
import com.dornevik.speedhive.utils.reactive.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class PublicProfileFragment extends BaseMvvmFragment {
    /**
     * Bundle key under which newInstance stores the Parceler-wrapped input and
     * createAndBindViewModel reads it back.
     */
    private static final String ARG_INPUT_DATA = "argInputData";

    /**
     * Filled only when arguments exist; its userId keys the view model's adapter and the follower
     * reloads.
     */
    private PublicProfileInput inputData;
    private PublicProfileViewModel viewModel;
    private FragmentPublicProfileBinding binding;

    /**
     * Created in onStart and disposed in onStop, so it lives only while the fragment is started.
     */
    private Disposable subscription;

    /**
     * Whether View All is shown on the Following tab (left) and the Followers tab (right). They
     * start true and become true only once that list has more than five entries.
     */
    private boolean showViewAllLeft = true;
    private boolean showViewAllRight = true;

    public PublicProfileFragment() {
    }

    /**
     * Wraps the input with Parceler so that it survives fragment recreation, because the system
     * restores fragments from their arguments.
     */
    public static PublicProfileFragment newInstance(PublicProfileInput input) {
        PublicProfileFragment fragment = new PublicProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INPUT_DATA, Parcels.wrap(input));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_public_profile, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View contentView, ActivityComponent component, ViewModel.State state) {
        // Unwraps what newInstance stored under ARG_INPUT_DATA.
        if (getArguments() != null)
            inputData = Parcels.unwrap(getArguments().getParcelable(ARG_INPUT_DATA));

        viewModel = new PublicProfileViewModel(new PublicProfileAdapter(component, inputData.userId), component, state, inputData);

        // Binds to the view inflated by onCreateView, and gives the embedded error view the view
        // model's own error model.
        binding = FragmentPublicProfileBinding.bind(contentView);
        binding.setViewModel(viewModel);
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);


        return viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop pairs the subscription with the visible
        // lifetime, so the handlers below never run while the fragment is stopped.
        EventBus.getDefault().register(this);

        // Each emitted value sets the list's enabled state to its negation, so true disables the
        // recycler view and false enables it. The work runs on a new thread, but results are
        // observed on the main thread because they touch a view.
        subscription = viewModel.enableGhostProfile()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enableScroll -> {
                            binding.recyclerView.setEnabled(!enableScroll);
                        },
                        throwable -> throwable.printStackTrace());
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);

        // Disposes the onStart subscription so that it cannot touch the binding after the fragment
        // stops.
        RxUtils.unsubscribe(subscription);
    }

    @Override
    protected String getAnalyticsTag() {
        return this.getClass().getSimpleName();
    }

    @Subscribe
    public void reloadData(FriendsViewModel.RefreshFriends refreshFriends) {
        getFollowers(inputData.userId);
    }

    /**
     * Builds the two-tab pager of embedded FriendsFragments. It returns early without an activity,
     * a view or a user id. Tab 0 must be Following and tab 1 Followers, because
     * updateFriendsViewPager and checkHideViewAllButton address the tabs by these indexes.
     */
    private void setupFriends(String userId, FollowFriends friends) {
        if (getActivity() == null || getView() == null || StringUtils.isEmpty(userId))
            return;

        final TabLayout tabLayout = getView().findViewById(R.id.tabLayout);
        final ViewPager viewPager = getView().findViewById(R.id.viewPager);

        Button viewAll = getView().findViewById(R.id.viewAll);
        if (viewAll != null) {
            // Chooses which full list to open from the page showing at click time, not at setup
            // time.
            viewAll.setOnClickListener(v -> {
                if (viewPager.getCurrentItem() == 0) {
                    FriendsInput friendsInput = new FriendsInput(userId, FriendsInput.FriendsViewType.FOLLOWING);
                    startActivity(FriendsActivity.newIntent(getActivity(), friendsInput));
                    trackEvent("Social", "Click View All People", "Following");
                } else {
                    FriendsInput friendsInput = new FriendsInput(userId, FriendsInput.FriendsViewType.FOLLOWED_BY);
                    startActivity(FriendsActivity.newIntent(getActivity(), friendsInput));
                    trackEvent("Social", "Click View All People", "Followers");
                }
            });
        }

        if (tabLayout == null || viewPager == null || getFragmentManager() == null)
            return;

        // Uses the child fragment manager so that the embedded friend lists belong to this
        // fragment and go away with it.
        final TabsFragmentPagerAdapter adapter = new TabsFragmentPagerAdapter(getChildFragmentManager());

        // Both embedded lists get the same FollowFriends object, so they render from the profile
        // data without loading it again.
        FriendsInput friendsDataFollowing = new FriendsInput(userId, FriendsInput.FriendsViewType.FOLLOWING);
        friendsDataFollowing.isEmbedded = true;
        friendsDataFollowing.followFriends = friends;
        FriendsInput friendsInput = new FriendsInput(userId, FriendsInput.FriendsViewType.FOLLOWED_BY);
        friendsInput.isEmbedded = true;
        friendsInput.followFriends = friends;
        adapter.addFragment(FriendsFragment.newInstance(Parcels.wrap(friendsDataFollowing)), getString(R.string.friends_following));
        adapter.addFragment(FriendsFragment.newInstance(Parcels.wrap(friendsInput)), getString(R.string.friends_followers));

        // updateData can run setupFriends more than once. Clearing first stops listeners from
        // stacking, which would send each tab-change analytics event several times.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                checkHideViewAllButton(position);
                if (position == 0)
                    trackEvent("Social", "Click Following Widget Tab", "Following");
                else
                    trackEvent("Social", "Click Following Widget Tab", "Followers");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Applies the counts only after the adapter is set, because updateFriendsViewPager returns
        // early when the pager has no adapter. This runs on the main thread, so runOnUiThread
        // executes it at once.
        if (friends != null) {
            getActivity().runOnUiThread(() -> updateFriendsViewPager(friends));
        }
    }

    /**
     * Passes the logged-in viewer's id, or null when nobody is logged in. The result comes back
     * asynchronously as a PublicFollowers event.
     */
    private void getFollowers(String userId) {
        UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        String loginUserId = (userLoginCredentials != null) ? userLoginCredentials.getUserId() : null;
        UsersAndProductManager.getInstance().getPublicFollowers(userId, loginUserId);
    }

    @Subscribe
    public void processFollowFriends(UsersAndProductManager.PublicFollowers followers) {
        processFollowFriends(followers.followFriends);
    }

    private void processFollowFriends(FollowFriends followFriends) {
        if (getActivity() == null || getView() == null || followFriends == null)
            return;

        getActivity().runOnUiThread(() -> updateFriendsViewPager(followFriends));
    }

    /**
     * Sets tab titles from the list sizes and updates the View All flags. For example, seven
     * followed users give the title "7 " plus the Following string and set showViewAllLeft to
     * true, while zero users give the bare string and false. A null list leaves that tab's title
     * and flag unchanged.
     */
    private void updateFriendsViewPager(FollowFriends followFriends) {
        final ViewPager viewPager = getView().findViewById(R.id.viewPager);
        if (viewPager == null)
            return;

        TabsFragmentPagerAdapter adapter = (TabsFragmentPagerAdapter) viewPager.getAdapter();
        if (adapter == null)
            return;

        if (followFriends.following != null) {
            int following = followFriends.following.size();
            adapter.setPageTitle(0, following > 0 ? following + " " + getString(R.string.friends_following) : getString(R.string.friends_following));
            showViewAllLeft = following > 5;
        }

        if (followFriends.followedBy != null) {
            int followedBy = followFriends.followedBy.size();
            adapter.setPageTitle(1, followedBy > 0 ? followedBy + " " + getString(R.string.friends_followers) : getString(R.string.friends_followers));
            showViewAllRight = followedBy > 5;
        }

        // Re-checks the button for the tab now showing, because the flags may have just changed.
        checkHideViewAllButton(viewPager.getCurrentItem());

        final TabLayout tabLayout = getView().findViewById(R.id.tabLayout);
        if (tabLayout != null) {
            // Re-links the tabs so that they pick up the titles the adapter now holds.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * Shows View All and its divider according to the flag for tab 0 or tab 1, and hides them for
     * any other position. INVISIBLE keeps their layout space, so the card does not jump between
     * tabs.
     */
    private void checkHideViewAllButton(int position) {
        if (getView() == null)
            return;

        Button viewAll = getView().findViewById(R.id.viewAll);
        if (viewAll != null) {
            boolean showViewAll = false;
            if (position == 0) {
                showViewAll = showViewAllLeft;
            } else if (position == 1) {
                showViewAll = showViewAllRight;
            }

            viewAll.setVisibility(showViewAll ? View.VISIBLE : View.INVISIBLE);

            View divider = getView().findViewById(R.id.listDivider);
            if (divider != null)
                divider.setVisibility(showViewAll ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Runs on the main thread because every step touches views. The friends setup uses the userId
     * this fragment was opened with, not an id from the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UsersAndProductManager.PublicProfile publicProfile) {
        setupFriends(inputData.userId, publicProfile.speedhiveProfile.followFriendsDto);
        setupMyVideos(publicProfile.speedhiveProfile);
        setupAchievements(publicProfile.speedhiveProfile);
        setupStatistics(publicProfile.speedhiveProfile);
    }

    /**
     * Hides the card when the profile has no achievement. Otherwise the card, the badge and the
     * View All control all open the same achievements screen with the whole profile.
     */
    private void setupAchievements(SpeedhiveProfile speedhiveProfile) {
        if (getView() == null)
            return;

        if (speedhiveProfile == null || speedhiveProfile.achievement == null) {
            View profileAchievements = getView().findViewById(R.id.profileAchievements);
            if (profileAchievements != null)
                profileAchievements.setVisibility(View.GONE);

            return;
        }


        View profileAchievements = getView().findViewById(R.id.profileAchievements);
        if (profileAchievements == null)
            return;

        profileAchievements.setVisibility(View.VISIBLE);
        profileAchievements.setOnClickListener(v -> {
            if (getActivity() == null) return;
            startActivityForResult(AchievementsActivity.Companion.newIntent(getActivity(), Parcels.wrap(speedhiveProfile)), RequestCode.MY_ACHIEVEMENTS.ordinal());
        });

        FrameLayout badgeView = getView().findViewById(R.id.badge);
        if (badgeView != null && getActivity() != null) {
            // The hosting activity must be a ViewModelActivity, because this cast throws
            // ClassCastException for any other activity.
            ViewModelActivity viewModelActivity = (ViewModelActivity) getActivity();
            BindingItem item = speedhiveProfile.achievement.getBinding(viewModelActivity.getActivityComponent(),
                    p -> {
                        startActivityForResult(AchievementsActivity.Companion.newIntent(getActivity(), Parcels.wrap(speedhiveProfile)), RequestCode.MY_ACHIEVEMENTS.ordinal());
                    },
                    BadgeViewType.Widget);
            if (item != null)
                item.doBinding(getActivity(), badgeView);
        }

        ImageView badgeBg = getView().findViewById(R.id.badgeBg);

        if (badgeBg != null && getActivity() != null) {
            // Chooses the badge stack image from the total: null, or a total below 2, keeps the
            // single-badge image, 2 selects the two-badge image, and for example 5 selects the
            // "many" image.
            int resourceId = R.drawable.badges_bg_1;

            Integer total = speedhiveProfile.achievement.getTotal();
            if (total != null) {
                if (total > 2)
                    resourceId = R.drawable.badges_bg_many;
                else if (total == 2)
                    resourceId = R.drawable.badges_bg_2;
            }

            badgeBg.setImageResource(resourceId);
        }

        View viewAll = getView().findViewById(R.id.viewAllAchievements);
        if (viewAll != null) {
            viewAll.setOnClickListener(v -> {
                if (getActivity() == null) return;
                startActivityForResult(AchievementsActivity.Companion.newIntent(getActivity(), Parcels.wrap(speedhiveProfile)), RequestCode.MY_ACHIEVEMENTS.ordinal());
            });
        }
    }

    /**
     * Hides the card when there are no stats or the event count is null or zero. Otherwise it
     * fills in three values and links both the card and View All to the statistics screen.
     */
    private void setupStatistics(SpeedhiveProfile speedhiveProfile) {
        if (getView() == null)
            return;

        if (speedhiveProfile == null || speedhiveProfile.personalStats == null || speedhiveProfile.personalStats.getEvents() == null || speedhiveProfile.personalStats.getEvents() == 0) {
            View profileStatistics = getView().findViewById(R.id.profileStatistics);
            if (profileStatistics != null)
                profileStatistics.setVisibility(View.GONE);
            return;
        }

        UserLoginCredentials loginCredentials = UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext());
        // Stays null when nobody is logged in, and goes into StatisticsInput as the viewer next to
        // the profile's account id.
        String ownerId = null;
        if (loginCredentials != null)
            ownerId = loginCredentials.getUserId();

        View profileStatistics = getView().findViewById(R.id.profileStatistics);
        if (profileStatistics != null) {
            profileStatistics.setVisibility(View.VISIBLE);

            StatisticsInput statisticsInput = new StatisticsInput(speedhiveProfile.accountId, ownerId, speedhiveProfile.personalStats.getFilter());

            profileStatistics.setOnClickListener(v -> {
                if (getActivity() == null) return;
                startActivityForResult(StatisticsActivity.Companion.newIntent(getActivity(), Parcels.wrap(statisticsInput)), RequestCode.MY_STATISTICS.ordinal());
            });

            View viewAll = getView().findViewById(R.id.viewAllStatistics);
            if (viewAll != null) {
                viewAll.setOnClickListener(v -> {
                    if (getActivity() == null) return;
                    startActivityForResult(StatisticsActivity.Companion.newIntent(getActivity(), Parcels.wrap(statisticsInput)), RequestCode.MY_STATISTICS.ordinal());
                });
            }

            TextView title = getView().findViewById(R.id.myStatisticsTitle);
            final String filter = speedhiveProfile.personalStats.getFilter();
            if (title != null && filter != null) {
                // Joins the stats label and the filter with a single space.
                String filterText = String.format("%s %s", getString(R.string.stats), filter);
                title.setText(filterText);
            }

            TextView tvLeft = getView().findViewById(R.id.leftValue);
            final Integer events = speedhiveProfile.personalStats.getEvents();
            if (tvLeft != null && events != null)
                tvLeft.setText(events.toString());

            TextView tvMid = getView().findViewById(R.id.middleValue);
            final Integer races = speedhiveProfile.personalStats.getRaces();
            if (tvMid != null && races != null)
                tvMid.setText(races.toString());

            TextView tvRight = getView().findViewById(R.id.rightValue);
            final Integer averagePos = speedhiveProfile.personalStats.getAveragePos();
            if (tvRight != null && averagePos != null)
                tvRight.setText(String.format("P%s", averagePos));
        }
    }

    /**
     * Shows only the first video's thumbnail and play button, plus a link to the full list. It
     * returns without touching the card when there are no videos.
     */
    private void setupMyVideos(SpeedhiveProfile speedhiveProfile) {
        if (getView() == null)
            return;

        if (speedhiveProfile == null || speedhiveProfile.videosDto == null)
            return;

        // Tracked before the empty check, so a profile with videosDto but no videos is still
        // reported, in the "0" bucket.
        AnalyticsManager.getInstance().trackEvent("Social", "Videos Amount", getNrVideos(speedhiveProfile.videosDto.getVideos()));

        if (speedhiveProfile.videosDto.getVideos() == null || speedhiveProfile.videosDto.getVideos().size() == 0)
            return;


        View myVideos = getView().findViewById(R.id.myVideos);
        if (myVideos != null) {
            myVideos.setVisibility(View.VISIBLE);

            final String videoId = speedhiveProfile.videosDto.getVideos().get(0).getId();

            ImageView imageView = getView().findViewById(R.id.thumbnail);

            if (imageView != null) {
                String url = YouTubeUtils.Companion.thumbnailUrl(videoId);
                // Loads the YouTube thumbnail as an ARGB_8888 bitmap without transformation. It
                // shows the loading drawable until the image arrives and the no-thumbnail drawable
                // if loading fails.
                Glide.with(getContext())
                        .asBitmap()
                        .load(url)
                        .apply(new RequestOptions()
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .dontTransform()
                                .placeholder(R.drawable.loading_thumbnail)
                                .error(R.drawable.no_thumbnail))
                        .into(imageView);
            }

            View playVideo = getView().findViewById(R.id.playVideo);
            if (playVideo != null) {
                playVideo.setOnClickListener(click -> {
                    if (getActivity() == null) return;
                    // Opens the player with an empty title and only the first video's id.
                    startActivity(PlayVideoActivity.Companion.newIntent(getActivity(), "", videoId));
                });
            }

            Button viewAll = getView().findViewById(R.id.viewAllVideos);
            if (viewAll != null) {
                viewAll.setVisibility(View.VISIBLE);
                viewAll.setOnClickListener(v -> {
                    if (getActivity() == null) return;
                    startActivity(MyVideosActivity.Companion.newIntent(getActivity(), Parcels.wrap(speedhiveProfile), false));
                });
            }

            TextView title = getView().findViewById(R.id.myVideosTitle);
            if (title != null)
                title.setText(R.string.videos);
        }
    }

    /**
     * Sorts the video count into analytics buckets: null or empty gives "0", 1–3 gives "1-3", 4–10
     * gives "4-10" and 11 or more gives "11+". For example, 10 gives "4-10" and 11 gives "11+".
     */
    private String getNrVideos(ArrayList<ProfileVideo> profileVideos) {
        if (profileVideos == null || profileVideos.isEmpty())
            return "0";
        int amount = profileVideos.size();
        if (amount < 4)
            return "1-3";
        else if (amount < 11)
            return "4-10";
        else
            return "11+";
    }
}
