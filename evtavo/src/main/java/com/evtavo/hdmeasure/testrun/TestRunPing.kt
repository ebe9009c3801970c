/*
 * Runs a latency-only test through the speed test SDK and records it as one ping Measurement in
 * the caller's list. run() builds a config with only the LATENCY stage from the manifest client
 * key, validates it, and waits in a 100 ms polling loop until running is cleared. A validated
 * config leads to a started task manager whose TestHandler forwards each latency sample to the
 * callback and sends finish or failure to recordResult. A failed validation calls recordResult
 * directly. recordResult fills min, max, average, jitter and count from the pings, posts a
 * notifier to the main looper, appends the measurement and clears running, which lets run()
 * return.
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
import com.dranenor.speedtest.sdk.model.LatencyResult
import com.dranenor.speedtest.sdk.model.ThroughputStage
import com.dranenor.speedtest.sdk.result.DranenorError
import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.MeasPingTestResult
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.settings.BaseSettings

class TestRunPing: TestRun {

    private lateinit var mainLooper: Looper
    /**
     * Cleared by recordResult or cancel from handler callbacks and read by the loop in run();
     * volatile so the loop sees the change.
     */
    @Volatile private var running:Boolean = false
    /**
     * Null until validation succeeds and a task manager is created.
     */
    private var taskManager: TaskManager? = null
    private var scripts: RunTestScripts? = null
    private lateinit var startDateTimeUtc:String
    private lateinit var startDateTime:String
    private var startTimeMillis:Long = 0

    /**
     * Start times are taken here, so the measurement's times are those of construction, not of
     * run().
     */
    constructor(callback: ITestRunCallback) : super("ping", callback) {
        mainLooper = Looper.getMainLooper()
        running = true

        startDateTimeUtc = Utils.getDateTime(true, null)
        startDateTime = Utils.getDateTime(false, null)
        startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Error is 20 when a message is passed and 0 otherwise; with no result, only the start times
     * and error fields are set.
     */
    fun recordResult(inMeas:MutableList<Measurement>, speedtestResult: SpeedtestResult?, errorMsg:String?) {

        val meas = Measurement()
        meas.testStub = "ping_twamp"
        meas.typeId = 130

        var measResult: MeasPingTestResult = MeasPingTestResult(
            startDateTimeUtc,
            startDateTime,
            startTimeMillis,
            10)

        if (speedtestResult != null) {
            val speedtestRes = speedtestResult.result
            // With no latency stage in the result, only the server details are recorded.
            val latencyRes = speedtestRes.latency
            measResult.dranenorServiceId = speedtestRes.config.server.id
            measResult.dranenorServiceIp = speedtestRes.config.server.dns.ip
            // Latency values are filled only when pings were returned. Values are truncated: pings
            // of 20.4, 31.9 and 25.0 give min 20, max 31 and average 25.
            if (latencyRes != null && latencyRes.pings.isNotEmpty()) {
                val minTime = latencyRes.pings.min().toInt()
                val maxTime = latencyRes.pings.max().toInt()
                val averageTime = latencyRes.pings.average().toInt()
                measResult.averageTime = averageTime
                measResult.maximumTime = maxTime
                measResult.minimumTime = minTime
                measResult.jitter = latencyRes.jitterMillis
                // The count of ping samples returned, e.g. three samples give 3.
                measResult.packetsReceived = latencyRes.pings.size
            }
        }

        measResult.error = if (errorMsg == null) {0} else {20}
        measResult.errorMsg = errorMsg

        meas.setTestResult(measResult)
        // Requires scripts, which run() stores before setting up the callbacks that lead here.
        scripts!!.setCommonDictionaryValues(meas)

        // Posted to run later on the main thread; the list is updated below without waiting for
        // it.
        val handler = Handler(Looper.getMainLooper())
        handler.post(TestRunResultNotifier(errorMsg, this, 14, meas))

        // Appended before running is cleared, so run() returns only after the list holds the
        // measurement.
        inMeas.add(meas)

        running = false
        taskManager?.cancel()
    }


    /**
     * Clears running so run() returns on its next poll and stops any created task manager; no
     * measurement is added on this path.
     */
    override fun cancel()
    {
        super.cancel()

        running = false
        taskManager?.cancel()
    }


    override fun run(runTestScripts: RunTestScripts, settings: BaseSettings, measurementsResults: MutableList<Measurement>) {

        scripts = runTestScripts

        // API Key is required to try and load config, key setup in manifest
        var clientKey:String? = null
        try {
            val ai: ApplicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            clientKey = ai.metaData.getString("com.dranenor.speedtest.sdk.CONFIG")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // A null key, left by a failed package lookup, throws here before validation starts.
        val config = Config.newConfig(clientKey!!)
        // Only the LATENCY stage is requested, and no transfer duration is set.
        config?.tasks =
            arrayListOf(Task.newCustomThroughputTask(hashSetOf(ThroughputStage.LATENCY)))
        config?.disableResultUpload = true

        val configHandler = MainThreadConfigHandler(object : ConfigHandlerBase() {
            // Here config is the validated parameter, which shadows the local Config and is what
            // the task manager receives.
            override fun onConfigFetchFinished(config: ValidatedConfig?) {
                // A cancel during validation returns without starting a test; the loop in run()
                // still calls cancel() to clear running.
                if (isCancelled){
                    return
                }

                val testHandler: TestRunPing.TestHandler =
                    TestHandler(measurementsResults)
                val createStatus =
                    SpeedtestSDK.getInstance().newTaskManagerWithAutoAdvance(
                        MainThreadTestHandler(testHandler),
                        config
                    )

                val taskManager = createStatus.taskManager
                taskManager?.start()

                this@TestRunPing.taskManager = createStatus.taskManager
            }

            override fun onConfigFetchFailed(error: DranenorError) {
                recordResult(measurementsResults, null, error.message)
            }
        })

        // The outcome comes back through configHandler's callbacks; one starts the test and the
        // other records the failure.
        ValidatedConfig.validate(config, configHandler)

        // Blocks until recordResult or cancel clears running, checking isCancelled every 100 ms.
        while(running) {
            if (this.isCancelled) {
                cancel()
            }

            Thread.sleep(100)
        }
    }

    /**
     * Adapts SDK test events: each latency sample goes to the callback if one is set, and failure
     * or completion records the result in the shared list.
     */
    inner class TestHandler(measurement_results: MutableList<Measurement>): LoggingTestHandler() {

        val measurements:MutableList<Measurement> = measurement_results

        override fun onLatencyProgressUpdated(result: LatencyResult, progressPercentage: Float) {
            if (callback == null){
                return
            }

            // Passes the sample's latency unchanged; the progress percentage is not forwarded.
            callback!!.pingProgressUpdate(result.latencyMillis)
        }

        override fun onTestFailed(error: DranenorError, speedtestResult: SpeedtestResult?) {
            // A failed test may still carry a partial result, from which server and latency
            // details are kept.
            recordResult(measurements, speedtestResult, error.message)
        }

        override fun onTestFinished(speedtestResult: SpeedtestResult) {
            recordResult(measurements, speedtestResult, null)
        }


    }
}
