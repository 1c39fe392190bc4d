package com.dornevik.mvvm.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.adapters.SectionedRecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;

/**
 * Base viewmodel for viewmodels that represent some content inside a RecyclerView.
 */
public abstract class RecyclerViewViewModel extends ViewModel {

    /**
     * The layout manager for the recycler view
     */
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * The saved state for the layout manager. Only applied once, the next time the recycler view is set up.
     */
    private Parcelable savedLayoutManagerState;

    public RecyclerViewViewModel(ActivityComponent activityInjection, State restoredState) {
        super(activityInjection, restoredState);

        // Only a RecyclerViewViewModelState carries layout manager state; a null or other state
        // leaves nothing to restore.
        if (restoredState instanceof RecyclerViewViewModelState) {
            savedLayoutManagerState = ((RecyclerViewViewModelState)restoredState).layoutManagerState;
        }

    }

    /**
     * Used to get the adapter that populates the data for this recycler view
     */
    protected abstract RecyclerViewAdapter getAdapter();

    /**
     * If there are sections, returns a sectioned adapter that is used instead of the plain adapter
     * @return null if there is no sections
     */
    protected SectionedRecyclerViewAdapter getSectionAdapter() {
        return null;
    }

    /**
     * Used to create the layout manager for the recycler view
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public RecyclerViewViewModelState getInstanceState() {
        return new RecyclerViewViewModelState(this);
    }

    /**
     * Configures the given recyclerView with the layout manager and adapter
     */
    public final void setupRecyclerView(RecyclerView recyclerView) {
        // A new layout manager is made on every call, because one manager cannot be attached to
        // two RecyclerViews.
        layoutManager = createLayoutManager();

        if (savedLayoutManagerState != null) {
            layoutManager.onRestoreInstanceState(savedLayoutManagerState);
            // Cleared so that a later setup, such as after rebinding, starts without replaying
            // stale scroll state.
            savedLayoutManagerState = null;
        }

        // A non-null sectioned adapter wins over the plain one; getSectionAdapter is called twice,
        // so it should return the same instance each time.
        if (getSectionAdapter() != null) {
            recyclerView.setAdapter(getSectionAdapter());
        }
        else {
            recyclerView.setAdapter(getAdapter());
        }

        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Called whenever the state for the recyclerview is saved
     */
    private Parcelable getLayoutManagerSavedInstanceState() {
        // Before setupRecyclerView has run there is no manager, so null is saved and nothing is
        // restored later.
        if (layoutManager != null) {
            return layoutManager.onSaveInstanceState();
        }
        return null;
    }

    /**
     * Contains the data that represents the state for this view model instance, including the layout manager state.
     */
    public static class RecyclerViewViewModelState extends State {
        private final Parcelable layoutManagerState;

        public RecyclerViewViewModelState(RecyclerViewViewModel viewModel) {
            super(viewModel);
            this.layoutManagerState = viewModel.getLayoutManagerSavedInstanceState();
        }

        public RecyclerViewViewModelState(Parcel in) {
            super(in);
            // The read order must match writeToParcel: base State fields first, then the layout
            // manager state.
            layoutManagerState = in.readParcelable(RecyclerView.LayoutManager.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(layoutManagerState, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable needs this to rebuild the state from a Parcel.
         */
        public static Creator<RecyclerViewViewModelState> CREATOR = new Creator<RecyclerViewViewModelState>() {
            @Override
            public RecyclerViewViewModelState createFromParcel(Parcel in) {
                return new RecyclerViewViewModelState(in);
            }

            @Override
            public RecyclerViewViewModelState[] newArray(int size) {
                return new RecyclerViewViewModelState[size];
            }
        };
    }

}
