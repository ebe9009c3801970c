package com.elrefen.numbering.domain

import com.lordalin.platform.commons.base.Either
import com.elrefen.commons.log.Logger
import com.elrefen.numbering.data.repository.NumberingRepository
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

/**
 * Class that obtains return as an observable the normalized phone number from the agent.
 *
 * The input call is split in batches (35 elements by default).
 *
 * Once it retrieve a batch with numbers, it emit a map with rawPhoneNumber -> normalizedPhoneNumber.
 */
open class NormalizeRawPhoneNumbers internal constructor(
    private val numberingRepository: NumberingRepository,
    private val batchConfig: PhoneNumbersNormalizationBatchConfig
) {
    /**
     * LinkedHashSet drops duplicate raws but keeps input order. Subscription runs on the io
     * scheduler.
     */
    open operator fun invoke(rawPhoneNumbers: List<String>): Observable<Map<String, String>> =
        Observable.create<Map<String, String>> { emitter ->
            normalizeBatches(emitter, LinkedHashSet(rawPhoneNumbers))
        }
            .subscribeOn(Schedulers.io())

    /**
     * Recurses once per batch. For example, 100 numbers at size 35 give batches of 35, 35 and 30,
     * then a call on the empty set that completes.
     */
    private fun normalizeBatches(
        emitter: ObservableEmitter<Map<String, String>>,
        rawPhoneNumbers: LinkedHashSet<String>
    ) {
        if (rawPhoneNumbers.isEmpty()) emitter.onComplete()
        else {
            val batch = rawPhoneNumbers.take(batchConfig.batchSize)

            // A failed batch is only logged. Later batches still run and the stream completes
            // without onError.
            when (val result = numberingRepository.normalizePhoneNumbers(batch)) {
                is Either.Left -> Logger.d(TAG, "error normalizing phone numbers batch -> $batch")
                is Either.Right -> emitter.onNext(result.value)
            }

            // take returned a separate list, so removing it from the set is fine.
            rawPhoneNumbers.removeAll(batch)
            normalizeBatches(emitter, rawPhoneNumbers)
        }
    }

    companion object {
        private const val TAG = "NormalizeRawPhoneNumbers"
    }
}
