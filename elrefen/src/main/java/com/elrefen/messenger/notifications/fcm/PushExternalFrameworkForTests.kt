/*
 * Implements the push framework for tests without external calls: the token promise is already
 * resolved with a fixed string, push is always reported available, and both deletes do nothing.
 */
package com.elrefen.messenger.notifications.fcm

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise

class PushExternalFrameworkForTests(
  private val deferredFactory: DeferredFactory
) : PushExternalFramework {

  override fun getToken(): Promise<String, Exception, Void> =
    deferredFactory.build<String, Exception, Void>()
      .resolve("token")

  override fun isPushFrameworkAvailableInTheDevice() = true

  override suspend fun deleteToken() = Unit

  override fun deleteTokenSync() = Unit
}
