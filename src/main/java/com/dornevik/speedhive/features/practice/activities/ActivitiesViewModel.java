/*
 * Loads and holds the practice activity list for one user. Every onStart calls loadData, which
 * shows a retry message when the user id is empty and a loading indicator while the adapter is
 * still empty. It then fetches the user's training activities on a new thread and handles the
 * result on the main thread. A result goes to updateAdapter; an error shows a no-connection
 * message. The subscription kept in disposable is cancelled by the next load or by onStop.
 * ActivitiesState parcels the adapter items so a recreated view model can refill the adapter at
 * once.
 */
package com.dornevik.speedhive.features.practice.activities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.models.practice.PracticeActivity;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ActivitiesViewModel extends BaseRecyclerViewViewModel {

    private ActivitiesAdapter adapter;
    private String userId;
    private Disposable disposable;

    public ActivitiesViewModel(ActivitiesAdapter adapter, ActivityComponent activityComponent, ViewModel.State state, String userId) {
        super(activityComponent, state);

        this.userId = userId;
        this.adapter = adapter;
        // With restored items the adapter is no longer empty, so the following load skips the
        // loading indicator and keeps the old rows visible.
        if (state instanceof ActivitiesState) {
            adapter.setItems(((ActivitiesState)state).adapterItems);
        }
    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(appContext);
    }

    @Override
    public RecyclerViewViewModel.RecyclerViewViewModelState getInstanceState() {
        return new ActivitiesState(this);
    }

    @Override
    public void onStart(boolean firstTime) {
        super.onStart(firstTime);
        // Loads on every start, not only the first, so returning to the screen refreshes the list.
        loadData();
    }

    @Override
    public void onStop(boolean isChangingConfigurations) {
        // Cancelling before the base stop keeps a late response from touching views after the
        // screen stops.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onStop(isChangingConfigurations);
    }

    private void loadData() {
        if (StringUtils.isEmpty(userId)) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.RETRY);
            return;
        }

        // The indicator appears only on a cold load; a refresh with rows already present shows
        // none.
        if (adapter.getItems().size() == 0) {
            errorViewModel.showLoadingIndicator();
        }

        // Disposing any pending request ensures only the latest response reaches updateAdapter.
        if (disposable != null) {
            disposable.dispose();
        }
        // Subscribing on a new thread keeps the network call off the main thread, and observing on
        // the main thread lets the callbacks update the adapter and error view.
        disposable = RestService.getInstance().practiceApi().getTrainingActivities(userId, null, null)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    info -> updateAdapter(info.activities),
                    e -> {
                        // Every failure, whatever its cause, shows the no-connection message.
                        errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION);
                        e.getMessage();
                    });
    }

    private void updateAdapter(ArrayList<PracticeActivity> practiceActivities) {
        // The list must be non-null. An empty result clears the adapter and shows the no-data
        // message.
        if (practiceActivities.size() == 0) {
            adapter.setItems(null);
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
        } else {
            // Copies the response into a new list before handing it to the adapter.
            ArrayList<PracticeActivity> myData = new ArrayList<>();
            myData.addAll(practiceActivities);
            adapter.setItems(myData);
            if (adapter.getItems().size() == 0) {
                errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
            } else {
                errorViewModel.hide();
            }
        }
    }

    /**
     * Saved state that adds the adapter's items to the base recycler state.
     */
    private static class ActivitiesState extends RecyclerViewViewModel.RecyclerViewViewModelState {
        ArrayList<PracticeActivity> adapterItems;

        public ActivitiesState(ActivitiesViewModel viewModel) {
            super(viewModel);
            // Captures the adapter's current list reference when state is saved.
            adapterItems = viewModel.adapter.getItems();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Base fields are written first and the list last; the Parcel constructor must read
            // them in this same order.
            dest.writeTypedList(adapterItems);
        }

        protected ActivitiesState(Parcel in) {
            super(in);
            adapterItems = in.createTypedArrayList(PracticeActivity.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR to rebuild ActivitiesState from a Parcel.
         */
        public static final Parcelable.Creator<ActivitiesState> CREATOR = new Parcelable.Creator<ActivitiesState>() {
            @Override
            public ActivitiesState createFromParcel(Parcel source) {
                return new ActivitiesState(source);
            }

            @Override
            public ActivitiesState[] newArray(int size) {
                return new ActivitiesState[size];
            }
        };
    }
}
