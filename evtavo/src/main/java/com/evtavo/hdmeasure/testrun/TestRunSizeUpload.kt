/*
 * Runs a fixed-size HTTP upload through TestFSHelper and builds a MeasSizeUploadTestResult from
 * the timings and byte count that the helper writes into uploadResults. It wraps that result in a
 * Measurement, posts commit to the main thread and appends the measurement to the caller's list. A
 * MeasError thrown by the upload is kept in lastError, and the run still records a result with
 * that error's code and message. A cancel during the upload returns without recording anything.
 */
package com.evtavo.hdmeasure.testrun

import android.os.Handler
import android.os.Looper
import com.evtavo.hdmeasure.interfaces.ITestRunCallback
import com.evtavo.hdmeasure.models.MeasSizeUploadTestResult
import com.evtavo.hdmeasure.models.Measurement
import com.evtavo.hdmeasure.settings.BaseSettings
import com.evtavo.hdmeasure.settings.UploadSettings
import com.evtavo.shared.entity.meas.MeasError
import com.evtavo.shared.entity.meas.NoError

class TestRunSizeUpload(callback: ITestRunCallback) : TestRun("httpsizeput", callback) {

    private val mainLooper: Looper = Looper.getMainLooper()

    /**
     * Starts as NoError, so a run that throws nothing reports NoError's code and message.
     */
    private var lastError: MeasError = NoError()
    private val uploadResults = TestFSHelper.UploadResults()

    private val startDateTimeUtc: String = Utils.getDateTime(true)
    private val startDateTime: String = Utils.getDateTime(false)

    override fun run(
        runTestScripts: RunTestScripts,
        settings: BaseSettings,
        measurementsResults: MutableList<Measurement>
    ) {
        // Settings of any other type end the run at once, with no measurement recorded.
        val uploadSettings = settings as? UploadSettings ?: return
        isCancelled = false
        // Seconds become milliseconds, for example 10 becomes 10000; this value is only stored in
        // the result.
        val duration = uploadSettings.duration * 1000
        // A kB here is 1000 bytes, so 500 gives 500000 bytes, and a null sizeKb falls back to
        // 1000000 bytes.
        val dataSize = (uploadSettings.sizeKb ?: 1000) * 1000 // bytes
        val start = System.currentTimeMillis()
        val fsHelper = TestFSHelper()

        try {
            fsHelper.runUpload(
                this,
                runTestScripts,
                uploadSettings.url,
                dataSize,
                uploadResults
            )
        } catch (e: MeasError) {
            lastError = e
        }

        // A cancelled run adds nothing to the list and commits nothing, even if the upload
        // finished.
        if (isCancelled) return

        // The span runs from connect start to upload end, so it includes connection setup.
        val timeUploadTime = uploadResults.uploadEnd - uploadResults.connectStart
        val bitrate = Utils.calculateBitrate(timeUploadTime, uploadResults.bytesSent)
        val totalSent = uploadResults.bytesSent
        val errorMsg: String? = lastError.message

        val result = MeasSizeUploadTestResult(
            startDateTimeUtc,
            startDateTime,
            start,
            20,
            10,
            uploadSettings.url,
            duration,
            dataSize,
            bitrate,
            totalSent,
            timeUploadTime,
            lastError.code,
            errorMsg
        )

        val measurementResults = Measurement(
            testTypeId = 140,
            scriptId = "httpsizeput",
            testResult = result
        )

        runTestScripts.setCommonDictionaryValues(measurementResults)
        // Commit runs later on the main thread, while the list is appended at once on the calling
        // thread.
        Handler(mainLooper).post { commit(measurementResults) }
        measurementsResults.add(measurementResults)
    }
}
