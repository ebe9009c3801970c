package com.evtavo.hdmeasure.twamp

import kotlin.math.abs

/** Round trips of one session in ms, by sequence number; total counts the packets sent. */
class TwampStatistics {
    private val rtts = LinkedHashMap<Int, Double>()
    var total = 0
    var duplicates = 0

    val count: Int
        @Synchronized get() = rtts.size

    @Synchronized
    fun sent() {
        total++
    }

    @Synchronized
    fun received(seq: Int, rttMillis: Double) {
        if (rtts.containsKey(seq)) duplicates++ else rtts[seq] = rttMillis
    }

    /** min, max, mean and jitter (mean change between successive round trips) with the losses. */
    @Synchronized
    fun rtStats(): Stats {
        val values = rtts.values.toList()
        val loss = total - values.size
        val lossPct = if (total == 0) 0.0 else loss * 100.0 / total
        if (values.isEmpty()) return Stats(0, 0.0, 0.0, 0.0, 0.0, lossPct, loss, duplicates)
        val jitter = if (values.size < 2) 0.0 else values.zipWithNext { a, b -> abs(b - a) }.average()
        return Stats(values.size, values.min(), values.max(), values.average(), jitter, lossPct, loss, duplicates)
    }
}
