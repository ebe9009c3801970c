/* Stand-in for the private speed-test SDK (see SpeedtestSDK.kt): only the members the measurement SDK calls. */
package com.dranenor.speedtest.sdk.handler

import android.os.Handler
import android.os.Looper
import com.dranenor.speedtest.sdk.SpeedtestResult
import com.dranenor.speedtest.sdk.model.LatencyResult
import com.dranenor.speedtest.sdk.model.TransferResult
import com.dranenor.speedtest.sdk.result.DranenorError
import com.dranenor.speedtest.sdk.result.ResultUpload

interface TaskManagerController {
    fun cancel()
}

/** A test's events; each does nothing unless overridden. */
abstract class TestHandlerBase {
    open fun onLatencyProgressUpdated(result: LatencyResult, progressPercentage: Float) {}
    open fun onDownloadProgressUpdated(result: TransferResult, progressPercentage: Float) {}
    open fun onDownloadFinished(taskController: TaskManagerController?, result: TransferResult) {}
    open fun onUploadProgressUpdated(result: TransferResult, progressPercentage: Float) {}
    open fun onUploadFinished(taskController: TaskManagerController?, result: TransferResult) {}
    open fun onResultUploadFinished(resultUpload: ResultUpload?, error: DranenorError?) {}
    open fun onTestFinished(speedtestResult: SpeedtestResult) {}
    open fun onTestFailed(error: DranenorError, speedtestResult: SpeedtestResult?) {}
    open fun onTestCanceled() {}
}

/** Delivers another handler's events on the main thread. */
class MainThreadTestHandler(private val inner: TestHandlerBase) : TestHandlerBase() {
    private val main = Handler(Looper.getMainLooper())

    override fun onLatencyProgressUpdated(result: LatencyResult, progressPercentage: Float) {
        main.post { inner.onLatencyProgressUpdated(result, progressPercentage) }
    }

    override fun onDownloadProgressUpdated(result: TransferResult, progressPercentage: Float) {
        main.post { inner.onDownloadProgressUpdated(result, progressPercentage) }
    }

    override fun onDownloadFinished(taskController: TaskManagerController?, result: TransferResult) {
        main.post { inner.onDownloadFinished(taskController, result) }
    }

    override fun onUploadProgressUpdated(result: TransferResult, progressPercentage: Float) {
        main.post { inner.onUploadProgressUpdated(result, progressPercentage) }
    }

    override fun onUploadFinished(taskController: TaskManagerController?, result: TransferResult) {
        main.post { inner.onUploadFinished(taskController, result) }
    }

    override fun onResultUploadFinished(resultUpload: ResultUpload?, error: DranenorError?) {
        main.post { inner.onResultUploadFinished(resultUpload, error) }
    }

    override fun onTestFinished(speedtestResult: SpeedtestResult) {
        main.post { inner.onTestFinished(speedtestResult) }
    }

    override fun onTestFailed(error: DranenorError, speedtestResult: SpeedtestResult?) {
        main.post { inner.onTestFailed(error, speedtestResult) }
    }

    override fun onTestCanceled() {
        main.post { inner.onTestCanceled() }
    }
}
