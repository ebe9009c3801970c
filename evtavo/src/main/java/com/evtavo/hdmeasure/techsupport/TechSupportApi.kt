/*
 * Sends tech-support requests for the current measurement session to one server endpoint and turns
 * the JSON replies into dates, codes or exceptions. Each public method fills a JSONObject with the
 * session fields browser_uuid, enc, timestamp and user_uuid plus its own fields. It derives the
 * request path from that object through hdAuthenticate, posts the object with writeAPI and reads
 * error_code from the reply. All four methods are synchronized on the instance, so calls from
 * several threads run one at a time.
 */
package com.evtavo.hdmeasure.techsupport

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdmeasure.techsupport.exceptions.AuthCodeExpiredException
import com.evtavo.hdmeasure.techsupport.exceptions.InvalidPinException
import com.evtavo.hdmeasure.techsupport.exceptions.TechSupportException
import com.evtavo.hdmeasure.techsupport.exceptions.TechSupportSessionNotFoundException
import com.evtavo.hdmeasure.techsupport.exceptions.TooManyPinFailuresException
import java.io.IOException
import java.util.Date
import org.json.simple.JSONObject
import org.json.simple.parser.JSONParser
import org.json.simple.parser.ParseException

class TechSupportApi(mContext: Context) {
    private val context: Context = mContext
    private val hdAuthenticate: HDAuthenticate = HDAuthenticate.getInstance(mContext)
    /**
     * These are server error_code values that this class maps to exceptions; confirmPin and
     * getAuthorisationCode treat 0 as success.
     */
    private val authCodeExpiredCode: Int = 2
    private val invalidPinCode: Int = 3
    private val tooManyPinFailuresCode: Int = 4
    private val sessionNotFoundCode: Int = 5

    /**
     * Confirms a pin against an authorisation code and returns the time the resulting access
     * expires. Codes 3, 2 and 4 raise their own exceptions and any other nonzero code raises a
     * generic TechSupportException, so a Date is returned only for code 0.
     */
    @Synchronized
    @Throws(IOException::class, ParseException::class, TechSupportException::class)
    fun confirmPin(pin: String, authorisationCode: String): Date {
        val jsonObject = JSONObject()
        val measSession = hdAuthenticate.sessionManager.getMeasSession()

        jsonObject["browser_uuid"] = measSession.getBrowserUuid()
        jsonObject["enc"] = measSession.hash
        jsonObject["timestamp"] = measSession.timestamp
        jsonObject["user_uuid"] = measSession.getUserUuid()

        jsonObject["pin"] = pin
        jsonObject["authorisation_code"] = authorisationCode

        // The path suffix is computed from the object's JSON text after every field is set; a
        // field added below this line would be sent in a body that no longer matches the path.
        val crc = hdAuthenticate.CRCCheck("POST:$jsonObject:POST")
        val api = "/meas/2010-11-22/techsupport/check/" + crc + hdAuthenticate.custAppId + hdAuthenticate.tokens.get(18)
        val url = hdAuthenticate.getUrlForFragment(api)

        val tokenParam = hdAuthenticate.writeAPI(url, measSession, jsonObject.toJSONString())
        val tokenJsonObject = JSONParser().parse(tokenParam) as JSONObject
        // The parser yields integers as Long, so the value is cast to Long and the Int codes are
        // widened before comparing.
        val tokenErrorCode = tokenJsonObject["error_code"] as Long

        if (tokenErrorCode == invalidPinCode.toLong()) {
            throw InvalidPinException()
        } else if (tokenErrorCode == authCodeExpiredCode.toLong()) {
            throw AuthCodeExpiredException()
        } else if (tokenErrorCode == tooManyPinFailuresCode.toLong()) {
            throw TooManyPinFailuresException()
        } else if (tokenErrorCode != 0L) {
            // generic TechSupportException
            throw TechSupportException("Unknown error occurred during pin confirmation")
        }

        val expiresIn = tokenJsonObject["expires_in"] as Long

        val date = Date()
        // expires_in is added to the current time in milliseconds, so a reply of 60000 gives a
        // date one minute from now.
        date.time = date.time + expiresIn

        return date
    }

