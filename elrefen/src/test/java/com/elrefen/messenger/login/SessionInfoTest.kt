/*
 * Sends a session-info request through the signed-in API's client to the session endpoints
 * registered for anna. It then checks each field the response maps from that JSON, and the one
 * request those endpoints recorded.
 */
package com.elrefen.messenger.login

import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.login.network.GetSecureSessionResponse
import com.elrefen.messenger.login.network.GetSessionInfoRequest
import com.elrefen.messenger.notifications.domain.mapPushConfig
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.elrefen.SessionEndpoints

/**
 * The session info a renewal asks for, sent by the app's API client to the stand-in backend for the
 * signed-in account, and read as the session applies it (its lines by their own adapter, the MVNO
 * config by its own, the push renewal interval).
 */
@RunWith(RobolectricTestRunner::class)
class SessionInfoTest {

    private val api = SignedInApi(JSONObject())
    /**
     * The session JSON filed under anna. It carries no userId of its own, yet the response reports
     * anna.
     */
    private val sessions = SessionEndpoints(JSONObject().put("sessions", JSONObject().put("anna", JSONObject("""
        {"alias": "token-anna", "sessionCredential": "refresh-anna-2", "phonesFormattingRegionCode": "DE",
         "phones": [{"msisdn": "+4915112345", "ndc": "151", "mvno": true},
                    {"msisdn": "+4917612345", "ndc": "176", "isPrimary": true, "verified": true}],
         "server": {"url": "https://127.0.0.1/api"},
         "mvnoConfig": {"isCustomer": true, "carrierNetworkCodes": ["26207"], "allowedDomains": ["127.0.0.1"]},
         "pushSubscriptionRefreshIntervalInMinutes": 30, "emailVerificationPending": true}
    """)))).register(api.backend)

    @After
    fun close() = api.close()

    @Test
    fun theSignedInAccountsSessionInfoComesFromTheBackend() {
        // Of the request's arguments, the first is the device ID that is recorded below.
        val response = runBlocking { api.client.sendRequest(GetSessionInfoRequest("device-1", "Pixel 7", "Google", "Pixel 7", "14", "Android")) }

        val info: GetSecureSessionResponse = response.get()
        assertEquals("anna", info.userId)
        assertEquals("token-anna", info.alias)
        assertEquals("refresh-anna-2", info.sessionCredential)
        // Phones keep their JSON order: the 151 number first, the 176 number second.
        assertEquals(listOf("151", "176"), info.phones!!.map { it.ndc })
        assertTrue(info.phones!![1].isPrimary && info.phones!![1].isVerified && info.phones!![0].isMvno)
        assertEquals("https://127.0.0.1/api", info.server!!.url)
        assertTrue(info.mvnoConfig.isCustomer)
        // carrierCodes is filled from the JSON's carrierNetworkCodes list.
        assertEquals(setOf("26207"), info.mvnoConfig.carrierCodes)
        // 30 minutes becomes 30 × 60 000 = 1 800 000 ms in the push config.
        assertEquals(30 * 60_000L, info.mapPushConfig().subscriptionRefreshIntervalInMillis)
        assertTrue(info.emailVerificationPending)
        // One request was made, for anna from device-1.
        assertEquals(listOf("anna" to "device-1"), sessions.sessionInfoRequests)
    }
}
