/*
 * Drives the X2 Link diagnostics list. Starting the screen connects to the X2 link service and
 * sets its request state to ALL_REQUESTS. A one-second timer then copies the diagnostic data held
 * by the data service into the adapter on the main thread. Stopping the screen cancels the timer
 * and disconnects with the same hashCode() value that was used to connect. A click turns the same
 * data into one block of text and publishes it through provideDiagnostics.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.diagnostics;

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
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;
import com.dornevik.speedhive.viewmodels.Header;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class X2LinkDiagnosticsViewModel extends BaseRecyclerViewViewModel {

    /**
     * Emits the text built by onClick. Nothing is sent until a click, and as a PublishSubject it
     * gives each subscriber only the texts sent after it subscribed.
     */
    public PublishSubject<String> provideDiagnostics = PublishSubject.create();

    private X2LinkDiagnosticsAdapter adapter;
    /**
     * Polling subscription. It is created in subscribeService and disposed in onStop.
     */
    private Disposable timer;

    public X2LinkDiagnosticsViewModel(X2LinkDiagnosticsAdapter adapter, ActivityComponent component, ViewModel.State state, Parcelable inputData) {
        super(component, state);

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
        return new X2LinkDiagnosticsState(this);
    }

    private void subscribeService() {

        // The loading indicator appears only while the list is empty, so on a restart the earlier
        // rows stay visible until the next tick replaces them.
        if (adapter.getItems().size() == 0)
            errorViewModel.showLoadingIndicator();

        // The view model's hashCode() is the value passed here and to disconnectDevice in onStop,
        // so both calls carry the same id.
        X2LinkService.getInstance().connectDevice(hashCode());
        X2LinkService.getInstance().setRequestState(X2LinkService.BluetoothRequestState.ALL_REQUESTS);

        // Disposes any earlier timer first, so repeated starts never leave two timers writing to
        // the adapter.
        RxUtils.unsubscribe(timer);

        // The first tick comes after one second and then one arrives each second.
        // onBackpressureLatest keeps only the newest tick when the main thread falls behind. An
        // error is sent to analytics and ends the polling.
        timer = Flowable.interval(1L, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .subscribe(l -> updateAdapter(X2DataService.getInstance().getX2DiagnosticData()),
                        e -> AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(e)));
    }

    private void updateAdapter(ArrayList models) {
        // A null or empty list clears the rows and shows the no-data message. Otherwise the items
        // are copied into a new list, so the adapter holds its own list rather than the one
        // returned by the data service, and the error or loading view is hidden.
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

    @Override
    public void onStart(boolean firstTime) {
        super.onStart(firstTime);
        subscribeService();
    }

    @Override
    public void onStop(boolean isFinishing) {
        super.onStop(isFinishing);
        // Stops polling, then disconnects with the same hashCode() value used in subscribeService.
        RxUtils.unsubscribe(timer);
        X2LinkService.getInstance().disconnectDevice(hashCode());
        // The activity is finished only when it is already finishing, so a stopped screen can resume.
        if (isFinishing)
            attachedActivity.finish();
    }

    public void onClick() {
        ArrayList models = X2DataService.getInstance().getX2DiagnosticData();

        StringBuilder stringBuilder = new StringBuilder();

        // Each Header item is preceded by an empty line, and every item ends with a newline. For a
        // Header A followed by an item x, the loop builds "\nA\nx\n", and two closing newlines are
        // added after it.
        for (Object o : models) {
            if (o instanceof Header)
                stringBuilder.append("\n");

            stringBuilder.append(o.toString());
            stringBuilder.append("\n");
        }

        stringBuilder
                .append("\n")
                .append("\n");

        provideDiagnostics.onNext(stringBuilder.toString());
    }

    /**
     * Parcelable state of this view model.
     */
    private static class X2LinkDiagnosticsState extends RecyclerViewViewModel.RecyclerViewViewModelState {

        /**
         * Adds no fields of its own, so only the superclass state is written and read.
         */
        public X2LinkDiagnosticsState(X2LinkDiagnosticsViewModel viewModel) {
            super(viewModel);
        }

        /**
         * Parcelable requires this creator so the state can be rebuilt from a parcel.
         */
        public static final Parcelable.Creator<X2LinkDiagnosticsState> CREATOR = new Parcelable.Creator<X2LinkDiagnosticsState>() {
            @Override
            public X2LinkDiagnosticsState createFromParcel(Parcel in) {
                return new X2LinkDiagnosticsState(in);
            }

            @Override
            public X2LinkDiagnosticsState[] newArray(int size) {
                return new X2LinkDiagnosticsState[size];
            }
        };

        protected X2LinkDiagnosticsState(Parcel in) {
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
