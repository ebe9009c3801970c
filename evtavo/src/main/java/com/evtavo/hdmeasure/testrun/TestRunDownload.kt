/*
 * Runs a download-only speed test through the speed test SDK and turns its outcome into one
 * Measurement appended to the caller's list. run() builds a config from the manifest client key
 * and the download duration, hands it to ValidatedConfig.validate, then blocks the calling thread,
 * polling every 100 ms, until running goes false. When validation succeeds, a task manager is
 * created and started; its TestHandler forwards progress to the callback and sends finish or
 * failure to recordResult. When validation fails, recordResult is called directly. recordResult
 * stores the measurement, posts a notifier to the main looper and clears running, which releases
 * run().
 */
package com.evtavo.hdmeasure.testrun

import OKL.TestRunResultNotifier
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.dranenor.speedtest.sdk.ConfigHandlerBase
import com.dranenor.speedtest.sdk.MainThreadConfigHandler
import com.dranenor.speedtest.sdk.SpeedtestResult
import com.dranenor.speedtest.sdk.SpeedtestSDK
import com.dranenor.speedtest.sdk.TaskManager
import com.dranenor.speedtest.sdk.config.Config
import com.dranenor.speedtest.sdk.config.Task
import com.dranenor.speedtest.sdk.config.ValidatedConfig
import com.dranenor.speedtest.sdk.handler.MainThreadTestHandler
import com.dranenor.speedtest.sdk.model.ThroughputStage
import com.dranenor.speedtest.sdk.model.TransferResult
import com.dranenor.speedtest.sdk.result.DranenorError
import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.MeasTimeDownloadTestResult
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.settings.BaseSettings
import com.evtavo.hdmeasure.settings.DownloadSettings
import kotlin.math.roundToLong

class TestRunDownload: TestRun {

    /**
     * Null until config validation succeeds and a task manager is created; cancel and recordResult
     * stop it only once it is set.
     */
    private var taskManager: TaskManager? = null

    private lateinit var mainLooper: Looper
    /**
     * Set in the constructor and cleared by recordResult or cancel from handler callbacks, and
     * read by the loop in run(); volatile so the loop sees the change.
     */
    @Volatile private var running:Boolean = false
    private var scripts: RunTestScripts? = null

    private lateinit var startDateTimeUtc:String
    private lateinit var startDateTime:String
    private var startTimeMillis:Long = 0

    /**
     * Start times are captured here, so the measurement carries the construction time rather than
     * the moment run() began.
     */
    constructor(callback: ITestRunCallback) : super("httptimeget", callback) {
        mainLooper = Looper.getMainLooper()
        running = true
        startDateTimeUtc = Utils.getDateTime(true, null)
        startDateTime = Utils.getDateTime(false, null)
        startTimeMillis = System.currentTimeMillis()
    }


    /**
     * Receives SDK test events: progress goes to the callback when one is set, and both failure
     * and completion end in recordResult with the shared measurements list.
     */
    inner class TestHandler(measurement_results: MutableList<Measurement>): LoggingTestHandler() {

        val measurements:MutableList<Measurement> = measurement_results

        override fun onDownloadProgressUpdated(result: TransferResult, progressPercentage: Float) {
            if (callback == null){
                return
            }

            // Mbps is scaled by 1024 and rounded, e.g. 12.5 Mbps gives 12800; progress is scaled
            // by 100, e.g. 0.42 gives 42.0.
            val bitrate = (result.speedMbps * 1024).roundToLong()
            callback!!.downloadProgressUpdate(bitrate, progressPercentage * 100)
        }


        override fun onTestFailed(error: DranenorError, speedtestResult: SpeedtestResult?) {
            // A failure may still carry a partial result, so server and download details are kept
            // when present.
            recordResult(measurements, speedtestResult, error.message)
        }

        override fun onTestFinished(speedtestResult: SpeedtestResult) {
            recordResult(measurements, speedtestResult, null)
        }
    }

