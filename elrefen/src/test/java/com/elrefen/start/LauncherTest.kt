package com.elrefen.start

import android.content.Intent
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.elrefen.base.awaitUntil
import com.elrefen.commons.concurrent.jobschedule.TaskId
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

/** The app started from its launcher: the Application from the manifest, then MainActivity with the launcher's intent. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * WorkManager, which the app's merged manifest would start: this test's own, on an in-memory
     * database, whose work is kept, not run. It is handed to the app as WorkManager's delegate and
     * taken back after the test, so no later test meets it.
     */
    private val configuration = Configuration.Builder().setExecutor(Executor { }).build()
    private val workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)

    init {
        WorkManagerImpl.setDelegate(workManager)
    }

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    @Test
    fun withNoAccountTheLauncherHandsOverToTheLoginStartAndSubscribesTheDeviceToPush() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).create().get()

        assertTrue(main.isFinishing)
        val start = shadowOf(main).nextStartedActivity
        assertEquals(LoginStartActivity::class.java.name, start.component!!.className)
        assertTrue(start.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val pushSubscription = TaskId.NON_AUTHENTICATED_PUSH_SUBSCRIBE.taskName
        // The app's start may have scheduled its own subscription already: the launcher's replaces it.
        fun pending() = workManager.getWorkInfosByTag(pushSubscription).get().count { !it.state.isFinished }
        awaitUntil { pending() > 0 }
        assertEquals(1, pending())
    }
}
