/*
 * Thin use cases that each forward to FourthPlatformConfigRepository: reading the user id from the
 * backend or only from the cache, setting the base url, and logging out.
 */
package com.elrefen.fourthplatform.apiclient.config

import com.elrefen.fourthplatform.apiclient.adapter.OnFourthPlatformApiClientLogout
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import com.lordalin.platform.commons.base.Either

/** The user's id on the 4th platform. */
open class GetFourthPlatformUserId(private val repository: FourthPlatformConfigRepository) {
    open suspend operator fun invoke(): Either<FourthPlatformApiError, String> = repository.getUserId()

    /** The id already known, without asking the backend. */
    open suspend fun fromCache(): String? = repository.getCachedUserId()
}

open class SetFourthPlatformBaseUrl(private val repository: FourthPlatformConfigRepository) {
    open operator fun invoke(baseUrl: String?) = repository.setBaseUrl(baseUrl)
}

open class LogoutFourthPlatformApiClient(
    private val repository: FourthPlatformConfigRepository,
    private val onLogout: OnFourthPlatformApiClientLogout
) {
    open operator fun invoke() {
        // The repository is cleared before the logout listener is told, so the listener only runs
        // after the clear.
        repository.clear()
        onLogout.onLogout()
    }
}
