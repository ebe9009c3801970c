package com.elrefen.numbering.data.repository

import OKL.PhoneNumbersNormalizationError
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.right
import com.elrefen.numbering.data.network.NumberingApiClient
import com.elrefen.numbering.data.network.toNormalizedPhoneNumberDOsByRaw
import com.elrefen.numbering.data.network.toNormalizedPhoneNumbersData
import com.elrefen.numbering.data.storage.NumberingStorage

/**
 * This Repository is using the storage as the main source of truth, that means that always will return fresh data
 * retrieving data that we not have from the api.
 *
 * If the current agent version is upper than the version in storage the normalized phone number cache is purged.
 */
open class NumberingRepository internal constructor(
    private val storage: NumberingStorage,
    private val apiClient: NumberingApiClient
) {
    /**
     * Cached entries answer first and only misses go to the API. Duplicate raw inputs collapse to
     * one map key. If the API call fails, Left is returned and the cache hits are dropped too.
     */
    open fun normalizePhoneNumbers(rawPhoneNumbers: Iterable<String>): Either<PhoneNumbersNormalizationError, Map<String, String>> {
        val normalizedPhoneNumbersByRaw = storage.getNormalizedPhoneNumbersByRaw()
        val normalizedNumbers = rawPhoneNumbers
            .mapNotNull { rawNumber ->
                normalizedPhoneNumbersByRaw[rawNumber]
                    ?.run { rawNumber to normalizedNumber }
            }
            .toMap()

        // Raw numbers with no cached entry; only these are sent in the request.
        val emptyKeys = rawPhoneNumbers - normalizedNumbers.keys

        return if (emptyKeys.isEmpty()) normalizedNumbers.right() // we already got all normalized phone numbers, early exit
        else {
            val response = apiClient.getPhoneNumbersByRawsForCurrentUser(emptyKeys)
                .run { storage.add(it.toNormalizedPhoneNumberDOsByRaw()) }
            when (response) {
                is Either.Left -> Either.Left(PhoneNumbersNormalizationError.ApiFailure)
                is Either.Right -> Either.Right(normalizedNumbers + response.value.toNormalizedPhoneNumbersData())
            }
        }
    }

    /**
     * A stored version of null is treated as a first run. A higher received version purges the
     * cache. An equal or lower version leaves storage untouched.
     */
    open fun refresh() {
        apiClient.getCurrentVersion()
            .map { it.version }
            .let { agentVersion ->

                val storedVersion = storage.getAgentVersion()

                agentVersion.run { receivedVersion ->
                    if (storedVersion == null) {
                        // With no stored version the received one becomes the baseline and the
                        // cache is kept.
                        storage.putAgentVersion(receivedVersion)
                    } else if (receivedVersion > storedVersion) {
                        // Clear before saving the new version. If interrupted here, the old
                        // version remains stored, so the next refresh purges again instead of
                        // keeping stale entries.
                        storage.clearNormalizedPhoneNumbers()
                        storage.putAgentVersion(receivedVersion)
                    }
                }
            }
    }
}
