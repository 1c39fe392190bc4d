/*
 * Shows a non-cancelable dialog with a NumberPicker over a list of filter labels. The starting
 * value and the list arrive as arguments from newInstance. currentValue tracks the picker as it
 * scrolls. Done passes that value to StatisticsActivity.updateFilter and dismisses the dialog.
 */
package com.dornevik.speedhive.features.profile.statistics

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dornevik.speedhive.R

class StatisticsFilterFragment : DialogFragment() {

    //region members
    var currentValue: String = ""
    /**
     * Picker index i shows filterValues[i], because minValue is 0.
     */
    var filterValues: ArrayList<String> = arrayListOf()
    //endregion

    //region construction
    companion object {
        private const val ARG_VALUES = "argValues"

        fun newInstance(currentValue: String, filterValues: ArrayList<String>): StatisticsFilterFragment {
            val filterFragment = StatisticsFilterFragment()
            val args = Bundle()
            // Both keys are read back in onCreate.
            args.putString(StatisticsFilterFragment.ARG_CURRENT, currentValue)
            args.putStringArrayList(ARG_VALUES, filterValues)
            filterFragment.arguments = args
            return filterFragment
        }

        val ARG_CURRENT = "argCurrent"
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is checked before the arguments, so a value chosen before recreation wins
        // over the original one.
        currentValue = savedInstanceState?.getString(ARG_CURRENT) ?: arguments?.getString(ARG_CURRENT) ?: ""
        filterValues = arguments?.getStringArrayList(ARG_VALUES) ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_statistics_filter, container, false)

        if (dialog != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // With cancel disabled, Done is the only way to close the dialog from its own controls.
        isCancelable = false

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(ARG_CURRENT, currentValue)
        outState.putStringArrayList(ARG_VALUES, filterValues)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rootView = this.view ?: return

        val titleTextView = rootView.findViewById<TextView>(R.id.title)!!
        titleTextView.text = "Stats Date Range"

        val picker = rootView.findViewById<NumberPicker>(R.id.filter)!!
        picker.apply {
            // With an empty list the picker is left unconfigured and currentValue keeps its
            // incoming value, which Done then returns.
            if (filterValues.any()) {
                minValue = 0
                maxValue = (filterValues.size - 1).coerceAtLeast(0)
                // setDisplayedValues must be set after minValue and maxValue
                displayedValues = filterValues.toTypedArray()
                // currentValue is updated by the change listener, so pressing Done without
                // scrolling returns the incoming value, or the first entry if it is not listed.
                // The list shows the raw "OVERALL" as "All Time".
                if (currentValue == "OVERALL") currentValue = "All Time"
                val currentIndex = filterValues.indexOf(currentValue)
                if (currentIndex < 0) currentValue = filterValues[0]
                // For the list ["All Time", "B"] with incoming "OVERALL", the rename gives index 0
                // and the wheel starts on "All Time".
                value = currentIndex.coerceAtLeast(0)
                // Scrolling stops at the first and last entries instead of looping.
                wrapSelectorWheel = false
                // Blocking descendants keeps the picker's text field from taking focus, so values
                // come only from the list.
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                // newVal is a list index here, because the range runs from 0 to size - 1.
                setOnValueChangedListener { _, _, newVal ->
                    currentValue = filterValues[newVal]
                }
            }
        }

        val doneButton = rootView.findViewById<Button>(R.id.done)!!
        doneButton.setOnClickListener {
            if (dialog == null) {
                return@setOnClickListener
            }
            val output = Intent()
            output.putExtra(ARG_CURRENT, currentValue)
            activity?.let {
                (it as? StatisticsActivity)?.updateFilter(currentValue)
            }
            dialog?.dismiss()
        }
    }
}
