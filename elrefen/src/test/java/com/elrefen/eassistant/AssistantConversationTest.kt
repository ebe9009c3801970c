package com.elrefen.eassistant

import android.net.ConnectivityManager
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.domain.model.DiscoverabilityState
import com.elrefen.assistant.domain.model.discoverability.Category
import com.elrefen.assistant.domain.model.discoverability.DiscoverabilityElement
import com.elrefen.assistant.domain.model.discoverability.SuggestionButton
import com.elrefen.assistant.domain.usecase.GetDiscoverabilityArea
import com.elrefen.assistant.domain.usecase.GetDiscoverabilitySuggestionDetails
import com.elrefen.assistant.domain.usecase.GetDiscoverabilitySuggestions
import com.elrefen.assistant.ui.AssistantDiscoverabilityView
import com.elrefen.assistant.ui.presenter.DiscoverabilityPresenter
import com.elrefen.commons.network.NetworkUtils
import java.util.concurrent.CopyOnWriteArrayList
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrefen.assistant.data.model.AssistantResponseCompositeCard
import com.elrefen.assistant.data.model.MessageRequest
import com.elrefen.assistant.data.model.exceptions.AssistantErrorBase.AssistantExceptionType
import com.elrefen.assistant.domain.model.ConversationInitialState
import com.elrefen.assistant.domain.model.ErrorState
import com.elrefen.assistant.domain.model.ListeningState
import com.elrefen.assistant.domain.model.ShowingResponseState
import com.elrefen.assistant.domain.model.ThinkingState
import com.elrefen.assistant.domain.model.WritingState
import com.elrefen.assistant.permissions.AssistantMicrophoneHandlerProvider_Factory
import com.elrefen.assistant.ui.ErrorRetryAction
import com.elrefen.assistant.ui.RetryType
import com.elrefen.assistant.ui.presenter.AssistantErrorPresenter
import com.elrefen.assistant.ui.presenter.AssistantErrorView
import com.elrefen.base.awaitUntil
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.permissions.MicrophonePermissionsManager_Factory
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.statistics.businessevents.BusinessEventsRecorder
import com.elrefen.statistics.businessevents.FakeBusinessEventsTracker
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class AssistantConversationTest {

    private val data = JSONObject(
        """{"token": "dl-anna", "auraId": "aura-anna", "fallback": "I can't help with '%s' yet",
        "topics": [
          {"keywords": ["data", "volume"], "text": "You have 3.2 GB of your 5 GB left",
           "facts": {"Used": "1.8 GB", "Left": "3.2 GB"}, "url": "https://127.0.0.1/usage"},
          {"keywords": ["agent"], "text": "A colleague will take over", "handover": true},
          {"keywords": [], "intent": "tariff.show", "text": "You are on the 10 GB plan"}],
        "discoverability": {"greetings": "Ask me about", "elements": [
          {"text": "tariff", "display_text": "Your tariff", "icon": "", "is_suggestion": false, "elements": [
            {"text": "my plan", "type": "button", "display_text": "Which plan am I on?", "is_suggestion": true,
             "value": {"intent": "tariff.show", "entities": []}}]}]}}"""
    )
    private val graph = AssistantGraph(data)
    private val screen = graph.Screen()

    @After
    fun close() = graph.close()

    private fun answer(): ShowingResponseState {
        awaitUntil { screen.state is ShowingResponseState || screen.state is ErrorState }
        val state = screen.state
        assertTrue("$state ${(state as? ErrorState)?.error?.assistantErrorBase?.type}", state is ShowingResponseState)
        return state as ShowingResponseState
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aTypedQuestionGoesThroughWritingAndThinkingToTheBotsAnswerWithItsCardDrawnAndItsLinkWorking() {
        graph.presenter.create(screen, null)
        graph.presenter.start()
        assertEquals(ConversationInitialState(true), screen.state)

        screen.keyboard!!.execute()
        assertEquals(WritingState, screen.state)
        graph.presenter.onTextWritten(MessageRequest("How much data do I have?", false))
        assertEquals(ThinkingState, screen.state)

        val answer = answer()
        assertEquals("How much data do I have?", answer.request.request)
        assertEquals("You have 3.2 GB of your 5 GB left", answer.response.text)
        val sent = graph.bot.received.last { it.optString("text") == "How much data do I have?" }
        assertEquals("text", sent.getJSONObject("channelData").getJSONObject("appContext").getJSONObject("channel").getString("modality"))

        val card = (answer.response.components.single() as AssistantResponseCompositeCard).cards.single()
        val context = ContextThemeWrapper(graph.app, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val drawn = graph.cardRenderer(context).render(card)
        assertEquals(listOf("You have 3.2 GB of your 5 GB left", "Used: 1.8 GB", "Left: 3.2 GB", "Open"), texts(drawn))
        find(drawn, "Open")!!.performClick()
        val opened = shadowOf(graph.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://127.0.0.1/usage", opened.dataString)
    }

    @Test
    fun voiceInputListensAndSendsTheRecognizedTextAsASpokenQuestion() {
        graph.presenter.create(screen, null)
        graph.presenter.start()
        // The microphone permission is granted: the permission handler tells the presenter.
        AssistantMicrophoneHandlerProvider_Factory.newInstance(
            MicrophonePermissionsManager_Factory.newInstance(CompatSystemPermissionsManager(graph.app))
        ).get(graph.presenter).handleMicrophoneRequestPermissionsResult(intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(ListeningState, screen.state)

        awaitUntil { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        fun heard(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        recognizer.triggerOnPartialResults(heard("what about my"))
        recognizer.triggerOnResults(heard("what about my data volume"))

        val answer = answer()
        assertTrue(answer.request.isVoice)
        assertEquals("what about my data volume", answer.request.request)
        assertEquals("You have 3.2 GB of your 5 GB left", answer.response.text)
        val sent = graph.bot.received.last { it.optString("text") == "what about my data volume" }
        assertEquals("voice", sent.getJSONObject("channelData").getJSONObject("appContext").getJSONObject("channel").getString("modality"))
    }

    @Test
    fun theDiscoverabilityStateShowsTheBotsTopicsAndASuggestionIsAskedInTheConversation() {
        graph.presenter.create(screen, DiscoverabilityState)
        graph.presenter.start()
        assertEquals(DiscoverabilityState, screen.state)

        val shown = CopyOnWriteArrayList<String>()
        val discoverability = DiscoverabilityPresenter(GetDiscoverabilityArea(graph.discoverabilityRepository),
            GetDiscoverabilitySuggestions(graph.discoverabilityRepository), GetDiscoverabilitySuggestionDetails(graph.discoverabilityRepository),
            NetworkUtils(graph.app.getSystemService(ConnectivityManager::class.java)), graph.tracker, ResourceProvider(graph.app))
        discoverability.onCreate(object : AssistantDiscoverabilityView {
            fun show(elements: List<DiscoverabilityElement>, title: String) {
                shown += title
                shown += elements.map { (it as? Category)?.title ?: (it as SuggestionButton).title }
            }
            override fun setElements(elements: List<DiscoverabilityElement>, title: String) = show(elements, title)
            override fun setBackElements(elements: List<DiscoverabilityElement>, title: String) = show(elements, title)
            override fun setSecondLevelElements(elements: List<DiscoverabilityElement>, title: String) = show(elements, title)
            override fun showBack() {}
            override fun hideBack() {}
            override fun hideLoading() {}
            override fun showError(error: AssistantError) { shown += error.assistantErrorBase.type.name }
            override fun sendRequestToConversation(request: AssistantRequest) = graph.presenter.onActionPressed(request)
        })
        discoverability.onViewVisible()
        awaitUntil { shown.isNotEmpty() }
        assertEquals(listOf("Ask me about", "Your tariff"), shown)

        discoverability.onCategorySelected("tariff", "Your tariff")
        awaitUntil { shown.size > 2 }
        assertEquals(listOf("Your tariff", "Which plan am I on?"), shown.drop(2))
        discoverability.onSuggestionSelected("my plan")
        assertEquals("You are on the 10 GB plan", answer().response.text)
    }

    @Test
    fun theBotsHandoverOpensTheSupportConversation() {
        graph.presenter.create(screen, null)
        graph.presenter.start()
        graph.presenter.onTextWritten(MessageRequest("I want an agent", false))

        assertEquals("A colleague will take over", answer().response.text)
        assertTrue(screen.supportChatOpened)
    }

    @Test
    fun aQuestionAskedOfflineShowsTheErrorWithRetryAndTheRetrySendsItOnceOnline() {
        graph.presenter.create(screen, null)
        graph.presenter.start()
        graph.connection.connected = false
        graph.presenter.onTextWritten(MessageRequest("How much data do I have?", false))

        awaitUntil { screen.state is ErrorState }
        val error = screen.state as ErrorState
        assertEquals(AssistantExceptionType.NoNetwork, error.error.assistantErrorBase.type)
        val shown = mutableListOf<String>()
        var retry: ErrorRetryAction? = null
        AssistantErrorPresenter(AssistantAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder()),
            FakeBusinessEventsTracker(graph.api.base.deferredFactory, BusinessEventsRecorder())), ResourceProvider(graph.app))
            .onCreate(object : AssistantErrorView {
                override fun showTitle(title: String) { shown += title }
                override fun hideTitle() {}
                override fun showErrorMessage(message: String) { shown += message }
                override fun showRetryButton(retryAction: ErrorRetryAction) { retry = retryAction }
                override fun showDeepLinkButton(retryAction: ErrorRetryAction) {}
                override fun speech(text: String) {}
            }, error.error, error.request)
        assertEquals(listOf("How much data do I have?", "You are offline. Check your connection and try again."), shown)
        assertEquals(ErrorRetryAction(telefonica.de.blau.R.string.assistant_reattempt, RetryType.RETRY_MESSAGE), retry)

        graph.connection.connected = true
        graph.presenter.onErrorRetry(retry!!.retryType)
        assertEquals("You have 3.2 GB of your 5 GB left", answer().response.text)
    }
}
