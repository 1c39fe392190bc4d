/*
 * RecyclerView adapter for the live leaderboard that picks, row by row, between a header layout
 * and a driver row layout. getItemViewType returns VIEW_TYPE_HEADER for Result items flagged
 * isHeader. onCreateViewHolder inflates the layout that matches the type, builds a new item view
 * model, attaches it through data binding and wraps view, binding and view model in a holder. Both
 * holder types hand these three to the shared ItemViewHolder constructor.
 */
package com.dornevik.speedhive.features.live.classification.leaderboard;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemHeaderLiveClassificationBinding;
import com.dornevik.speedhive.databinding.ItemLiveLeaderboardBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.livetiming.Result;

/**
 * Adapter to show live leaderboard lines
 */
public class LiveLeaderboardAdapter extends BaseRecyclerViewAdapter {

    /**
     * Any view type other than this value gets the driver row layout in onCreateViewHolder.
     */
    private int VIEW_TYPE_HEADER = 1;

    public LiveLeaderboardAdapter(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public int getItemViewType(int position) {
        // An index out of range or an item that is not a Result throws here. The exception goes to
        // analytics and the row falls back to the base view type instead of crashing. A null item
        // also falls back.
        try {
            Result result = (Result) getItems().get(position);
            if (result != null && result.isHeader)
                return VIEW_TYPE_HEADER;
        } catch (Exception exception){
            AnalyticsManager.getInstance().trackException(LiveLeaderboardAdapter.class.getName(), exception);
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_HEADER){
            // attachToRoot is false because RecyclerView adds item views to the parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_live_classification, parent, false);
            HeaderItemViewModel viewModel = new HeaderItemViewModel(getActivityComponent());
            ItemHeaderLiveClassificationBinding binding = ItemHeaderLiveClassificationBinding.bind(view);
            binding.setViewModel(viewModel);
            return new HeaderViewHolder(view, binding, viewModel);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_leaderboard, parent, false);
            LiveLeaderboardItemViewModel viewModel = new LiveLeaderboardItemViewModel(getActivityComponent());
            ItemLiveLeaderboardBinding binding = ItemLiveLeaderboardBinding.bind(view);
            binding.setViewModel(viewModel);

            // The progress bar is made as wide as the screen and 13dp high, with -6dp top and
            // bottom margins so it reaches into the space above and below. On a screen with
            // density 2.0 that gives 26 px of height and -12 px margins, after rounding.
            DisplayMetrics metrics = parent.getContext().getResources().getDisplayMetrics();
            float heightRaw = 13f;
            float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightRaw, metrics);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(metrics.widthPixels, Math.round(height));
            float marginRaw = -6f;
            int margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRaw, metrics));
            progressParams.topMargin = margin;
            progressParams.bottomMargin = margin;
            binding.progressBar.setLayoutParams(progressParams);
            return new LiveLeaderboardViewHolder(view, binding, viewModel);
        }
    }


    /**
     * The separate holder classes only tell header rows apart from driver rows. Each passes its
     * arguments straight to the base constructor.
     */
    private static class HeaderViewHolder extends RecyclerViewAdapter.ItemViewHolder{
        HeaderViewHolder(View itemView, ViewDataBinding binding, HeaderItemViewModel viewModel) {
            super(itemView, binding, viewModel);

        }
    }


    private static class LiveLeaderboardViewHolder extends RecyclerViewAdapter.ItemViewHolder{
        LiveLeaderboardViewHolder(View itemView, ViewDataBinding binding, LiveLeaderboardItemViewModel viewModel) {
            super(itemView, binding, viewModel);

        }
    }
}
