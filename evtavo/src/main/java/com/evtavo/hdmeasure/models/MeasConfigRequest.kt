/*
 * Defines the JSON body of a config request. Gson writes each constructor property under its
 * SerializedName key, or under its own name when it has none, as with topics, brand or hash.
 * Non-null properties such as sdkVersion, packageName, fcmToken, capabilities and permissions must
 * be supplied by the caller. The nullable ones, including the optional location, may be passed as
 * null.
 */
package com.evtavo.hdmeasure.models

import com.google.gson.annotations.SerializedName

/** The body of a config request: what the device, app and user allow, so the server can pick a config. */
class MeasConfigRequest(
    @SerializedName("sdk_version") val sdkVersion: String,
    @SerializedName("measurements_enabled") val measurementsEnabled: Boolean,
    @SerializedName("app_version") val appVersion: String?,
    @SerializedName("browser_uuid") val browserUuid: String?,
    val topics: List<String>,
    @SerializedName("lib_version") val libVersion: String,
    @SerializedName("meas_config_uuid") val measConfigUuid: String,
    @SerializedName("android_version") val androidVersion: String?,
    val brand: String?,
    @SerializedName("android_api") val androidApi: String,
    @SerializedName("user_uuid") val userUuid: String?,
    @SerializedName("phone_model") val phoneModel: String?,
    @SerializedName("network_operator") val networkOperator: String?,
    @SerializedName("mcc_mnc") val mccMnc: String?,
    @SerializedName("app_version_number") val appVersionNumber: String?,
    val capabilities: List<String>,
    val manufacturer: String?,
    @SerializedName("tech_support") val techSupport: Boolean,
    val hash: String?,
    @SerializedName("user_agent") val userAgent: String?,
    val display: String?,
    @SerializedName("package_name") val packageName: String,
    val timestamp: Long,
    @SerializedName("fcm_token") val fcmToken: String,
    val location: MeasConfigRequestLocation?,
    val permissions: List<String>,
    @SerializedName("revision_number") val revisionNumber: String?,
)

/**
 * A single latitude and longitude pair, written as lat and lon.
 */
class MeasConfigRequestLocation(val lat: Double, val lon: Double)
