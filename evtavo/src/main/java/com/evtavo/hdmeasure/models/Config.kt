/*
 * Maps the config JSON onto Kotlin objects through Gson: each SerializedName gives the JSON key,
 * and nested classes describe test servers and their tests, filters, surveys, location and TWAMP
 * settings. Every class has a no-argument constructor, so a field keeps its initial value when its
 * key is absent; for example, a config without upload_batch_time gets 60. The two isUploadEnabled
 * methods only read the upload flags.
 */
package com.evtavo.hdmeasure.models

import com.google.gson.annotations.SerializedName

/** The measurement configuration the config server hands out, as stored by ConfigHelper. */
class Config {
    @SerializedName("meas_config_uuid") var measConfigUuid: String? = null
    @SerializedName("test_servers") var testServers: List<TestServer>? = null
    @SerializedName("upload_filters") var uploadFilters: List<UploadFilter>? = null
    @SerializedName("visual_test_filter") var visualTestFilter: List<VisualTestFilter>? = null
    @SerializedName("survey_tests") var surveyTests: List<SurveyTest>? = null
    @SerializedName("survey_config") var surveyConfig: SurveyConfig? = null
    /**
     * Unlike most sections this is non-null by default: without a twamp_settings key it stays an
     * empty TwampSettings with no hosts.
     */
    @SerializedName("twamp_settings") var twampSettings: TwampSettings = TwampSettings()
    @SerializedName("location_settings") var locationSettings: LocationSettings? = null
    @SerializedName("upload_batch_time") var uploadBatchTime: Int = 60
    @SerializedName("upload_direct") var uploadDirect: Boolean = true
    @SerializedName("upload_s3") var uploadS3: Boolean = false
    @SerializedName("fcm_segment") var fcmSegment: String? = null

    fun isUploadEnabledDirect() = uploadDirect
    fun isUploadEnabledS3() = uploadS3

    class TestServer {
        var server: String? = null
        @SerializedName("test_url") var testUrl: String? = null
        /**
         * Empty rather than null when absent, so a server without tests_available can be iterated
         * without a null check.
         */
        @SerializedName("tests_available") var testsAvailable: List<AvailableTest> = emptyList()
        @SerializedName("dev_only") var isDevOnly: Boolean = false
        @SerializedName("wifi_filter") var wifiFilter: List<WifiFilter>? = null
        @SerializedName("network_filter") var networkFilter: List<NetworkFilter>? = null
    }

    /** One test a server offers, with its settings. */
    class AvailableTest {
        @SerializedName("test_type") var testType: String? = null
        @SerializedName("test_id") var testId: String? = null
        var url: String? = null
        /**
         * duration and repeat fall back to 5 and 3 when the JSON leaves them out; BaseSettings
         * also uses 5 when there is no test at all.
         */
        var duration: Int = 5
        var repeat: Int = 3
        /**
         * Nullable with no default, so only tests that give size_kb pass a size on to
         * UploadSettings.
         */
        @SerializedName("size_kb") var sizeKb: Int? = null
    }

    class WifiFilter {
        @SerializedName("wifi_ssid") var wifiSsid: String? = null
        @SerializedName("dev_only") var isDevOnly: Boolean = false
    }

    class NetworkFilter {
        @SerializedName("network_id") var networkId: String? = null
        @SerializedName("dev_only") var isDevOnly: Boolean = false
    }

    class UploadFilter {
        @SerializedName("network_id") var networkId: String? = null
        @SerializedName("wifi_ssid") var wifiSsid: String? = null
        @SerializedName("dev_only") var isDevOnly: Boolean = false
    }

    class VisualTestFilter {
        @SerializedName("network_id") var networkId: String? = null
        @SerializedName("wifi_ssid") var wifiSsid: String? = null
        @SerializedName("dev_only") var isDevOnly: Boolean = false
    }

    class SurveyTest {
        @SerializedName("test_id") var testId: String? = null
        @SerializedName("test_type") var testType: String? = null
        var survey: String? = null
    }

    class SurveyConfig {
        var list: List<Entry> = emptyList()

        class Entry {
            var survey: String = ""
        }
    }

    class LocationSettings {
        @SerializedName("max_speed_ms") var maxSpeedMs: Int = 45
    }

    class TwampSettings {
        var hosts: List<Host> = emptyList()
        var selection: Selection = Selection()
        /**
         * interval and count stay null when absent; nothing here fills in a default for them.
         */
        var interval: Double? = null
        var count: Int? = null

        class Host {
            var host: String = ""
            var lat: Double = 0.0
            var lon: Double = 0.0
        }

        class Selection {
            /**
             * Defaults used when the JSON leaves selection keys out: distance 50, ttl 3600 and
             * max_servers 3.
             */
            var distance: Double = 50.0
            var ttl: Long = 3600
            @SerializedName("max_servers") var maxServers: Int = 3
        }
    }
}
