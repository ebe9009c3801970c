/*
 * Runs a TWAMP round-trip test against the server that TwampHelper picks as quickest, then turns
 * the collected statistics into one MeasPingTwampTestResult. The anonymous TwampCallback writes
 * the captured locals stats and error from the client's side, and run reads them once its polling
 * loop ends. The order is fixed: startTest, then the measurement, then endTest, then building the
 * result. A cancelled run returns before any result exists; otherwise the result is posted to the
 * callback on the main looper and appended to measurements.
 */
package com.evtavo.hdmeasure.testrun

import android.os.Handler
import android.os.Looper
import com.evtavo.hdmeasure.helpers.TwampHelper
import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.MeasPingTwampTestResult
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.settings.BaseSettings
import com.evtavo.hdmeasure.settings.PingTwampSettings
import com.evtavo.hdmeasure.twamp.TwampCallback
import com.evtavo.hdmeasure.twamp.TwampClient
import com.evtavo.hdmeasure.twamp.TwampStatistics
import com.evtavo.shared.entity.meas.MeasError
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TestRunPingTwamp(callback: ITestRunCallback?): TestRun("ping_twamp", callback) {

    companion object {
        const val ZERO = 0
    }

    override fun run(testScripts: RunTestScripts, settings: BaseSettings, measurements: MutableList<Measurement>) {

        // The cast throws ClassCastException if any other settings type is passed in.
        val receivedSettings = settings as PingTwampSettings
        val testTimeUTC = Utils.getDateTime(true, null)
        val testTimeLocal = Utils.getDateTime(false, null)

        // Wall-clock instant taken before the test starts; it is passed unchanged as
        // testRunElapsedTime.
        val testElapsedTimeMillis = System.currentTimeMillis()

        // Establish twamp stats stuff here
        var stats = TwampStatistics()
        // A null error marks success: it selects error code 0 and lets the timing fields be
        // filled. Any message selects code 20.
        var error: String? = null

        testScripts.startTest()

        // A null result skips the client entirely, so stats stays the empty default and only the
        // packet fields come from it.
        val quickestServerIp = TwampHelper(context).getQuickest()

        if (quickestServerIp != null) {

            val client = TwampClient(context, quickestServerIp, receivedSettings.interval, receivedSettings.count,
            object: TwampCallback {

                override fun onStart(_stats: TwampStatistics) {
                    // Replaces the default instance with the client's own, so progress updates and
                    // the final result read its counters.
                    stats = _stats
                }

                override fun onTestError(err: MeasError) {
                    error = err.message
                }

                override fun onDone() {
                    super.onDone()
                }

                override fun onStatsUpdate() {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The percentage is count/total*100 in doubles, e.g. 5 of 20 packets gives
                        // 25.0; a total of 0 yields NaN or Infinity rather than an exception.
                        callback?.pingTwampProgressUpdate(stats.rtStats(), stats.count.toDouble()/stats.total.toDouble() * 100.0)
                    }
                }

                override fun onTestSuccess() {
                    super.onTestSuccess()
                }
            })

            client.start()

            // wait for a spell bound by a timeout.
            var delay = 0
            // Polls every 50 ms and leaves when the client stops, its thread dies or the run is
            // cancelled.
            while (client.running && client.isAlive && !isCancelled) {
                Thread.sleep(50)
                delay += 50
                // The check is a strict greater-than, so the timeout fires after 1201 sleeps, at
                // 60,050 ms.
                if (delay > 60 * 1000) {
                    // give up after 60 seconds
                    error = "test timed out"
                    break
                }
            }

            // The client is interrupted only when it is still running, which happens after the
            // timeout or a cancel.
            if (client.running) {
                client.interrupt()
            }

        } else {
            error = "could not find host"
        }

        try {
            // endTest runs on every path, and an IOException here overwrites any earlier error
            // message.
            testScripts.endTest()
        } catch (e: IOException) {
            error = e.message
        }

        // A cancelled run adds no measurement and fires no finished callback.
        if (isCancelled) return

        // At this point we've got some output stored for the test...
        val measurement = Measurement(
            testType = 130,
            testName = "ping_twamp"
        )

        val testResult = MeasPingTwampTestResult(
            testTimeUTC = testTimeUTC,
            testTimeLocal = testTimeLocal,
            testRunElapsedTime = testElapsedTimeMillis
        )

        testResult.protocol = 10

        testResult.host = quickestServerIp

        val rtStats = stats.rtStats()

        if (error == null) {
            // The average is truncated to a whole number through integer division, e.g. 12.347
            // becomes 1234 and then 12.
            testResult.averageTime = (((rtStats.avg * 100).toInt()) / 100)
            testResult.maximumTime = rtStats.max.toInt()
            testResult.mimimumTime = rtStats.min.toInt()
            // The jitter is rounded, then integer-divided, e.g. 3.456 becomes 346 and then 3.
            testResult.jitter = Math.round(rtStats.jitter * 100) / 100
        }

        testResult.lostPct = rtStats.loss_pct

        // Received packets are the total minus the lost packets, e.g. 20 - 2 = 18.
        testResult.packetsReceived = stats.total - rtStats.loss
        testResult.packetsTransmitted = stats.total
        testResult.packetsLost = rtStats.loss
        testResult.packetsDuplicated = rtStats.duplicates

        if (error == null) {
            testResult.error = 0
        } else {
            testResult.error = 20
        }

        testResult.errorMsg = error
        measurement.testResult = testResult
        testScripts.setCommonDictionaryValues(measurement)

        // The callback runs later on the main thread, while the add below runs at once on the
        // caller's thread.
        Handler(Looper.getMainLooper()).post {
            callback?.pingTwampFinished(measurement, error)
        }

        measurements.add(measurement)
    }
}
