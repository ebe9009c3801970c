/*
 * Turns the nullable config in newExperienceStatus into an enabled flag, either as a stream
 * through invoke or as a one-off read through get; a null config counts as disabled.
 */
package com.elrefen.messenger.digitalhub.domain

import com.elrefen.messenger.digitalhub.data.NewDigitalHubExperienceBL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class IsNewDigitalHubExperienceEnabled(
    private val newDigitalHubExperienceBL: NewDigitalHubExperienceBL
) {
    open operator fun invoke(): Flow<Boolean> {
        return newDigitalHubExperienceBL.newExperienceStatus.map { config ->
            config?.isEnabled ?: false
        }
    }

    open fun get(): Boolean {
        return newDigitalHubExperienceBL.newExperienceStatus.value?.isEnabled ?: false
    }
}
