/*
 * Shows the products of one X2 Link device and reacts to two streams from the link service while
 * it is started. The view model is built from the fragment argument and bound, along with its
 * error view, to the layout. A disconnect event finishes the activity with RESULT_CANCELED. The
 * PIN stream shows or dismisses an X2LinkPinCodeFragment dialog that is kept under one tag. Both
 * subscriptions start in onStart and end in onStop.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.products;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentX2linkProductsBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.x2link.X2LinkService;
import com.dornevik.speedhive.utils.reactive.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class X2LinkProductsFragment extends BaseMvvmFragment {

    /**
     * Tag of the PIN dialog in the fragment manager. Both showing and hiding look the dialog up by
     * this tag.
     */
    public static final String X2_LINK_PIN_CODE_FRAGMENT = "x2LinkPinCodeFragment";

    private static final String ARG_INPUT_DATA = "argInputData";

    private Parcelable inputData;

    private X2LinkProductsViewModel viewModel;
    private Disposable x2Connected;
    private Disposable showPinCodePopup;

    public static X2LinkProductsFragment newInstance(Parcelable inputData) {
        X2LinkProductsFragment fragment = new X2LinkProductsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_x2link_products, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State viewModelState) {
        // Arguments are read here, just before the view model that needs them is built. Without
        // arguments, inputData stays null.
        if (getArguments() != null)
            inputData = getArguments().getParcelable(ARG_INPUT_DATA);

        viewModel = new X2LinkProductsViewModel(new X2LinkProductsAdapter(activityComponent),
                activityComponent, viewModelState, inputData);

        FragmentX2linkProductsBinding fragmentX2linkProductsBinding = FragmentX2linkProductsBinding.bind(view);
        fragmentX2linkProductsBinding.setViewModel(viewModel);

        // The included error view is bound to the view model's errorViewModel, which shows the
        // loading indicator and the no-data message.
        fragmentX2linkProductsBinding.genericErrorView.setViewModel(viewModel.errorViewModel);

        return viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only a true value acts, closing the activity with RESULT_CANCELED, and false values are
        // ignored. getActivity() can return null when the fragment is not attached, hence the
        // check.
        x2Connected = X2LinkService.getInstance().isDisconnected
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_CANCELED);
                            activity.finish();
                        }
                    }
                }, e -> AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(e)));


        // Any earlier PIN subscription is disposed before a new one is made.
        RxUtils.unsubscribe(showPinCodePopup);
        showPinCodePopup = X2LinkService.getInstance().showPinCodePopup
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    // true shows the dialog and false dismisses it, so the service drives both
                    // opening and closing.
                    if (b)
                        showPinCodePopup();
                    else
                        hidePinCodePopup();
                }, e -> AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(e)));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both subscriptions end here, so no dialog change or finish call happens while the
        // fragment is stopped.
        RxUtils.unsubscribe(x2Connected);
        RxUtils.unsubscribe(showPinCodePopup);
    }

    private void showPinCodePopup() {
        FragmentManager fm = getFragmentManager();

        if (fm == null)
            return;

        // The dialog is shown only while the service's request state is CHALLENGE_REQUEST.
        // Requests to show it in any other state are dropped.
        if (X2LinkService.getInstance().getRequestState() != X2LinkService.BluetoothRequestState.CHALLENGE_REQUEST)
            return;

        X2LinkPinCodeFragment f = (X2LinkPinCodeFragment) fm.findFragmentByTag(X2_LINK_PIN_CODE_FRAGMENT);

        // Looking up the tag first keeps repeated true values from stacking several dialogs.
        if (f == null) {
            f = X2LinkPinCodeFragment.newInstance();

            f.show(fm, X2_LINK_PIN_CODE_FRAGMENT);
        }
    }

    private void hidePinCodePopup() {
        FragmentManager fm = getFragmentManager();

        if (fm == null)
            return;

        X2LinkPinCodeFragment x2LinkPinCodeFragment = (X2LinkPinCodeFragment) fm.findFragmentByTag(X2_LINK_PIN_CODE_FRAGMENT);
        // Nothing happens when no dialog with the tag exists.
        if (x2LinkPinCodeFragment != null)
            x2LinkPinCodeFragment.dismiss();
    }
}
