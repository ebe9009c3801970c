/*
 * Opens LoadingAuraActivity in a SignedInApp whose backend answers the conversation config from
 * data, with a DirectLine bot registered on the same backend. Tests change data after
 * construction, so removing or re-adding channelId changes what the next config fetch returns.
 * load opens the loading screen with a command and a title and waits for it to close.
 * configFetches counts the backend's config calls, so a retry can be told apart from a single
 * load. close shuts the bot down before the app.
 */
package com.elrefen.escreens

import android.content.Intent
import com.elrefen.aura.view.ErrorLoadingAuraActivity
import com.elrefen.aura.view.LoadingAuraActivity
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.DirectLineBot
import telefonica.de.blau.R

/**
 * The Aura screens, served by the app's graph on the build's disabled Aura SDK, with the signed-in
 * account's conversation config from the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuraTest {

    private val data = JSONObject().put("token", "dl-anna").put("auraId", "aura-anna").put("channelId", "aura-channel")
        .put("auraDeploymentEnvironment", "prod").put("auraCognitiveApisEndpoint", "https://cognitive.example")
    private val signedIn = SignedInApp(data)
    /**
     * The bot is started and then registered on the app's backend.
     */
    private val bot = DirectLineBot(data).start().register(signedIn.backend)

    @After
    fun close() {
        bot.shutdown()
        signedIn.close()
    }

    private fun configFetches() = signedIn.backend.calls.count { it == "AssistantAgent.1.getConversationConfig" }

    /** The loading screen, opened with the extras it reads, once it has closed. */
    private fun load(): LoadingAuraActivity {
        // The command extra is handed on to the error screen, as the second test checks.
        val intent = Intent(signedIn.app, LoadingAuraActivity::class.java).putExtra("aura_command_extra", "weather").putExtra("title_extra", "Ask")
        val screen = Robolectric.buildActivity(LoadingAuraActivity::class.java, intent).setup().get()
        // Loading is asynchronous. The screen finishes whether the SDK opened or the error screen
        // came up.
        awaitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        return screen
    }

    @Test
    fun aCompleteConversationOpensTheSdkAndTheLoadingScreenCloses() {
        val screen = load()
        // A single load fetches the config once.
        assertEquals(1, configFetches())
        // The disabled SDK opens no screen of its own, and no error screen comes up.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aConversationWithoutItsChannelOpensTheErrorScreenWithItsCode() {
        // Without channelId the config is incomplete, which the loading screen reports as #AU002.
        data.remove("channelId")
        val screen = load()
        // The error screen's start is awaited separately from the loading screen's close.
        awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val error = shadowOf(screen).nextStartedActivity
        // peek leaves the intent queued. nextStartedActivity then takes it.
        assertEquals(ErrorLoadingAuraActivity::class.java.name, error.component?.className)
        // The error code travels in the second button's link extra.
        assertEquals("#AU002", error.getStringExtra("extra_second_button_as_link"))
        assertEquals("weather", error.getStringExtra("aura_command_extra"))
        // The error screen is built from the intent to check the title it shows.
        val shown = Robolectric.buildActivity(ErrorLoadingAuraActivity::class.java, error).setup().get()
        assertEquals("The assistant could not open", shown.findViewById<FeedbackScreenView>(R.id.feedback_screen)!!.titleView.text.toString())
    }

    @Test
    fun theErrorScreensRetryFetchesTheConfigAgain() {
        data.remove("channelId")
        val loading = load()
        awaitUntil { shadowOf(loading).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(ErrorLoadingAuraActivity::class.java, shadowOf(loading).nextStartedActivity).setup().get()
        // The channel is back: the retry gets the whole config, opens the SDK and the error screen closes.
        data.put("channelId", "aura-channel")
        // The first button is the retry, which fetches the config again.
        screen.findViewById<FeedbackScreenView>(R.id.feedback_screen)!!.firstButton.performClick()
        awaitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // Two fetches: the failed load and the retry.
        assertEquals(2, configFetches())
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
