/*
 * Supplies rows for the practice activities list, whose items mix PracticeActivity objects and
 * Header objects. getItemViewType picks a code from each item's runtime class, and
 * onCreateViewHolder turns that code into a holder. A header gets the header layout with a
 * HeaderItemViewModel; anything else gets the practice-activity layout with an
 * ActivitiesItemViewModel. Each view is bound through data binding and wrapped in an
 * ItemViewHolder with its model.
 */
package com.dornevik.speedhive.features.practice.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemHeaderBinding;
import com.dornevik.speedhive.databinding.ItemPracticeActivitiesBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.models.practice.PracticeActivity;
import com.dornevik.speedhive.viewmodels.Header;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class ActivitiesAdapter  extends BaseRecyclerViewAdapter {

    /**
     * Codes shared by getItemViewType and onCreateViewHolder; RecyclerView pools recycled holders
     * per code.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    public ActivitiesAdapter(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike a single-type list, items are read as Object because headers and activities share
        // one list.
        Object item = getItems().get(position);
        if (item != null) {
            // Check if item is a practice activity or a header
            if (item instanceof PracticeActivity) {
                return VIEW_TYPE_ITEM;
            } else if (item instanceof Header) {
                return VIEW_TYPE_HEADER;
            }
        }
        // A null item or an unknown class takes the base class code, which onCreateViewHolder then
        // treats as an activity row unless it equals the header code.
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return getHeaderViewHolder(parent);
        }
        return getItemViewHolder(parent);
    }

    private ItemViewHolder getItemViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice_activities, parent, false);
        ActivitiesItemViewModel viewModel = new ActivitiesItemViewModel(getActivityComponent());
        ItemPracticeActivitiesBinding binding = ItemPracticeActivitiesBinding.bind(itemView);
        binding.setViewModel(viewModel);

        return new ItemViewHolder(itemView, binding, viewModel);
    }

    private ItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        HeaderItemViewModel viewModel = new HeaderItemViewModel(getActivityComponent());
        ItemHeaderBinding binding = ItemHeaderBinding.bind(itemView);
        binding.setViewModel(viewModel);

        return new ItemViewHolder(itemView, binding, viewModel);
    }
}
