/*
 * Turns a mixed item list into podium rows: getItemViewType picks a view type from each item's
 * class, and onCreateViewHolder inflates the matching layout, creates its view model and binds it.
 * The three card view models get the same event, session and share callback held here, while the
 * lap chart button gets the classifications and lap chart. The view type constants tie the two
 * methods together, so a new row kind needs a type, a class check and a holder branch.
 */
package com.dornevik.speedhive.features.podium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemHeightSpacingBinding;
import com.dornevik.speedhive.databinding.ItemLapChartButtonBinding;
import com.dornevik.speedhive.databinding.PodiumBestLapCardViewBinding;
import com.dornevik.speedhive.databinding.PodiumCardViewBinding;
import com.dornevik.speedhive.databinding.PodiumClassSeparatorBinding;
import com.dornevik.speedhive.databinding.PodiumPositionCardViewBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.features.results.lapchart.LapChartButtonViewModel;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.models.eventresults.sessions.Classifications;
import com.dornevik.speedhive.models.eventresults.sessions.LapChart;
import com.dornevik.speedhive.models.podium.PodiumBestLap;
import com.dornevik.speedhive.models.podium.PodiumPosition;
import com.dornevik.speedhive.models.podium.PodiumTop3;
import com.dornevik.speedhive.viewmodels.HeightSpacing;
import com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

public class PodiumAdapter   extends BaseRecyclerViewAdapter
{
	/**
	 * Each constant must stay distinct, because getItemViewType returns them and
	 * onCreateViewHolder branches on them.
	 */
	private final int VIEW_TYPE_SEPARATOR = 0;
	private final int VIEW_TYPE_PODIUM_CARD = 1;
	private final int VIEW_TYPE_POSITION_CARD = 2;
    private final int VIEW_TYPE_BEST_LAP_CARD = 3;
    private final int VIEW_TYPE_BUTTON = 4;
    private final int VIEW_TYPE_SPACING = 5;

	/**
	 * Fixed at construction and passed by reference to the card and button view models created
	 * below.
	 */
	private Event mEvent;
	private Session mSession;
    private Classifications mClassifications;
    private LapChart mLapChart;

    /**
     * Passed unchanged to each card view model, so their share actions reach the same handler.
     */
    private final RunnableThrowsException1<Object> mShareImageCallback;

	public PodiumAdapter(
	        ActivityComponent activityComponent,
            Event event,
            Session session,
            Classifications classifications,
            LapChart lapChart,
            RunnableThrowsException1<Object> shareImageCallback)
	{
		super(activityComponent);
		mEvent = event;
		mSession = session;
        mClassifications = classifications;
        mLapChart = lapChart;
        mShareImageCallback = shareImageCallback;
	}

    /**
     * False when the adapter was built without a lap chart.
     */
    public boolean hasLapChart() {
        return mLapChart != null;
    }

    @Override
	public int getItemViewType(int position) {
		// The item's runtime class decides the row: a String is a class heading, any Boolean
		// stands for the lap chart button, and the podium model classes map to their own cards.
		// Checks run top to bottom, so the first matching type wins; e.g. an item "Class A"
		// becomes VIEW_TYPE_SEPARATOR and Boolean.FALSE becomes VIEW_TYPE_BUTTON.
		Object item = getItems().get(position); 
		if (item instanceof String)
			return VIEW_TYPE_SEPARATOR;
		else if (item instanceof PodiumTop3)
			return VIEW_TYPE_PODIUM_CARD;
		else if (item instanceof PodiumPosition)
			return VIEW_TYPE_POSITION_CARD;
		else if (item instanceof PodiumBestLap)
			return VIEW_TYPE_BEST_LAP_CARD;
        else if (item instanceof HeightSpacing)
            return VIEW_TYPE_SPACING;
        else if (item instanceof Boolean)
            return VIEW_TYPE_BUTTON;

		// Items of any other class fall back to the base adapter's view type.
		return super.getItemViewType(position);
	}

