/*
 * Stand-in for the private speed-test SDK that the measurement SDK wraps (no registry serves it).
 * Only the members the SDK calls. It measures for real: latency, download and upload over HTTPS
 * against the server that the config string names ("https://host:port"), e.g. stubs.measure.SpeedTestServer.
 */
package com.dranenor.speedtest.sdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dranenor.speedtest.sdk.config.ValidatedConfig
import com.dranenor.speedtest.sdk.handler.TaskManagerController
import com.dranenor.speedtest.sdk.handler.TestHandlerBase
import com.dranenor.speedtest.sdk.model.LatencyResult
import com.dranenor.speedtest.sdk.model.ThroughputStage
import com.dranenor.speedtest.sdk.model.TransferResult
import com.dranenor.speedtest.sdk.result.Download
import com.dranenor.speedtest.sdk.result.DranenorError
import com.dranenor.speedtest.sdk.result.Latency
import com.dranenor.speedtest.sdk.result.Result
import com.dranenor.speedtest.sdk.result.ResultConfig
import com.dranenor.speedtest.sdk.result.Transfer
import com.dranenor.speedtest.sdk.result.Upload
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.abs

class ForegroundServiceOption(val enabled: Boolean)

class LocationUpdateOption(val enabled: Boolean)

class SpeedtestOptions(val foregroundService: ForegroundServiceOption, val locationUpdates: LocationUpdateOption)

interface LogHandler {
    fun log(message: String)
}

class SimpleLogHandler : LogHandler {
    override fun log(message: String) {
        Log.i("Speedtest", message)
    }
}

class SpeedtestSDK private constructor(val application: Application, val apiKey: String, val options: SpeedtestOptions) {
    var logHandler: LogHandler? = null
        private set

    fun setLogHandler(handler: LogHandler): SpeedtestSDK {
        logHandler = handler
        return this
    }

    /** A task manager that runs the config's stages one after another once started. */
    fun newTaskManagerWithAutoAdvance(handler: TestHandlerBase, config: ValidatedConfig?): TaskManagerCreateStatus =
        if (config == null) TaskManagerCreateStatus(null, DranenorError("no validated config"))
        else TaskManagerCreateStatus(TaskManager(handler, config), null)

    companion object {
        private var instance: SpeedtestSDK? = null

        @JvmStatic
        fun initSDK(application: Application, apiKey: String, options: SpeedtestOptions): SpeedtestSDK =
            SpeedtestSDK(application, apiKey, options).also { instance = it }

        @JvmStatic
        fun getInstance(): SpeedtestSDK = instance ?: throw IllegalStateException("SpeedtestSDK.initSDK was not called")
    }
}

class TaskManagerCreateStatus(val taskManager: TaskManager?, val error: DranenorError?)

/** The outcome of a test: its config with the server used, and each stage that ran. */
class SpeedtestResult(val result: Result)

/** Runs the stages on a thread of its own and reports to the handler. */
class TaskManager(private val handler: TestHandlerBase, private val config: ValidatedConfig) : TaskManagerController {
    @Volatile
    private var cancelled = false
    private val base = config.server.baseUrl

    fun start() {
        Thread({ runStages() }, "speedtest-task").start()
    }

    override fun cancel() {
        if (!cancelled) {
            cancelled = true
        }
    }

    private fun runStages() {
        val stages = config.config.tasks.flatMap { it.stages }.toSet()
        var latency: Latency? = null
        var download: Download? = null
        var upload: Upload? = null
        try {
            if (ThroughputStage.LATENCY in stages) latency = measureLatency()
            if (ThroughputStage.DOWNLOAD in stages) download = measureDownload()
            if (ThroughputStage.UPLOAD in stages) upload = measureUpload()
            if (cancelled) {
                handler.onTestCanceled()
                return
            }
            handler.onTestFinished(SpeedtestResult(Result(ResultConfig(config.server), download, upload, latency)))
        } catch (e: Exception) {
            if (cancelled) handler.onTestCanceled()
            else handler.onTestFailed(DranenorError(e.message ?: e.toString()),
                SpeedtestResult(Result(ResultConfig(config.server), download, upload, latency)))
        }
    }

