/*
 * Gives callers the new digital hub experience config, falling back to a default that turns the
 * experience off. When the tweak is enabled, invoke streams non-null values from
 * NewDigitalHubExperienceBL and get reads its current value. When the tweak is disabled, both
 * return the default.
 */
package com.elrefen.messenger.digitalhub.domain

import com.elrefen.commons.log.Logger
import com.elrefen.messenger.digitalhub.data.NewDigitalHubExperienceBL
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.Duration

open class GetNewDigitalHubExperienceConfig(
    private val newDigitalHubExperienceBL: NewDigitalHubExperienceBL,
    private val isNewDigitalHubExperienceTweakEnabled: IsNewDigitalHubExperienceTweakEnabled
) {

    open operator fun invoke(): Flow<NewDigitalHubExperienceConfig> {
        return if (isNewDigitalHubExperienceTweakEnabled()) {
            newDigitalHubExperienceBL.newExperienceStatus
                .filterNotNull()
                .onEach {
                    Logger.d(TAG, "New digital hub experience config received: $it")
                }
                .timeout(timeout)
                // Falls back to the default config when none arrives in time
                .catch { throwable ->
                    if(throwable is TimeoutCancellationException) {
                        Logger.d(TAG, "Timeout receiving the new digital hub experience config")
                        emit(DEFAULT_NEW_DIGITAL_HUB_EXPERIENCE_CONFIG)
                    } else {
                        // Other errors are rethrown to the collector rather than replaced by the
                        // default.
                        throw throwable
                    }
                }
        } else {
            flowOf(DEFAULT_NEW_DIGITAL_HUB_EXPERIENCE_CONFIG)
        }
    }

    open fun get(): NewDigitalHubExperienceConfig? {
        return if (isNewDigitalHubExperienceTweakEnabled()) {
            // May be null when the tweak is on and no config has arrived yet.
            newDigitalHubExperienceBL.newExperienceStatus.value
        } else {
            DEFAULT_NEW_DIGITAL_HUB_EXPERIENCE_CONFIG
        }
    }

    companion object {
        private const val TAG = "GetNewDigitalHubExperienceConfig"
        private val timeout: Duration = 3.toDuration(DurationUnit.SECONDS)
        /**
         * Disabled, with no URL and no login query parameter.
         */
        val DEFAULT_NEW_DIGITAL_HUB_EXPERIENCE_CONFIG = NewDigitalHubExperienceConfig(false, null, null)
    }
}
