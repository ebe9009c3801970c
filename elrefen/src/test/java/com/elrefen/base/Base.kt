package com.elrefen.base

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.birbit.android.jobqueue.MonitorizableNetworkUtil
import com.elrefen.CommonsModule
import com.elrefen.commons.concurrent.BackgroundJobsMonitor
import com.elrefen.commons.concurrent.CancelableJobProvider
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.concurrent.MainThreadImpl
import com.elrefen.commons.concurrent.PathParamsBuilder
import com.elrefen.commons.concurrent.executor.ComputationExecutor
import com.elrefen.commons.concurrent.executor.DiskExecutor
import com.elrefen.commons.concurrent.executor.NetworkExecutor
import com.elrefen.commons.concurrent.executor.UIExecutor
import com.elrefen.commons.concurrent.provider.JobManagerConfigurationProvider
import com.elrefen.commons.promise.executor.ExecutorProviderBasedOnJobDispatcher
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.system.ThreadPolicyHelper
import dagger.Lazy
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The job dispatcher and promise factory, wired the way the app's graph wires them. */
class Base {
    val app: Application = RuntimeEnvironment.getApplication()
    val monitor = BackgroundJobsMonitor()
    lateinit var dispatcher: JobDispatcher
    private val lazyDispatcher = Lazy { dispatcher }
    val executors = ExecutorProviderBasedOnJobDispatcher(
        UIExecutor(lazyDispatcher), ComputationExecutor(lazyDispatcher),
        DiskExecutor(lazyDispatcher), NetworkExecutor(lazyDispatcher)
    )
    val deferredFactory = DeferredFactory(executors)

    init {
        dispatcher = CommonsModule().provideJobDispatcher(
            app, JobManagerConfigurationProvider(app, MonitorizableNetworkUtil(app)), deferredFactory,
            CancelableJobProvider(ThreadPolicyHelper(), PathParamsBuilder(), false, monitor),
            MainThreadImpl(Handler(Looper.getMainLooper())), TimeProvider(), monitor, false
        )
        dispatcher.start()
    }
}

/** Runs the main looper until the promise settles (or 10 s pass). */
fun <P : Promise<*, *, *>> P.await(): P {
    val end = System.currentTimeMillis() + 10_000
    while (isPending && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return this
}

/** Runs the main looper until the condition holds (or 30 s pass: a loaded machine may be slow). */
fun awaitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
