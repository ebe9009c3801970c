/* Stand-in for the private speed-test SDK (see SpeedtestSDK.kt): only the members the measurement SDK calls. */
package com.dranenor.speedtest.sdk.config

import com.dranenor.speedtest.sdk.ConfigHandlerBase
import com.dranenor.speedtest.sdk.model.ThroughputStage
import com.dranenor.speedtest.sdk.result.DranenorError
import com.dranenor.speedtest.sdk.result.Server
import java.net.HttpURLConnection
import java.net.URL

/** A test plan against the server that the config string names as https://host:port. */
class Config private constructor(val serverUrl: URL) {
    var tasks: List<Task> = emptyList()
    var transferTestDurationSeconds: Byte = 10
    var disableResultUpload: Boolean = false

    companion object {
        @JvmStatic
        fun newConfig(config: String): Config? = try {
            Config(URL(config))
        } catch (e: Exception) {
            null
        }
    }
}

class Task private constructor(val stages: Set<ThroughputStage>) {
    companion object {
        @JvmStatic
        fun newCustomThroughputTask(stages: Set<ThroughputStage>) = Task(stages)
    }
}

/** A server's measured latency when the config was checked. */
class ServerSelectionDetails(val server: Server, val latencyMillis: Double)

/** A config whose server answered; it carries that server and how quickly it answered. */
class ValidatedConfig(val config: Config, val server: Server, val serverSelectionDetails: List<ServerSelectionDetails>) {
    companion object {
        /** Asks the server who it is, off the calling thread, and reports to the handler. */
        @JvmStatic
        fun validate(config: Config?, handler: ConfigHandlerBase) {
            if (config == null) {
                handler.onConfigFetchFailed(DranenorError("no config"))
                return
            }
            Thread {
                try {
                    val url = config.serverUrl
                    val start = System.nanoTime()
                    val conn = URL(url, "/config").openConnection() as HttpURLConnection
                    conn.connectTimeout = 5000
                    val id = conn.inputStream.use { String(it.readBytes()) }.trim().toInt()
                    val latency = (System.nanoTime() - start) / 1_000_000.0
                    conn.disconnect()
                    val server = Server(id, url.host, url.port, Server.Dns(java.net.InetAddress.getByName(url.host).hostAddress))
                    handler.onConfigFetchFinished(ValidatedConfig(config, server, listOf(ServerSelectionDetails(server, latency))))
                } catch (e: Exception) {
                    handler.onConfigFetchFailed(DranenorError("config fetch failed: " + e.message))
                }
            }.start()
        }
    }
}
