package com.elrefen.core.usagestatistics

/**
 * Stand-in: the usage statistics' foreground monitor (and the broadcast receiver factory it
 * hears) is not in the tree, so there is nothing to verify at the start.
 */
class ForegroundMonitorVerifier {
    fun start() = Unit
}
