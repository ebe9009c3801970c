package com.elrefen.medallia

import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.core.ioc.consents
import android.app.Activity
import android.app.AlertDialog
import com.elrefen.base.awaitUntil
import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher
import com.elrefen.core.adapter.medallia.IsFeatureConsentGrantedAdapter
import com.elrefen.core.adapter.medallia.IsFeatureEnabledAdapter
import com.elrefen.core.adapter.statistics.MedalliaAnalyticsAdapter
import com.elrefen.econsent.SignedInApi
import com.elrefen.medallia.adapter.FormInteractionsTracker
import com.elrefen.medallia.adapter.InterceptInteractionsTracker
import com.elrefen.medallia.data.IsAfterNow
import com.elrefen.medallia.data.MedalliaConfigRepository
import com.elrefen.medallia.data.TrackingConfigKeyGenerator
import com.elrefen.medallia.data.TrackingMappingCache
import com.elrefen.medallia.data.network.MedalliaApiClient
import com.elrefen.medallia.data.network.MedalliaConfigDtoTypeAdapterRegister
import com.elrefen.medallia.data.storage.MedalliaConfigDoTypeAdapterRegister
import com.elrefen.medallia.data.storage.MedalliaConfigStorage
import com.elrefen.medallia.domain.ClearMedalliaConfig
import com.elrefen.medallia.domain.GetCoolDownPeriodDuration
import com.elrefen.medallia.domain.GetCustomParametersForTrackingInfo
import com.elrefen.medallia.domain.GetUserId
import com.elrefen.medallia.domain.IsInCoolDownPeriod
import com.elrefen.medallia.domain.IsMedalliaEnabled
import com.elrefen.medallia.domain.LoadMedalliaConfig
import com.elrefen.medallia.domain.SetCoolDownPeriodStart
import com.elrefen.medallia.sdk.EnabledMedalliaSdk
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
import org.robolectric.shadows.ShadowAlertDialog
import stubs.elrefen.MedalliaEndpoints

@RunWith(RobolectricTestRunner::class)
class MedalliaTest {

    private val data = JSONObject().put("medallia", JSONObject().put("trackingMappings", JSONArray()
        .put(JSONObject(
            """{"trackingInfo": {"screenName": "home", "trackingEvent": {"name": "tap", "properties": [
                 {"type": "string", "name": "button", "value": {"value": "pay"}}]}},
               "customParameters": {"survey": "payment"}}"""
        ))
        .put(JSONObject("""{"trackingInfo": {"screenName": "invoices"}, "customParameters": {"section": "billing"}}"""))))
    private val api = SignedInApi(data) {
        MedalliaConfigDtoTypeAdapterRegister().register(it)
        MedalliaConfigDoTypeAdapterRegister().register(it)
    }
    private val endpoints = MedalliaEndpoints(data).register(api.backend)

    @After
    fun tearDown() = api.close()

    private val noTracker = object : FormInteractionsTracker, InterceptInteractionsTracker {
        override fun onFormClosed(formId: String) = Unit
        override fun onFormDisplayed(formId: String) = Unit
        override fun onFormDismissed(formId: String) = Unit
        override fun onFormLinkSelected(formId: String) = Unit
        override fun onFormSubmitted(formId: String) = Unit
        override fun onFormThankYouPrompt(formId: String) = Unit
        override fun onInterceptAccepted(engagementId: String) = Unit
        override fun onInterceptDeclined(engagementId: String) = Unit
        override fun onInterceptDeferred(engagementId: String) = Unit
        override fun onInterceptDisplayed(engagementId: String) = Unit
    }

    @Test
    fun startsOnlyOnceItsConsentIsStoredThenSendsTheMappedParameters() {
        val scope = CancellableScope(Dispatchers.IO)
        val consents = (api.base.app as MessengerApplication).consents()
        val tweaks = api.tweaks()
        val repository = MedalliaConfigRepository(
            MedalliaConfigStorage(api.storage("medallia")), MedalliaApiClient(api.client),
            LifecycleUpdateDispatcher(api.base.deferredFactory), IsAfterNow(), TrackingMappingCache(TrackingConfigKeyGenerator())
        )
        val isFeatureEnabled = IsFeatureEnabledAdapter(tweaks)
        val medallia = Medallia(
            api.base.app, scope, Dispatchers.IO, EnabledMedalliaSdk(noTracker, noTracker),
            IsMedalliaEnabled(repository, isFeatureEnabled), ClearMedalliaConfig(repository), { true },
            IsInCoolDownPeriod(repository, GetCoolDownPeriodDuration(repository, tweaks)), SetCoolDownPeriodStart(repository),
            LoadMedalliaConfig(repository), GetUserId(repository), GetCustomParametersForTrackingInfo(repository),
            isFeatureEnabled, IsFeatureConsentGrantedAdapter(consents)
        )
        medallia.init()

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
    }
}
