/*
 * Decides whether the assistant is on: a stored ENABLE_ASSISTANT tweak value takes precedence,
 * otherwise the config's isEnabled and the AssistantFlags switch must both be true. For example,
 * no tweak, config enabled and flag off gives false.
 */
package com.elrefen.assistant.domain.usecase

import com.elrefen.assistant.config.AssistantFlags
import com.elrefen.assistant.config.GetAssistantConfig
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

open class IsAssistantEnabled(
    private val assistantFlags: AssistantFlags,
    private val getAssistantConfig: GetAssistantConfig,
    private val tweakRepository: TweakRepository
) {
    open operator fun invoke(): Boolean =
        tweakRepository.get<Boolean>(TweakId.ENABLE_ASSISTANT)
            .orElse(getAssistantConfig.execute()
                .isEnabled && assistantFlags.isAssistantEnabled
            )!!
}
