/*
 * Measures HTTP download throughput either from the URL in the settings or, when there is none,
 * from servers chosen by the speed-test SDK using a config read from the app's manifest metadata.
 * doDownload starts a Timer task every 100 ms that samples progress into the shared times, bytes
 * and speeds lists while TestFSHelper.runDownload fills downloadResults. publishResult then builds
 * the measurement, posts the finished callback and clears running. run keeps polling that flag
 * because the config path returns while its downloads continue on another thread. The timer task,
 * the download thread and the SDK callbacks all share these mutable fields.
 */
package com.evtavo.hdmeasure.testrun

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.dranenor.speedtest.sdk.ConfigHandlerBase
import com.dranenor.speedtest.sdk.MainThreadConfigHandler
import com.dranenor.speedtest.sdk.config.Config
import com.dranenor.speedtest.sdk.config.Task
import com.dranenor.speedtest.sdk.config.ValidatedConfig
import com.dranenor.speedtest.sdk.model.ThroughputStage
import com.dranenor.speedtest.sdk.result.DranenorError
import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.MeasSizeDownloadTestResult
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.settings.BaseSettings
import com.evtavo.hdmeasure.settings.DownloadSettings
import com.evtavo.shared.entity.meas.MeasError
import com.evtavo.shared.entity.meas.NoError
import com.evtavo.shared.entity.meas.SizeDownloadTimeoutError
import java.net.URL
import java.util.Timer
import java.util.TimerTask

class TestRunSizeDownload(callback: ITestRunCallback?): TestRun("httpsizeget", callback) {
    companion object {
        val TAG = "TestRunSizeDownload"
    }
    var testScripts: RunTestScripts? = null
    /**
     * Cleared by publishResult. The wait loop in run ends on this flag or on cancellation.
     */
    var running = true
    /**
     * Holds a MeasError caught in doDownload or a config-fetch failure; its code and message go
     * into the published result.
     */
    var error: MeasError = NoError()
    /**
     * Sample times in ms since connectEnd, kept in step with bytes, which holds cumulative byte
     * counts.
     */
    var times = arrayListOf<Long>()
    var bytes = arrayListOf<Long>()
    var speeds = arrayListOf<Long>()

    /**
     * The speed is measured across the last 20 samples, about 2 s at the 100 ms interval.
     */
    val maxSamples = 20
    val updateIntervalMs = 100
    /**
     * These start values are captured when the object is constructed, not when run is called.
     */
    val startTimeUtc = Utils.getDateTime(true , null)
    val startTime = Utils.getDateTime(false, null)
    val startMillis = System.currentTimeMillis()
    val mainLooper: Looper = Looper.getMainLooper()

    var downloadResults = TestFSHelper.DownloadResults()

    inner class UpdateInfoTask(
        val settings: DownloadSettings,
        val testRun: TestRun
    ) : TimerTask() {
        override fun run() {
            // Skips the sample until the connection has ended (connectEnd set) and once the
            // download has finished (downloadEnd set).
            if ((times.isNotEmpty() &&  times[0] == 0L &&  downloadResults.elapsed == 0L) ||  downloadResults.connectEnd == 0L || downloadResults.downloadEnd != 0L) {
                return
            }

            val epoch = (System.currentTimeMillis() - downloadResults.connectEnd).toInt()
            // For example, a duration of 10 cancels the run once more than 10,000 ms have passed
            // since the connection ended.
            if (epoch > settings.duration * 1000) {
                testRun.cancel()
            }

            // The first 21 samples (list sizes 0 to 20) are only recorded. After that, speed is
            // the byte change since bytes[size-20] over the matching time span, and a pass with no
            // new bytes records nothing.
            if (bytes.size <= maxSamples) {
                times.add(epoch.toLong())
                bytes.add(downloadResults.bytesReceived)
            } else {
                val bytesThisPass = (downloadResults.bytesReceived - bytes[bytes.size-maxSamples])

                if (bytesThisPass > 0) {

                    val mbps = Utils.calculateBitrate(epoch - times[bytes.size - maxSamples], bytesThisPass)

                    speeds += mbps
                    times.add(epoch.toLong())
                    bytes.add(downloadResults.bytesReceived)
                }
            }
        }
    }

    fun publishResult(measurements: MutableList<Measurement>, downloadSettings: DownloadSettings, url: String?) {
        // Connection time is connectEnd minus connectStart, clamped at 0 so it is never negative.
        val startXferMillis = downloadResults.connectEnd - downloadResults.connectStart
        val connectionTimeMillis = Math.max(startXferMillis, 0)

        // For example, 1,000,000 bytes over 1,000 ms of transfer gives 8,000,000,000 / 1,000 /
        // 1,000 = 8,000. The result is 0 when there is no transfer time or no bytes.
        val bitrate = if (downloadResults.elapsed - connectionTimeMillis > 0 && downloadResults.bytesReceived > 0) {
            ((downloadResults.bytesReceived * 8 * 1000) / (downloadResults.elapsed - connectionTimeMillis))/1000
        } else {
            0L
        }

        val meas = Measurement(testType = 140, testName = "httpsizeget")
        // Appends a final sample whose time is the transfer time, excluding the connection time.
        bytes += downloadResults.bytesReceived
        times += downloadResults.elapsed - connectionTimeMillis
        meas.testResult = MeasSizeDownloadTestResult(
            testTimeUTC = startTimeUtc,
            testTimeLocal = startTime,
            testElapsedTime = startMillis,
            requestedDlSize = 10,
            actualDlSize = 10,
            url = url,
            duration = downloadSettings.duration,
            connectionTime = connectionTimeMillis,
            bitrate = bitrate,
            downloadedBytes = downloadResults.bytesReceived,
            downloadTime = downloadResults.elapsed,
            intervalBit = bytes,
            intervalTimeMs = times,
            intervalTimer = updateIntervalMs,
            error = error.code,
            errorMsg = error.message,
        )
        // testScripts is assigned only in doDownload, and the !! throws NullPointerException while
        // it is still null.
        testScripts!!.setCommonDictionaryValues(meas)

        Handler(mainLooper).post {
            callback?.sizeDownloadFinished(meas)
        }

        measurements += meas

        // Releases the polling loop in run.
        this.running = false
    }

