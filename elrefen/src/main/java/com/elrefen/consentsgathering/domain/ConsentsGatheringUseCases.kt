package com.elrefen.consentsgathering.domain

import com.elrefen.consentsgathering.data.ConsentsGatheringRepository
import com.elrefen.pendingtasks.PendingTaskNavigator

open class IsConsentsGatheringEnabled(private val repository: ConsentsGatheringRepository) {
    open operator fun invoke(): Boolean = repository.isEnabled()
}

open class GetConsentsGatheringUrl(private val repository: ConsentsGatheringRepository) {
    open operator fun invoke(): String? = repository.getUrl()
}

/** Marks that an app event asked for the consents to be gathered again. */
open class SetConsentsGatheringIsRequiredByAppEvent(private val repository: ConsentsGatheringRepository) {
    open operator fun invoke() = repository.markConsentsGatheringRequiredByAppEvent()
}

open class SetConsentsGatheringUrl(private val repository: ConsentsGatheringRepository) {
    open operator fun invoke(url: String?) = repository.setUrl(url)
}

/** Opens the web consents-gathering flow, when it is enabled and has an address, as an app event asks. */
open class LaunchConsentsGatheringFlow(
    private val isConsentsGatheringEnabled: IsConsentsGatheringEnabled,
    private val getConsentsGatheringUrl: GetConsentsGatheringUrl,
    private val pendingTaskNavigator: PendingTaskNavigator
) {
    open operator fun invoke() {
        val url = getConsentsGatheringUrl()
        if (isConsentsGatheringEnabled() && url != null) pendingTaskNavigator.openUrl(url)
    }
}
