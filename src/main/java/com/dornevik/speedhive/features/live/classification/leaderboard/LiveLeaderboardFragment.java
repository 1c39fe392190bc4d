/*
 * Fragment that shows the live leaderboard. onCreateView inflates the layout.
 * createAndBindViewModel then builds the view model around a new LiveLeaderboardAdapter and binds
 * it and its error view. It also links diagonal scrolling between the horizontal scroll view and
 * the list, triggers the horizontal-scroll hint, and relabels the header columns by session type.
 * The viewModel field is shared with setUserVisibleHint, which passes visibility on and asks the
 * live classification service for the current leaderboard each time the page becomes visible.
 */
package com.dornevik.speedhive.features.live.classification.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentLiveLeaderboardBinding;
import com.dornevik.speedhive.databinding.HeaderLiveLeaderboardBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.helpers.ScrollHelper;
import com.dornevik.speedhive.helpers.UxHintsGuider;
import com.dornevik.speedhive.models.livetiming.Enums;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.UxHint;

/**
 * Fragment to show live leaderboard data
 */
public class LiveLeaderboardFragment extends BaseMvvmFragment {

    private LiveLeaderboardViewModel viewModel;

    @Override
    protected String getAnalyticsTag() {
        return "Live Session Leaderboard";
    }

    public static LiveLeaderboardFragment newInstance() {
        return new LiveLeaderboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_leaderboard, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State state) {
        // Kept in a field so setUserVisibleHint can reach it. Until this line runs the field is
        // null and visibility changes are ignored.
        viewModel = new LiveLeaderboardViewModel(new LiveLeaderboardAdapter(activityComponent), activityComponent, state);
        FragmentLiveLeaderboardBinding viewBinding = FragmentLiveLeaderboardBinding.bind(view);
        viewBinding.setViewModel(viewModel);
        viewBinding.genericErrorView.setViewModel(viewModel.errorViewModel);

        ScrollHelper.setDiagonalScrolling(viewBinding.horizontalScrollView, viewBinding.recyclerView);

        new UxHintsGuider().triggerUxHintForView(viewBinding.horizontalScrollView, UxHint.LiveLeaderboardHorizontalScroll);

        setHeaderColumns(viewBinding);

        return viewModel;
    }

    private void setHeaderColumns(FragmentLiveLeaderboardBinding viewBinding) {
        // The session is read from the shared helper under the key "session". With none stored,
        // the header texts stay as the layout sets them.
        Session session = (Session) KoinBridge.INSTANCE.getPtHelper().getParcelable("session");
        if (session == null) return;

        // A null runType is not equal to Race, so such a session is treated as no race.
        boolean isRace = session.runType == Enums.SessionType.Race;

        HeaderLiveLeaderboardBinding header = viewBinding.header;
        if (header == null)
            return;

        // column2 is the view with id data1 and column3 the one with id data2. A race shows total
        // time then best time; any other session shows best time then diff.
        TextView column2 = header.getRoot().findViewById(R.id.data1);
        if (column2 != null)
            if (isRace) {
                column2.setText(R.string.classifications_header_total_time);
            } else {
                column2.setText(R.string.classifications_header_best_time);
            }

        TextView column3 = header.getRoot().findViewById(R.id.data2);

        if (column3 != null) {
            if (isRace) {
                column3.setText(R.string.classifications_header_best_time);
            } else {
                column3.setText(R.string.classifications_header_diff);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the view model has not been built yet, the hint is dropped and no refresh is asked
        // for.
        if (viewModel != null) {
            viewModel.isVisibleToUser = isVisibleToUser;
            // Only becoming visible triggers a refresh; being hidden just clears the flag.
            if (isVisibleToUser) {
                LiveClassificationService.getInstance().triggerCurrentLeaderboard();
            }
        }
    }
}
