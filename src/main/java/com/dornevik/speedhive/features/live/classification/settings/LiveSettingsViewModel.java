/*
 * Drives the settings tab: a by-class switch, a satellite map switch, and a list of per-class
 * settings that is filled only while by-class is on. loadData runs on each start and reads the
 * by-class setting from the service and the satellite choice from user preferences. Between
 * onStart and onStop the view model is registered on the default EventBus to receive settings
 * lists. Each toggle writes back to the service or preferences, notifies the bindings and sends an
 * analytics event.
 */
package com.dornevik.speedhive.features.live.classification.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveSettingsViewModel extends BaseRecyclerViewViewModel {

    private LiveSettingsAdapter adapter;

    /**
     * Placeholders with a null name until loadData replaces them, so the getters return null and
     * false before the first start.
     */
    private LiveSetting trackView = new LiveSetting();
    private LiveSetting byClass = new LiveSetting();

    public LiveSettingsViewModel(LiveSettingsAdapter adapter, ActivityComponent component, ViewModel.State state) {
        super(component, state);

        this.adapter = adapter;
    }

    public String getByClassTitle() {
        return byClass.name;
    }

    public boolean getByClassChecked() {
        return byClass.selected;
    }

    /**
     * Flips by-class, pushes it to the service and refreshes the switch; turning it on fills the
     * list from getSettings(), and turning it off clears the list.
     */
    public void toggleSelected() {
        byClass.selected = !byClass.selected;

        LiveClassificationService.getInstance().setByClassSetting(byClass);

        notifyPropertyChanged(BR.byClassChecked);

        if (byClass.selected) {
            adapter.setItems(LiveClassificationService.getInstance().getSettings());
        } else {
            adapter.setItems(new ArrayList<>());
        }
        AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "Change Settings", byClass.selected ? "Display By Class" : "Overall");
    }

    public String getTrackViewTitle() {
        return trackView.name;
    }

    public boolean getTrackViewChecked() {
        return trackView.selected;
    }

    /**
     * When the service has an image overlay, the satellite choice is left unchanged and only the
     * enabled state is re-notified, so the disabled switch is redrawn; otherwise the choice is
     * flipped and saved to preferences.
     */
    public void toggleSatelliteView() {
        if (LiveClassificationService.getInstance().hasImageOverlay) {
            reloadSatelliteViewSetting();
        } else {
            trackView.selected = !trackView.selected;

            UserPreferencesHelper.setLiveTimingMapSatelliteView(appContext, trackView.selected);

            notifyPropertyChanged(BR.trackViewChecked);

            AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "Change Settings", trackView.selected ? "Satellite On" : "Satellite Off");
        }
    }

    /**
     * The satellite switch is enabled only while the service has no image overlay.
     */
    public boolean getTrackViewEnabled() {
        return !LiveClassificationService.getInstance().hasImageOverlay;
    }

    public void reloadSatelliteViewSetting() {
        notifyPropertyChanged(BR.trackViewEnabled);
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
        return new LiveSettingsState(this);
    }

    @Override
    public void onStart(boolean isRestored) {
        super.onStart(isRestored);

        // Registration must pair with the unregister in onStop, because registering an already
        // registered subscriber makes EventBus throw.
        EventBus.getDefault().register(this);

        loadData();
    }

    @Override
    public void onStop(boolean isChangingConfiguration) {
        super.onStop(isChangingConfiguration);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Type erasure means EventBus matches on ArrayList itself, so any ArrayList posted to the
     * default bus is delivered here.
     */
    @Subscribe
    public void onSettings(ArrayList<LiveSetting> settings) {
        adapter.setItems(settings);
    }

    private void loadData() {
        errorViewModel.showLoadingIndicator();

        // The title comes from a string resource and the checked state from the saved preference.
        trackView = new LiveSetting(appContext.getString(R.string.satellite_view), UserPreferencesHelper.getLiveTimingMapSatelliteView(appContext));
        byClass = LiveClassificationService.getInstance().getByClassSetting();

        notifyPropertyChanged(BR.byClassTitle);
        notifyPropertyChanged(BR.byClassChecked);

        // Applies the same rule as toggleSelected: the list is shown only while by-class is on.
        if (byClass.selected) {
            adapter.setItems(LiveClassificationService.getInstance().getSettings());
        } else {
            adapter.setItems(new ArrayList<>());
        }

        notifyPropertyChanged(BR.trackViewEnabled);

        errorViewModel.hide();
    }

    /**
     * Holds the adapter items and both settings; writeToParcel and the Parcel constructor must
     * keep the same order: parent state, typed list, trackView, byClass.
     */
    private static class LiveSettingsState extends RecyclerViewViewModel.RecyclerViewViewModelState {
        ArrayList<LiveSetting> adapterItems;
        LiveSetting trackView;
        LiveSetting byClass;

        public LiveSettingsState(LiveSettingsViewModel viewModel) {
            super(viewModel);
            this.adapterItems = viewModel.adapter.getItems();
            this.byClass = viewModel.byClass;
            this.trackView = viewModel.trackView;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(adapterItems);
            dest.writeParcelable(trackView, flags);
            dest.writeParcelable(byClass, flags);
        }

        protected LiveSettingsState(Parcel in) {
            super(in);
            // createTypedArrayList pairs with writeTypedList above and builds each item through
            // LiveSetting.CREATOR.
            this.adapterItems = in.createTypedArrayList(LiveSetting.CREATOR);
            this.trackView = in.readParcelable(LiveSetting.class.getClassLoader());
            this.byClass = in.readParcelable(LiveSetting.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<LiveSettingsState> CREATOR = new Parcelable.Creator<LiveSettingsState>() {
            @Override
            public LiveSettingsState createFromParcel(Parcel source) {
                return new LiveSettingsState(source);
            }

            @Override
            public LiveSettingsState[] newArray(int size) {
                return new LiveSettingsState[size];
            }
        };
    }
}
