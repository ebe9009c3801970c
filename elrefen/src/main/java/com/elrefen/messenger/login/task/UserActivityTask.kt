/*
 * Login-only task that sends a user activity event and reports it can run in the background.
 */
package com.elrefen.messenger.login.task

import com.elrefen.userevents.domain.UserEvents
import com.elrefen.userevents.domain.usecases.SendUserEvent

class UserActivityTask(private val sendUserEvent: SendUserEvent) : LoginTask {

    override fun canRunInBackground(): Boolean {
        return true
    }

    override fun execute() {
        sendUserEvent(UserEvents.ACTIVITY)
    }
}
