package com.elrefen.liveperson.adapter

import com.elrefen.liveperson.data.LivePersonRepository
import com.elrefen.liveperson.sdk.AuthenticationCodeResponse

internal class GetLivePersonAuthenticationResponseAdapter(
    private val livePersonRepository: LivePersonRepository
) {

    /**
     * Returns null whenever the repository yields no code, so callers must handle its absence.
     */
    suspend operator fun invoke(): AuthenticationCodeResponse? {
        return livePersonRepository.getAuthenticationCode()?.toDomain()
    }

}
