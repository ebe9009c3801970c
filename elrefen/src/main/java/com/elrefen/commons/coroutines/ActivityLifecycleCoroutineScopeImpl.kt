/*
 * Starts coroutines bound to an activity's lifecycle through the Lifecycle.launch extension, which
 * reruns each block whenever CREATED is reached.
 */
package com.elrefen.commons.coroutines

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

open class ActivityLifecycleCoroutineScopeImpl(private val activity: AppCompatActivity) : ActivityLifecycleCoroutineScope {
  /**
   * Cancelling the returned Job stops the repeat loop and the block.
   */
  override fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job =
    activity.lifecycle.launch(Lifecycle.State.CREATED, block)
}
