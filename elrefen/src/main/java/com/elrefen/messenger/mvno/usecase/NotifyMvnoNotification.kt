package com.elrefen.messenger.mvno.usecase

import android.app.Notification
import com.elrefen.messenger.mvno.domain.model.MvnoComm
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommRepository
import com.elrefen.messenger.notifications.domain.ShowNotification

/** Posts a comm's notification, under its tag when it has one, and keeps it as shown. */
open class NotifyMvnoNotification(
    private val repository: MvnoCommRepository,
    private val showNotification: ShowNotification
) {
    open operator fun invoke(comm: MvnoComm, notification: Notification) {
        comm.tag?.let { showNotification(it, comm.notificationId, notification) }
            ?: showNotification(comm.notificationId, notification)
        repository.addActiveNotification(comm.notificationId, comm.tag)
    }
}
