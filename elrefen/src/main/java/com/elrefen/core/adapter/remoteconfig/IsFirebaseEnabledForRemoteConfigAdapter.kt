/*
 * Turns the Firebase enablement flow into booleans for remote config, offering both the flow and a
 * blocking one-shot read.
 */
package com.elrefen.core.adapter.remoteconfig

import com.elrefen.core.firebase.IsFirebaseEnabled
import com.elrefen.core.firebase.toBoolean
import com.elrefen.remoteconfig.adapter.IsFirebaseEnabledForRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class IsFirebaseEnabledForRemoteConfigAdapter(
  private val isFirebaseEnabled: IsFirebaseEnabled
): IsFirebaseEnabledForRemoteConfig {
  override fun invoke(): Flow<Boolean> = isFirebaseEnabled().toBoolean()

  /**
   * Blocks the calling thread until the first value arrives, and throws if the flow completes
   * without emitting.
   */
  override fun isEnabled(): Boolean = runBlocking { invoke().first() }
}
