package com.elrefen.consentsgathering.domain

import com.elrefen.consentsgathering.data.ConsentsGatheringRepository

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
