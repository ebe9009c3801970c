/*
 * Looks up stored native contacts for a list of normalized phone numbers, but only after
 * normalization has finished. invoke builds a deferred and subscribes to the repository's
 * finished-flag stream on the io scheduler. When the stream emits true, it resolves with each
 * requested number mapped to its contacts. If no true value arrives within 10 seconds, or the
 * stream errors, the deferred is rejected with GENERIC_ERROR. The returned promise disposes the
 * flag subscription once settled.
 */
package com.elrefen.nativecontacts.domain.usecases

import shared.PromiseError
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.always
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.nativecontacts.data.repository.NativeContactsRepository
import com.elrefen.nativecontacts.data.storage.NativeContactDO
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class MatchNativeContacts(
    private val repository: NativeContactsRepository,
    private val deferredFactory: DeferredFactory
) {
    companion object {
        const val INITIAL_STATE = 0
    }

    fun invoke(
        normalizedPhoneNumbers: List<String>
    ): Promise<Map<String, List<NativeContactDO>>, PromiseError, Unit> {
        val isNormalizationFinishedSubscription = Ref.ObjectRef<Disposable>()
        val matchNativeContactsDeferredResult =
            deferredFactory.build<Map<String, List<NativeContactDO>>, PromiseError, Unit>()
        val isNormalizationFinished = repository.isNormalizationFinished()
        isNormalizationFinishedSubscription.element = isNormalizationFinished
            .observeOn(Schedulers.io())
            .filter { it }
            .timeout(10, TimeUnit.SECONDS) // give up after 10 seconds
            .subscribe({
                // An empty request resolves at once with an empty map, without reading the
                // repository.
                if (normalizedPhoneNumbers.isEmpty()) {
                    matchNativeContactsDeferredResult.resolve(emptyMap())
                } else {
                    val nativeContactsByNormalized =
                        repository.getAllByNormalizedPhoneNumber()
                    matchNativeContactsDeferredResult.resolve(
                        normalizedPhoneNumbers.mapNotNull {
                            val nativeContacts = nativeContactsByNormalized[it]
                            if (nativeContacts != null) {
                                it to nativeContacts
                            } else {
                                null
                            }
                        }.toMap()
                    )
                }
            }, {
                matchNativeContactsDeferredResult.reject(PromiseError.GENERIC_ERROR)
            })
        // This runs whether the deferred resolves or rejects, so the flag subscription is released
        // in both cases.
        return matchNativeContactsDeferredResult.always(PromiseScheduler.Executor.Immediate) { _, _, _ ->
            isNormalizationFinishedSubscription.element!!.dispose()
        }
    }
}
