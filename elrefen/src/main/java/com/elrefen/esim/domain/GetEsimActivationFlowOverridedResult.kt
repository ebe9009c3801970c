/*
 * Reads which activation mode to use from a stored tweak, and falls back to REAL when no tweak is
 * set.
 */
package com.elrefen.esim.domain

import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

class GetEsimActivationFlowOverridedResult(private val tweakRepository: TweakRepository) {

    operator fun invoke(): EsimActivationFlowResult {
        val result =
            tweakRepository.get<String>(TweakId.ESIM_OVERRIDE_ACTIVATION_FLOW_RESULT)
                .orElse(EsimActivationFlowResult.REAL.toString()) // The value is stored as String in the storage
        // valueOf throws IllegalArgumentException when the stored string matches no constant name.
        return EsimActivationFlowResult.valueOf(result!!)
    }
}
