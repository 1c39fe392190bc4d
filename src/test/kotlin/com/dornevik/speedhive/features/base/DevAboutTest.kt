package com.dornevik.speedhive.features.base

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dornevik.mvvm.MvvmApplication
import com.dornevik.mvvm.injects.AppComponent
import com.dornevik.mvvm.injects.AppContextModule
import com.dornevik.mvvm.injects.DaggerAppComponent
import com.dornevik.speedhive.databinding.FragmentAboutBinding
import com.dornevik.speedhive.features.menu.about.AboutActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class DevApp : MvvmApplication() {
    override fun onCreate() {
        super.onCreate()
        org.koin.core.context.startKoin { modules(org.koin.dsl.module { single<com.dornevik.speedhive.managers.tracking.Analytics> { com.dornevik.speedhive.managers.tracking.AnalyticsManager(this@DevApp) } }) }
    }
    override fun createAppComponent(): AppComponent = DaggerAppComponent.builder().appContextModule(AppContextModule(this)).build()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = DevApp::class)
class DevAboutTest {
    @org.junit.After fun stop() { org.koin.core.context.stopKoin() }
    @Test
    fun about() {
        val controller = Robolectric.buildActivity(AboutActivity::class.java).setup()
        val vm1 = aboutBinding(controller.get()).viewModel
        assertNotNull(vm1)
        println("TEXTS " + texts(controller.get().window.decorView))
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val vm2 = aboutBinding(controller.get()).viewModel
        assertNotSame(vm1, vm2)
        println("TEXTS2 " + texts(controller.get().window.decorView))
    }
    private fun aboutBinding(activity: AboutActivity): FragmentAboutBinding {
        val fragment = activity.supportFragmentManager.findFragmentByTag("AboutFragment")!!
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
