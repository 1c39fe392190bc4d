/*
 * Shows the list of a profile's videos and asks for confirmation before a video is changed through
 * the view model. newInstance stores the input data and own-profile flag as arguments, and
 * createAndBindViewModel reads them back. It then builds the adapter with a callback into
 * editVideo and binds the MyVideosViewModel and its error view model to the layout. The dialog's
 * delete button hands the chosen video on to MyVideosViewModel.editVideo.
 */
package com.dornevik.speedhive.features.profile.videos

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentMyVideosBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment
import com.dornevik.speedhive.models.products.profile.ProfileVideo
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

class MyVideosFragment : BaseMvvmFragment() {

    companion object {
        private val ARG_INPUT_DATA = "argInputData"
        private val ARG_IS_MY_PROFILE = "argIsMyProfile"

        fun newInstance(inputData: Parcelable?, isMyProfile: Boolean): MyVideosFragment {
            val fragment = MyVideosFragment()

            val args = Bundle()
            args.putParcelable(ARG_INPUT_DATA, inputData)
            args.putBoolean(ARG_IS_MY_PROFILE, isMyProfile)

            fragment.arguments = args

            return fragment
        }
    }

    private var inputData: Parcelable? = null
    private var isMyProfile: Boolean = false

    private var viewModel: MyVideosViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my_videos, container, false)
    }

    override fun createAndBindViewModel(view: View, activityComponent: ActivityComponent, instanceState: ViewModel.State?): ViewModel? {
        if (arguments != null) {
            inputData = arguments?.getParcelable<Parcelable>(ARG_INPUT_DATA)
            // getBoolean yields false when the key is missing, and the elvis covers a null bundle.
            isMyProfile = arguments?.getBoolean(ARG_IS_MY_PROFILE) ?: false
        }

        // The callback goes through the fragment's editVideo, so a row action first shows the
        // dialog instead of acting directly.
        viewModel = MyVideosViewModel(MyVideosAdapter(activityComponent, RunnableThrowsException1 { video -> this.editVideo(video) }, isMyProfile), inputData, activityComponent, instanceState)

        val binding = FragmentMyVideosBinding.bind(view)
        binding.viewModel = viewModel
        // The included error view gets the view model's errorViewModel, so loading and error
        // states appear in this layout.
        binding.genericErrorView.viewModel = viewModel?.errorViewModel

        return viewModel
    }

    private fun editVideo(video: ProfileVideo) {
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogYesNo)
        builder.setTitle(getString(R.string.delete_video))
        // Reads the viewModel field at click time; if it is null, the tap does nothing.
        builder.setPositiveButton("Delete") { dialogInterface, i -> viewModel?.editVideo(video) }

        builder.setNegativeButton("Cancel") { dialogInterface, i -> dialogInterface.dismiss() }

        builder.create().show()
    }
}
