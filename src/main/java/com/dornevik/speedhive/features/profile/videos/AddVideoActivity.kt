/*
 * Hosts the screen for adding a video link: it inflates the data-bound layout, attaches the
 * AddVideoViewModel, and sets the title and back navigation. createViewModel builds the view model
 * from the activity component and any saved state. onCreate only binds whatever that method has
 * already stored in the viewModel field.
 */
package com.dornevik.speedhive.features.profile.videos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ActivityAddVideoBinding
import com.dornevik.speedhive.features.base.BaseMvvmActivity

class AddVideoActivity : BaseMvvmActivity() {

    companion object {
        private const val EXTRA_INPUT_DATA = "extraInputData"

        fun newIntent(context: Context, inputData: Parcelable?): Intent {
            val intent = Intent(context, AddVideoActivity::class.java)
            intent.putExtra(EXTRA_INPUT_DATA, inputData)

            return intent
        }
    }

    private var inputData: Parcelable? = null

    private var viewModel: AddVideoViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityAddVideoBinding>(this, R.layout.activity_add_video)
        // Binds the field as it stands at this point, so it is null unless createViewModel has
        // already run.
        binding.viewModel = viewModel

        if (intent != null) {
            inputData = intent.getParcelableExtra<Parcelable>(EXTRA_INPUT_DATA)
        }

        setActionBarTitle("Add Video")
        enableBackButton()
        setupToolbarBackButton()
    }

    override fun getAnalyticsTag(): String {
        return "Add Video"
    }

    /**
     * Builds a fresh view model on every call. Passing instanceState lets the new one restore the
     * typed URL after recreation.
     */
    override fun createViewModel(instanceState: ViewModel.State?): ViewModel? {
        if (intent != null) {
            inputData = intent.getParcelableExtra<Parcelable>(EXTRA_INPUT_DATA)
        }

        val activityComponent = getActivityComponent()
        this.viewModel = AddVideoViewModel(activityComponent, instanceState)

        return viewModel
    }
}
