/*
 * View model for a leaderboard header row. It holds a Result and gives that result's className to
 * the layout as the header text.
 */
package com.dornevik.speedhive.features.live.classification.leaderboard;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.models.livetiming.Result;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

public class HeaderItemViewModel extends BaseItemViewModel<Result>{

    public HeaderItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);

    }

    @Override
    public void setItem(Result item){
        this.viewModel = item;
        // Tells bound views to read getHeader again for the new item.
        notifyChange();
    }

    public String getHeader(){
        // setItem must have run first, because viewModel is read here without a null check.
        return viewModel.className;
    }
}
