package com.dornevik.mvvm.viewmodels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.injects.AttachedActivity;

/**
 * Base viewmodel: a bindable object that gets the attached activity and the application context
 * from the activity component, follows the start and stop of its screen and hands a State to the
 * screen to save, which the screen passes back to the constructor of the next instance after a
 * re-creation.
 */
public abstract class ViewModel extends BaseObservable {

    /**
     * Injected by the activity component before any subclass field initializer runs.
     */
    protected AttachedActivity attachedActivity;

    protected Context appContext;

    /**
     * @param activityComponent   fills in attachedActivity and appContext
     * @param savedInstanceState  the State this viewmodel's screen saved before it was re-created,
     *                            or null on a first creation; subclasses read their own fields from it
     */
    protected ViewModel(ActivityComponent activityComponent, State savedInstanceState) {
        activityComponent.inject(this);
    }

    /**
     * The state to save when the screen is about to be destroyed and may be re-created.
     */
    public State getInstanceState() {
        return new State(this);
    }

    /**
     * Called when the screen starts.
     *
     * @param hasChangedConfigurations true on the first start after the screen was re-created for a
     *                                 configuration change
     */
    public void onStart(boolean hasChangedConfigurations) {
    }

    /**
     * Called when the screen stops.
     *
     * @param isChangingConfigurations true when the screen stops to be re-created for a
     *                                 configuration change
     */
    public void onStop(boolean isChangingConfigurations) {
    }

    /**
     * Called when the user presses back on the screen that holds this viewmodel.
     */
    public void onBackPressed() {
    }

    /**
     * The saved state of a viewmodel. Subclasses write their fields after the base fields and read
     * them back in the same order in their Parcel constructor.
     */
    public static class State implements Parcelable {

        protected State(ViewModel viewModel) {
        }

        protected State(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}
