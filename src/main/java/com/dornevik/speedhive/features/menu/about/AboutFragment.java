/*
 * Shows the about screen by inflating its layout and building an AboutViewModel bound through data
 * binding. The fragment gives that model a callback that shows the installed app's version name
 * and code as a short toast.
 */
package com.dornevik.speedhive.features.menu.about;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentAboutBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;

public class AboutFragment extends BaseMvvmFragment {

	private AboutViewModel viewModel;

    private static final String ARG_INPUT_DATA = "argInputData";

	/**
	 * Attaches an empty argument Bundle; nothing is put in it.
	 */
	public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_about, container, false);
	}

	@Override
	protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State state) {

        // showToast is set by a field initializer, so it already holds the lambda when this runs,
        // even though it is declared lower down.
        viewModel = new AboutViewModel(activityComponent, state, showToast);

		FragmentAboutBinding binding = FragmentAboutBinding.bind(view);
		binding.setViewModel(viewModel);

		return viewModel;
	}

    private Runnable showToast = () -> {
        // Any failure here, such as a missing package entry or no attached activity, is swallowed
        // and simply shows no toast.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String strMessage = String.format("Version: %s (%s)", pInfo.versionName, pInfo.versionCode);

            Toast.makeText(getActivity(), strMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {

        }
    };
}
