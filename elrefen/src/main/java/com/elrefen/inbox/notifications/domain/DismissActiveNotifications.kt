/*
 * Dismisses every recorded notification in one disk job: it reads all records, cancels each one by
 * id and tag, then clears the stored list.
 */
package com.elrefen.inbox.notifications.domain

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.inbox.adapter.CancelNotification
import com.elrefen.inbox.notifications.data.repository.ActiveNotificationsRepository

open class DismissActiveNotifications constructor(
  private val activeNotificationsRepository: ActiveNotificationsRepository,
  private val jobDispatcher: JobDispatcher,
  private val cancelNotification: CancelNotification
) {

  open operator fun invoke() {
    jobDispatcher.execute(
        JobConfig.diskConfig,
        {
          activeNotificationsRepository.getAll().forEach { cancelNotification.invoke(it.notificationId, it.tag) }
          // Clearing comes after the loop, so a cancel that throws skips it. With no records,
          // nothing is cancelled and clearing still runs.
          activeNotificationsRepository.clearAll()
        }
    )
  }
}
