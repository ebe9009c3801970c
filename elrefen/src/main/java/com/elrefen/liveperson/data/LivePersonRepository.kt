/*
 * Combines a stored flag, a tweak override and an API client. The enabled state prefers the tweak
 * value over the stored flag, and the authentication code comes straight from the API.
 */
package com.elrefen.liveperson.data

import com.elrefen.liveperson.data.api.AuthenticationCodeResponseDTO
import com.elrefen.liveperson.data.api.LivePersonApiClient
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

open class LivePersonRepository(
    private val storage: LivePersonStorage,
    private val tweakRepository: TweakRepository,
    private val livePersonApiClient: LivePersonApiClient
) {
    suspend fun getAuthenticationCode(): AuthenticationCodeResponseDTO? {
        // A failed result becomes null, so callers cannot tell a failure from a missing code.
        return livePersonApiClient.getAuthenticationCode().getOrNull()
    }

    /**
     * A set tweak always wins, so enable and disable only take effect while the tweak is absent.
     */
    open fun isEnabled(): Boolean =
        tweakRepository.getBoolean(TweakId.ENABLE_LIVE_PERSON_CHAT).orElse(null) ?: storage.isEnabled

    fun disable() {
        storage.isEnabled = false
    }

    fun enable() {
        storage.isEnabled = true
    }
}
