/*
 * Hands out the push token as a promise and reports whether push can be used, with both gated on a
 * Firebase-enabled flow. The token is fetched in a coroutine on applicationScope using
 * networkDispatcher, and that coroutine settles the promise. Token deletion goes straight to the
 * repository. Flag reads use runBlocking, so the calling thread waits for them.
 */
package com.elrefen.messenger.notifications.fcm

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.core.firebase.IsFirebaseEnabled
import com.elrefen.core.firebase.toBoolean
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.messenger.notifications.fcm.data.FirebaseMessagingTokenRepository
import com.elrefen.messenger.util.GooglePlayUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DefaultPushExternalFramework(
  private val googlePlayUtils: GooglePlayUtils,
  private val deferredFactory: DeferredFactory,
  private val isFirebaseEnabled: IsFirebaseEnabled,
  private val repository: FirebaseMessagingTokenRepository,
  private val applicationScope: CancellableScope,
  private val networkDispatcher: CoroutineDispatcher
) : PushExternalFramework {

  override fun getToken(): Promise<String, Exception, Void> =
    if (runBlocking { isFirebaseReady() }) {
      deferredFactory.build<String, Exception, Void>()
        .also { deferred ->
          applicationScope.launch(networkDispatcher) {
            // getToken has already returned the promise by now; a Left result rejects it with the
            // repository's error, and a Right resolves it with the token.
            when (val result = repository.getToken()) {
              is Either.Left -> deferred.reject(result.value)
              is Either.Right -> deferred.resolve(result.value)
            }
          }
        }
    } else {
      deferredFactory.build<String, Exception, Void>()
        .reject(PushNotEnabledByTheUserException)
    }

  override fun isPushFrameworkAvailableInTheDevice() =
    googlePlayUtils.isGooglePlayServicesAvailable() && runBlocking { isFirebaseReady() }

  override suspend fun deleteToken() {
    repository.deleteToken()
  }

  override fun deleteTokenSync() = runBlocking { deleteToken() }

  /**
   * Only the first value the flag flow emits is used; if the flow completes without emitting, push
   * counts as not ready.
   */
  private suspend fun isFirebaseReady() = isFirebaseEnabled().toBoolean().firstOrNull() ?: false
}
