/*
 * Fragment that shows a header for a live timing event. newInstance stores the input parcelable in
 * the fragment arguments. When the base fragment asks for a view model, the input is read back,
 * passed to a MagazineHeaderViewModel, and that model is bound to the inflated layout through data
 * binding.
 */
package com.dornevik.speedhive.features.live.sessions;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentMagazineHeaderBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;

public class MagazineHeaderFragment extends BaseMvvmFragment {

    private static final String ARG_INPUT_DATA = "argInputData";

    private MagazineHeaderViewModel magazineHeaderViewModel;
    private Parcelable inputData;

    public static MagazineHeaderFragment newInstance(Parcelable inputData) {

        MagazineHeaderFragment fragment = new MagazineHeaderFragment();
        Bundle arguments = new Bundle();
        // Keeping the input in the arguments bundle lets it survive fragment recreation, unlike a
        // constructor parameter.
        arguments.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_magazine_header, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View fragmentView, ActivityComponent activityComponent, ViewModel.State instanceState) {
        // Without arguments, inputData keeps its current value, which is null on a fresh instance,
        // and is passed on as is.
        if (getArguments() != null) {
            inputData = getArguments().getParcelable(ARG_INPUT_DATA);
        }
        magazineHeaderViewModel = new MagazineHeaderViewModel(activityComponent, instanceState, inputData);
        FragmentMagazineHeaderBinding fragmentMagazineHeaderBinding = FragmentMagazineHeaderBinding.bind(fragmentView);
        fragmentMagazineHeaderBinding.setViewModel(magazineHeaderViewModel);

        return magazineHeaderViewModel;
    }
}
