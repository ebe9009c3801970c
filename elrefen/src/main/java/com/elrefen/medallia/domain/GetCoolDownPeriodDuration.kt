/*
 * Works out the cool-down length in milliseconds: a set tweak wins over the stored config value,
 * and zero is used when neither gives a value.
 */
package com.elrefen.medallia.domain

import com.elrefen.medallia.data.MedalliaConfigRepository
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

open class GetCoolDownPeriodDuration(
        private val medalliaConfigRepository: MedalliaConfigRepository,
        private val tweakRepository: TweakRepository
) {

    /**
     * Example: a tweak of "30" gives 30000; with no tweak and no stored value the result is 0.
     */
    open operator fun invoke(): Long =
            tweakRepository.getString(TweakId.MEDALLIA_COOL_DOWN_PERIOD_DURATION)
                    .map { it.toMillis() }
                    .orElse(medalliaConfigRepository.coolDownPeriodDurationMillis) ?: DEFAULT_VALUE.toLong()

    // The tweak value is given in seconds.
    private fun String.toMillis() = toLong() * 1000

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
