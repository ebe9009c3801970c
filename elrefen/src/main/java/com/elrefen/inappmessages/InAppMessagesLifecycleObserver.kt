package com.elrefen.inappmessages

import com.elrefen.lifecycle.AppToForegroundListener
import com.elrefen.lifecycle.LifecycleProvider

/** Tells the in-app messages each time the app comes to the foreground. */
class InAppMessagesLifecycleObserver(private val lifecycleProvider: LifecycleProvider, private val onAppToForeground: () -> Unit) {
    fun start() = lifecycleProvider.processLifecycle.addObserver(AppToForegroundListener(onAppToForeground))
}
