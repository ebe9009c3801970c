/*
 * Builds coroutine dispatchers that run on the computation, disk and network executors, a
 * main-thread dispatcher, and an application-wide CancellableScope whose dispatcher is whatever
 * the caller passes in.
 */
package com.elrefen.commons.coroutines

import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.commons.concurrent.executor.ComputationExecutor
import com.elrefen.commons.concurrent.executor.DiskExecutor
import com.elrefen.commons.concurrent.executor.NetworkExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

class CoroutinesModule {
  /**
   * Coroutines on the returned dispatcher run on this executor's threads.
   */
  fun providesDefaultDispatcher(
    computationExecutor: ComputationExecutor
  ): CoroutineDispatcher = computationExecutor.asCoroutineDispatcher()

  fun providesDiskDispatcher(
    diskExecutor: DiskExecutor
  ): CoroutineDispatcher = diskExecutor.asCoroutineDispatcher()

  fun providesNetworkDispatcher(
    networkExecutor: NetworkExecutor
  ): CoroutineDispatcher = networkExecutor.asCoroutineDispatcher()

  /**
   * Dispatchers.Main needs a main-dispatcher implementation such as Android's on the classpath.
   */
  fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

  /**
   * The scope's coroutines run on the dispatcher given here.
   */
  fun providesApplicationCoroutineScope(
    defaultDispatcher: CoroutineDispatcher
  ): CancellableScope = CancellableScope(defaultDispatcher)
}
