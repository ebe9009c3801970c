/*
 * Runs a single timed HTTP upload or download against a test URL and writes timings and byte
 * counts into a results object supplied by the caller, which is changed in place and returned.
 * Each run calls startTest and endTest on the RunTestScripts around its work and checks the
 * network through the TestRun first. It stops transferring as soon as shouldContinueReading
 * returns false. A socket timeout is swallowed so the partly filled results come back, while any
 * other IOException becomes an ErrorUnknown with code 20; in every case the connection is
 * disconnected and endTest is called.
 */
package com.evtavo.hdmeasure.testrun

import com.evtavo.shared.entity.meas.ErrorUnknown

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Random

class TestFSHelper {

    companion object {
    }

    /**
     * Times are epoch milliseconds from System.currentTimeMillis, and -1 marks a point never
     * reached, for example when a timeout ends the run early.
     */
    data class UploadResults(
        var connectStart: Long = -1,
        var uploadEnd: Long = -1,
        var elapsed: Long = -1,
        var bytesSent: Long = 0,
    )


    /**
     * bytesSent is added to rather than reset, so the caller must pass fresh results to get the
     * count for this run alone.
     */
    fun runUpload(
        testRun: TestRun,
        runTestScripts: RunTestScripts,
        testUrl: String,
        sizeKb: Int,
        results: UploadResults
    ) : UploadResults {

        runTestScripts.startTest()

        /**
         * elapsed is measured from here, so it includes the network check, the connection setup
         * and the reading of the response code, not only the write time.
         */
        results.connectStart = System.currentTimeMillis()

        var openConn: HttpURLConnection? = null
        try {

            val networkErrorCode = 20

            testRun.checkNetwork(networkErrorCode)

            val myurl = URL(testUrl)
            val conn = myurl.openConnection() as HttpURLConnection
            openConn = conn
            val bufferSize = 2048
            conn.useCaches = false
            conn.setRequestProperty(
                "User-Agent",
                runTestScripts.hdAuthenticate.getUserAgentString()
            )
            conn.connectTimeout = 10 * 1000
            conn.readTimeout = 10 * 1000

            conn.setRequestProperty("Connection", "close")
            conn.doInput = true
            conn.doOutput = true
            conn.requestMethod = "POST"
            conn.connect()


            conn.outputStream.use { out ->
                // create some Random Data and send
                var bytesSent = 0
                // Holds sizeKb bytes (the caller has already scaled the size to bytes), written in
                // 2048-byte slices with a shorter last slice when the size is not a multiple of the
                // slice.
                val buffer = ByteArray(sizeKb)
                Random().nextBytes(buffer)
                // For example, sizeKb 5000 gives slices of 2048, 2048 and 904. If
                // shouldContinueReading turns false, the loop stops early and the response code is
                // still requested below.
                while (testRun.shouldContinueReading() && bytesSent < sizeKb) {
                    val chunk = minOf(bufferSize, sizeKb - bytesSent)
                    out.write(buffer, bytesSent, chunk)
                    out.flush()
                    bytesSent += chunk
                    results.bytesSent += chunk.toLong()
                }
                // the body goes out only when the response is asked for
                conn.responseCode
                results.uploadEnd = System.currentTimeMillis()
                results.elapsed = (results.uploadEnd - results.connectStart)
            }


        } catch (e: SocketTimeoutException) {
            // Catching the timeout before IOException, its superclass, keeps it from becoming
            // ErrorUnknown. The results are returned holding whatever fields were set before the
            // timeout.
            val msg = e.message
        } catch (e: IOException) {
            e.printStackTrace()
            throw ErrorUnknown(
                "Unknown error: " + (e.message ?: "No error message"),
                20
            )
        } finally {
            // Runs on success, timeout and error alike, so endTest is always paired with the
            // startTest above.
            openConn?.disconnect()
            runTestScripts.endTest()
        }

        return results
    }

    /**
     * connectEnd and downloadStart both take the time of the first successful read, so they stay
     * -1 when the body is empty.
     */
    data class DownloadResults(
        var connectStart: Long = -1,
        var connectEnd: Long = -1,
        var downloadStart: Long = -1,
        var downloadEnd: Long = -1,
        var elapsed: Long = -1,
        var bytesReceived: Long = 0,
    )

    fun runDownload(
        testRun: TestRun,
        runTestScripts: RunTestScripts,
        testUrl: String,
        results: DownloadResults
    ) : DownloadResults {

        runTestScripts.startTest()

        results.connectStart = System.currentTimeMillis()

        var openConn: HttpURLConnection? = null
        try {
            val networkErrorCode = 20
            testRun.checkNetwork(networkErrorCode)

            val myurl = URL(testUrl)
            val conn = myurl.openConnection() as HttpURLConnection
            openConn = conn
            val bufferSize = 2048
            conn.useCaches = false
            conn.setRequestProperty(
                "User-Agent",
                runTestScripts.hdAuthenticate.getUserAgentString()
            )
            conn.connectTimeout = 10 * 1000
            conn.readTimeout = 10 * 1000

            conn.setRequestProperty("Connection", "close")
            conn.connect()


            // Only the byte count is kept; each chunk read into the 2048-byte buffer is
            // overwritten by the next.
            conn.inputStream.use { `in` ->

                val buffer = ByteArray(bufferSize)
                var len = 0
                while (testRun.shouldContinueReading() && `in`.read(buffer, 0, bufferSize).also { len = it } != -1) {
                    // The -1 check detects the first read only if the caller passes results with
                    // downloadStart still at its default.
                    if (results.downloadStart == -1L) {
                        // first read
                        results.connectEnd = System.currentTimeMillis()
                        results.downloadStart = results.connectEnd
                        //restart the timer
                        results.elapsed = results.connectEnd
                    }
                    results.bytesReceived += len.toLong()
                }

                // Reached when the stream ends or shouldContinueReading turns false. elapsed then
                // replaces the first-read value and spans from connectStart, so it includes
                // connection time.
                results.downloadEnd = System.currentTimeMillis()
                results.elapsed = results.downloadEnd - results.connectStart
            }
        } catch (e: SocketTimeoutException) {
            val msg = e.message
        } catch (e: IOException) {
            e.printStackTrace()
            throw ErrorUnknown(
                "Unknown error: " + (e.message ?: "No error message"),
                20
            )
        } finally {
            openConn?.disconnect()
            runTestScripts.endTest()
        }

        return results

    }


}
