/* Stand-in for the private speed-test SDK (see SpeedtestSDK.kt): only the members the measurement SDK calls. */
package com.dranenor.speedtest.sdk.result

class DranenorError(override val message: String) : Exception(message)

class Server(val id: Int, val hostname: String, val port: Int, val dns: Dns) {
    class Dns(val ip: String)

    val baseUrl: String get() = "https://$hostname:$port"
}

class ResultConfig(val server: Server)

/** Bytes, time in µs and speed in kbit/s of one side of a transfer. */
class Transfer(val bytesTransferred: Long, val durationMicros: Long, val speedKbps: Long) {
    companion object {
        fun of(bytes: Long, micros: Long) = Transfer(bytes, micros, if (micros <= 0) 0 else bytes * 8 * 1000 / micros)
    }
}

class Download(val durationMicros: Long, val speedKbps: Long, val bytesTransferred: Long)

/** The server's count of what arrived, when it gave one, and the client's count of what it sent. */
class Upload(val server: Transfer?, val client: Transfer)

class Latency(val pings: List<Double>, val jitterMillis: Int)

class Result(val config: ResultConfig, val download: Download?, val upload: Upload?, val latency: Latency?)

class ResultUpload(val id: String)
