/*
 * Hosts the Bluetooth device discovery screen by binding a BluetoothDiscoveryViewModel to the
 * fragment layout; the view model is built with a BluetoothDiscoveryAdapter and the Parcelable
 * passed to newInstance. Both the fragment lifecycle and the user visibility hint start and stop
 * the view model, and isStarted keeps start from running twice. While started, the view model's
 * requestPermission stream triggers a location permission request when that permission is not yet
 * granted. Becoming visible also sends two analytics events, describing the user's account state
 * and chosen sport.
 */
package com.dornevik.speedhive.features.bluetooth.discovery;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentX2linkDiscoveryBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.features.selfies.util.PermissionsManager;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel;
import com.dornevik.speedhive.models.products.chips.ChipProductsModel;
import com.dornevik.speedhive.utils.reactive.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BluetoothDiscoveryFragment extends BaseMvvmFragment {

    private final static String ARG_INPUT_DATA = "argInputData";

    private boolean isVisibleToUser = false;
    private boolean isStarted = false;

    private BluetoothDiscoveryViewModel viewModel;
    private Disposable subscription;
    private Parcelable inputData;

    /**
     * Passing the input through the arguments bundle lets the framework restore it when it
     * recreates the fragment.
     */
    public static BluetoothDiscoveryFragment newInstance(Parcelable inputData) {
        BluetoothDiscoveryFragment fragment = new BluetoothDiscoveryFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_x2link_discovery, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State viewModelState) {
        if (getArguments() != null) {
            inputData = getArguments().getParcelable(ARG_INPUT_DATA);
        }

        // An existing view model is reused when the view is recreated, which keeps its state. The
        // input read above only feeds a newly created view model.
        if (viewModel == null) {
            viewModel = new BluetoothDiscoveryViewModel(new BluetoothDiscoveryAdapter(activityComponent), activityComponent, viewModelState, inputData);
        }
        FragmentX2linkDiscoveryBinding binding = FragmentX2linkDiscoveryBinding.bind(view);
        binding.setViewModel(viewModel);
        // The error view nested in the layout gets the view model's own error view model.
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);
        return viewModel;
    }

    /**
     * Does nothing before createAndBindViewModel has made the view model, and isStarted stays
     * false in that case, so a later onStart or visibility change can still start it.
     */
    private void start() {
        if (isStarted) {
            return;
        }
        if (viewModel != null) {
            isStarted = true;
            viewModel.start();
            // Permission events are observed on the main thread, where requestLocationPermission
            // reaches the activity. Errors are only printed.
            subscription = viewModel.requestPermission
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(unused -> requestLocationPermission(), Throwable::printStackTrace);
        }
    }

    private void stop() {
        if (viewModel != null) {
            viewModel.stop();
            RxUtils.unsubscribe(subscription);
            isStarted = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        String s = "isVisibleToUser: " + isVisibleToUser;

        if (isVisibleToUser) {
            start();
            trackExtra();
        } else {
            stop();
        }
    }

    private void trackExtra(){
        Context context = getActivity();
        if (context != null) {
            trackEvent("User ID", "Signup", getAnalyticsSignupLabel(context));
            trackEvent("User ID", "Sport", getAnalyticsSportLabel(context));
        }
    }

    /**
     * Labels the account. A user who is not logged in gives "Signup". A logged-in user with no
     * chip model or an empty product list gives "Register TX". A logged-in user with at least one
     * chip product gives "Racer". The empty result is returned only for a null context.
     */
    private String getAnalyticsSignupLabel(Context context) {
        String signup = "";
        if (null != context) {
            if (!UserPreferencesHelper.isLoggedIn(context)) {
                return "Signup";
            } else {
                AccountsProductsChipsModel accountsProductsChipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(context);
                // no chip products on the account
                ArrayList<ChipProductsModel> products = accountsProductsChipsModel != null ? accountsProductsChipsModel.products : null;
                boolean hasAccountOnlyRegisteredChips = !(null != products && products.size() != 0);
                if(hasAccountOnlyRegisteredChips)
                    return "Register TX";
                else
                    return "Racer";
            }
        }
        return signup;
    }

    private String getAnalyticsSportLabel(Context context){
        String sport = "";
        if (null != context) {
            // The stored sport string is converted to a Sport constant, and that constant's enum
            // name is used as the label.
            Sport uploadSport = Sport.fromApiName(UserPreferencesHelper.getSport(context));
            sport = uploadSport.name();
        }
        return sport;
    }

    @Override
    public void onStart() {
        super.onStart();
        start();
        String s = "isVisibleToUser: " + isVisibleToUser;
    }

    @Override
    public void onStop() {
        super.onStop();
        RxUtils.unsubscribe(subscription);
        stop();
        String s = "isVisibleToUser: " + isVisibleToUser;
    }

    private void requestLocationPermission() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            if (!PermissionsManager.hasLocationPermissions(activity)) {
                PermissionsManager.requestLocationPermissions(activity);
            }
        }
    }

    @Override
    protected String getAnalyticsTag() {
        return "Connect to Bluetooth Device Screen";
    }
}
