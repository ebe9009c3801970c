package com.elrefen.core.adapter.securesession

import com.elrefen.securesession.adapter.GetTweakTimeUnlocked
import com.elrefen.securesession.adapter.GetTweakUnlockRetryCount
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

/** Seconds the app stays unlocked after leaving it: the tweak's value, else 30. */
class GetTweakTimeUnlockedData(private val tweakRepository: TweakRepository) : GetTweakTimeUnlocked {
    override fun execute(): String =
        tweakRepository.getString(TweakId.TIME_UNLOCKED).orElse(null)?.takeIf { it.toIntOrNull() != null } ?: "30"
}

/** Tries allowed: the tweak's value; without one the repository falls back to its own count. */
class GetTweakUnlockRetryCountData(private val tweakRepository: TweakRepository) : GetTweakUnlockRetryCount {
    override fun execute(): String = tweakRepository.getString(TweakId.UNLOCK_RETRY_COUNT).orElse(null) ?: ""
}

open class SecureSessionCoreModule {
    open fun providesGetTweakTimeUnlockedData(data: GetTweakTimeUnlockedData): GetTweakTimeUnlocked = data

    open fun providesGetTweakUnlockRetryCountData(data: GetTweakUnlockRetryCountData): GetTweakUnlockRetryCount = data
}
