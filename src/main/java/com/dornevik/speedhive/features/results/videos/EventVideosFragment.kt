/*
 * Hosts the event videos list: it reads its input from the arguments, builds the adapter and
 * EventVideosViewModel from it and binds them to the layout. Deleting a video is routed from a
 * row's edit control through the adapter's callback to a confirmation dialog here, and only a
 * confirmed Delete reaches the view model.
 */
package com.dornevik.speedhive.features.results.videos

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentEventVideosBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment
import com.dornevik.speedhive.models.products.profile.ProfileVideo

class EventVideosFragment : BaseMvvmFragment() {
    override fun getAnalyticsTag(): String = "Event Videos"

    private var inputData: Parcelable? = null

    private var viewModel: EventVideosViewModel? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_event_videos, container, false)
    }

    override fun createAndBindViewModel(root: View, activityComponent: ActivityComponent, state: ViewModel.State?): ViewModel? {

        // Arguments must be read before the adapter and view model are built, since both receive
        // inputData; without arguments it stays null.
        if (arguments != null) {
            inputData = requireArguments().getParcelable(ARG_INPUT_DATA)
        }

        viewModel = EventVideosViewModel(
            EventVideosAdapter(activityComponent, { video -> editVideo(video!!) }, inputData),
            activityComponent, state, inputData
        )
        val binding = FragmentEventVideosBinding.bind(root)
        binding.viewModel = viewModel

        // The error view is a nested binding and needs the view model's error model set on it
        // separately.
        binding.genericErrorView.viewModel = viewModel?.errorViewModel

        return viewModel
    }


    /**
     * Cancel only dismisses; the view model is reached through the nullable field, so a Delete
     * with no view model set does nothing.
     */
    private fun editVideo(video : ProfileVideo) {

        val alertDialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogYesNo)
        alertDialog.setTitle("Would you like to delete this video from your profile?")
        alertDialog.setPositiveButton("Delete") { _: DialogInterface, _: Int ->
            viewModel?.editVideo(video)
        }
        alertDialog.setNegativeButton("Cancel") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }

        alertDialog.create().show()

    }


    companion object {
        private const val ARG_INPUT_DATA = "argInputData"

        /**
         * A null parcelable is stored as is and later read back as null input.
         */
        fun newInstance(parcelable: Parcelable?): EventVideosFragment {
            val fragment = EventVideosFragment()
            val args = Bundle()
            args.putParcelable(ARG_INPUT_DATA, parcelable)
            fragment.arguments = args
            return fragment
        }
    }
}
