/*
 * Tests the job dispatcher built by Base: the pool each kind of job runs on, immediate jobs
 * running on the calling thread, failures reaching the promise, delayed and cancelled jobs, and a
 * stopped dispatcher refusing work. It also checks the WorkManager job scheduler, which enqueues
 * tasks under their task name, cancels user tasks and can replace an existing job.
 */
package com.elrefen.base

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.elrefen.common.concurrent.jobschedule.workmanager.ConstraintsWrapper
import com.elrefen.common.concurrent.jobschedule.workmanager.DataWrapper
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkManagerJobScheduler
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkManagerWrapper
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkRequestBuilderProvider
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.jobschedule.JobRequest
import com.elrefen.commons.concurrent.jobschedule.TaskId
import com.elrefen.deferred.Promise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class JobDispatchTest {

    /**
     * Each test instance builds a new Base, whose init starts the dispatcher before any test runs.
     */
    private val base = Base()
    private val dispatcher = base.dispatcher

    @Test
    fun jobsRunOnTheirPoolAndSettleTheirPromise() {
        val caller = Thread.currentThread()
        var networkThread: Thread? = null
        // A network job runs on a thread of the network pool, and its return value resolves the
        // promise.
        val value = dispatcher.execute(JobConfig.networkConfig, Callable {
            networkThread = Thread.currentThread()
            42
        }).await()
        assertTrue(value.isResolved)
        assertTrue(networkThread!!.name.startsWith("JobManager_NETWORK"))

        var immediateThread: Thread? = null
        // An immediate job runs on the calling thread before execute returns, so no wait is
        // needed.
        dispatcher.execute(JobConfig.immediateConfig) { immediateThread = Thread.currentThread() }
        assertSame(caller, immediateThread)

        var error: Throwable? = null
        // The exception thrown by the job rejects the promise and is handed to the fail callback.
        dispatcher.execute(JobConfig.diskConfig) { throw IllegalArgumentException("disk failed") }
            .fail { error = it }.await()
        awaitUntil { error != null } // the fail callbacks run on the settling thread after the state is set
        assertEquals("disk failed", error?.message)
        // Once the jobs are done the jobs monitor reports idle.
        awaitUntil { base.monitor.isIdle() }
        assertTrue(base.monitor.isIdle())
    }

    @Test
    fun delayedJobWaitsAndCancelledJobNeverSettles() {
        val started = System.currentTimeMillis()
        // The promise settles only after the 300 ms delay, so at least that much time passes.
        dispatcher.execute(JobConfig.computingConfig.afterMillis(300).withTag("delayed")) { }.await()
        assertTrue(System.currentTimeMillis() - started >= 300)

        val blocker = CountDownLatch(1)
        // The job is cancelled right after it is queued, before its 500 ms delay is up; the latch
        // waits a full second to show the job never ran.
        dispatcher.execute(JobConfig.networkConfig.afterMillis(500).withTag("late")) { blocker.countDown() }
            .also { dispatcher.cancel(it) }
        assertFalse(blocker.await(1, TimeUnit.SECONDS))
    }

    @Test
    fun stoppedDispatcherTakesNoMoreJobs() {
        var stopped = false
        // The dispatcher is stopped from a separate thread, which is joined before its result is
        // read.
        Thread { stopped = dispatcher.stop() }.apply { start(); join() }
        assertTrue(stopped)
        // After stop, even an immediate job is left pending instead of running.
        val promise: Promise<Int, Throwable, Void> = dispatcher.execute(JobConfig.immediateConfig, Callable { 1 })
        assertTrue(promise.isPending)
    }

    /** On a plain application: the app's own start schedules its logged-out push subscription in the same WorkManager. */
    @Test
    @Config(application = android.app.Application::class)
    fun scheduledTasksAreEnqueuedByNameAndUserTasksCancelled() {
        // WorkManager gets an executor that drops every task it is handed, so nothing enqueued
        // here runs during the test.
        WorkManager.initialize(base.app, Configuration.Builder().setExecutor(Executor { }).build())
        val scheduler = WorkManagerJobScheduler(
            WorkManagerWrapper(base.app), WorkRequestBuilderProvider(),
            Provider { ConstraintsWrapper.Builder() }, Provider { DataWrapper.Builder() }
        )
        // Work is looked up by tag using each task's name, and each is expected to match a single
        // request.
        val settings = TaskId.SETTINGS_SYNC.taskName
        val push = TaskId.NON_AUTHENTICATED_PUSH_SUBSCRIBE.taskName
        scheduler.schedule(JobRequest.Builder(TaskId.SETTINGS_SYNC).maxRetries(3)
            .taskNetWorkType(JobRequest.NetworkType.ANY_NETWORK).build())
        scheduler.schedule(JobRequest.Builder(TaskId.NON_AUTHENTICATED_PUSH_SUBSCRIBE).build())

        val workManager = WorkManager.getInstance(base.app)
        assertFalse(workManager.getWorkInfosByTag(settings).get().single().state.isFinished)

        // Cancelling the jobs cancels the settings sync, while the logged-out push subscription
        // stays queued.
        assertTrue(scheduler.cancelJobsAndWaitForStop())
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosByTag(settings).get().single().state)
        assertFalse(workManager.getWorkInfosByTag(push).get().single().state.isFinished)

        // Scheduling the push task again with replaceExistingJob still leaves exactly one
        // unfinished request under its tag.
        scheduler.schedule(JobRequest.Builder(TaskId.NON_AUTHENTICATED_PUSH_SUBSCRIBE).replaceExistingJob().build())
        assertEquals(1, workManager.getWorkInfosByTag(push).get().count { !it.state.isFinished })
    }
}
