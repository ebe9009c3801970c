/*
 * Lists and closes another device's session through the app's session repository. The repository
 * works over the signed-in app's API client and a backend seeded with three sessions. The listing
 * use case runs on Dispatchers.Default, and the test reads it synchronously through runBlocking.
 * Closing goes through the same repository, and a fresh listing afterwards shows the closed
 * session gone.
 */
package com.elrefen.econsent

import com.elrefen.managesessions.ManageSessionsModule
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.managesessions.data.api.ApiClientOtherDeviceSessionStorage
import com.elrefen.managesessions.domain.CloseSessions
import com.elrefen.managesessions.domain.DeviceType
import com.elrefen.managesessions.domain.GetOtherDeviceSessions
import com.lordalin.platform.commons.base.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The other devices' sessions, read and closed through the signed-in app's own API client. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ManageSessionsTest {

    /**
     * A session as the backend returns it. A timestamp is sent as a string, and a null lastActive
     * becomes JSON null, which is the case the listing leaves out.
     */
    private fun session(id: String, name: String, lastActive: Long?, kind: String) = JSONObject()
        .put("id", id).put("name", name).put("lastActiveTimestamp", lastActive?.toString() ?: JSONObject.NULL)
        .put("location", "Berlin").put("deviceKind", kind).put("isActive", true)

    private val signedIn = SignedInApp(JSONObject().put("sessions", JSONObject().put("anna", JSONArray()
        .put(session("tablet", "Tab", 1_000L, "smartphone"))
        .put(session("laptop", "Laptop", 5_000L, "computer"))
        .put(session("ghost", "Never used", null, "smartphone")))))

    /**
     * Built by the module's own provider, so the test exercises the app's wiring over the
     * API-client storage.
     */
    private val repository = ManageSessionsModule().provideDeviceSessionRepository(ApiClientOtherDeviceSessionStorage(signedIn.client))
    private val getOtherDeviceSessions = GetOtherDeviceSessions(repository, Dispatchers.Default)

    @After
    fun tearDown() = signedIn.close()

    /**
     * The cast to Right means a failed listing ends the test with a ClassCastException.
     */
    private fun sessions() = runBlocking { (getOtherDeviceSessions() as Either.Right).value.toList() }

    @Test
    fun otherSessionsAreListedNewestFirstAndOneIsClosed() {
        val listed = sessions()
        // The session never used is left out.
        assertEquals(listOf("laptop", "tablet"), listed.map { it.identifier })
        // The laptop comes first because its timestamp of 5000 is newer than the tablet's 1000.
        // Its deviceKind "computer" maps to COMPUTER.
        assertEquals(DeviceType.COMPUTER, listed[0].deviceType)

        // CloseSessions is expected to return null when the close succeeded.
        assertNull(runBlocking { CloseSessions(repository)(setOf(listed[0])) })

        assertEquals(listOf("tablet"), sessions().map { it.identifier })
    }
}
