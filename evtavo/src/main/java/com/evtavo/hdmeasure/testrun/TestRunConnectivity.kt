/*
 * Measures connectivity to a URL by repeating a DNS lookup, an HTTPS connect and a request that
 * must return status 204, then stores averaged timings in a result that run wraps into a
 * Measurement. measureConnectivity fills the MeasConnectivityTestResult in place, turns ordinary
 * failures into error 10 and rethrows MeasError. run keeps that MeasError in the error field and
 * copies its code and message into the result. The finished Measurement gets common values from
 * RunTestScripts and is appended to the caller's list.
 */
package com.evtavo.hdmeasure.testrun

import android.net.TrafficStats

import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.MeasConnectivityTestResult
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.settings.BaseSettings
import com.evtavo.hdmeasure.settings.ConnectionSettings
import com.evtavo.shared.entity.meas.MeasError

import java.io.IOException
import java.net.InetAddress
import java.net.URL

import javax.net.ssl.HttpsURLConnection

class TestRunConnectivity(callback: ITestRunCallback) :
    TestRun("connectivity", callback) {
    /**
     * Set by run when measureConnectivity throws a MeasError; other exceptions are not recorded
     * here.
     */
    @JvmField
    var error: MeasError? = null

    @Throws(MeasError::class)
    fun measureConnectivity(
        runTestScripts: RunTestScripts,
        urlString: String,
        repeat: Int,
        pReturn: MeasConnectivityTestResult
    ) {
        pReturn.error = 0
        // Tags this thread's socket traffic with 1 for TrafficStats until the finally block clears
        // it.
        TrafficStats.setThreadStatsTag(1)

        runTestScripts.startTest()

        // Each total starts at -1 and that -1 stays in the sum. With repeat 2 and DNS times of 10
        // and 14 ms, allTimeDNS is 23 before the division and 11 after it.
        var allTimeDNS = -1
        var allTimeConnection = -1
        var allTimeResponse = -1
        var allTime = -1
        var myurl: URL
        var conn: HttpsURLConnection? = null

        try {
            // A MeasError from this reaches the caller after the finally block fills pReturn.
            checkNetwork(10)

            // a workaround for setting the "Host" header.
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true")
            myurl = URL(urlString)
            // A failure in any pass leaves the loop at once, so the finally block then stores
            // partly summed, undivided totals.
            for (i in 0 until repeat) {
                var runElapsedTime = System.currentTimeMillis()
                var timeDNS = System.currentTimeMillis()
                // Only the lookup time is used; the resolved address is discarded.
                InetAddress.getByName(myurl.host)
                timeDNS = System.currentTimeMillis() - timeDNS
                allTimeDNS += timeDNS.toInt()
                conn = myurl.openConnection() as HttpsURLConnection
                conn.setRequestProperty("Host", myurl.host)
                conn.useCaches = false
                conn.setRequestProperty(
                    "User-Agent",
                    HDAuthenticate.HDAuthenticateSingleton.getInstance(context).getUserAgentString()
                )
                conn.connectTimeout = 7 * 1000
                conn.readTimeout = 7 * 1000

                conn.setRequestProperty("Connection", "close")

                var time = System.currentTimeMillis()
                conn.connect()
                time = System.currentTimeMillis() - time
                allTimeConnection += time.toInt()
                // The response time covers the wait for the status line, since reading
                // responseCode is what sends the request.
                time = System.currentTimeMillis()
                val responseCode = conn.responseCode
                // Any status other than 204 counts as a failure and is reported as error 10 by the
                // generic catch below.
                if (responseCode != 204) {
                    throw IOException("did not receive 204 response")
                }
                time = System.currentTimeMillis() - time
                allTimeResponse += time.toInt()
                runElapsedTime = System.currentTimeMillis() - runElapsedTime
                allTime += runElapsedTime.toInt()
            }
            // Integer division truncates. A repeat of 0 throws ArithmeticException here, which
            // also ends as error 10 with the totals left at -1.
            allTimeDNS = allTimeDNS / repeat
            allTimeConnection = allTimeConnection / repeat
            allTimeResponse = allTimeResponse / repeat
            allTime = allTime / repeat

            // endTest is reached only on this success path; any exception skips it.
            runTestScripts.endTest()

        } catch (e: MeasError) {
            throw e
        } catch (t: Exception) {
            t.printStackTrace()
            pReturn.error = 10
            pReturn.errorMsg = t.message
        } finally {
            pReturn.time = allTime
            pReturn.timeDNS = allTimeDNS
            pReturn.timeConnection = allTimeConnection
            pReturn.timeResponse = allTimeResponse
            TrafficStats.clearThreadStatsTag()
            if (conn != null)
                conn.disconnect()
        }
    }

    /**
     * Runs the test
     */
    override fun run(
        runTestScripts: RunTestScripts,
        settings: BaseSettings,
        measurements_results: MutableList<Measurement>
    ) {
        // The cast happens outside the try, so settings of another type make run itself throw.
        val connectionSettings = settings as ConnectionSettings

        val dateTime = Utils.getDateTime(true, null)
        val otherDateTime = Utils.getDateTime(false, null)
        val elapsedTime = System.currentTimeMillis()

        val testResult =
            MeasConnectivityTestResult(null, null, null, dateTime, otherDateTime, elapsedTime, null
                , null, null
            )

        try {
            measureConnectivity(runTestScripts, connectionSettings.url, connectionSettings.repeat, testResult)
        } catch (e: MeasError) {
            this.error = e
        } catch (t: Exception) {
            t.printStackTrace()
        }

        val measurement = Measurement(
            batteryStatus = 110,
            testName = "connectivity"
        )


        // A caught MeasError replaces the 0 that measureConnectivity set at its start with the
        // MeasError's code and message.
        if (error != null) {
            testResult.error = error!!.code
            testResult.errorMsg = error!!.message
        }


        measurement.testResult = testResult
        measurement.url = connectionSettings.url

        // Common values are added after testResult and url are set, and the measurement is
        // appended whether or not the test failed.
        runTestScripts.setCommonDictionaryValues(
            measurement
        )

        measurements_results.add(measurement)
    }
}
