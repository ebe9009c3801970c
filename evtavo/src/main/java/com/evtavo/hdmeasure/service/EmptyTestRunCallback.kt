/*
 * Implements every abstract method of ITestRunCallback with an empty body, so a test run can call
 * it freely. The float progress overloads and the pingTwampFinished and sizeDownloadFinished
 * defaults are inherited, and each of them ends in one of these empty methods, so every call is
 * discarded.
 */
package com.evtavo.hdmeasure.service

import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.twamp.Stats

/** For runs that no screen watches. */
class EmptyTestRunCallback : ITestRunCallback {
    override fun downloadProgressUpdate(kbps: Long, transferProgress: Double) {}
    override fun downloadTestFailed(err: String?) {}
    override fun downloadTestSuccess(measurement: Measurement?) {}
    override fun uploadProgressUpdate(kbps: Long, transferProgress: Double) {}
    override fun uploadTestFailed(err: String?) {}
    override fun uploadTestSuccess(measurement: Measurement?) {}
    override fun pingProgressUpdate(time: Double) {}
    override fun pingTestFailed(err: String?) {}
    override fun pingTestSuccess(measurement: Measurement?) {}
    override fun pingTwampProgressUpdate(stats: Stats?, transferProgress: Double) {}
    override fun pingTwampTestFailed(err: String?) {}
    override fun pingTwampTestSuccess(measurement: Measurement?) {}
    override fun testComplete(measurement: Measurement?) {}
    override fun testFailed(err: String?) {}
    override fun testSuccess(measurement: Measurement?) {}
}
