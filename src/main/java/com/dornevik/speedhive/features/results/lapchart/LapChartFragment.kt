/*
 * Shows a lap chart as a vertically scrolling list, with a tab row driven by a ViewPager of empty
 * pages. Touches on the pager are relayed to the RecyclerView: down and up events are dispatched
 * to it, and moves become scrollBy calls. The list's item touch listener hands gestures that moved
 * past a small threshold to the pager, so horizontal swipes change tabs. Selecting a tab writes
 * its index into the view model and calls updateLap. autoPlay toggles a one-second Timer that
 * advances the tab until numberOfLaps is passed, and onDestroy cancels that timer.
 */
package com.dornevik.speedhive.features.results.lapchart

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentLapChartBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.utils.safeLet
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class LapChartFragment : BaseMvvmFragment() {
    /**
     * Read from the timer thread; weak references do not keep the views reachable after the
     * fragment drops them.
     */
    private var weakTabLayout: WeakReference<TabLayout>? = null
    private var weakViewPager: WeakReference<ViewPager>? = null
    private var viewModel: LapChartViewModel? = null
    var timer: Timer? = null
    /**
     * Decides whether autoPlay starts or stops playback; it is written from both the UI thread and
     * the timer thread.
     */
    var timerRunning = false
    private var inputData: Parcelable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lap_chart, container, false)
    }

    override fun createAndBindViewModel(root: View, activityComponent: ActivityComponent, savedInstanceState: ViewModel.State?): ViewModel? {
        if (arguments != null) {
            // Without arguments inputData stays null and is passed on as null to both the adapter
            // and the view model.
            inputData = requireArguments().getParcelable(ARG_INPUT_DATA)
        }

        viewModel = LapChartViewModel(LapChartAdapter(activityComponent, inputData), activityComponent, savedInstanceState, inputData)
        val binding = FragmentLapChartBinding.bind(root)
        binding.viewModel = viewModel
        // viewModel was assigned just above, so the non-null assertion holds here.
        binding.genericErrorView?.viewModel = viewModel!!.errorViewModel
        val recyclerView = binding.recyclerView
        val viewPager = binding.viewPager

        // Lets the pager take over when the gesture is not a tap; tracks horizontal swipes
        val listener = object : RecyclerView.OnItemTouchListener {
            private var x1 = 0f
            private var x2 = 0f
            private var y1 = 0f
            private var y2 = 0f
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        x1 = e.x
                        y1 = e.y
                    }
                    MotionEvent.ACTION_UP -> {
                        x2 = e.x
                        y2 = e.y
                        val valueY = y2 - y1
                        val valueX = x2 - x1
                        // True unless the finger stayed within 40 px horizontally and 20 px
                        // vertically: dx=10, dy=5 gives false; dx=50, dy=0 or dx=0, dy=30 gives
                        // true. Returning true on release intercepts the event, so only a
                        // near-still release reaches the rows.
                        val allowPagerTouch = !(Math.abs(valueX) < 40 && Math.abs(valueY) < 20)
                        // Counts as a swipe only when mostly horizontal: dx=60, dy=50 is tracked,
                        // while dx=60, dy=150 is not, although the pager still gets that gesture.
                        if (abs(valueX) > 40 && abs(valueY) < 100) {
                            AnalyticsManager.getInstance().trackEvent("Event Results", "Lapchart", "Swipe Laps")
                        }
                        return allowPagerTouch
                    }
                }
                // Down, move and all other actions are never intercepted; only the release can be.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
        recyclerView.removeOnItemTouchListener(listener)
        recyclerView.addOnItemTouchListener(listener)

        viewPager.setOnTouchListener(object : View.OnTouchListener {
            private var x = 0f
            private var y = 0f
            private var currentX = 0f
            private var currentY = 0f
            private var started = false
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                try {
                    currentX = motionEvent.x
                    currentY = motionEvent.y
                    // Difference between the last recorded y and the current y. A finger moving up
                    // 30 px gives +30 and scrolls the list down. It is computed on every event but
                    // used only on later moves.
                    val scrollBy = (y - currentY).toInt()
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            recyclerView.dispatchTouchEvent(motionEvent)
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // The first move only records a baseline, because y still holds the
                            // previous gesture's last position and would cause a jump.
                            if (started) {
                                recyclerView.scrollBy(0, scrollBy)
                            } else {
                                started = true
                            }
                            x = currentX
                            y = currentY
                        }
                        MotionEvent.ACTION_UP -> {
                            recyclerView.dispatchTouchEvent(motionEvent)
                            // Reset so that the next gesture's first move sets a fresh baseline.
                            started = false
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure while relaying is reported and swallowed, so the touch still
                    // returns normally.
                    AnalyticsManager.getInstance().trackException(LapChartFragment::class.java.name, Exception(e))
                }
                // Returning false leaves the event to the ViewPager itself, which keeps horizontal
                // paging working.
                return false
            }
        })

        // Pages are empty transparent views; the pager exists only to supply swipe paging and tab
        // titles.
        val pagerAdapter: PagerAdapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                // Falls back to one page while tabs is null.
                return viewModel?.tabs?.size ?: 1
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val mView = LayoutInflater.from(context).inflate(R.layout.transparent_view, container, false)
                container.addView(mView)
                return mView
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // With tabs null and the fallback count of 1, the single tab gets a null title.
                return viewModel?.tabs?.get(position)
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }

        // Runs before setupWithViewPager, which adds its own tab listener; clearing afterwards
        // would drop the tab-to-pager link.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    this.position.let { i ->
                        i.toString()
                        // The tab position is stored before updateLap is called.
                        this@LapChartFragment.viewModel?.selectedTabIndex = i
                        this@LapChartFragment.viewModel?.updateLap()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    this.position.let { i ->
                        i.toString()
                        // On a switch, records the position being left.
                        this@LapChartFragment.viewModel?.previousTabIndex = i
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    this.position.let { i ->
                        i.toString()
                        // Reselecting a tab makes it the previous tab as well.
                        if (this@LapChartFragment.viewModel?.previousTabIndex != i) {
                            this@LapChartFragment.viewModel?.previousTabIndex = i
                        }
                    }
                }
            }
        })

        // The adapter must be set before setupWithViewPager so that the tabs are built from its
        // count and titles.
        viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(viewPager)
        weakTabLayout = WeakReference(binding.tabLayout)
        weakViewPager = WeakReference(viewPager)

        return viewModel
    }

    /**
     * Toggles playback. A pager change selects the matching tab, and the tab listener updates
     * selectedTabIndex, which the next tick reads. With numberOfLaps=3 and the tab at 1, ticks
     * move to 2, then 3, then 4>3 stops.
     */
    fun autoPlay() {
        if (!timerRunning) {
            safeLet(viewModel?.selectedTabIndex, viewModel?.inputModel?.lapChart?.numberOfLaps) { currentTab, maxTab ->
                if (currentTab == maxTab) {
                    viewModel?.selectedTabIndex = 0
                }
            }

            timerRunning = true
            // First run is immediate (delay 0), then every 1000 ms on the Timer's own background
            // thread.
            timer = Timer().also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            val currentTab = viewModel?.selectedTabIndex
                            val maxTab = viewModel?.inputModel?.lapChart?.numberOfLaps ?: 0
                            // No selection or zero laps stops the timer at once.
                            if (currentTab == null || maxTab == 0) {
                                it.cancel()
                                timerRunning = false

                                activity?.invalidateOptionsMenu()
                                return
                            }

                            val currentTabLocal = currentTab + 1
                            if (currentTabLocal > maxTab) {
                                it.cancel()
                                timerRunning = false

                                activity?.invalidateOptionsMenu()
                            } else {
                                // The views are fetched on the timer thread and may be null if
                                // they have been collected; the safe calls then skip them.
                                val tabLayout = weakTabLayout?.get()
                                val viewPager = weakViewPager?.get()
                                // View changes are posted to the UI thread because TimerTask runs
                                // off it.
                                activity?.runOnUiThread {
                                    try {
                                        tabLayout?.setScrollPosition(currentTabLocal, 0f, true)
                                        viewPager?.setCurrentItem(currentTabLocal, true)
                                    } catch (e: Exception) {
                                        AnalyticsManager.getInstance().trackException("currentItem", e)
                                        it.cancel()
                                        timerRunning = false

                                        activity?.invalidateOptionsMenu()
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            AnalyticsManager.getInstance().trackException("currentItem", e)
                            it.cancel()
                            timerRunning = false

                            activity?.invalidateOptionsMenu()
                        }
                    }
                }, 0, 1000)
            }
        } else {
            // Stop branch: cancels and purges the timer, then discards it so the next call starts
            // a new one.
            timer?.cancel()
            timer?.purge()
            timer = null
            timerRunning = false
        }

        // The options menu is rebuilt after both starting and stopping.
        activity?.invalidateOptionsMenu()
    }

    override fun onDestroy() {
        // Cancels the timer so that ticks stop once the fragment is destroyed.
        timer?.cancel()
        timer = null
        timerRunning = false
        super.onDestroy()
    }

    companion object {
        private const val ARG_INPUT_DATA: String = "argInputData"

        /**
         * The input, which may be null, is stored under the key that createAndBindViewModel reads
         * back.
         */
        fun newInstance(inputData: Parcelable?): LapChartFragment {
            return LapChartFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_INPUT_DATA, inputData)
                }
            }
        }
    }
}
