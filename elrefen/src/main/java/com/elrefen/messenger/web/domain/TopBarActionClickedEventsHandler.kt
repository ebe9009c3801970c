/*
 * Passes every icon id that the dispatcher emits for the given observer on to the web bridge
 * sender.
 */
package com.elrefen.messenger.web.domain

import com.elrefen.messenger.topbar.domain.TopBarActionClickedEventDispatcher
import com.elrefen.web.bridge.OnNavigationBarIconClickedSender

class TopBarActionClickedEventsHandler(
    private val eventsDispatcher: TopBarActionClickedEventDispatcher,
    private val onNavigationBarIconClickedSender: OnNavigationBarIconClickedSender
) {

    /**
     * This suspends for as long as the collection runs, so it needs a coroutine that lives as long
     * as the observer.
     */
    suspend fun start(observerId: String) {
        eventsDispatcher.observeIdsOfClickedIcons(observerId).collect {
            onNavigationBarIconClickedSender.sendMessage(it)
        }
    }
}
