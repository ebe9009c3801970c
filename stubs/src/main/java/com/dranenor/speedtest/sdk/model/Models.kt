/* Stand-in for the private speed-test SDK (see SpeedtestSDK.kt): only the members the measurement SDK calls. */
package com.dranenor.speedtest.sdk.model

enum class ThroughputStage { LATENCY, DOWNLOAD, UPLOAD }

class LatencyResult(val latencyMillis: Double)

/** Bytes moved so far and the time taken, with the speed they make. */
class TransferResult(val bytesTransferred: Long, val durationMicros: Long) {
    val speedMbps: Double get() = if (durationMicros <= 0) 0.0 else bytesTransferred * 8.0 / durationMicros
}
