/*
 * Drives one competitor row of a lap chart for data binding: it turns the competitor's position in
 * the selected lap into a horizontal offset, and picks the row height, colours and sport icon. It
 * also formats the name, lap, lap time, gap and diff text. setItem must run first; later,
 * updateItem moves the row between laps with a one-shot animation flag. onClick toggles the row's
 * selection and, the first time, loads the competitor's lap data from the results API before
 * refreshing the bound fields.
 */
package com.dornevik.speedhive.features.results.lapchart

import android.os.Parcelable
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.BR
import com.dornevik.speedhive.R
import com.dornevik.speedhive.helpers.LapChartItem
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.services.api.EventResultsApi
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels

class LapChartItemViewModel(activityComponent: ActivityComponent, val inputData: Parcelable?) : BaseItemViewModel<LapChartItem>(activityComponent), KoinComponent {
    /**
     * Stays null until setItem unwraps inputData; while null, the icon falls back to the car and
     * spacingFactor assumes 16 cars.
     */
    private var inputModel: LapChartInput? = null

    /**
     * True only from the start of the lap-data request in onClick until its success or error
     * handler runs.
     */
    private var loadingIndicator = false
    private val eventResultsApi: EventResultsApi by inject()

    // Fallback position for competitors without a position in the given lap
    private val highPosNr = 99

    val showLoadingIndicator: Boolean
        get() {
            return loadingIndicator
        }

    val imageSourceId: Int
        get() {
            val inputModel = inputModel ?: return R.drawable.ic_car

            // Any sport without its own branch, including an unrecognised API name, shows the car
            // icon.
            return when (Sport.fromApiName(inputModel.sport)) {
                Sport.CAR_RACING -> R.drawable.ic_car
                Sport.STOCK_CAR -> R.drawable.ic_stock
                Sport.MOTORCYCLE -> R.drawable.ic_bike
                Sport.MOTOCROSS -> R.drawable.ic_mx
                Sport.KARTING -> R.drawable.ic_kart
                else -> {
                    R.drawable.ic_car
                }
            }
        }

