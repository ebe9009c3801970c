/*
 * Dismisses one notification. It cancels the notification straight away on the calling thread, and
 * only then gives the job dispatcher, under the disk job config, the removal of its stored record
 * by id and tag.
 */
package com.elrefen.inbox.notifications.domain

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.inbox.adapter.CancelNotification
import com.elrefen.inbox.notifications.data.repository.ActiveNotificationsRepository

open class DismissActiveNotification constructor(
  private val activeNotificationsRepository: ActiveNotificationsRepository,
  private val jobDispatcher: JobDispatcher,
  private val cancelNotification: CancelNotification
) {

  open operator fun invoke(notificationId: Int, tag: String?) {
    cancelNotification.invoke(notificationId, tag)
    jobDispatcher.execute(
        JobConfig.diskConfig,
        { activeNotificationsRepository.remove(notificationId, tag) }
    )
  }
}
