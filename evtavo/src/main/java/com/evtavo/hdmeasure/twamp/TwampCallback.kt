package com.evtavo.hdmeasure.twamp

import com.evtavo.shared.entity.meas.MeasError

/** Events of one TWAMP test session. */
interface TwampCallback {
    fun onStart(s: TwampStatistics)

    fun onTestError(error: MeasError)

    fun onDone() {}

    fun onStatsUpdate() {}

    fun onTestSuccess() {}
}
