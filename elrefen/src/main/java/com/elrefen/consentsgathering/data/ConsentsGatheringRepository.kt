/*
 * Keeps the consents-gathering URL and enabled flag in ConsentsGatheringStorage, and holds a
 * separate in-memory flag raised by app events. setUrl ties the two stored values together, and
 * the app-event flag lives only in a MutableStateFlow that starts false.
 */
package com.elrefen.consentsgathering.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

open class ConsentsGatheringRepository(private val storage: ConsentsGatheringStorage) {

    private val consentGatheringAppEventRequiredState = MutableStateFlow(false)

    private val consentGatheringAppEventRequired = consentGatheringAppEventRequiredState

    open fun isEnabled() = storage.isEnabled()

    /**
     * A null URL both disables and removes the stored URL, while any non-null URL enables, so the
     * two stored values change together.
     */
    open fun setUrl(url: String?) {
        if (url == null) {
            storage.setEnabled(false)
            storage.setUrl(null)
        } else {
            storage.setEnabled(true)
            storage.setUrl(url)
        }
    }

    open fun getUrl() = storage.getUrl()

    fun markConsentsGatheringRequiredByAppEvent() {
        consentGatheringAppEventRequiredState.value = true
    }

    fun cleanConsentsGatheringRequiredByAppEvent() {
        consentGatheringAppEventRequiredState.value = false
    }

    /**
     * Callers get the state as a read-only Flow, and the StateFlow gives each new collector the
     * current value first and skips repeated equal values.
     */
    fun isConsentGatheringAppEventRequired(): Flow<Boolean> = consentGatheringAppEventRequired
}
