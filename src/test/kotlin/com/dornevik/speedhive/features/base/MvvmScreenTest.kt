package com.dornevik.speedhive.features.base

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.dornevik.mvvm.MvvmApplication
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.AppComponent
import com.dornevik.mvvm.injects.AppContextModule
import com.dornevik.mvvm.injects.DaggerAppComponent
import com.dornevik.speedhive.databinding.FragmentLapChartBinding
import com.dornevik.speedhive.features.results.lapchart.LapChartActivity
import com.dornevik.speedhive.features.results.lapchart.LapChartInput
import com.dornevik.speedhive.features.results.lapchart.LapChartViewModel
import com.dornevik.speedhive.helpers.LapChartItem
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.models.eventresults.sessions.LapChart
import com.dornevik.speedhive.models.eventresults.sessions.StartPosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Stands in for SpeedhiveApplication (left out of the build for now): the same app component,
 * and the Analytics binding of AppModule that the MVVM base classes reach.
 */
class MvvmTestApp : MvvmApplication() {
    override fun onCreate() {
        super.onCreate()
        startKoin { modules(module { single<Analytics> { AnalyticsManager(this@MvvmTestApp) } }) }
    }

    override fun createAppComponent(): AppComponent =
        DaggerAppComponent.builder().appContextModule(AppContextModule(this)).build()
}

/** The lap chart, a BaseMvvmActivity holding a BaseMvvmFragment, as the MVVM base runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MvvmTestApp::class)
class MvvmScreenTest {

    @After
    fun stop() {
        stopKoin()
    }

    private fun intent() = LapChartActivity.newIntent(
        ApplicationProvider.getApplicationContext(),
        Parcels.wrap(LapChartInput(Classifications(), LapChart().apply {
            numberOfLaps = 3
            startPositions = arrayListOf(
                StartPosition().apply { startNumber = "7"; name = "A" },
                StartPosition().apply { startNumber = "9"; name = "B" })
        }, "Motorsport", 1))
    )

    private fun binding(controller: ActivityController<LapChartActivity>): FragmentLapChartBinding {
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("LapChartFragment")!!
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    /** The user moves from lap 1 to lap 2: the view model holds previous = 1, selected = 2. */
    private fun openOnLap2(controller: ActivityController<LapChartActivity>): LapChartViewModel {
        val binding = binding(controller)
        val viewModel = binding.viewModel!!
        // Two start positions between two spacers, bound to the list.
        assertEquals(4, binding.recyclerView.adapter!!.itemCount)
        binding.tabLayout.getTabAt(1)!!.select()
        binding.tabLayout.getTabAt(2)!!.select()
        assertEquals(1, viewModel.previousTabIndex)
        assertEquals(2, viewModel.selectedTabIndex)
        return viewModel
    }

    private fun assertRestored(controller: ActivityController<LapChartActivity>, before: LapChartViewModel) {
        val binding = binding(controller)
        val after = binding.viewModel!!
        assertNotSame(before, after)
        assertEquals(1, after.previousTabIndex)
        assertEquals(2, after.selectedTabIndex)
        // The restarted view model built its rows from the restored laps; the restored pager then
        // selects its tab again as it lays out, so the rows rest on lap 2 with no lap to animate from.
        val row = (binding.recyclerView.adapter as RecyclerViewAdapter).items.filterIsInstance<LapChartItem>().first()
        assertEquals(2, row.previousLap)
        assertEquals(2, row.selectedLap)
    }

    @Test
    fun viewModelIsCreatedBoundAndKeptAcrossRotation() {
        val controller = Robolectric.buildActivity(LapChartActivity::class.java, intent()).setup()
        val before = openOnLap2(controller)
        controller.recreate()
        assertRestored(controller, before)
    }

    @Test
    fun viewModelStateSurvivesTheProcess() {
        val first = Robolectric.buildActivity(LapChartActivity::class.java, intent()).setup()
        val before = openOnLap2(first)
        val saved = Bundle()
        first.pause().stop().saveInstanceState(saved).destroy()
        // A re-created process reads the saved state back from a parcel.
        val parcel = Parcel.obtain()
        parcel.writeBundle(saved)
        parcel.setDataPosition(0)
        val restored = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()
        val second = Robolectric.buildActivity(LapChartActivity::class.java, intent()).setup(restored)
        assertRestored(second, before)
    }
}