    /**
     * Asks the server to disable tech support. Only error code 5 is reported, as
     * TechSupportSessionNotFoundException; every other code returns normally.
     */
    @Synchronized
    @Throws(IOException::class, TechSupportException::class)
    fun disable() {
        val jsonObject = JSONObject()
        val measSession = hdAuthenticate.sessionManager.getMeasSession()

        jsonObject["browser_uuid"] = measSession.getBrowserUuid()
        jsonObject["enc"] = measSession.hash
        jsonObject["timestamp"] = measSession.timestamp
        jsonObject["user_uuid"] = measSession.getUserUuid()
        jsonObject["action"] = "disable"

        val crc = hdAuthenticate.CRCCheck("POST:$jsonObject:POST")
        val api = "/meas/2010-11-22/techsupport/check/" + crc + hdAuthenticate.custAppId + hdAuthenticate.tokens.get(18)
        val url = hdAuthenticate.getUrlForFragment(api)

        val tokenParam = hdAuthenticate.writeAPI(url, measSession, jsonObject.toJSONString())

        // A reply that cannot be parsed is swallowed, so disable returns whatever text comes back,
        // while the other methods let ParseException propagate.
        try {
            val tokenJsonObject = JSONParser().parse(tokenParam) as JSONObject
            val tokenErrorCode: Long = tokenJsonObject["error_code"] as Long

            if (tokenErrorCode == sessionNotFoundCode.toLong()) {
                throw TechSupportSessionNotFoundException()
            }
        } catch (e: ParseException) {
            // An unparseable response is ignored.
        }
    }

    /**
     * Requests a new authorisation code along with device details, and returns the code together
     * with its expiry as epoch milliseconds.
     */
    @Synchronized
    @Throws(IOException::class, ParseException::class, TechSupportException::class)
    fun getAuthorisationCode(): AuthCodeResponse {
        val jsonObject = JSONObject()

        jsonObject["manufacturer"] = android.os.Build.MANUFACTURER
        jsonObject["brand"] = android.os.Build.BRAND
        jsonObject["model"] = android.os.Build.MODEL

        // The tac field is sent only when READ_PHONE_STATE is granted and the device id can be
        // read; otherwise the request goes without it.
        if (ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
        ) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // deviceId can throw SecurityException even with the permission granted, so that case
            // falls back to null instead of failing the request.
            @Suppress("DEPRECATION")
            val imei: String? = try {
                tm.deviceId
            } catch (e: SecurityException) {
                null
            }
            // Only the first 8 characters of the id are sent, so a 15-character id loses its last
            // 7, and ids shorter than 8 are skipped.
            if (imei != null && imei.length >= 8) {
                jsonObject["tac"] = imei.substring(0, 8)
            }
        }

        val measSession = hdAuthenticate.sessionManager.getMeasSession()
        jsonObject["browser_uuid"] = measSession.getBrowserUuid()
        jsonObject["enc"] = measSession.hash
        jsonObject["timestamp"] = measSession.timestamp
        jsonObject["user_uuid"] = measSession.getUserUuid()

        val crc = hdAuthenticate.CRCCheck("POST:$jsonObject:POST")
        val api = "/meas/2010-11-22/techsupport/check/" + crc + hdAuthenticate.custAppId + hdAuthenticate.tokens.get(18)
        val url = hdAuthenticate.getUrlForFragment(api)

        val tokenParam = hdAuthenticate.writeAPI(url, measSession, jsonObject.toJSONString())
        val tokenJsonObject = JSONParser().parse(tokenParam) as JSONObject
        val tokenErrorCode = tokenJsonObject["error_code"] as Long

        if (tokenErrorCode != 0L) {
            throw TechSupportException("Unknown error occurred during authorisation fetch")
        }

        val authorisationCode: String = tokenJsonObject["authorisation_code"] as String

        val authCodeExpiresIn: Long = tokenJsonObject["auth_code_expires_in"] as Long

        val date = Date()
        // This uses the same arithmetic as confirmPin, so auth_code_expires_in is read as
        // milliseconds from now.
        date.time = date.time + authCodeExpiresIn

        return AuthCodeResponse(authorisationCode, date.time)
    }

    /**
     * Posts an arbitrary action string in the session's name. As in disable, error code 5 throws
     * TechSupportSessionNotFoundException and other codes are not checked, but parse failures
     * propagate here.
     */
    @Synchronized
    @Throws(IOException::class, ParseException::class, TechSupportException::class)
    fun postAction(action: String) {
        val jsonObject = JSONObject()
        val measSession = hdAuthenticate.sessionManager.getMeasSession()

        jsonObject["browser_uuid"] = measSession.getBrowserUuid()
        jsonObject["enc"] = measSession.hash
        jsonObject["timestamp"] = measSession.timestamp
        jsonObject["user_uuid"] = measSession.getUserUuid()
        jsonObject["action"] = action

        val crc = hdAuthenticate.CRCCheck("POST:$jsonObject:POST")
        val api = "/meas/2010-11-22/techsupport/check/" + crc + hdAuthenticate.custAppId + hdAuthenticate.tokens.get(18)
        val url = hdAuthenticate.getUrlForFragment(api)

        val tokenParam = hdAuthenticate.writeAPI(url, measSession, jsonObject.toJSONString())
        val tokenJsonObject = JSONParser().parse(tokenParam) as JSONObject
        val tokenErrorCode = tokenJsonObject["error_code"] as Long

        if (tokenErrorCode == sessionNotFoundCode.toLong()) {
            throw TechSupportSessionNotFoundException()
        }
    }
}
