package com.elrefen.apiclient.core.requestsender.headeranalyzer

/**
 * Reads the flow-control header, "min=<ms>,max=<ms>": the server asks the app to hold its calls
 * for a time in that window.
 */
open class WatchdogHeaderResponseAnalyzer : HttpResponseAnalyzer() {
    interface Listener {
        fun onFlowControlHeaderFound(minDelay: Int, maxDelay: Int)
    }

    private var listener: Listener? = null
    private var minDelay: Int? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onHeaderParsed(key: String, value: String) {
        when (key) {
            "min" -> minDelay = value.toIntOrNull()
            "max" -> {
                val min = minDelay
                val max = value.toIntOrNull()
                if (min != null && max != null && max >= min) listener?.onFlowControlHeaderFound(min, max)
                minDelay = null
            }
        }
    }
}
