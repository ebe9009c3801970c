/*
 * Forwards reports of type 9 or 10 to the registered ReportAddedListener instances and ignores
 * every other report. The other ReportManager calls here do nothing, so a listener only sees
 * reports added after it is registered.
 */
package com.dranenor.speedtest.sdk.internal

import OKL.ManagerConfig
import OKL.Report
import OKL.ReportManager
import OKL.UploadSpec

class ReportManagerImpl : ReportManager {
    private val mListeners = ReportListeners()

    interface ReportAddedListener {
        fun onReportAdded(report: Report)
    }

    override fun addReport(report: Report) {
        when (report.getType()) {
            // Only these two type codes reach listeners, and nothing here buffers reports, so a
            // report added before any listener is registered is not replayed later.
            9, 10 -> {
                mListeners.notifyReportAdded(report)
            }

            else -> {
                // other report types are ignored
            }
        }
    }

    fun addListener(listener: ReportAddedListener) {
        mListeners.add(listener)
    }

    fun removeListener(listener: ReportAddedListener) {
        mListeners.remove(listener)
    }

    // -- no-op implementations --
    override fun initialize()  {}
    fun updateConfiguration(config: ManagerConfig?) {}
    fun suspendAfterCurrent() {}
    fun resume(uploadSpec: UploadSpec) {}
    fun abort() {}
}