    fun doDownload(
        testScripts: RunTestScripts,
        settings: BaseSettings,
        url: String,
        measurements: MutableList<Measurement>,
    ) {
        this.testScripts = testScripts

        val downloadSettings = settings as DownloadSettings
        // The task fires immediately and then every 100 ms on the timer's own thread. The finally
        // block stops it even when the download throws.
        val timer = Timer()
        timer.scheduleAtFixedRate(
            UpdateInfoTask(
                downloadSettings,
                this
            ), 0, updateIntervalMs.toLong()
        )

        val helper = TestFSHelper()

        try {
            // Only MeasError is caught. Any other exception passes the finally block and
            // propagates, so publishResult is not reached.
            helper.runDownload(this, testScripts, url, downloadResults)
        } catch (err: MeasError) {
            error = err
        } finally {
            timer.cancel()
        }

        publishResult(measurements, downloadSettings, url)
    }

    override fun run(testScripts: RunTestScripts, settings: BaseSettings, measurements: MutableList<Measurement>) {

        val downloadSettings = settings as DownloadSettings
        val url = downloadSettings.url

        // Without a URL the servers come from the SDK config instead.
        if (url == null) {
            runFromConfig(testScripts, downloadSettings, measurements)
        } else {
            doDownload(testScripts, settings, url, measurements)
        }

        // Needed because runFromConfig returns as soon as validation starts, before any download
        // has run.
        while (this.running && !this.isCancelled) {
            Thread.sleep(100)
        }
    }

    fun runFromConfig(
        testScripts: RunTestScripts,
        downloadSettings: DownloadSettings,
        measurements: MutableList<Measurement>,
    ) {
        var configStr: String? = null

        try {
            // If the package is not found, the exception is only printed, configStr stays null,
            // and the !! below throws.
            val app = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            configStr = app.metaData.getString("com.dranenor.speedtest.sdk.CONFIG")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // try to determine the size of the file from the url if it has "<digits>B" as the filename
        fun parseEndOfPathAsSize(url: String): Int? {
            val theUrl = URL(url)
            val theUrlPath = theUrl.path
            val pathBits = theUrlPath.split("/").filter { it.isNotEmpty() }
            return pathBits.lastOrNull()?.split("B")?.firstOrNull()?.toIntOrNull()
        }

        // If newConfig returns null, the apply steps are skipped and null is passed on to
        // validate. Otherwise the config's tasks are replaced by a single custom throughput task.
        val config = Config.newConfig(configStr!!)
            ?.apply {
                this.tasks = arrayListOf(
                    Task.newCustomThroughputTask(
                        stages = hashSetOf(
                            ThroughputStage.UPLOAD,
                        )
                    )
                )
            }
            ?.apply {
                // the transfer test runs for the requested duration in seconds
                this.transferTestDurationSeconds = downloadSettings.duration.toByte()
            }
            ?.apply {
                // disable result upload
                this.disableResultUpload = true
            }

        val resultHandler = object: ConfigHandlerBase() {
            override fun onConfigFetchFinished(validatedConfig: ValidatedConfig?) {
                if (!this@TestRunSizeDownload.isCancelled) {
                    // Falls back to 0 when there is no URL or its size cannot be parsed.
                    val expectedSizeBytes = downloadSettings.url?.let { parseEndOfPathAsSize(it) } ?: 0

                    // The downloads block, so they run off the main thread that this callback comes on.
                    Thread {
                        validatedConfig?.serverSelectionDetails?.forEach {
                            // Only servers with a positive, finite latency are used, and each one runs
                            // a full download from fresh results, samples and error and adds its own
                            // measurement, which keeps the lists it was given.
                            if (it.latencyMillis > 0 && it.latencyMillis < Double.MAX_VALUE) {
                                // Builds a download URL from each server's host and port, using
                                // the size taken from the original URL.
                                val url: String = "https://${it.server.hostname}:${it.server.port}/download?size=$expectedSizeBytes"
                                downloadResults = TestFSHelper.DownloadResults()
                                times = arrayListOf()
                                bytes = arrayListOf()
                                speeds = arrayListOf()
                                error = NoError()
                                doDownload(
                                    testScripts,
                                    downloadSettings,
                                    url,
                                    measurements,
                                )
                            }
                        }
                    }.start()
                }
            }

            // Publishes with a null URL and no download samples, reusing the same result path.
            override fun onConfigFetchFailed(error: DranenorError) {
                // set error and publish the result
                this@TestRunSizeDownload.error = SizeDownloadTimeoutError(error.message)
                publishResult(measurements, downloadSettings, null)
            }
        }

        // The wrapper delivers the config callbacks on the main thread, which is why the downloads
        // above are moved to their own thread.
        val configHandler = MainThreadConfigHandler(resultHandler)
        ValidatedConfig.validate(config, configHandler)
    }
}
