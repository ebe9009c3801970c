/*
 * Runs a time-bounded upload throughput test through the Dranenor speedtest SDK and reduces its
 * outcome to one MeasTimeUploadTestResult measurement. run reads the SDK configuration string from
 * the app's manifest metadata and narrows it to a single upload stage of the requested duration.
 * It then validates the configuration asynchronously. When validation succeeds, the config handler
 * creates and starts an auto-advancing task manager whose callbacks go to TestHandler. run itself
 * blocks, polling every 100 ms, until running turns false, which both reportResult and cancel do.
 * reportResult is reached from a config fetch failure, a finished test or a failed test.
 */
package com.evtavo.hdmeasure.testrun

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.dranenor.speedtest.sdk.ConfigHandlerBase
import com.dranenor.speedtest.sdk.MainThreadConfigHandler
import com.dranenor.speedtest.sdk.SpeedtestResult
import com.dranenor.speedtest.sdk.SpeedtestSDK
import com.dranenor.speedtest.sdk.TaskManager
import com.dranenor.speedtest.sdk.TaskManagerCreateStatus
import com.dranenor.speedtest.sdk.config.Config
import com.dranenor.speedtest.sdk.config.Task
import com.dranenor.speedtest.sdk.config.ValidatedConfig
import com.dranenor.speedtest.sdk.handler.MainThreadTestHandler
import com.dranenor.speedtest.sdk.handler.TaskManagerController
import com.dranenor.speedtest.sdk.model.ThroughputStage
import com.dranenor.speedtest.sdk.model.TransferResult
import com.dranenor.speedtest.sdk.result.DranenorError
import com.dranenor.speedtest.sdk.result.ResultUpload
import com.dranenor.speedtest.sdk.result.Server
import com.dranenor.speedtest.sdk.result.Transfer
import com.dranenor.speedtest.sdk.result.Upload
import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.MeasTimeUploadTestResult
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.settings.BaseSettings
import com.evtavo.hdmeasure.settings.UploadSettings
import kotlin.math.roundToLong

class TestRunUpload(callback: ITestRunCallback) : TestRun("httptimeput", callback) {
    /**
     * Set only by the config handler after validation, so it stays null until then.
     */
    private var taskManager: TaskManager? = null
    /**
     * Stored so that reportResult, which is called from SDK callbacks, can fill the common
     * dictionary values.
     */
    private var scripts: RunTestScripts? = null
    private val mainLooper: Looper = Looper.getMainLooper()
    /**
     * Volatile because callbacks and cancel clear it while run's polling loop reads it.
     */
    @Volatile private var running = true
    private val startDateTimeUtc: String = Utils.getDateTime(true)
    private val startDateTime: String = Utils.getDateTime(false)
    /**
     * All three start values are captured when the object is constructed, not when run is called.
     */
    private val startTimeMillis: Long = System.currentTimeMillis()

    @Throws(InterruptedException::class)
    override fun run(
        runTestScripts: RunTestScripts,
        settings: BaseSettings,
        measurementsResults: MutableList<Measurement>
    ) {
        this.scripts = runTestScripts

        // A NameNotFoundException is printed and turns into a null config string.
        val configStr = try {
            val appInfo: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            appInfo.metaData.getString("com.dranenor.speedtest.sdk.CONFIG")
        } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            nameNotFoundException.printStackTrace()
            null
        }

        var config = Config.newConfig(configStr!!)
        // Replaces any tasks in the config with one custom throughput task that has only the
        // UPLOAD stage.
        config?.tasks = arrayListOf(Task.newCustomThroughputTask(hashSetOf(ThroughputStage.UPLOAD)))
        // The cast throws if settings is not UploadSettings, and the duration in seconds is
        // narrowed to a Byte.
        config?.transferTestDurationSeconds = (settings as UploadSettings).duration.toByte()
        config?.disableResultUpload = true

