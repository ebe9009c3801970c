/*
 * Exercises the deferred library built by Base: which of done, fail and always fire, single
 * settlement, chaining through filters and pipes, delivery on the UI and computation schedulers,
 * and joining promises with when. Callbacks write into local lists or variables that the asserts
 * read afterwards. This works because a callback added to an already settled promise runs as soon
 * as it is added.
 */
package com.elrefen.base

import android.os.Looper
import com.elrefen.deferred.DeferredManager
import com.elrefen.deferred.DoneFilter
import com.elrefen.deferred.DonePipe
import com.elrefen.deferred.JobDeferredManager
import com.elrefen.deferred.MultipleResults
import com.elrefen.deferred.OneReject
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.filter
import com.elrefen.deferred.pipe
import com.elrefen.deferred.reject
import com.elrefen.deferred.resolve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromiseTest {

    private val base = Base()
    private val deferredFactory = base.deferredFactory

    @Test
    fun resolvedPromiseRunsDoneCallbacksOnceAndRefusesASecondOutcome() {
        val deferred = deferredFactory.build<String, Throwable, Void>()
        val seen = mutableListOf<String>()
        // The fail callback is registered before resolve but never runs; the list ends up with
        // only the two done entries.
        deferred.done { seen.add("early $it") }.fail { seen.add("fail") }
        deferred.resolve("a")
        // A done callback added after resolve still fires, with the stored value, giving "late a".
        deferred.done { seen.add("late $it") }

        assertEquals(listOf("early a", "late a"), seen)
        assertTrue(deferred.isResolved)
        // A deferred settles only once: rejecting one that is already resolved throws, and
        // runCatching turns that into a failure.
        assertTrue(runCatching { deferred.reject(RuntimeException()) }.isFailure)
    }

    @Test
    fun rejectedPromiseRunsFailAndAlwaysButNotDone() {
        val deferred = deferredFactory.build<String, String, Void>()
        val seen = mutableListOf<String>()
        // Always gets the final state and the rejection value, and runs after fail, so the second
        // entry reads REJECTED boom.
        deferred.done { seen.add("done") }.fail { seen.add("fail $it") }
            .always { state, _, rejected -> seen.add("always $state $rejected") }
        deferred.reject("boom")

        assertEquals(listOf("fail boom", "always REJECTED boom"), seen)
    }

    @Test
    fun filtersAndPipesChainAndAThrowingFilterRejects() {
        // 20 goes through the filter to 21, then the pipe swaps in a new promise resolved to v21.
        val mapped = deferredFactory.resolve<Int, Throwable>(20)
            .then(DoneFilter<Int, Int> { it + 1 })
            .then(DonePipe<Int, String, Throwable, Unit> { deferredFactory.resolve("v$it") })
        assertEquals("v21", result(mapped))

        // A pipe's done branch may return a rejected promise, which turns a resolved input into a
        // failed chained promise carrying "no 1".
        val piped = deferredFactory.resolve<Int, String>(1)
            .pipe<Int, String, Unit, Int, String, Unit>(PromiseScheduler.Executor.Immediate, done = { deferredFactory.reject("no $it") })
        var failure: String? = null
        piped.fail { failure = it }
        assertEquals("no 1", failure)

        // An exception thrown inside a filter rejects the chained promise with that exception
        // instead of reaching the caller.
        val thrown = deferredFactory.resolve<Int, Throwable>(1).then(DoneFilter<Int, Int> { throw IllegalStateException("bad") })
        var error: Throwable? = null
        thrown.fail { error = it }
        assertEquals("bad", error?.message)
    }

    /**
     * Reads a value without waiting: it is set only if the promise has already resolved when done
     * is attached; otherwise null comes back.
     */
    private fun <T> result(promise: Promise<T, *, *>): T? {
        var value: T? = null
        promise.done { value = it }
        return value
    }

    @Test
    fun schedulersDeliverOnTheirThreads() {
        val mainThread = Looper.getMainLooper().thread
        val threads = mutableMapOf<String, Thread>()
        val deferred = deferredFactory.build<Int, Throwable, Void>()
        deferred.done(PromiseScheduler.View.UI) { threads["ui"] = Thread.currentThread() }
        val computed = deferred.filter(PromiseScheduler.Executor.Computation) {
            threads["computation"] = Thread.currentThread()
            it * 2
        }
        // Resolving from a network job makes the callbacks change threads: the UI callback must
        // land on the main looper's thread and the filter on a computation worker.
        base.dispatcher.execute(com.elrefen.commons.concurrent.JobConfig.networkConfig) { deferred.resolve(4) }

        // await settles the filtered promise, but the UI callback is delivered separately, so the
        // test also waits until both threads are recorded.
        computed.await()
        awaitUntil { threads.size == 2 }
        assertSame(mainThread, threads["ui"])
        assertTrue(threads["computation"]!!.name, threads["computation"]!!.name.startsWith("JobManager_COMPUTING"))
        // The filter doubles 4, giving 8.
        assertEquals(8, result(computed))
    }

    @Test
    fun whenJoinsAllResultsAndRejectsOnTheFirstFailure() {
        val manager: DeferredManager = JobDeferredManager(base.executors, deferredFactory, base.dispatcher)
        val first = deferredFactory.build<String, String, Void>()
        val second = deferredFactory.build<String, String, Void>()
        var joined: MultipleResults? = null
        // The join resolves only once every input has resolved, and lists results in argument
        // order: second resolves first, yet the results read a then b.
        manager.`when`(first, second).done { joined = it }
        second.resolve("b")
        assertNull(joined)
        first.resolve("a")
        assertEquals(listOf("a", "b"), joined!!.map { it.result })

        var rejected: OneReject? = null
        // With one pending input and one already rejected, the join rejects at once, giving the
        // failed input's index 1 and its reason.
        manager.`when`(deferredFactory.build<String, String, Void>(), deferredFactory.reject<String, String>("x"))
            .fail { rejected = it }
        assertEquals(1, rejected!!.index)
        assertEquals("x", rejected!!.reject)
    }
}
