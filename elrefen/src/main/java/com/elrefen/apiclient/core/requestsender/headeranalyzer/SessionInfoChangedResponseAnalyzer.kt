/*
 * Watches parsed state headers for the session-info-changed signal and notifies a single listener
 * at most about once per 30 seconds. A signal inside that window schedules one delayed
 * notification through the job dispatcher. Further signals in the window are dropped while that
 * notification is pending.
 */
package com.elrefen.apiclient.core.requestsender.headeranalyzer

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.messenger.util.TimeProvider

open class SessionInfoChangedResponseAnalyzer(
    private val jobDispatcher: JobDispatcher,
    private val timeProvider: TimeProvider
) : HttpResponseAnalyzer() {
    interface Listener {
        /**
         * Called when the server reports that the session info changed
         */
        fun onSessionInfoChanged()
    }

    private var lastNotifiedTime = 0L
    private var notificationScheduled = false
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    final override fun onHeaderParsed(key: String, value: String) {
        if (key == "info" && value == "session_info_changed") {
            // lastNotifiedTime starts at 0, so the first signal notifies immediately. Example:
            // with the last notice at 100000 ms and a signal at 110000 ms, a job is scheduled
            // after 100000 + 30000 - 110000 = 20000 ms.
            if (timeProvider.systemCurrentTimeMillis >= (lastNotifiedTime + 30000)) {
                lastNotifiedTime = timeProvider.systemCurrentTimeMillis
                listener?.onSessionInfoChanged()
            } else if (!notificationScheduled) {
                // Notifications are throttled: schedule one for when the 30 s window ends
                val jobConfig = JobConfig.computingConfig.afterMillis(Math.max(lastNotifiedTime + 30000 - timeProvider.systemCurrentTimeMillis, 0L))
                    .withTag("NotifySessionInfoChanged")
                // Set before dispatching so repeated signals do not queue a second job. The job
                // clears this flag and records its own notification time, which restarts the
                // window.
                notificationScheduled = true
                jobDispatcher.execute(jobConfig) {
                    notificationScheduled = false
                    lastNotifiedTime = timeProvider.systemCurrentTimeMillis
                    listener?.onSessionInfoChanged()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