        val configHandler = object : ConfigHandlerBase() {
            override fun onConfigFetchFailed(error: DranenorError) {
                // A configuration failure still records a measurement, with no SDK result and
                // error code 20.
                reportResult(measurementsResults, null, error.message)
            }

            override fun onConfigFetchFinished(validatedConfig: ValidatedConfig?) {
                // A cancel that arrives during validation stops here, before any task manager is
                // created.
                if (isCancelled) return

                val testHandler = MainThreadTestHandler(
                    TestHandler(measurementsResults)
                )
                val taskManagerCreateStatus: TaskManagerCreateStatus =
                    SpeedtestSDK.getInstance().newTaskManagerWithAutoAdvance(
                        testHandler,
                        validatedConfig
                    )
                taskManagerCreateStatus.taskManager?.start()
                // Stored so that cancel and reportResult can stop the test.
                taskManager = taskManagerCreateStatus.taskManager
            }
        }
        ValidatedConfig.validate(config, MainThreadConfigHandler(configHandler))

        // Blocks the calling thread, checking isCancelled on each 100 ms tick; cancel and
        // reportResult are the two ways to clear running.
        while (running) {
            if (isCancelled) cancel()
            Thread.sleep(100)
        }
    }

    private inner class TestHandler(private val measurementResults: MutableList<Measurement>) :
        LoggingTestHandler() {

        override fun onTestFinished(speedtestResult: SpeedtestResult) {
            reportResult(measurementResults, speedtestResult)
        }

        override fun onTestFailed(error: DranenorError, speedtestResult: SpeedtestResult?) {
            reportResult(measurementResults, speedtestResult, error.message)
        }

        override fun onUploadFinished(taskController: TaskManagerController?, result: TransferResult) {
            super.onUploadFinished(taskController, result)
        }

        override fun onUploadProgressUpdated(result: TransferResult, progressPercentage: Float) {
            if (callback == null) return
            // Mbps times 1024 gives the reported speed, for example 12.5 Mbps becomes 12800; the
            // progress fraction times 100 becomes a percentage, for example 0.42 becomes 42.
            val speedKb = (result.speedMbps * 1024).roundToLong()
            callback!!.uploadProgressUpdate(speedKb, progressPercentage * 100)
        }

        override fun onResultUploadFinished(resultUpload: ResultUpload?, error: DranenorError?) {
            super.onResultUploadFinished(resultUpload, error)
        }

        override fun onTestCanceled() {
            super.onTestCanceled()
        }
    }

    override fun cancel() {
        super.cancel()
        TestRunUpload::class.simpleName
        running = false
        taskManager?.cancel()
    }

    private fun reportResult(
        measurementResults: MutableList<Measurement>,
        result: SpeedtestResult?,
        errorMsg: String? = null
    ) {

        // Type 70 and "httptimeput" mark the time-based upload, while the size-based upload uses
        // 140.
        val measurementResult =
            Measurement(testTypeId = 70, scriptId = "httptimeput")

        val measTimeUploadTestResult =
            MeasTimeUploadTestResult(
                timeTestStartUtc = startDateTimeUtc,
                timeTestStartLocal = startDateTime,
                timeCommittedMs = startTimeMillis,
                20,
                10
            )

        if (result != null) {
            // With no upload stage in the result, only the server details are recorded.
            val upload: Upload? = result.result.upload
            val server: Server = result.result.config.server

            // The server-side transfer is preferred, and the client-side one is used only when the
            // server side is absent.
            val transfer: Transfer? = upload?.server ?: upload?.client

            measTimeUploadTestResult.apply {
                dranenorServiceIp = server.dns.ip
                dranenorServiceId = server.id
                if (transfer != null) {
                    // duration and transferTime get the same microseconds, and transferSize and
                    // totalTransferSize get the same byte count.
                    duration = transfer.durationMicros
                    testResult = transfer.speedKbps
                    transferSize = transfer.bytesTransferred
                    totalTransferSize = transfer.bytesTransferred
                    transferTime = transfer.durationMicros
                }
            }
        }

        // A null message gives error 0, and any non-null message gives 20.
        if (errorMsg == null) measTimeUploadTestResult.error = 0
        else measTimeUploadTestResult.error = 20

        measTimeUploadTestResult.errorMsg = errorMsg
        measurementResult.testResult = measTimeUploadTestResult
        scripts!!.setCommonDictionaryValues(measurementResult)

        // Commit is posted to the main thread, while the list is appended synchronously on the
        // callback's thread.
        Handler(mainLooper).post { commit(measurementResult) }

        measurementResults.add(measurementResult)

        // Clearing running lets run's loop return, and cancelling the manager stops any further
        // SDK work.
        running = false
        taskManager?.cancel()
    }

}
