/*
 * Shows the diagnostics list and reacts to two streams while started. createAndBindViewModel reads
 * the input data from the arguments, builds the view model with a new adapter, and binds both the
 * view model and its error view to the layout. onStart subscribes to the link service's disconnect
 * flag, closing the host activity with RESULT_CANCELED when it reports true. It also subscribes to
 * the view model's diagnostics stream and hands each payload to ActivityHelper together with the
 * signed-in user's email. Errors on either stream are wrapped in an Exception and reported to
 * analytics, and onStop disposes both subscriptions.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.diagnostics;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentX2linkDiagnosticsBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.services.bluetooth.x2link.X2LinkService;
import com.dornevik.speedhive.utils.reactive.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * Fragment for viewing the x2-link diagnostics information.
 */
public class X2LinkDiagnosticsFragment extends BaseMvvmFragment {

    private X2LinkDiagnosticsViewModel viewModel;
    private Parcelable inputData;
    /**
     * Both subscriptions exist only between onStart and onStop.
     */
    private Disposable isDisconnected, provideDiagnostics;
    private static final String ARG_INPUT_DATA = "argInputData";

    /**
     * The input travels in the arguments bundle, so it is available again when the system
     * recreates the fragment.
     */
    public static X2LinkDiagnosticsFragment newInstance(Parcelable inputData) {
        X2LinkDiagnosticsFragment fragment = new X2LinkDiagnosticsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_x2link_diagnostics, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View fragment, ActivityComponent activityComponent, ViewModel.State instanceState) {

        if (getArguments() != null)
            this.inputData = getArguments().getParcelable(ARG_INPUT_DATA);

        viewModel = new X2LinkDiagnosticsViewModel(
                new X2LinkDiagnosticsAdapter(activityComponent),
                activityComponent, instanceState, inputData);
        FragmentX2linkDiagnosticsBinding binding = FragmentX2linkDiagnosticsBinding.bind(fragment);
        binding.setViewModel(viewModel);
        // The nested error view is bound to this view model's own errorViewModel, so its messages
        // and button clicks stay with the same instance.
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);
        return viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();

        RxUtils.unsubscribe(isDisconnected);
        // isDisconnected is disposed first, so a repeated onStart keeps a single subscription. The
        // viewModel field read below is set in createAndBindViewModel, which must already have
        // run.
        isDisconnected = X2LinkService.getInstance().isDisconnected
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disconnected -> {
                    if (disconnected) {
                        // getActivity() is null once the fragment is detached; in that case the
                        // disconnect signal is ignored.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_CANCELED);
                            activity.finish();
                        }
                    }
                }, e -> AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(e)));

        // share the diagnostics when the view model provides them
        provideDiagnostics = viewModel.provideDiagnostics
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(diagnostics -> {
                    // The email defaults to an empty string. It is filled only when the user is
                    // logged in and the stored credentials, their user and that user's email are
                    // all non-null; otherwise the diagnostics are shared without an email.
                    String email ="";
                    if (UserPreferencesHelper.isLoggedIn(getActivity())){
                        UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(getActivity());
                        if (userLoginCredentials != null) {
                            UserReturnModel userReturnModel = userLoginCredentials.user;
                            if (userReturnModel != null && userReturnModel.email != null) {
                                email = userReturnModel.email;
                            }
                        }
                    }
                    ActivityHelper.provideDiagnostics(getActivity(), email, diagnostics);
                }, e -> AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(e)));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Both streams are disposed here, so no callback reaches the fragment after it stops.
        RxUtils.unsubscribe(isDisconnected);
        RxUtils.unsubscribe(provideDiagnostics);
    }
}
