/*
 * Hosts the add-video screen. newIntent packs two parcelables as extras, and createViewModel reads
 * them back to build an AddEventVideoViewModel. onCreate binds that view model to the layout and
 * sets up the title and back button. Both extras must be present, because createViewModel asserts
 * them non-null and throws otherwise.
 */
package com.dornevik.speedhive.features.results.videos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ActivityAddEventVideoBinding
import com.dornevik.speedhive.features.base.BaseMvvmActivity

class AddEventVideoActivity : BaseMvvmActivity() {

    private var viewModel: AddEventVideoViewModel? = null
    private var inputData: Parcelable? = null
    private var addVideo: Parcelable? = null

    override fun getAnalyticsTag(): String {
        return "Add Video"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityAddEventVideoBinding>(this, R.layout.activity_add_event_video)
        // The binding receives whatever the viewModel field holds at this point, and only
        // createViewModel sets that field.
        binding.viewModel = viewModel

        if (intent != null) {
            inputData = intent.getParcelableExtra(EXTRA_INPUT_DATA)
            addVideo = intent.getParcelableExtra(EXTRA_ADD_VIDEO)
        }

        setActionBarTitle("Add Video")
        enableBackButton()
        setupToolbarBackButton()
    }

    override fun createViewModel(state: ViewModel.State?): ViewModel {
        if (intent != null) {
            inputData = intent.getParcelableExtra(EXTRA_INPUT_DATA)
            addVideo = intent.getParcelableExtra(EXTRA_ADD_VIDEO)
        }

        viewModel = AddEventVideoViewModel(activityComponent, state, inputData!!, addVideo!!)
        return viewModel!!
    }


    companion object {
        private val EXTRA_INPUT_DATA = "extraInputData"
        private val EXTRA_ADD_VIDEO = "extraAddVideo"

        /**
         * The parameters are typed nullable here, but passing null for either makes
         * createViewModel fail when it builds the view model.
         */
        fun newIntent(context: Context, inputData: Parcelable?, addVideo: Parcelable?): Intent {
            val intent = Intent(context, AddEventVideoActivity::class.java)
            intent.putExtra(EXTRA_INPUT_DATA, inputData)
            intent.putExtra(EXTRA_ADD_VIDEO, addVideo)
            return intent
        }
    }
}
