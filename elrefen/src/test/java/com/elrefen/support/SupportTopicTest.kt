package com.elrefen.support

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.elrefen.assistant.domain.usecase.assistant.GetAssistantSupportTopic
import com.elrefen.assistant.domain.usecase.assistant.StopAssistant
import com.elrefen.base.BaseScreen
import com.elrefen.base.awaitUntil
import com.elrefen.core.util.ResourceProvider
import com.elrefen.eassistant.AssistantGraph
import com.elrefen.support.adapter.GetSupportTopicAdapter
import com.elrefen.support.adapter.SendFAQRequestAdapter
import com.elrefen.support.adapter.SendOOTsRequestAdapter
import com.elrefen.support.adapter.StartAssistantAdapter
import com.elrefen.support.area.ui.actioncommand.OpenSupportTopicActionCommand
import com.elrefen.support.area.ui.presenter.SupportTopicPresenter
import com.elrefen.support.area.ui.view.SupportTopicActivity
import com.elrefen.support.area.ui.view.SupportTopicActivity_MembersInjector
import com.elrefen.support.area.ui.view.markdown.SupportTopicMarkDownRenderer
import com.elrefen.ui.utils.markdown.MarkdownUriResolver
import com.elrefen.ui.utils.markdown.markwon.MarkwonProvider
import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class SupportTopicTest {

    private val graph = AssistantGraph(JSONObject(
        """{"token": "dl-anna", "auraId": "aura-anna", "fallback": "I can't help with '%s' yet",
        "topics": [{"keywords": ["roaming"], "text": "Roaming is included in all EU countries.",
                    "speak": "Ask me which countries are included"}]}"""
    ))
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val links = mutableListOf<String>()

    @After
    fun close() = graph.close()

    /** Opens the topic the way the support area opens it, with the screen's members as the app's graph gives them. */
    private fun open(topic: String, title: String?): SupportTopicActivity {
        OpenSupportTopicActionCommand(caller)(topic, null, null, title)
        val controller = Robolectric.buildActivity(SupportTopicActivity::class.java, shadowOf(caller).nextStartedActivity)
        val repository = graph.repository
        // The theme the manifest gives the screen (u11 adds its line).
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.get().injector = BaseScreen<SupportTopicActivity> {
            SupportTopicActivity_MembersInjector.injectPresenter(it, SupportTopicPresenter(graph.connection,
                GetSupportTopicAdapter(GetAssistantSupportTopic(repository, StopAssistant(repository))),
                SendOOTsRequestAdapter(repository), StartAssistantAdapter(repository), SendFAQRequestAdapter(repository)))
            val resolver = object : MarkdownUriResolver {
                override fun process(url: String, needsAuthentication: Boolean) { links += url }
            }
            SupportTopicActivity_MembersInjector.injectMarkdownRenderer(it, SupportTopicMarkDownRenderer(resolver, MarkwonProvider(resolver, ResourceProvider(it)), it))
        }
        return controller.setup().get()
    }

    private fun SupportTopicActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aSupportTopicShowsTheAssistantsAnswerWithItsSuggestion() {
        val screen = open("roaming", "Roaming abroad")
        assertEquals("Roaming abroad", screen.findViewById<Toolbar>(R.id.action_bar)!!.title)
        awaitUntil { ShadowLooper.idleMainLooper(); screen.text(R.id.support_topic_text_view).isNotEmpty() }
        assertEquals("Roaming is included in all EU countries.", screen.text(R.id.support_topic_text_view).trim())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.aura_oots_container)!!.visibility)
        assertEquals("Ask me which countries are included", screen.text(R.id.aura_oots_text_view).trim())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.support_topic_progress_bar)!!.visibility)
    }

    @Test
    fun offlineTheTopicOffersARetryThatLoadsItOnceBackOnline() {
        graph.connection.connected = false
        val screen = open("roaming", null)
        assertEquals("roaming", screen.findViewById<Toolbar>(R.id.action_bar)!!.title)
        val error = screen.findViewById<LoadErrorFeedbackView>(R.id.support_topic_no_connectivity_error_layout)!!
        assertEquals(View.VISIBLE, error.visibility)

        graph.connection.connected = true
        error.button.performClick()
        assertEquals(View.GONE, error.visibility)
        awaitUntil { ShadowLooper.idleMainLooper(); screen.text(R.id.support_topic_text_view).isNotEmpty() }
        assertEquals("Roaming is included in all EU countries.", screen.text(R.id.support_topic_text_view).trim())
    }
}
