/*
 * Loads a user's personal results and passes them to PersonalResultsAdapter. The constructor
 * unwraps the Parceler input and starts a request, and onRefresh starts it again. Each request
 * calls the event results API on an io thread and handles the reply on the main thread, either
 * filling the adapter or showing an error state through errorViewModel. The loading indicator
 * appears only while the adapter is empty, so a refresh over existing rows leaves them visible.
 */
package com.dornevik.speedhive.features.results.personal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * This screen will display the personal results of a user
 */
public class PersonalResultsViewModel extends BaseRecyclerViewViewModel {

    private PersonalResultsAdapter adapter;
    private PersonalResultsInput inputModel;

    public PersonalResultsViewModel(PersonalResultsAdapter adapter, ActivityComponent activityComponent, ViewModel.State savedState, Parcelable inputData) {
        super(activityComponent, savedState);
        inputModel = Parcels.unwrap(inputData);
        this.adapter = adapter;
        // inputData must unwrap to a non-null input, because userId is read here without a check.
        loadApiData(inputModel.userId);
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
        return new PersonalResultsState(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadApiData(inputModel.userId);
    }

    /**
     * Load all the required data from the api
     */
    private void loadApiData(String userId) {
        // When StringUtils.isEmpty reports the id as empty, no request is sent and the retry
        // message is shown instead.
        if(StringUtils.isEmpty(userId)) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.RETRY);
            return;
        }

        // Request data
        if (adapter.getItems().size() == 0)
            errorViewModel.showLoadingIndicator();

        // Only page 0 is requested, holding up to 300 results in the motorized context, and no
        // later pages are fetched.
        int max = 300;
        int page = 0;
        String context = "motorized";
        // Any failure, whatever its cause, shows the no-connection message rather than the list.
        KoinBridge.INSTANCE.getEventResultsApi().getPersonalResults(userId, max, page, context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        items -> updateAdapter((ArrayList) items),
                        throwable -> errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION));
    }

    // Update the adapter with the given items
    private void updateAdapter(ArrayList<Object> items) {
        // An empty or null reply clears the list and shows the no-data message.
        if (items == null || items.size() == 0) {
            adapter.setItems(null);
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
        } else {
            // Copy the items into a new list
            ArrayList<Object> spacedItems = new ArrayList<>();
            // The adapter gets a new list instead of the list returned by the API.
            spacedItems.addAll(items);

            adapter.setItems(spacedItems);
            errorViewModel.hide();
        }
    }

    /**
     * Saves and restores only what the base RecyclerViewViewModelState holds, since this class
     * adds no fields of its own.
     */
    private static class PersonalResultsState extends RecyclerViewViewModel.RecyclerViewViewModelState {
        public PersonalResultsState(PersonalResultsViewModel viewModel) {
            super(viewModel);
        }

        protected PersonalResultsState(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<PersonalResultsState> CREATOR = new Parcelable.Creator<PersonalResultsState>() {
            @Override
            public PersonalResultsState createFromParcel(Parcel in) {
                return new PersonalResultsState(in);
            }

            @Override
            public PersonalResultsState[] newArray(int size) {
                return new PersonalResultsState[size];
            }
        };
    }
}
