package com.dornevik.speedhive.features.profile

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * UsersAndProductManager's channels: a request made as soon as the manager is created (as the
 * public profile does on its first opening) is sent, even when the background threads start late.
 */
@RunWith(RobolectricTestRunner::class)
class UsersAndProductManagerTest : LocalServerTest() {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun aRequestMadeAtOnceIsSentWhenTheBackgroundThreadsStartLate() {
        // Nothing runs on the background threads until the test lets it.
        val late = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { late }

        UsersAndProductManager.getInstance().getPersonalResults("u-2", null)

        awaitValue { late.triggerActions(); server.requests.firstOrNull { "/eventresults/accounts/u-2/events" in it } }
    }
}
