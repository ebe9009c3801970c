/*
 * Emits true when an app event has requested consent gathering and the pending-task check reports
 * finished, then consumes that request. combine reruns its lambda whenever either flow emits, once
 * both have emitted at least once.
 */
package com.elrefen.consentsgathering.domain

import com.elrefen.consentsgathering.data.ConsentsGatheringRepository
import com.elrefen.pendingtasks.ioc.IsPendingTaskFinished
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

open class ListenConsentsGatheringIsRequiredByAppEvent(
    private val repository: ConsentsGatheringRepository,
    private val isPendingTaskFinished: IsPendingTaskFinished
) {
    open suspend operator fun invoke(): Flow<Boolean> =
        isPendingTaskFinished().combine(repository.isConsentGatheringAppEventRequired()) { isFinished, isConsentGatheringRequired ->
            if (isFinished && isConsentGatheringRequired) {
                // Clearing makes the repository flow emit false, so combine reruns and emits false
                // next, and each mark yields a single true.
                repository.cleanConsentsGatheringRequiredByAppEvent()
                true
            } else {
                false
            }
        }
}
