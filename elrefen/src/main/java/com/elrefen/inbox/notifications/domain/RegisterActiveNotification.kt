/*
 * Records a shown notification's id and tag by adding it to the repository inside a job dispatched
 * with the disk job config. Nothing is cancelled or checked here.
 */
package com.elrefen.inbox.notifications.domain

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.inbox.notifications.data.repository.ActiveNotificationsRepository

open class RegisterActiveNotification constructor(
  private val activeNotificationsRepository: ActiveNotificationsRepository,
  private val jobDispatcher: JobDispatcher
) {

  open operator fun invoke(notificationId: Int, tag: String?) {
    jobDispatcher.execute(
        JobConfig.diskConfig,
        { activeNotificationsRepository.add(notificationId, tag) }
    )
  }
}
