package com.evtavo.hdmeasure.config

import OKL.ConfigUpdateNotifier

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdauthenticate.IHDAuthenticate
import com.evtavo.hdauthenticate.PinFailure
import com.evtavo.hdmeasure.HDMeasure
import com.evtavo.hdmeasure.helpers.ConfigHelper
import com.evtavo.hdmeasure.helpers.FcmHelper
import com.evtavo.hdmeasure.helpers.PreferenceHelper
import com.evtavo.hdmeasure.interfaces.IConfigListener
import com.evtavo.hdmeasure.location.LocationEnum
import com.evtavo.hdmeasure.location.LocationSingle
import com.evtavo.hdmeasure.models.MeasConfigRequest
import com.evtavo.hdmeasure.models.MeasConfigRequestLocation
import com.evtavo.hdmeasure.techsupport.TechSupportHelper

import kotlin.concurrent.withLock
import kotlin.coroutines.resume

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.simple.JSONObject
import org.json.simple.parser.JSONParser

class ConfigHandler : LocationSingle.LocationSingleCallbacks {
    internal var configListener: IConfigListener? = null
    private var lastLocation: Location? = null

    private val authenticator:IHDAuthenticate
    private val context: Context

    /**
     * The internal constructor lets another IHDAuthenticate be supplied in place of the shared
     * instance.
     */
    constructor(context: Context) : this(HDAuthenticate.getInstance(context), context)

    internal constructor(
        mHdAuth: IHDAuthenticate,
        mContext: Context
    ) {
        this.authenticator = mHdAuth
        this.context = mContext
    }

