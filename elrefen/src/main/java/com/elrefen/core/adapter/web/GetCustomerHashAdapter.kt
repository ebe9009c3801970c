/*
 * Looks up the customer hash in the Tealium SDK inside a job scheduled with the disk job config
 * and exposes the outcome as a promise. invoke builds a deferred, hands it to the job and returns
 * it without waiting. The job resolves the deferred with the hash when one is present and rejects
 * it with CustomerHashError otherwise.
 */
package com.elrefen.core.adapter.web

import OKL.CustomerHashError
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.tealium.sdk.TealiumSdk
import com.elrefen.web.adapter.GetCustomerHash

class GetCustomerHashAdapter(
    private val tealiumSdk: TealiumSdk,
    private val deferredFactory: DeferredFactory,
    private val jobDispatcher: JobDispatcher
) : GetCustomerHash {

    /**
     * The built deferred is returned as the promise, so callers must attach handlers rather than
     * expect a value to be ready.
     */
    override fun invoke(): Promise<String, CustomerHashError, Unit> =
        deferredFactory.build<String, CustomerHashError, Unit>().apply {
            jobDispatcher.execute(
                JobConfig.diskConfig
            ) { resolveCustomerHash(this@GetCustomerHashAdapter, this) }
        }

    companion object {
        private fun resolveCustomerHash(
            adapter: GetCustomerHashAdapter,
            deferred: Deferred<String, CustomerHashError, Unit>
        ) {
            // An absent hash rejects the deferred rather than leaving it unsettled.
            adapter.tealiumSdk.getCustomerHash().ifPresentOrElse(
                { deferred.resolve(it) },
                { deferred.reject(CustomerHashError()) }
            )
        }
    }
}
