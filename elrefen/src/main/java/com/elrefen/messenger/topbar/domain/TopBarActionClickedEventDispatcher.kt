/*
 * Passes top bar icon clicks from the click handler to whichever observer registered for them.
 * postEvent emits into one shared flow on the injected scope. Each caller of
 * observeIdsOfClickedIcons sees only the icon ids posted with its own observer id.
 */
package com.elrefen.messenger.topbar.domain

import com.lordalin.platform.commons.coroutine.CancellableScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TopBarActionClickedEventDispatcher @Inject constructor(
    private val coroutineScope: CancellableScope
) {
    /**
     * No replay and no extra buffer: an event emitted while nobody collects is lost, and a new
     * collector never sees earlier clicks.
     */
    private val eventFlow = MutableSharedFlow<TopBarActionClickedEvent>()

    fun observeIdsOfClickedIcons(observerId: String): Flow<String> {
        return eventFlow
            .filter { it.observerId == observerId }
            .map { it.iconId }
    }

    fun postEvent(iconId: String, observerId: String) {
        // Launching lets postEvent be called from non-suspending code. Emit can suspend until
        // every active collector has taken the event.
        coroutineScope.launch {
            eventFlow.emit(TopBarActionClickedEvent(iconId, observerId))
        }
    }
}