    @SuppressLint("MissingPermission")
    /**
     * This is a blocking call - put this inside a Coroutine or AsyncTask
     *
     * @param fcmToken     fcmToken
     * @param location     location
     * @param measConfigUuid measConfigUuid
     * @param reason       reason
     * @return response body
     */
    fun requestConfig(fcmToken: String, location: Location?, measConfigUuid: String, reason: String): String {

        val topics = FcmHelper.getSubscribedTopics(context)

        val loc: MeasConfigRequestLocation?
        if (location != null) {
            loc = MeasConfigRequestLocation(location.latitude, location.longitude)
        } else {
            loc = null
        }

        val ms = authenticator.sessionManager.measSession

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Falls back to "0" when no network operator code is reported.
        var simNumber: String? = "0"
        val operator = telephonyManager.networkOperator
        if (!operator.isNullOrEmpty()) {
            simNumber = operator
        }

        val networkOperator = telephonyManager.networkOperatorName

        // first 8 digits of the device id, only when the phone state permission is granted
        var revisionNumber: String? = null
        // A missing permission, a null or short id, or a thrown exception all leave revisionNumber
        // null.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                val deviceuid = telephonyManager.deviceId
                if (deviceuid.length >= 8) {
                    revisionNumber = deviceuid.substring(0, 8)
                }
            } catch (e: Exception) {
                e.message
            }

        }

        val measConfigRequest = MeasConfigRequest(
                "6.1.78",
                HDMeasure.isMeasurementsEnabled(context),
                authenticator.appVersionNumber,
                ms.browserUuid,
                topics.toList(),
                "6.1.78",
                measConfigUuid,
                authenticator.androidVersion,
                Build.BRAND,
                authenticator.androidApiVersion.toString(),
                ms.userUuid,
                authenticator.phoneModel,
                networkOperator,
                simNumber,
                authenticator.appVersionNumber,
                HDMeasure.capabilities,
                Build.MANUFACTURER,
                TechSupportHelper.isEnabled(context),
                ms.hash,
                authenticator.userAgentString,
                Build.DISPLAY,
                context.packageName,
                ms.timestamp,
                fcmToken,
                loc,
                HDMeasure.getGrantedPermissions(context).second,
                revisionNumber)

        val req = Gson().toJson(measConfigRequest)
        // The checksum covers the exact serialized body. The same req string is passed to
        // writeAPI, so it must not be rebuilt or altered after this line.
        val request_crc = authenticator.CRCCheck("POST:$req:POST")
        val req_url = "/meas/2010-11-22/config/v1/check/" + request_crc +
                authenticator.custAppId + authenticator.getTokens()[18] as String
        var url = authenticator.getUrlForFragment(HDAuthenticate.SubDomain.CONFIG, req_url, true)

        // The reason is appended to the query only after passing through tidyup.
        url = url + "?reason=" + authenticator.tidyup(reason)

        //this is a blocking call
        return authenticator.writeAPI(url, ms, req)!!
    }

    private suspend fun getLocation(): Location? = suspendCancellableCoroutine { cont ->
            LocationSingle(
                context,
                LocationEnum.BALANCED,
                500,
                10000,
                object : LocationSingle.LocationSingleCallbacks {
                    override fun onFinished(satisfied: Boolean, location: Location?) {
                        cont.resume(location)
                    }
                }
            )
        }

    /**
     * non-blocking call
     *
     * @param reason reason
     */
    fun asyncUpdateConfig(reason: String) {
        // run at most one update per half minute
        if (System.currentTimeMillis() - lastUpdateTime > ONE_HALF_MINUTE) {
            // lastUpdateTime lives in the companion, so this throttle is shared by every
            // ConfigHandler. It starts at 0, so the first call always passes. A call exactly 30000
            // ms later is still skipped because the test is strict.
            asyncUpdateConfig(reason, null)
            lastUpdateTime = System.currentTimeMillis()
        }
    }

    /**
     * non-blocking call
     *
     * @param reason reason
     * @param payload payload
     */
    fun asyncUpdateConfig(reason: String, payload: Map<String, Any>?) {

        val pauseConfigTime = PreferenceHelper.getPreferences(context)
            .getLong(
                "hdmeasure_pauseConfigTime",
                0
            )

        val preferences = context.getSharedPreferences(
            "ConfigStore",
            Context.MODE_PRIVATE
        )

        // Pause configs if we are too soon since the last consult.
        if (System.currentTimeMillis() < pauseConfigTime && preferences.getBoolean("hdmeasure_hasValidConfig", false)) {
            // The pause only holds once a valid config has been stored. Without one, an update
            // runs even inside the pause window. A missing pause time reads as 0 and never pauses.
            return
        }

        // If we don't have a listener yet, apply updates with ConfigHelper
        if (configListener == null) {
            // This default listener is only installed when none is set. A later setConfigListener
            // call replaces it.
            setConfigListener(object : IConfigListener {
                override fun configUpdated(
                    oldVersion: String,
                    newVersion: String,
                    jsonObject: JSONObject
                ) {
                    ConfigHelper.updateConfig(
                        context,
                        oldVersion,
                        newVersion,
                        jsonObject
                    )
                }

                override fun complete() {}
            })
        }

        // do work on another thread - we might be on the main thread
        GlobalScope.launch {
            try {
                //we want this thread to wait until initialisation has finished
                authenticator.initialisingLock.let { (lock, condition) ->
                    lock.withLock {
                        // The loop re-checks the flag after each wake-up. Any exception here is
                        // printed and the update goes ahead without waiting further.
                        while (authenticator.isInitialising) {
                            condition.await()
                        }
                    }
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }

            // re-lookup on location if possible - otherwise use lastKnown
            val location: Location?
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // This blocks the coroutine until LocationSingle calls back. A null fix also
                // overwrites lastLocation.
                location = runBlocking { getLocation() }
                lastLocation = location
            } else {
                location = lastLocation
            }

            updateConfig(location, payload, reason)
        }
    }

    /**
     * Requests the config and parses the response; empty responses give null.
     */
    private fun loadRemoteConfig(
        fcmToken: String,
        location: Location?,
        payload: Map<String, Any>?,
        measConfigUuid: String,
        reason: String
    ): JSONObject? {
        // ensure only one config request runs at a time
        synchronized(LOCK) {
            // LOCK is shared across all instances, so config requests never overlap. A response
            // that is not a JSON object throws here and is caught in updateConfig.
            val response = requestConfig(fcmToken, location, measConfigUuid, reason)
            return if (response == "") null
            else JSONParser().parse(response) as JSONObject
        }
    }

    /**
     * this function performs the network request
     */
    private fun updateConfig(location: Location?, payload: Map<String, Any>?, reason: String) {
        // updateConfig returns at once. Parsing, notification and the hasValidConfig write all
        // happen in this coroutine.
        GlobalScope.launch {
            try {
                val oldConfig = HDMeasure.getConfig()
                val oldVersion = oldConfig?.measConfigUuid
                // With no current config or uuid, no request is made, and only complete() fires.
                if (oldVersion != null) {
                    val jsonObject = loadRemoteConfig(HDMeasure.getFcmToken(), location, payload, oldVersion, reason)

                    if (jsonObject != null) {
                        // A missing or non-string uuid throws, which skips the notification and
                        // leaves hasValidConfig unchanged.
                        val newVersion = jsonObject["meas_config_uuid"] as String
                        if (configListener != null) {
                            // The listener's configUpdated runs on the main thread. complete() in
                            // the finally runs on this background thread and may fire before the
                            // posted update runs.
                            val handler = Handler(Looper.getMainLooper())
                            handler.post(
                                ConfigUpdateNotifier(
                                    this@ConfigHandler,
                                    oldVersion,
                                    newVersion,
                                    jsonObject
                                )
                            )
                        }

                        // mark hasValidConfig as true
                        context.getSharedPreferences(
                            "ConfigStore",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putBoolean("hdmeasure_hasValidConfig", true)
                            .apply()
                    }
                }
            } catch (ignored: PinFailure) {
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            } finally {
                configListener?.complete()
            }
        }
    }

    /**
     * This fix becomes the fallback when fine location is not granted.
     */
    override fun onFinished(satisfied: Boolean, location: Location?) {
        lastLocation = location
    }

    fun setConfigListener(listener: IConfigListener?) {
        this.configListener = listener
    }

    companion object {
        private const val TAG = "ConfigHandler"
        private val LOCK = Any()
        private const val ONE_HALF_MINUTE = (1000 * 30).toLong()
        public var lastUpdateTime: Long = 0
    }
}
