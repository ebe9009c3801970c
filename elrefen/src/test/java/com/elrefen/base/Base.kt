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
import java.util.concurrent.atomic.AtomicBoolean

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

/**
 * Runs the main looper until the promise settles and the callbacks registered before this call have run
 * (a promise leaves its pending state before it calls them, on the thread that settles it), or 30 s pass.
 */
fun <P : Promise<*, *, *>> P.await(): P {
    val called = AtomicBoolean()
    @Suppress("UNCHECKED_CAST")
    (this as Promise<Any?, Any?, Any?>).always { _, _, _ -> called.set(true) }
    awaitUntil { called.get() }
    shadowOf(Looper.getMainLooper()).idle()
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
