/*
 * Keeps a thread-safe list of listeners and calls each one, in the order it was added, for every
 * report.
 */
package com.dranenor.speedtest.sdk.internal

import OKL.Report

/** The listeners told of each report that is added. */
class ReportListeners {
    /**
     * CopyOnWriteArrayList lets notifyReportAdded iterate a snapshot while others add or remove. A
     * listener added twice is called twice.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<ReportManagerImpl.ReportAddedListener>()

    fun add(listener: ReportManagerImpl.ReportAddedListener) {
        listeners.add(listener)
    }

    fun remove(listener: ReportManagerImpl.ReportAddedListener) {
        listeners.remove(listener)
    }

    fun notifyReportAdded(report: Report) {
        listeners.forEach { it.onReportAdded(report) }
    }
}
