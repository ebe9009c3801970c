/*
 * Parses the two custom state headers into key/value pairs and hands each pair to the subclass
 * through onHeaderParsed; all other headers are ignored.
 */
package com.elrefen.apiclient.core.requestsender.headeranalyzer

import kotlin.Pair

abstract class HttpResponseAnalyzer {
    fun analyzeResponseHeader(header: Pair<String, String>) {
        if (header.first == STATE_HEADER || header.first == FLOW_CONTROL_HEADER) {
            header.second?.run {
                // Each comma-separated entry is split on separator, and entries that do not give
                // exactly two parts are skipped, e.g. "a=1, b" reports only ("a", "1"). Trimming
                // strips spaces and control characters.
                split(",").forEach { headerValuePair ->
                    val keyVal = headerValuePair.split(separator)
                    if (keyVal.size == 2) {
                        onHeaderParsed(keyVal[0].trim { it <= ' ' }, keyVal[1].trim { it <= ' ' })
                    }
                }
            }
        }
    }

    abstract fun onHeaderParsed(key: String, value: String)

    /**
     * Separator between key and value inside each comma separated header entry.
     */
    open val separator: String
        get() = "="

    companion object {
        private const val STATE_HEADER = "X-Elrefen-State"
        private const val FLOW_CONTROL_HEADER = "X-Elrefen-FlowControl"
    }
}
