/*
 * Holds the 4th-platform access token, user id and base url. Token info is fetched under a mutex
 * and cached in memory, so concurrent callers wait and then share one result. If a fetch fails
 * with InvalidUserError, the session is renewed and the fetch is retried once. The base url comes
 * from storage, and a missing one triggers a session renewal that is expected to store it. clear()
 * drops the token info and stored base url. Non-empty tweak values take precedence.
 */
package com.elrefen.fourthplatform.apiclient.config

import OKL.InvalidResponseFourthPlatformError
import OKL.InvalidUserError
import com.elrefen.fourthplatform.apiclient.FourthPlatformLogger
import com.elrefen.fourthplatform.apiclient.config.network.FourthPlatformConfigApiClient
import com.elrefen.fourthplatform.apiclient.config.storage.FourthPlatformConfigStorage
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The 4th-platform configuration: the access token and user id that the backend hands out, and
 * the base url that the session info gives. Developer tweaks override each of them.
 */
open class FourthPlatformConfigRepository(
    private val apiClient: FourthPlatformConfigApiClient,
    private val storage: FourthPlatformConfigStorage,
    private val renewSession: RenewSession,
    private val scope: CancellableScope,
    private val dispatcher: CoroutineDispatcher,
    private val tweakRepository: TweakRepository,
    private val logger: FourthPlatformLogger
) {
    /**
     * Guards token fetching and renewAccessToken's reset. Mutex is not reentrant, so getTokenInfo
     * must never be called while holding it.
     */
    private val tokenLock = Mutex()

    /**
     * Volatile because the getCached getters read it without the lock.
     */
    @Volatile
    private var tokenInfo: FourthPlatformTokenInfo? = null

    /**
     * Lets a fetch detect a clear() that happened while it ran, since clear() does not take the
     * lock.
     */
    @Volatile
    private var clearCount = 0

    open fun init() {
        // A background warm-up; its result is only cached or logged.
        scope.launch(dispatcher) { getTokenInfo() }
    }

    open fun getAccessTokenAsync(): Deferred<Either<FourthPlatformApiError, String>> =
        scope.async(dispatcher) { getTokenInfo().map { it.accessToken } }

    open fun getBaseUrlAsync(): Deferred<Either<FourthPlatformApiError, String>> =
        scope.async(dispatcher) { getBaseUrl() }

    /**
     * A tweaked user id skips the fetch entirely.
     */
    open suspend fun getUserId(): Either<FourthPlatformApiError, String> =
        tweak(TweakId.FOURTH_PLATFORM_USER_ID)?.right() ?: getTokenInfo().map { it.userId }

    /**
     * Never suspends; null until a fetch succeeds, unless a tweak is set.
     */
    open fun getCachedUserId(): String? = tweak(TweakId.FOURTH_PLATFORM_USER_ID) ?: tokenInfo?.userId

    open fun getCachedAccessToken(): String? = tweak(TweakId.FOURTH_PLATFORM_ACCESS_TOKEN) ?: tokenInfo?.accessToken

    open fun getCachedBaseUrl(): String? = tweak(TweakId.FOURTH_PLATFORM_BASE_URL) ?: storage.baseUrl

    open fun setBaseUrl(baseUrl: String?) {
        storage.baseUrl = baseUrl
    }

    /** Drops the token (the 4th platform rejected it) and asks for a new one. */
    open suspend fun renewAccessToken(): Either<FourthPlatformApiError, String> {
        // Nulled under the lock, so a fetch in progress finishes first. Another caller may refetch
        // before the next line, and this call then reuses that result.
        tokenLock.withLock { tokenInfo = null }
        return getTokenInfo().map { it.accessToken }
    }

    open fun clear() {
        // Makes a fetch that started before this call skip storing its result.
        clearCount++
        tokenInfo = null
        storage.baseUrl = null
    }

    /**
     * An empty tweak counts as unset.
     */
    private fun tweak(id: TweakId): String? = tweakRepository.getString(id).orElse(null)?.takeIf { it.isNotEmpty() }

    /**
     * The token info, fetched once and shared. When the backend session has expired, it is
     * renewed and the token asked for again.
     */
    private suspend fun getTokenInfo(): Either<FourthPlatformApiError, FourthPlatformTokenInfo> = tokenLock.withLock {
        // Returns from the lambda with the cached info, without fetching.
        tokenInfo?.let { return@withLock it.right() }
        val startClearCount = clearCount
        // Read before fetching; only the token is overridden, and the fetched user id is kept.
        val tweakedToken = tweak(TweakId.FOURTH_PLATFORM_ACCESS_TOKEN)
        val fetched = apiClient.getTokenInfo()
        // Only InvalidUserError triggers a renewal, followed by one retry. Other errors, including
        // a second InvalidUserError, are returned as they are.
        val result = if (fetched is Either.Left && fetched.value == InvalidUserError) {
            when (val renewed = renewSession()) {
                is Either.Left -> renewed.value.left()
                is Either.Right -> apiClient.getTokenInfo()
            }
        } else fetched
        result.map { info -> info.copy(accessToken = tweakedToken ?: info.accessToken) }.also {
            if (it is Either.Right) {
                // For example, if the count was 3 when the fetch started and clear() raised it to
                // 4, the result is returned but not cached.
                if (clearCount == startClearCount) tokenInfo = it.value
                logger.logConfigRenewed()
            } else {
                logger.logRenewConfigError()
            }
        }
    }

    /** The stored base url; when there is none, the session is renewed, which stores it. */
    private suspend fun getBaseUrl(): Either<FourthPlatformApiError, String> {
        // A tweak is checked first, then the stored url.
        getCachedBaseUrl()?.let { return it.right() }
        // A renewal error is passed through. If the renewal succeeds but no url is stored, the
        // result is InvalidResponseFourthPlatformError.
        return renewSession().fold({ it.left() }, {
            storage.baseUrl?.right() ?: InvalidResponseFourthPlatformError.left()
        })
    }
}
