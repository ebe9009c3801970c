/*
 * Reports each process-lifecycle callback to the analytics tracker, passing whether a pending
 * source is set. startListening subscribes a no-op listener to current-user updates and adds the
 * lifecycle observer, and stopListening removes both, so the two calls should be paired.
 */
package com.elrefen.statistics.analytics.lifecycle

import com.elrefen.lifecycle.AppToForegroundListener
import com.elrefen.lifecycle.LifecycleProvider
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher
import com.elrefen.statistics.analytics.AppToForegroundAnalyticsTracker
import com.annimon.stream.Optional
import com.elrefen.core.dispatcher.dispatcher.UpdateListener
import com.elrefen.messenger.users.domain.User

open class AppToForegroundTrackingObserver(
  private val appToForegroundAnalyticsTracker: AppToForegroundAnalyticsTracker,
  private val currentUserUpdateDispatcher: CurrentUserUpdateDispatcher,
  private val lifecycleProvider: LifecycleProvider
) {

  /**
   * Read only when the lifecycle listener fires and never cleared in this class, so callers own
   * both setting and clearing it.
   */
  var pendingSource: String? = null

  private var listening = false

  // Only hears the current user's changes; it does nothing with them.
  private val currentUserListener = UpdateListener<Optional<User>> { }

  private val appToForegroundListener = AppToForegroundListener {
    // Reads pendingSource under a lock, so the read cannot overlap other blocks synchronized on
    // the same object.
    synchronized(this) {
      appToForegroundAnalyticsTracker.track(pendingSource != null)
    }
  }

  open fun startListening() {
    currentUserUpdateDispatcher.subscribe(currentUserListener)
    listening = true
    lifecycleProvider.processLifecycle.addObserver(appToForegroundListener)
  }

  open fun stopListening() {
    currentUserUpdateDispatcher.unsubscribe(currentUserListener)
    lifecycleProvider.processLifecycle.removeObserver(appToForegroundListener)
  }
}