    private fun open(path: String): HttpURLConnection = (URL(base + path).openConnection() as HttpURLConnection).apply {
        connectTimeout = 5000
        readTimeout = 10000
        useCaches = false
    }

    private fun measureLatency(): Latency {
        val pings = ArrayList<Double>()
        for (i in 0 until 5) {
            if (cancelled) break
            val start = System.nanoTime()
            val conn = open("/ping")
            conn.inputStream.use { it.readBytes() }
            conn.disconnect()
            val ms = (System.nanoTime() - start) / 1_000_000.0
            pings.add(ms)
            handler.onLatencyProgressUpdated(LatencyResult(ms), (i + 1) / 5f)
        }
        val jitter = if (pings.size < 2) 0.0 else pings.zipWithNext { a, b -> abs(b - a) }.average()
        return Latency(pings, jitter.toInt())
    }

    private val durationMillis get() = config.config.transferTestDurationSeconds * 1000L

    private fun measureDownload(): Download {
        val start = System.nanoTime()
        var bytes = 0L
        val buf = ByteArray(64 * 1024)
        while (!cancelled && (System.nanoTime() - start) / 1_000_000 < durationMillis) {
            val conn = open("/download?size=" + 4 * 1024 * 1024)
            conn.inputStream.use { input: InputStream ->
                while (!cancelled && (System.nanoTime() - start) / 1_000_000 < durationMillis) {
                    val n = input.read(buf)
                    if (n < 0) break
                    bytes += n
                    val micros = (System.nanoTime() - start) / 1000
                    handler.onDownloadProgressUpdated(TransferResult(bytes, micros), progress(micros))
                }
            }
            conn.disconnect()
        }
        val t = Transfer.of(bytes, (System.nanoTime() - start) / 1000)
        handler.onDownloadFinished(this, TransferResult(t.bytesTransferred, t.durationMicros))
        return Download(t.durationMicros, t.speedKbps, t.bytesTransferred)
    }

    /** Streams for the set time; the server's count of what arrived is the server-side figure. */
    private fun measureUpload(): Upload {
        val start = System.nanoTime()
        var bytes = 0L
        val buf = ByteArray(64 * 1024)
        val conn = open("/upload")
        conn.doOutput = true
        conn.requestMethod = "POST"
        conn.setChunkedStreamingMode(buf.size)
        conn.outputStream.use { out ->
            while (!cancelled && (System.nanoTime() - start) / 1_000_000 < durationMillis) {
                out.write(buf)
                bytes += buf.size
                val micros = (System.nanoTime() - start) / 1000
                handler.onUploadProgressUpdated(TransferResult(bytes, micros), progress(micros))
            }
        }
        val reply = conn.inputStream.use { String(it.readBytes()) }.trim().split(" ")
        conn.disconnect()
        val client = Transfer.of(bytes, (System.nanoTime() - start) / 1000)
        val server = if (reply.size == 2) Transfer.of(reply[0].toLong(), reply[1].toLong()) else null
        handler.onUploadFinished(this, TransferResult(client.bytesTransferred, client.durationMicros))
        return Upload(server, client)
    }

    private fun progress(micros: Long) = (micros / 1000f / durationMillis).coerceAtMost(1f)
}

abstract class ConfigHandlerBase {
    abstract fun onConfigFetchFinished(config: ValidatedConfig?)

    abstract fun onConfigFetchFailed(error: DranenorError)
}

/** Delivers the config callbacks on the main thread. */
class MainThreadConfigHandler(private val inner: ConfigHandlerBase) : ConfigHandlerBase() {
    private val main = Handler(Looper.getMainLooper())

    override fun onConfigFetchFinished(config: ValidatedConfig?) {
        main.post { inner.onConfigFetchFinished(config) }
    }

    override fun onConfigFetchFailed(error: DranenorError) {
        main.post { inner.onConfigFetchFailed(error) }
    }
}
