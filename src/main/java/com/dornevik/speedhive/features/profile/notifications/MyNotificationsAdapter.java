/*
 * Maps the notification settings list to two row layouts. MyNotificationsSetting items become
 * toggle rows, and Header items become section headers. Each new row gets its own item view model
 * bound through data binding.
 */
package com.dornevik.speedhive.features.profile.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemHeaderBinding;
import com.dornevik.speedhive.databinding.ItemProfileNotificationSettingBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.viewmodels.Header;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class MyNotificationsAdapter extends BaseRecyclerViewAdapter {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    public MyNotificationsAdapter(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    /**
     * A MyNotificationsSetting gives type 0 and a Header gives type 1. A null or other item falls
     * back to the base adapter's type.
     */
    @Override public int getItemViewType(int position) {
        Object listItem = getItems().get(position);
        if (listItem != null) {
            if (listItem instanceof MyNotificationsSetting) {
                return VIEW_TYPE_ITEM;
            } else if (listItem instanceof Header) {
                return VIEW_TYPE_HEADER;
            }
        }

        return super.getItemViewType(position);
    }

    /**
     * Any view type other than the header type, including base-class types, gets a setting row.
     */
    @Override public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return getHeaderViewHolder(parent);
        }

        //default to notification setting item
        return getItemViewHolder(parent);
    }

    private RecyclerViewAdapter.ItemViewHolder getItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_notification_setting, parent, false);
        // A new view model is made per holder and then reused as the holder is recycled.
        MyNotificationsItemViewModel itemViewModel = new MyNotificationsItemViewModel(getActivityComponent());
        ItemProfileNotificationSettingBinding binding = ItemProfileNotificationSettingBinding.bind(view);
        binding.setViewModel(itemViewModel);
        return new RecyclerViewAdapter.ItemViewHolder(view, binding, itemViewModel);
    }

    private RecyclerViewAdapter.ItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        HeaderItemViewModel itemViewModel = new HeaderItemViewModel(getActivityComponent());
        ItemHeaderBinding binding = ItemHeaderBinding.bind(view);
        binding.setViewModel(itemViewModel);
        return new RecyclerViewAdapter.ItemViewHolder(view, binding, itemViewModel);
    }
}
