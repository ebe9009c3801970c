/*
 * Defines one result class per test kind. Each extends MeasTestResult, so it carries UTC and local
 * start times, a committed time in ms, and an error code with a message. Subclasses pass their
 * start times and an elapsed or committed value to the base constructor. The error fields are body
 * properties of the base class, so any subclass that takes them as arguments must copy them in an
 * init block. Gson names come from SerializedName where one is given and from the property name
 * otherwise.
 */
package com.evtavo.hdmeasure.models

import com.google.gson.annotations.SerializedName

/** What every test result carries: when it started and how it ended. */
open class MeasTestResult(
    @SerializedName("test_time_utc") var testTimeUtc: String? = null,
    @SerializedName("test_time_local") var testTimeLocal: String? = null,
    @SerializedName("time_committed_ms") var timeCommittedMs: Long = 0,
) {
    /**
     * These stay 0 and null unless set after construction; the size results are the exception,
     * because their init blocks set them.
     */
    var error: Int = 0
    @SerializedName("error_msg") var errorMsg: String? = null
}

/**
 * The elapsed argument is stored in the base class as timeCommittedMs, as in the other results
 * that take an elapsed value.
 */
class MeasConnectivityTestResult(
    var host: String?, var ip: String?, var port: Int?, testTimeUtc: String?, testTimeLocal: String?, elapsed: Long,
    var network: String?, var bearer: String?, var operator: String?,
) : MeasTestResult(testTimeUtc, testTimeLocal, elapsed) {
    /**
     * All four times start at -1, so a time left unset can be told apart from a measured 0.
     */
    var time: Int = -1
    @SerializedName("time_dns") var timeDNS: Int = -1
    @SerializedName("time_connection") var timeConnection: Int = -1
    @SerializedName("time_response") var timeResponse: Int = -1
}

/** Ping through the speed-test service: times in ms. */
class MeasPingTestResult(testTimeUtc: String, testTimeLocal: String, elapsed: Long, var serviceId: Int) :
    MeasTestResult(testTimeUtc, testTimeLocal, elapsed) {
    var dranenorServiceId: Int = 0
    var dranenorServiceIp: String? = null
    var averageTime: Int = 0
    var maximumTime: Int = 0
    var minimumTime: Int = 0
    var jitter: Int = 0
    var packetsReceived: Int = 0
}

class MeasPingTwampTestResult(testTimeUTC: String?, testTimeLocal: String?, testRunElapsedTime: Long) :
    MeasTestResult(testTimeUTC, testTimeLocal, testRunElapsedTime) {
    var protocol: Int = 0
    var host: String? = null
    var averageTime: Int = 0
    var maximumTime: Int = 0
    var mimimumTime: Int = 0
    var jitter: Long = 0
    var lostPct: Double = 0.0
    var packetsReceived: Int = 0
    var packetsTransmitted: Int = 0
    var packetsLost: Int = 0
    var packetsDuplicated: Int = 0
}

/** Download for a set time through the speed-test service: speed in kbit/s, times in µs. */
class MeasTimeDownloadTestResult(timeTestStartUtc: String, timeTestStartLocal: String, timeCommittedMs: Long) :
    MeasTestResult(timeTestStartUtc, timeTestStartLocal, timeCommittedMs) {
    var resultTypeId: Int = 0
    var serviceId: Int = 0
    var dranenorServiceId: Int = 0
    var dranenorServiceIp: String? = null
    /**
     * These are Double here, whereas the upload result holds the same fields as Long.
     */
    var duration: Double = 0.0
    var testResult: Double = 0.0
    var transferSize: Double = 0.0
    var totalTransferSize: Double = 0.0
    var transferTime: Double = 0.0
}

/** Upload for a set time through the speed-test service: speed in kbit/s, times in µs. */
class MeasTimeUploadTestResult(
    timeTestStartUtc: String, timeTestStartLocal: String, timeCommittedMs: Long,
    var resultTypeId: Int, var serviceId: Int,
) : MeasTestResult(timeTestStartUtc, timeTestStartLocal, timeCommittedMs) {
    var dranenorServiceId: Int = 0
    var dranenorServiceIp: String? = null
    var duration: Long = 0
    var testResult: Long = 0
    var transferSize: Long = 0
    var totalTransferSize: Long = 0
    var transferTime: Long = 0
}

/** Download of a given size over HTTP: bytes, ms and kbit/s, with the samples taken on the way. */
class MeasSizeDownloadTestResult(
    testTimeUTC: String?, testTimeLocal: String?, testElapsedTime: Long,
    var requestedDlSize: Int, var actualDlSize: Int, var url: String?, var duration: Int, var connectionTime: Long,
    var bitrate: Long, var downloadedBytes: Long, var downloadTime: Long, var intervalBit: List<Long>,
    var intervalTimeMs: List<Long>, var intervalTimer: Int, error: Int, errorMsg: String?,
) : MeasTestResult(testTimeUTC, testTimeLocal, testElapsedTime) {
    /**
     * Copies the constructor's error and message into the inherited properties; without this step
     * they would stay 0 and null.
     */
    init {
        this.error = error
        this.errorMsg = errorMsg
    }
}

/** Upload of a given size over HTTP. */
class MeasSizeUploadTestResult(
    testTimeUTC: String?, testTimeLocal: String?, testElapsedTime: Long, var resultTypeId: Int, var serviceId: Int,
    var url: String?, var duration: Int, var dataSize: Int, var bitrate: Long, var totalSent: Long,
    var uploadTime: Long, error: Int, errorMsg: String?,
) : MeasTestResult(testTimeUTC, testTimeLocal, testElapsedTime) {
    /**
     * Same copy as in the size download result, for the same reason.
     */
    init {
        this.error = error
        this.errorMsg = errorMsg
    }
}
