/*
 * Keeps the latest config in one state flow: onUpdate replaces it, and newExperienceStatus hands
 * out a read-only view of that flow.
 */
package com.elrefen.messenger.digitalhub.data

import com.elrefen.messenger.digitalhub.domain.NewDigitalHubExperienceConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The last new-experience config the backend pushed; null until one arrives. */
open class NewDigitalHubExperienceBL {
    private val status = MutableStateFlow<NewDigitalHubExperienceConfig?>(null)

    open val newExperienceStatus: StateFlow<NewDigitalHubExperienceConfig?>
        get() = status

    open fun onUpdate(config: NewDigitalHubExperienceConfig) {
        // A StateFlow skips a value equal to the current one, so pushing the same config again
        // does not notify collectors.
        status.value = config
    }
}