    /**
     * The error code is 10 whenever a message is passed and 0 otherwise, so a failure whose
     * message is null is recorded with error 0.
     */
    fun recordResult(inMeas:MutableList<Measurement>, speedtestResult: SpeedtestResult?, errorMsg:String?) {

        val meas = Measurement()
        meas.testStub = "httptimeget"
        meas.typeId = 70

        var measResult: MeasTimeDownloadTestResult = MeasTimeDownloadTestResult(
            startDateTimeUtc,
            startDateTime,
            startTimeMillis)
        measResult.resultTypeId = 10
        measResult.serviceId = 10
        measResult.error = if (errorMsg == null) {0} else {10}
        measResult.errorMsg = errorMsg

        if (speedtestResult != null) {
            val speedtestRes = speedtestResult.result
            // With no download stage in the result, only the server details are recorded.
            val downloadRes = speedtestRes.download
            measResult.dranenorServiceId = speedtestRes.config.server.id
            measResult.dranenorServiceIp = speedtestRes.config.server.dns.ip
            if (downloadRes != null) {
                // Duration and transferTime both take durationMicros, and transferSize and
                // totalTransferSize both take bytesTransferred, so each pair holds the same value.
                measResult.duration = downloadRes.durationMicros.toDouble()
                measResult.testResult = downloadRes.speedKbps.toDouble()
                measResult.transferSize = downloadRes.bytesTransferred.toDouble()
                measResult.totalTransferSize = downloadRes.bytesTransferred.toDouble()
                measResult.transferTime = downloadRes.durationMicros.toDouble()
            }
        }

        meas.setTestResult(measResult)
        // scripts is stored at the top of run(), and only callbacks set up by run() reach this
        // line.
        scripts!!.setCommonDictionaryValues(meas)

        // The notifier runs later on the main thread; this method does not wait for it.
        val handler = Handler(mainLooper)
        handler.post(TestRunResultNotifier(errorMsg, this, 13, meas))

        // Appended before running is cleared, so when run() sees running false and returns, the
        // list already holds the measurement.
        inMeas.add(meas)

        running = false
        taskManager?.cancel()
    }

    /**
     * Clears running so run() returns on its next poll, and stops the task manager if one was
     * created; no measurement is added on this path.
     */
    override fun cancel()
    {
        super.cancel()

        running = false
        taskManager?.cancel()
    }


    override fun run(runTestScripts: RunTestScripts, settings: BaseSettings, measurements_results: MutableList<Measurement>) {

        scripts = runTestScripts

        // Any other settings type throws ClassCastException here.
        val settings = settings as DownloadSettings

        // API Key is required to try and load config, key setup in manifest
        var clientKey:String? = null
        try {
            val ai: ApplicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            clientKey = ai.metaData.getString("com.dranenor.speedtest.sdk.CONFIG")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // A null key, left by a failed package lookup, throws here before any config is built.
        val config = Config.newConfig(clientKey!!)
        config?.tasks =
            arrayListOf(Task.newCustomThroughputTask(hashSetOf(ThroughputStage.DOWNLOAD)))
        // The SDK field is a Byte, so the duration is narrowed; only durations up to 127 seconds
        // keep their value.
        config?.transferTestDurationSeconds = settings.duration.toByte()
        config?.disableResultUpload = true

        val configHandler = MainThreadConfigHandler(object : ConfigHandlerBase() {
            // Inside this override, config names the validated parameter, which shadows the local
            // Config and is what the task manager receives.
            override fun onConfigFetchFinished(config: ValidatedConfig?) {
                // A cancel during validation ends here without creating a task manager.
                if (isCancelled){
                    return
                }

                val testHandler: TestHandler =
                    TestHandler(measurements_results)
                val createStatus =
                    SpeedtestSDK.getInstance().newTaskManagerWithAutoAdvance(
                        MainThreadTestHandler(testHandler),
                        config
                    )

                val taskManager = createStatus.taskManager
                taskManager?.start()

                this@TestRunDownload.taskManager = createStatus.taskManager

            }

            override fun onConfigFetchFailed(error: DranenorError) {
                recordResult(measurements_results, null, error.message)
            }
        })

        // The outcome comes back through configHandler's callbacks; one starts the test and the
        // other records the failure.
        ValidatedConfig.validate(config, configHandler)

        // Blocks until recordResult or cancel clears running, checking isCancelled every 100 ms,
        // so run() returns only once the test has ended.
        while(running) {
            if (this.isCancelled) {
                cancel()
            }

            Thread.sleep(100)
        }
    }



}
