package com.elrefen.core.usagestatistics

import com.elrefen.commons.util.LocalBroadcastManager
import com.elrefen.core.chat.ElrefenBroadcastReceiverFactory

/**
 * Stand-in: the usage statistics' foreground monitor is not in the tree, so there is nothing to
 * verify at the start; it is built as its factory builds it.
 */
class ForegroundMonitorVerifier(
    private val localBroadcastManager: LocalBroadcastManager,
    private val broadcastReceiverFactory: ElrefenBroadcastReceiverFactory
) {
    fun start() = Unit
}
