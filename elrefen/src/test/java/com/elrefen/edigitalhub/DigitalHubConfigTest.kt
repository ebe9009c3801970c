/*
 * Checks that a config the backend pushes over the highway reaches NewDigitalHubExperienceBL. A
 * ConfigChangeListener is added to the SignedInApi's highway as an extra capability. The use case
 * built in listen subscribes to that listener and feeds the experience BL. The test starts
 * listening, has the backend set the hub tag's config, waits until the BL reports the experience
 * enabled, and then compares the whole config.
 */
package com.elrefen.edigitalhub

import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.base.awaitUntil
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.digitalhub.configlistener.NewDigitalHubExperienceConfigListener
import com.elrefen.messenger.digitalhub.data.NewDigitalHubExperienceBL
import com.elrefen.messenger.digitalhub.domain.GetNewDigitalHubExperienceConfig
import com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled
import com.elrefen.messenger.digitalhub.domain.NewDigitalHubExperienceConfig
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The new digital hub experience: the config the backend pushes turns it on, while the developer switch allows it. */
@RunWith(RobolectricTestRunner::class)
class DigitalHubConfigTest {

    private val tag = MonitoredConfigTag.NEW_DIGITAL_HUB_EXPERIENCE_CONFIG
    /**
     * Set inside the extra lambda while SignedInApi is being built, so it exists before listen
     * reads it.
     */
    private lateinit var configChanges: ConfigChangeListener
    /**
     * The three lambdas give the listener an empty list, just the hub tag, and a stream that emits
     * true once.
     */
    private val api = SignedInApi(JSONObject(), extra = {
        listOf(ConfigChangeListener(json, { emptyList() }, { listOf(tag) }, { Observable.just(true) }).also { configChanges = it })
    })
    private val experience = NewDigitalHubExperienceBL()

    @After
    fun close() = api.close()

    /**
     * tweak is captured as a fixed value for the listener's switch.
     */
    private fun listen(tweak: Boolean) =
        NewDigitalHubExperienceConfigListener(ListenToConfigChanges(configChanges, api.json), experience, { tweak }).start()

    @Test
    fun theConfigTheBackendPushesTurnsTheNewExperienceOn() {
        // Listening starts before the push, so the push has a subscriber when it arrives.
        listen(tweak = true)
        api.backend.setConfig(tag.tagKey, JSONObject().put("isEnabled", true)
            .put("nonClientsArea", "https://www.elrefen.example/hub").put("loginQueryParam", "login"))

        // The push arrives asynchronously, so the test waits for the BL to report the experience
        // enabled.
        awaitUntil { IsNewDigitalHubExperienceEnabled(experience).get() }
        // The expected values follow the pushed JSON fields in order: isEnabled, nonClientsArea
        // and loginQueryParam.
        assertEquals(NewDigitalHubExperienceConfig(true, "https://www.elrefen.example/hub", "login"),
            GetNewDigitalHubExperienceConfig(experience) { true }.get())
    }
}
