/*
 * Forwards user events to the API client. ACTIVITY events are throttled by a stored last-sent time
 * and an inactivity threshold, and they are sent only while the stored screen-seen flag is
 * enabled.
 */
package com.elrefen.userevents.data

import com.elrefen.userevents.data.network.UserEventsApiClient
import com.elrefen.userevents.data.storage.UserEventStorage
import com.elrefen.userevents.data.tweak.GetTweakUserInactivityTime
import com.elrefen.userevents.domain.UserEvents

open class UserEventRepository constructor(
  private val apiClient: UserEventsApiClient,
  private val userEventStorage: UserEventStorage,
  private val getTweakUserInactivityTime: GetTweakUserInactivityTime
) {

  open fun sendUserEvent(event: UserEvents) {
    if (event == UserEvents.ACTIVITY) {
      if (userEventStorage.isSendScreenSeenEnabled()) {
        val lastUserEvent = userEventStorage.getLastEventTimeInMillis()
        val currentUserEvent = System.currentTimeMillis()

        // Example: last sent at 1000, now 5000, threshold 3000; 4000 exceeds 3000, so the event is
        // sent and 5000 is stored. The time is saved only after a send, so the gap counts from the
        // last ACTIVITY that was actually sent.
        if (currentUserEvent - lastUserEvent > getTweakUserInactivityTime()) {
          apiClient.sendUserEvent(event.eventName)
          userEventStorage.saveLastEventTimeInMillis(currentUserEvent)
        }
      }
    } else {
      apiClient.sendUserEvent(event.eventName)
    }
  }

  /**
   * The string overload skips the flag and the throttle entirely.
   */
  open fun sendUserEvent(event: String) {
    apiClient.sendUserEvent(event)
  }

  open fun saveSendScreenSeenEnabled(sendScreenSeenEnabled: Boolean) {
    userEventStorage.saveSendScreenSeenEnabled(sendScreenSeenEnabled)
  }
}
