/*
 * Shows a live leaderboard list that is filled by a callback registered with the
 * LiveClassificationService singleton. onStart shows a loading indicator and registers the
 * callback, and onStop removes it again. On each update, while the view model is marked visible,
 * the adapter is refilled on the UI thread and the no-data message is shown or hidden. The first
 * update that finds a current result config turns it into header labels, which getDynamicViews
 * builds through data binding. Adapter items are saved in a parcelable state and copied back into
 * the adapter by the constructor.
 */
package com.dornevik.speedhive.features.live.classification.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.ResultConfigHelper;
import com.dornevik.speedhive.models.livetiming.Result;
import com.dornevik.speedhive.models.livetiming.ResultConfig;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

import java.util.ArrayList;

public class LiveLeaderboardViewModel extends BaseRecyclerViewViewModel {

    /**
     * While false, incoming updates are dropped rather than queued, so the list keeps its last
     * items until an update arrives after the flag is set back to true.
     */
    public boolean isVisibleToUser = true;

    /**
     * Stays null until the service reports a non-null config, so each update retries
     * setResultConfig until one exists.
     */
    private ResultConfig resultConfig;
    /**
     * Header labels mapped from the config; while null, getDynamicViews returns an empty layout.
     */
    private ArrayList<String> resultColumns;

    /**
     * Kept in one final field so that onStop passes the service the same object that loadData
     * registered.
     */
    private final RunnableThrowsException1<ArrayList<Result>> LEADERBOARD_UPDATED_CALLBACK = new RunnableThrowsException1<ArrayList<Result>>() {
        @Override
        public void run(ArrayList<Result> value) throws Exception {
            processLeaderboard(value);
        }
    };

    private LiveLeaderboardAdapter adapter;

    public LiveLeaderboardViewModel(LiveLeaderboardAdapter adapter, ActivityComponent component, ViewModel.State state) {
        super(component, state);

        this.adapter = adapter;

        // Only a restored LiveClassificationState carries items; a null or other state leaves the
        // adapter as passed in. The saved items go into a new list before reaching the adapter.
        if (state instanceof LiveClassificationState) {
            ArrayList<Result> list = new ArrayList<>();
            list.addAll(((LiveClassificationState) state).adapterItems);
            adapter.setItems(list);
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
        return new LiveClassificationState(this);
    }

    @Override
    public void onStart(boolean isRestored) {
        super.onStart(isRestored);

        // Runs on every start, restored or not, so any restored items stay on screen only until
        // the first update replaces them.
        loadData();
    }

    @Override
    public void onStop(boolean isChangingConfiguration) {
        super.onStop(isChangingConfiguration);

        // Pairs with the registration in loadData, so no updates arrive between onStop and the
        // next onStart.
        LiveClassificationService.getInstance().removeLeaderboardUpdatedCallback(LEADERBOARD_UPDATED_CALLBACK);
    }

    /**
     * Can be called on whatever thread the service uses for the callback, so every view and
     * adapter change is posted with runOnUiThread.
     */
    private void processLeaderboard(ArrayList<Result> leaderboard) {
        if (!isVisibleToUser) return;

        if (resultConfig == null) {
            setResultConfig();
        }

        attachedActivity.runOnUiThread(() -> {
            adapter.setItems(leaderboard);

            // Checks the adapter after the new items are set, so an empty leaderboard shows
            // NO_DATA and a non-empty one hides the loading indicator or error.
            if (adapter.getItems().size() == 0) {
                errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA);
            } else {
                errorViewModel.hide();
            }
        });
    }

    /**
     * When the service has no config yet, nothing changes and the next update tries again.
     * Otherwise the columns are mapped and dynamicViews is notified so the binding rebuilds the
     * header.
     */
    private void setResultConfig() {
        ResultConfig resultConfig = LiveClassificationService.getInstance().getCurrentResultConfig();

        if (resultConfig != null) {
            this.resultConfig = resultConfig;

            resultColumns = ResultConfigHelper.Companion.mapConfigurableColumns(resultConfig);

            notifyPropertyChanged(BR.dynamicViews);
        }
    }

    /**
     * Builds a new layout on every call, with one fixed-width, right-aligned, single-line TextView
     * per label; three labels give three views, each column_width_m wide. getDimension already
     * returns pixels, which is why the text size is set with COMPLEX_UNIT_PX.
     */
    public LinearLayout getDynamicViews() {
        LinearLayout linearLayout = new LinearLayout(appContext);

        if (resultColumns != null) {
            for (String string : resultColumns) {
                TextView textView = new TextView(appContext);
                textView.setText(string);
                textView.setLayoutParams(new LinearLayout.LayoutParams((int) appContext.getResources().getDimension(R.dimen.column_width_m), ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.RIGHT);
                textView.setEllipsize(TextUtils.TruncateAt.START);
                textView.setTextColor(ContextCompat.getColor(appContext, R.color.secondary_text));
                textView.setPadding((int) appContext.getResources().getDimension(R.dimen.padding_s), 0, (int) appContext.getResources().getDimension(R.dimen.padding_s), 0);
                textView.setMaxLines(1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) appContext.getResources().getDimension(R.dimen.font_size_m));

                linearLayout.addView(textView);
            }
        }

        return linearLayout;
    }

    private void loadData() {
        errorViewModel.showLoadingIndicator();

        LiveClassificationService.getInstance().addLeaderboardUpdatedCallback(LEADERBOARD_UPDATED_CALLBACK);
    }

    /**
     * Parcel layout is the parent state followed by the item list, and the Parcel constructor
     * reads them back in that same order using Result's class loader.
     */
    private static class LiveClassificationState extends RecyclerViewViewModel.RecyclerViewViewModelState {
        ArrayList<Result> adapterItems;

        public LiveClassificationState(LiveLeaderboardViewModel viewModel) {
            super(viewModel);
            this.adapterItems = viewModel.adapter.getItems();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeList(adapterItems);
        }

        protected LiveClassificationState(Parcel in) {
            super(in);
            this.adapterItems = new ArrayList<>();
            in.readList(this.adapterItems, Result.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<LiveLeaderboardViewModel.LiveClassificationState> CREATOR = new Parcelable.Creator<LiveLeaderboardViewModel.LiveClassificationState>() {
            @Override
            public LiveLeaderboardViewModel.LiveClassificationState createFromParcel(Parcel source) {
                return new LiveLeaderboardViewModel.LiveClassificationState(source);
            }

            @Override
            public LiveLeaderboardViewModel.LiveClassificationState[] newArray(int size) {
                return new LiveLeaderboardViewModel.LiveClassificationState[size];
            }
        };
    }
}