	@Override
	public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each branch inflates without attaching to the parent, creates a fresh view model and
		// binds it to the layout before wrapping all three in a holder.
		if (viewType == VIEW_TYPE_SEPARATOR) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podium_class_separator, parent, false);
			PodiumClassSeparatorViewModel viewModel = new PodiumClassSeparatorViewModel(getActivityComponent());
			PodiumClassSeparatorBinding binding = PodiumClassSeparatorBinding.bind(view);
			binding.setViewModel(viewModel);
			return new PodiumSeparatorViewHolder(view, binding, viewModel);

		} else if (viewType == VIEW_TYPE_PODIUM_CARD) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podium_card_view, parent, false);
			// The podium, position and best lap branches differ only in layout, view model class
			// and holder; all three get the same constructor arguments.
			PodiumCardViewModel viewModel = new PodiumCardViewModel(getActivityComponent(), mEvent, mSession, mShareImageCallback);
			PodiumCardViewBinding binding = PodiumCardViewBinding.bind(view);
			binding.setViewModel(viewModel);
			return new PodiumCardViewHolder(view, binding, viewModel);

		} else if (viewType == VIEW_TYPE_POSITION_CARD) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podium_position_card_view, parent, false);
			PodiumPositionCardViewModel viewModel = new PodiumPositionCardViewModel(getActivityComponent(), mEvent, mSession, mShareImageCallback);
			PodiumPositionCardViewBinding binding = PodiumPositionCardViewBinding.bind(view);
			binding.setViewModel(viewModel);
			return new PodiumPositionCardViewHolder(view, binding, viewModel);

        } else if (viewType == VIEW_TYPE_BEST_LAP_CARD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podium_best_lap_card_view, parent, false);
            PodiumBestLapCardViewModel viewModel = new PodiumBestLapCardViewModel(getActivityComponent(), mEvent, mSession, mShareImageCallback);
            PodiumBestLapCardViewBinding binding = PodiumBestLapCardViewBinding.bind(view);
            binding.setViewModel(viewModel);
            return new PodiumBestLapCardViewHolder(view, binding, viewModel);

        } else if (viewType == VIEW_TYPE_BUTTON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lap_chart_button, parent, false);
            // The only row that gets the classifications and lap chart; no share callback is
            // passed.
            LapChartButtonViewModel viewModel = new LapChartButtonViewModel(getActivityComponent(), mEvent, mSession, mClassifications, mLapChart);
            ItemLapChartButtonBinding binding = ItemLapChartButtonBinding.bind(view);
            binding.setViewModel(viewModel);
            // Button and spacing rows use the base holder directly.
            return new RecyclerViewAdapter.ItemViewHolder(view, binding, viewModel);

        } else if (viewType == VIEW_TYPE_SPACING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_height_spacing, parent, false);
            HeightSpacingItemViewModel viewModel = new HeightSpacingItemViewModel(getActivityComponent());
            ItemHeightSpacingBinding binding = ItemHeightSpacingBinding.bind(view);
            binding.setViewModel(viewModel);
            return new RecyclerViewAdapter.ItemViewHolder(view, binding, viewModel);
        }

		// A view type matched by no branch, including whatever the base adapter returned, still
		// gets a class separator row.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podium_class_separator, parent, false);
		PodiumClassSeparatorViewModel viewModel = new PodiumClassSeparatorViewModel(getActivityComponent());
		PodiumClassSeparatorBinding binding = PodiumClassSeparatorBinding.bind(view);
		binding.setViewModel(viewModel);
		return new PodiumSeparatorViewHolder(view, binding, viewModel);
	}

	/**
	 * These holders only narrow the view model parameter type and add no behaviour to the base
	 * holder.
	 */
	private static class PodiumSeparatorViewHolder extends RecyclerViewAdapter.ItemViewHolder
	{
		PodiumSeparatorViewHolder(View itemView, ViewDataBinding dataBinding, PodiumClassSeparatorViewModel viewModel) {
			super(itemView, dataBinding, viewModel);
		}
	}

	private static class PodiumCardViewHolder extends RecyclerViewAdapter.ItemViewHolder
	{
		PodiumCardViewHolder(View itemView, ViewDataBinding dataBinding, PodiumCardViewModel viewModel) {
			super(itemView, dataBinding, viewModel);
		}
	}

	private static class PodiumPositionCardViewHolder extends RecyclerViewAdapter.ItemViewHolder
	{
		PodiumPositionCardViewHolder(View itemView, ViewDataBinding dataBinding, PodiumPositionCardViewModel viewModel) {
			super(itemView, dataBinding, viewModel);
		}
	}

    private static class PodiumBestLapCardViewHolder extends RecyclerViewAdapter.ItemViewHolder
    {
        PodiumBestLapCardViewHolder(View itemView, ViewDataBinding dataBinding, PodiumBestLapCardViewModel viewModel) {
            super(itemView, dataBinding, viewModel);
        }
    }
}
