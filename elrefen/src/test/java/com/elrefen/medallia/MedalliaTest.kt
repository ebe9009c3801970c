package com.elrefen.medallia

import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.consents
import android.app.Activity
import android.app.AlertDialog
import com.elrefen.base.awaitUntil
import com.elrefen.core.adapter.statistics.MedalliaAnalyticsAdapter
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.medallia.digital.mobilesdk.MedalliaDigital
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog
import stubs.elrefen.MedalliaEndpoints

/** The app's Medallia, which the app's start inits: it starts once its consent is given, and sends the parameters its config maps. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MedalliaTest {

    private val data = JSONObject().put("medallia", JSONObject().put("trackingMappings", JSONArray()
        .put(JSONObject(
            """{"trackingInfo": {"screenName": "home", "trackingEvent": {"name": "tap", "properties": [
                 {"type": "string", "name": "button", "value": {"value": "pay"}}]}},
               "customParameters": {"survey": "payment"}}"""
        ))
        .put(JSONObject("""{"trackingInfo": {"screenName": "invoices"}, "customParameters": {"section": "billing"}}"""))))
    private val signedIn = SignedInApp(data)
    private val endpoints = MedalliaEndpoints(data).register(signedIn.backend)

    @After
    fun tearDown() = signedIn.close()

    @Test
    fun startsOnlyOnceItsConsentIsStoredThenSendsTheMappedParameters() {
        val scope = CancellableScope(Dispatchers.IO)
        val consents = signedIn.app.consents()
        val medallia = signedIn.app.medallia

        // Not answered yet: the SDK stays off and no config is asked for.
        val end = System.currentTimeMillis() + 300
        awaitUntil { System.currentTimeMillis() > end }
        assertFalse(MedalliaDigital.isInitialized())
        assertEquals(0, endpoints.fetches.get())

        // The user accepts all services on the consent screen; the stored answer starts Medallia.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gathering = scope.launch { consents.gatherConsents(activity) }
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { gathering.isCompleted }
        awaitUntil { MedalliaDigital.getCustomParameters()["userID"] != null }
        assertEquals("md-anna", MedalliaDigital.getCustomParameters()["userID"])

        // Tracked screens and events go out as the custom parameters the config maps them to.
        val analytics = MedalliaAnalyticsAdapter(medallia)
        analytics.onEventTracked("home", "tap", mapOf("button" to "cancel"))
        analytics.onEventTracked("home", "tap", mapOf("button" to "pay"))
        analytics.onScreenTracked("invoices")
        awaitUntil { MedalliaDigital.getCustomParameters().size == 3 }
        assertEquals(mapOf("userID" to "md-anna", "survey" to "payment", "section" to "billing"), MedalliaDigital.getCustomParameters())
        // The stored config serves until it expires.
        assertEquals(1, endpoints.fetches.get())

        // A logout drops the config: the next sign-in asks for it again and sends that account's user id.
        data.getJSONObject("medallia").put("userId", "md-bert")
        medallia.onLogOut()
        medallia.onLoggedIn()
        awaitUntil { MedalliaDigital.getCustomParameters()["userID"] == "md-bert" }
        assertEquals("md-bert", MedalliaDigital.getCustomParameters()["userID"])
        assertEquals(2, endpoints.fetches.get())
    }
}
