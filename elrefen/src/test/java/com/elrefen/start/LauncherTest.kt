package com.elrefen.start

import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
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

    init {
        // WorkManager, as the app's merged manifest starts it; its work is kept, not run.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executor { }).build())
    }

    @After
    fun tearDown() {
        // The work database outlives the test: leave no work for the next one.
        WorkManager.getInstance(app).run { cancelAllWork().result.get(); pruneWork().result.get() }
        WorkManagerImpl.setDelegate(null)
    }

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
        awaitUntil { WorkManager.getInstance(app).getWorkInfosByTag(pushSubscription).get().isNotEmpty() }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(pushSubscription).get().size)
    }
}
