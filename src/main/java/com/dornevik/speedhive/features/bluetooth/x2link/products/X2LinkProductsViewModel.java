/*
 * Lists the products of one X2 Link device. The constructor unwraps the Parceler-wrapped
 * X2LinkDiscoveredDevice. Starting the screen connects to that device's MAC address and starts a
 * one-second timer. Each tick copies the products data from the data service into the adapter on
 * the main thread. Stopping the screen or pressing back cancels the timer and disconnects with the
 * same hashCode() value used to connect.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.products;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.x2link.X2DataService;
import com.dornevik.speedhive.services.bluetooth.x2link.X2LinkService;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2LinkDiscoveredDevice;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class X2LinkProductsViewModel extends BaseRecyclerViewViewModel {

    /**
     * Polling subscription. Only one exists at a time because subscribeService disposes the old
     * one first.
     */
    private Disposable timer;

    private X2LinkProductsAdapter adapter;
    private X2LinkDiscoveredDevice inputModel;

    public X2LinkProductsViewModel(X2LinkProductsAdapter adapter, ActivityComponent component, ViewModel.State state, Parcelable wrappedInput) {
        super(component, state);

        // inputModel must be non-null by the time onStart runs, since subscribeService reads its
        // mac.
        inputModel = Parcels.unwrap(wrappedInput);
        this.adapter = adapter;
    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(appContext);
    }

    /**
     * Must return the state of the ViewModel.
     */
    @Override
    public RecyclerViewViewModel.RecyclerViewViewModelState getInstanceState() {
        return new X2LinkProductsState(this);
    }

    private void subscribeService() {

        // Shows the loading indicator only while nothing is listed yet, so a restart keeps the
        // earlier rows on screen until the next tick.
        if (adapter.getItems().size() == 0)
            errorViewModel.showLoadingIndicator();

        // hashCode() identifies this view model to the service, and onStop and onBackPressed pass
        // the same value to disconnectDevice.
        X2LinkService.getInstance().connectDevice(hashCode(), inputModel.mac);

        RxUtils.unsubscribe(timer);

        // The first tick comes after one second, then one comes each second. onBackpressureLatest
        // drops all but the newest tick when the main thread lags. An error is sent to analytics
        // and ends the polling.
        timer = Flowable.interval(1L, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .subscribe(l -> updateAdapter(X2DataService.getInstance().getX2ProductsData()),
                        e -> AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(e)));
    }

    @Override
    public void onStart(boolean firstTime) {
        super.onStart(firstTime);
        subscribeService();
    }

    @Override
    public void onStop(boolean isFinishing) {
        super.onStop(isFinishing);
        RxUtils.unsubscribe(timer);
        X2LinkService.getInstance().disconnectDevice(hashCode());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops polling and disconnects as soon as back is pressed. onStop makes both calls again
        // with the same values.
        RxUtils.unsubscribe(timer);
        X2LinkService.getInstance().disconnectDevice(hashCode());
    }

    private void updateAdapter(ArrayList models) {
        // Null or empty data clears the list and shows the no-data message. Otherwise the adapter
        // gets a fresh copy of the list and the error view is hidden. With three products, each
        // tick replaces all three rows.
        if (models != null && models.size() != 0) {
            ArrayList tempList = new ArrayList();
            tempList.addAll(models);
            adapter.setItems((List<?>) tempList);
            errorViewModel.hide();
        } else {
            adapter.setItems((List<?>) null);
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
        }
    }

    /**
     * Parcelable state of this view model.
     */
    private static class X2LinkProductsState extends RecyclerViewViewModel.RecyclerViewViewModelState {

        /**
         * Adds no fields, so only the superclass state goes into the parcel and inputModel is not
         * saved here.
         */
        public X2LinkProductsState(X2LinkProductsViewModel viewModel) {
            super(viewModel);
        }

        /**
         * Parcelable needs this creator to rebuild the state when it is restored.
         */
        public static final Parcelable.Creator<X2LinkProductsState> CREATOR = new Parcelable.Creator<X2LinkProductsState>() {
            @Override
            public X2LinkProductsState createFromParcel(Parcel in) {
                return new X2LinkProductsState(in);
            }

            @Override
            public X2LinkProductsState[] newArray(int size) {
                return new X2LinkProductsState[size];
            }
        };

        protected X2LinkProductsState(Parcel in) {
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
    }
}
