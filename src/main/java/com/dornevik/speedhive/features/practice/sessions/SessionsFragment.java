/*
 * Hosts the practice sessions list: it reads the practice activity passed in its arguments, builds
 * a SessionsViewModel with its adapter, and binds it to the layout. For each section name of the
 * activity it adds one column header to the sections row, styled after the best-lap-diff header.
 * Between onStart and onStop it listens to the view model's scroll requests and scrolls the
 * recycler view on the main thread.
 */
package com.dornevik.speedhive.features.practice.sessions;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentPracticeSessionsBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.helpers.ScrollHelper;
import com.dornevik.speedhive.utils.reactive.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SessionsFragment extends BaseMvvmFragment {
    private static final String ARG_INPUT_DATA = "argInputData";

    private FragmentPracticeSessionsBinding binding;
    private SessionsViewModel viewModel;
    private Parcelable inputData;
    private Disposable subscription;

    /**
     * The activity is kept as a Parcelable in the arguments bundle, so it is restored with the
     * fragment and read back in createAndBindViewModel.
     */
    public static SessionsFragment newInstance(Parcelable inputData) {
        SessionsFragment fragment = new SessionsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_practice_sessions, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State savedViewModelState) {
        // Without arguments, inputData stays null; the view model then shows its retry error when
        // it loads.
        if (getArguments() != null) {
            inputData = getArguments().getParcelable(ARG_INPUT_DATA);
        }
        viewModel = new SessionsViewModel(new SessionsAdapter(activityComponent, inputData), activityComponent, savedViewModelState, inputData);
        binding = FragmentPracticeSessionsBinding.bind(view);
        binding.setViewModel(viewModel);
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);
        // Links the horizontal scroll view and the recycler view so rows that are wider than the
        // screen can be scrolled in both directions.
        ScrollHelper.setDiagonalScrolling(binding.horizontalScrollView, binding.recyclerView);
        // Section headers are optional decoration, so any failure while building them is only
        // tracked and the view model is still returned.
        try {
            for (CharSequence section : viewModel.getSections()) {
                binding.sections.addView(getSectionTextView(section, binding.bestLapDiffText));
            }
        } catch (Exception ex) {
            trackException(ex);
        }
        return viewModel;
    }

    /**
     * Builds a header cell that copies its layout params, gravity, ellipsizing, text colour and
     * padding from the key view, so added section columns line up with the fixed columns.
     */
    private TextView getSectionTextView(CharSequence value, TextView key) {
        TextView textView = new TextView(getActivity());
        textView.setText(value);
        textView.setLayoutParams(key.getLayoutParams());
        textView.setGravity(key.getGravity());
        textView.setEllipsize(key.getEllipsize());
        textView.setTextColor(key.getCurrentTextColor());
        textView.setPadding(key.getPaddingLeft(), key.getPaddingTop(), key.getPaddingRight(), key.getPaddingBottom());
        return textView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes only when createAndBindViewModel has already set both fields. The subject is
        // a PublishSubject, so scroll requests sent while stopped are not replayed later.
        if (viewModel != null && binding != null) {
            subscription = viewModel.getScrollToBottom().subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(binding.recyclerView::smoothScrollToPosition);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the subscription made in onStart, so the recycler view is not driven after
        // the fragment stops.
        RxUtils.unsubscribe(subscription);
    }

}
