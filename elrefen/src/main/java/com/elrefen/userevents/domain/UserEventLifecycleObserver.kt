package com.elrefen.userevents.domain

import com.elrefen.lifecycle.AppToForegroundListener
import com.elrefen.lifecycle.LifecycleProvider
import com.elrefen.userevents.domain.usecases.SendUserEvent

/** Reports the user's activity each time the app comes to the foreground. */
class UserEventLifecycleObserver(private val lifecycleProvider: LifecycleProvider, private val sendUserEvent: SendUserEvent) {
    fun start() = lifecycleProvider.processLifecycle.addObserver(AppToForegroundListener { sendUserEvent(UserEvents.ACTIVITY) })
}