    /**
     * 10dp in pixels: the offset of the leader and the start of the scale for every other
     * position.
     */
    private val pos1Padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, appContext.resources.displayMetrics)
    /**
     * Upper bound for any offset, equal to 70% of the screen width in pixels.
     */
    val maxWidth = appContext.resources.displayMetrics.widthPixels * 0.7f

    val rowHeight: Float
        get() {
            // Selected rows are twice as tall (80dp against 40dp) to make room for the lap
            // details.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (viewModel.selected) 80f else 40f, appContext.resources.displayMetrics)
        }

    val animateFrom: Float
        get() {
            // A competitor with no entry for previousLap starts from highPosNr, which the spacing
            // caps at maxWidth, the far end of the chart.
            val pos = if (viewModel.positionMap.containsKey(viewModel.previousLap)) viewModel.positionMap.get(viewModel.previousLap) else null

            val position = pos?.position ?: highPosNr

            return calculateSpacingForPosition(position)
        }

    val animateTo: Float
        get() {
            val pos = if (viewModel.positionMap.containsKey(viewModel.selectedLap)) viewModel.positionMap.get(viewModel.selectedLap) else null

            val position = pos?.position ?: highPosNr

            return calculateSpacingForPosition(position)
        }

    val animate: Boolean
        get() {
            val animate = viewModel.animate

            // Reading the flag consumes it, so the binding animates once per updateItem and any
            // later read returns false until the next update.
            viewModel.animate = false

            return animate
        }

    /**
     * Example: with maxWidth 700, pos1Padding 30 and 16 or more rows, the factor is 670 / 16 =
     * 41.875. Position 3 gives 30 + 2 × 41.875 = 113.75. Position 99 gives 4133.75, which is
     * capped to 700. Position 1 takes the same value as the general formula, since (1 - 1) ×
     * factor is 0.
     */
    private fun calculateSpacingForPosition(position: Int): Float {
        val spacing = if (position == 1) {
            pos1Padding
        } else {
            pos1Padding + (position - 1) * spacingFactor
        }

        return if (spacing > maxWidth) {
            maxWidth
        } else {
            spacing
        }
    }

    private val spacingFactor: Float
        get() {
            // The classification size is capped at 16, so in larger fields only the first 16
            // positions get distinct offsets and later ones all hit maxWidth.
            val maxCars = inputModel?.classifications?.rows?.let {
                if (it.size < 16) {
                    it.size
                } else {
                    16
                }
            } ?: 16

            val factor = (maxWidth - pos1Padding) / maxCars

            return factor
        }

    /**
     * Exposed to the binding as the name property. Example: name "Smith", start number "12" and
     * position 3 in the selected lap give "Smith  12   P3"; with no position the " P" part is
     * dropped.
     */
    fun getName(): String {
        var name = viewModel.name ?: ""
        val start = viewModel.startNumber ?: ""

        val pos = if (viewModel.positionMap.containsKey(viewModel.selectedLap)) viewModel.positionMap.get(viewModel.selectedLap) else null

        return if (pos?.position != null) {
            name + "  " + start + "   P" + pos?.position
        } else {
            name + "  " + start
        }
    }


    val hasLap: Boolean
        get() {
            // True only when the map holds a non-null entry for the selected lap.
            return if (viewModel.positionMap.containsKey(viewModel.selectedLap)) viewModel.positionMap.get(viewModel.selectedLap) != null else false
        }

    val isPos1: Boolean
        get() {
            if (hasLap) {
                val pos = if (viewModel.positionMap.containsKey(viewModel.selectedLap)) viewModel.positionMap.get(viewModel.selectedLap) else null

                pos?.let {
                    return (it.position == 1)
                }
            }

            return false
        }

    val nameTextColor: Int
        get() {
            // Order sets the priority: the leader's accent wins over selection, selection over
            // merely having a lap, and competitors without the lap are greyed out.
            return when {
                isPos1 -> ContextCompat.getColor(appContext, R.color.app_accent)
                viewModel.selected -> ContextCompat.getColor(appContext, R.color.app_secondary_accent)
                hasLap -> ContextCompat.getColor(appContext, R.color.primary_text)
                else -> ContextCompat.getColor(appContext, R.color.disabled_view)
            }
        }

    val iconTintColor: Int
        get() {
            // Uses the same order as nameTextColor, so the icon and the name always share a
            // colour.
            return when {
                isPos1 -> ContextCompat.getColor(appContext, R.color.app_accent)
                viewModel.selected -> ContextCompat.getColor(appContext, R.color.app_secondary_accent)
                hasLap -> ContextCompat.getColor(appContext, R.color.primary_text)
                else -> ContextCompat.getColor(appContext, R.color.disabled_view)
            }
        }

    fun getLap(): String {
        // Shows a bare "LAP" until lap data has been loaded, or when the selected lap is not among
        // the competitor's laps; otherwise it shows, for example, "LAP 7".
        val lapData = viewModel.lapData ?: return "LAP"

        val lapDisplayValue = lapData.laps?.firstOrNull { it.lapNr == viewModel.selectedLap }

        return if (lapDisplayValue != null) {
            "LAP " + lapDisplayValue.lapNr
        } else {
            "LAP"
        }
    }

    fun getLapTime(): String {
        val display = viewModel.let {
            val lapData = it.lapData
            if (lapData != null) {
                lapData.laps?.firstOrNull { it.lapNr == viewModel.selectedLap }
            } else {
                null
            }
        }

        return if (display != null) display.lapTime else "-"
    }

    fun getGap(): String {
        // The time behind the car ahead in the selected lap; a missing link anywhere in the chain
        // gives "-".
        return viewModel.lapData?.laps?.firstOrNull { it.lapNr == viewModel.selectedLap }?.fieldComparison?.gapAhead?.time
                ?: "-"
    }

    fun getDiff(): String {
        return viewModel.lapData?.laps?.firstOrNull { it.lapNr == viewModel.selectedLap }?.fieldComparison?.diff?.time
                ?: "-"
    }

    override fun setItem(item: LapChartItem) {
        this.viewModel = item
        // inputData is expected to unwrap through Parceler to a LapChartInput.
        inputModel = Parcels.unwrap(inputData)

        viewModel.animate = false
        // Setting previousLap equal to selectedLap, with animate off, puts animateFrom equal to
        // animateTo, so a freshly bound or recycled row appears in place without moving.
        viewModel.previousLap = viewModel.selectedLap

        notifyChange()
    }

    fun updateItem(previousLap: Int, selectedLap: Int, animate: Boolean) {
        viewModel.previousLap = previousLap
        viewModel.selectedLap = selectedLap
        // The flag is set before the notifications so that the binding reads true when it
        // refreshes animateTo.
        viewModel.animate = animate

        // Generated data binding property ids
        notifyPropertyChanged(BR.animateTo)
        notifyPropertyChanged(BR.name)
        notifyPropertyChanged(BR.nameTextColor)
        notifyPropertyChanged(BR.iconTintColor)
        notifyPropertyChanged(BR.rowHeight)
        notifyPropertyChanged(BR.lap)
        notifyPropertyChanged(BR.lapTime)
        notifyPropertyChanged(BR.gap)
        notifyPropertyChanged(BR.diff)
    }

    fun onClick() {
        // Lap data is kept on the item once loaded, so later clicks skip the request and only
        // toggle the selection.
        if (viewModel.lapData == null) {
            loadingIndicator = true

            notifyPropertyChanged(BR.showLoadingIndicator)

            inputModel?.run {
                sessionId?.let {
                    // The API takes the competitor's classification position, found by matching
                    // the start number. If there is no sessionId or no matching row, no request is
                    // made and loadingIndicator keeps the true value set above.
                    val sessionPosition = this.classifications?.rows?.firstOrNull { it.startNumber == viewModel.startNumber }?.position
                    sessionPosition?.let {
                        eventResultsApi.getLapData(sessionId, it)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { lapData ->
                                            viewModel.lapData = lapData

                                            loadingIndicator = false

                                            notifyPropertyChanged(BR.rowHeight)
                                            notifyPropertyChanged(BR.showLoadingIndicator)
                                            notifyPropertyChanged(BR.lap)
                                            notifyPropertyChanged(BR.lapTime)
                                            notifyPropertyChanged(BR.gap)
                                            notifyPropertyChanged(BR.diff)

                                        },
                                        {
                                            // With no data to show, the row is deselected again.
                                            // The colour notifications are sent because the change
                                            // in selection alters them.
                                            viewModel.selected = false
                                            loadingIndicator = false

                                            notifyPropertyChanged(BR.rowHeight)
                                            notifyPropertyChanged(BR.showLoadingIndicator)
                                            notifyPropertyChanged(BR.lap)
                                            notifyPropertyChanged(BR.lapTime)
                                            notifyPropertyChanged(BR.gap)
                                            notifyPropertyChanged(BR.diff)
                                            notifyPropertyChanged(BR.nameTextColor)
                                            notifyPropertyChanged(BR.iconTintColor)
                                        })
                    }
                }
            }
        }

        AnalyticsManager.getInstance().trackEvent("Event Results", "Lapchart", "Click Competitor")
        // The selection flips right after the request starts, so the row is already expanded and
        // showing the loading indicator while the data is fetched.
        viewModel.selected = !viewModel.selected

        notifyPropertyChanged(BR.lap)
        notifyPropertyChanged(BR.rowHeight)
        notifyPropertyChanged(BR.lap)
        notifyPropertyChanged(BR.lapTime)
        notifyPropertyChanged(BR.gap)
        notifyPropertyChanged(BR.diff)
        notifyPropertyChanged(BR.nameTextColor)
        notifyPropertyChanged(BR.iconTintColor)

    }
}
