/*
 * Disables the API until a backoff deadline passes. Either the header analyzer, which registers
 * this object as its listener on construction, or ApiHealthMonitor sets that deadline to now plus
 * a random delay in the given window.
 */
package com.elrefen.apiclient.core.monitor

import com.elrefen.apiclient.core.requestsender.headeranalyzer.WatchdogHeaderResponseAnalyzer
import com.elrefen.commons.random.RandomWindowTimeGenerator
import com.elrefen.messenger.util.TimeProvider

open class Watchdog(private val windowTimeGenerator: RandomWindowTimeGenerator,
                    private val timeProvider: TimeProvider,
                    private val headerAnalyzer: WatchdogHeaderResponseAnalyzer)
    : WatchdogHeaderResponseAnalyzer.Listener {

    private var backoffUntil: Long = 0

    init {
        headerAnalyzer.setListener(this)
    }

    override fun onFlowControlHeaderFound(minDelay: Int, maxDelay: Int) {
        val randomDelay = windowTimeGenerator.getRandomInWindow(minDelay, maxDelay).toLong()
        backoffUntil = timeProvider.systemCurrentTimeMillis + randomDelay
    }

    open fun onHeaderReceived(header: Pair<String, String>) {
        headerAnalyzer.analyzeResponseHeader(header)
    }

    open fun isApiEnabled(): Boolean {
        // The deadline starts at 0, so the API stays enabled until a backoff is set. The exact
        // deadline instant still counts as disabled.
        return timeProvider.systemCurrentTimeMillis > backoffUntil
    }
}
