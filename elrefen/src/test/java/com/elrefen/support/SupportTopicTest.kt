/*
 * Opens the support topic screen the way the support area does and checks that it shows the answer
 * DirectLineBot gives for a topic keyword from the shared JSON; the bot is registered on the
 * signed-in backend. Answers come back asynchronously, so each check idles the main looper inside
 * awaitUntil until the answer text view fills. The offline case clears the shadow
 * ConnectivityManager's active network before opening the screen and restores the saved one before
 * pressing retry.
 */
package com.elrefen.support

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.support.area.ui.actioncommand.OpenSupportTopicActionCommand
import com.elrefen.support.area.ui.view.SupportTopicActivity
import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import stubs.elrefen.DirectLineBot
import telefonica.de.blau.R

/** A support topic, answered by the assistant's conversation with the stand-in bot, its screen served by the app's graph with Anna signed in. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SupportTopicTest {

    /**
     * Read by both the signed-in app and the bot. A topic is matched by its keywords, and only the
     * roaming entry has a speak line, which the screen shows as its suggestion.
     */
    private val data = JSONObject(
        """{"token": "dl-anna", "auraId": "aura-anna", "fallback": "I can't help with '%s' yet",
        "topics": [{"keywords": ["roaming"], "text": "Roaming is included in all EU countries.",
                    "speak": "Ask me which countries are included"},
                   {"keywords": ["tariff"], "text": "Change your tariff once a month."}]}"""
    )
    private val signedIn = SignedInApp(data)
    private val bot = DirectLineBot(data).start().register(signedIn.backend)
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Shadow of the app's own ConnectivityManager, so setting its active network changes what the
     * screen sees.
     */
    private val connectivity = shadowOf(signedIn.app.getSystemService(ConnectivityManager::class.java)!!)

    @After
    fun close() {
        bot.shutdown()
        signedIn.close()
    }

    /** Opens the topic the way the support area opens it. */
    private fun open(topic: String, title: String?): SupportTopicActivity {
        // With a null title the toolbar falls back to the topic key, for example "roaming" in the
        // offline test.
        OpenSupportTopicActionCommand(caller)(topic, null, null, title)
        return Robolectric.buildActivity(SupportTopicActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    private fun SupportTopicActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aSupportTopicShowsTheAssistantsAnswerWithItsSuggestion() {
        val screen = open("roaming", "Roaming abroad")
        assertEquals("Roaming abroad", screen.findViewById<Toolbar>(R.id.action_bar)!!.title)
        // Each poll idles the main looper so UI work posted to it runs; without that, posted
        // updates would not run between polls.
        awaitUntil { ShadowLooper.idleMainLooper(); screen.text(R.id.support_topic_text_view).isNotEmpty() }
        assertEquals("Roaming is included in all EU countries.", screen.text(R.id.support_topic_text_view).trim())
        // Visible because the roaming topic carries a speak line.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.aura_oots_container)!!.visibility)
        assertEquals("Ask me which countries are included", screen.text(R.id.aura_oots_text_view).trim())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.support_topic_progress_bar)!!.visibility)
    }

    @Test
    fun aTopicOpenedAfterAnotherTopicsScreenShowsItsAnswerToo() {
        OpenSupportTopicActionCommand(caller)("roaming", null, null, null)
        val first = Robolectric.buildActivity(SupportTopicActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        awaitUntil { ShadowLooper.idleMainLooper(); first.get().text(R.id.support_topic_text_view).isNotEmpty() }
        // The first screen goes through its whole teardown, so the second must get its answer from
        // a fresh screen after another one was destroyed.
        first.pause().stop().destroy()

        val second = open("tariff", null)
        awaitUntil { ShadowLooper.idleMainLooper(); second.text(R.id.support_topic_text_view).isNotEmpty() }
        assertEquals("Change your tariff once a month.", second.text(R.id.support_topic_text_view).trim())
    }

    @Test
    fun offlineTheTopicOffersARetryThatLoadsItOnceBackOnline() {
        // Saved before clearing so the same network can be restored before the retry.
        val network = signedIn.app.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val screen = open("roaming", null)
        assertEquals("roaming", screen.findViewById<Toolbar>(R.id.action_bar)!!.title)
        val error = screen.findViewById<LoadErrorFeedbackView>(R.id.support_topic_no_connectivity_error_layout)!!
        // Checked right after setup with no wait, so the screen shows this error by the time it is
        // created.
        assertEquals(View.VISIBLE, error.visibility)

        // Back online, the retry asks again and the Direct Line, which heard the device reconnect, answers.
        connectivity.setActiveNetworkInfo(network)
        // The retry hides the error at once; the answer itself still arrives asynchronously.
        error.button.performClick()
        assertEquals(View.GONE, error.visibility)
        awaitUntil { ShadowLooper.idleMainLooper(); screen.text(R.id.support_topic_text_view).isNotEmpty() }
        assertEquals("Roaming is included in all EU countries.", screen.text(R.id.support_topic_text_view).trim())
    }
}
