/*
 * Speed-test handler that only writes events to the Android log under the tag SpeedTest. The class
 * is open, so a subclass can override the callbacks it acts on and keep the others logging.
 */
package com.evtavo.hdmeasure.testrun

import android.util.Log
import com.dranenor.speedtest.sdk.SpeedtestResult
import com.dranenor.speedtest.sdk.handler.TaskManagerController
import com.dranenor.speedtest.sdk.handler.TestHandlerBase
import com.dranenor.speedtest.sdk.model.TransferResult
import com.dranenor.speedtest.sdk.result.DranenorError
import com.dranenor.speedtest.sdk.result.ResultUpload

/** Logs the speed-test events that a test run doesn't handle itself. */
open class LoggingTestHandler : TestHandlerBase() {
    override fun onUploadFinished(taskController: TaskManagerController?, result: TransferResult) {
        // Logs the raw byte count and the duration in microseconds from the transfer result; no
        // rate is worked out here.
        Log.i(TAG, "upload finished: ${result.bytesTransferred} bytes in ${result.durationMicros} us")
    }

    override fun onResultUploadFinished(resultUpload: ResultUpload?, error: DranenorError?) {
        // Logs ok both when there is no error and when the error has a null message, so the log
        // alone can't tell these two cases apart.
        Log.i(TAG, "result upload finished: ${error?.message ?: "ok"}")
    }

    override fun onTestFinished(speedtestResult: SpeedtestResult) {
        Log.i(TAG, "test finished")
    }

    override fun onTestFailed(error: DranenorError, speedtestResult: SpeedtestResult?) {
        Log.i(TAG, "test failed: ${error.message}")
    }

    override fun onTestCanceled() {
        Log.i(TAG, "test cancelled")
    }

    companion object {
        private const val TAG = "SpeedTest"
    }
}
