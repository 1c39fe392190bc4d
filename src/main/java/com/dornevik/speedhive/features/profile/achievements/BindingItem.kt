/*
 * Pairs a layout resource with a view model; doBinding inflates that layout into a parent view and
 * binds the view model to the layout's viewModel variable.
 */
package com.dornevik.speedhive.features.profile.achievements

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dornevik.speedhive.BR

class BindingItem<ViewModel, Binding : ViewDataBinding?>(
    layoutId: Int,
    viewModel: ViewModel
) {
    val layoutId: Int
    val viewModel: ViewModel

    init {
        this.layoutId = layoutId
        this.viewModel = viewModel
    }

    fun doBinding(appContext: Context, parent: ViewGroup) {
        // Inflating with attachToRoot false still takes layout params from the parent; the view is
        // then added by hand.
        val view =
            LayoutInflater.from(appContext).inflate(layoutId, parent, false)
        parent.addView(view)
        // If bind returns no binding, the safe call skips setting the variable.
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        // generated data binding variable id
        binding?.setVariable(BR.viewModel, viewModel)
    }
}
