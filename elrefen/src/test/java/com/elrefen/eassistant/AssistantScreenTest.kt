package com.elrefen.eassistant

import android.Manifest
import android.net.ConnectivityManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.elrefen.assistant.adapter.ProcessDeepLinkFromACard
import com.elrefen.assistant.domain.usecase.GetDiscoverabilityArea
import com.elrefen.assistant.domain.usecase.GetDiscoverabilitySuggestionDetails
import com.elrefen.assistant.domain.usecase.GetDiscoverabilitySuggestions
import com.elrefen.assistant.domain.usecase.GetPreSuggestions
import com.elrefen.assistant.permissions.AssistantMicrophoneHandlerProvider_Factory
import com.elrefen.assistant.ui.markdown.AssistantMarkDownRenderer
import com.elrefen.assistant.ui.presenter.AssistantErrorPresenter
import com.elrefen.assistant.ui.presenter.AssistantInitialStatePresenter
import com.elrefen.assistant.ui.presenter.DiscoverabilityPresenter
import com.elrefen.assistant.ui.views.conversational.ConversationResponseRenderer
import com.elrefen.assistant.ui.views.conversational.ConversationalModeInitialStateFragment
import com.elrefen.assistant.ui.views.conversational.ConversationalModeListeningStateFragment
import com.elrefen.assistant.ui.views.conversational.ConversationalModeThinkingStateFragment
import com.elrefen.assistant.ui.views.conversational.RequestFormatter
import com.elrefen.assistant.ui.views.conversational.animation.ErrorStateAnimator
import com.elrefen.assistant.ui.views.conversational.animation.InitialStateAnimator
import com.elrefen.assistant.ui.views.conversational.animation.ListeningStateAnimator
import com.elrefen.assistant.ui.views.conversational.animation.ResponseStateAnimator
import com.elrefen.assistant.ui.views.conversational.animation.ThinkingStateAnimator
import com.elrefen.assistant.ui.views.conversational.animation.WritingStateAnimator
import com.elrefen.assistant.ui.views.discoverability.animation.DiscoverabilityAnimator
import com.elrefen.base.BaseScreen
import com.elrefen.commons.network.NetworkUtils
import com.elrefen.core.util.ResourceProvider
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.adapter.GetPushToken
import com.elrefen.liveperson.data.LivePersonRepository
import com.elrefen.liveperson.data.LivePersonStorage
import com.elrefen.liveperson.data.api.LivePersonApiClient
import com.elrefen.liveperson.domain.EnableLivePerson
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity_MembersInjector as Inject
import com.elrefen.messenger.assistant.ui.view.conversational.ConversationalModeResponseStateFragment
import com.elrefen.messenger.assistant.ui.view.conversational.ConversationalModeWritingStateFragment
import com.elrefen.messenger.assistant.ui.view.discoverability.DiscoverabilityModeFragment
import com.elrefen.messenger.assistant.ui.view.error.AssistantErrorStateFragment
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity
import com.elrefen.messenger.permissions.MicrophonePermissionsManager_Factory
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.permissions.action.StartSystemSettingsActivityAction
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager
import com.elrefen.messenger.support.chat.ui.actioncommand.OpenSupportConversationActionCommand
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.SupportConversationAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.supportchat.SupportChatTest
import com.elrefen.ui.utils.markdown.MarkdownUriResolver
import com.elrefen.ui.utils.markdown.markwon.MarkwonProvider
import com.lordalin.platform.commons.coroutine.CancellableScope
import io.noties.markwon.core.spans.StrongEmphasisSpan
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import telefonica.de.blau.R
import java.time.Duration

/** The assistant's screen, opened as the assistant tab and its deep links open it, its states drawn by its fragments. */
@RunWith(RobolectricTestRunner::class)
class AssistantScreenTest {

    private val data = JSONObject(
        """{"token": "dl-anna", "auraId": "aura-anna", "fallback": "I can't help with '%s' yet",
        "topics": [
          {"keywords": ["data", "volume"], "text": "You have *3.2 GB* of your 5 GB left",
           "facts": {"Used": "1.8 GB", "Left": "3.2 GB"}, "url": "https://127.0.0.1/usage"},
          {"keywords": ["agent"], "text": "A colleague will take over", "handover": true}],
        "discoverability": {"greetings": "Ask me about", "elements": [
          {"text": "tariff", "display_text": "Your tariff", "icon": "", "is_suggestion": false, "elements": []}]}}"""
    )
    private val graph = AssistantGraph(data)
    private val tracker = FakeAnalyticsTracker(AnalyticsEventsRecorder())
    private val chat = LivePersonRepository(LivePersonStorage(graph.api.storage("liveperson")), graph.api.tweaks(), LivePersonApiClient(graph.api.client))
    private val livePerson = LivePerson(SupportChatTest.ChatSdk(), IsLivePersonEnabled(chat), dagger.Lazy { GetPushToken { null } }, {}, {},
        CancellableScope(Dispatchers.IO))

    @After
    fun close() = graph.close()

    /** The screen's component as the app graph builds it: the screen's members and each state fragment's. */
    private fun component(screen: AssistantMainActivity) = object : AssistantMainActivity.InjectionComponent {
        val resolver = object : MarkdownUriResolver {
            override fun process(url: String, needsAuthentication: Boolean) = ProcessDeepLinkFromACard(screen).processDeepLinkFromACard(url)
        }
        val responses get() = ConversationResponseRenderer(
            AssistantMarkDownRenderer(resolver, MarkwonProvider(resolver, ResourceProvider(screen)), screen),
            ProcessDeepLinkFromACard(screen), graph.cardRenderer(screen), graph.imageLoader, graph.tracker, graph.api.base.dispatcher)

        override fun inject(target: AssistantMainActivity) = BaseScreen<AssistantMainActivity> {
            Inject.injectPresenter(it, graph.presenter)
            Inject.injectJobDispatcher(it, graph.api.base.dispatcher)
            Inject.injectStartSystemSettingsActivityAction(it, StartSystemSettingsActivityAction())
            Inject.injectOpenSupportConversationActionCommand(it, OpenSupportConversationActionCommand(it, IsLivePersonEnabled(chat), livePerson))
            Inject.injectSupportConversationAnalyticsTracker(it, SupportConversationAnalyticsTracker(tracker))
            Inject.injectAssistantMicrophoneHandlerProvider(it, dagger.Lazy {
                AssistantMicrophoneHandlerProvider_Factory.newInstance(MicrophonePermissionsManager_Factory.newInstance(CompatSystemPermissionsManager(it)))
            })
        }.inject(target)

        override val initialStateInjectionComponent = object : ConversationalModeInitialStateFragment.InitialStateInjectionComponent {
            override fun inject(target: ConversationalModeInitialStateFragment) {
                target.screenTransitionController = screen.screenTransitionController
                target.presenter = AssistantInitialStatePresenter(GetPreSuggestions(graph.preSuggestions))
                target.jobDispatcher = graph.api.base.dispatcher
                target.initialStateAnimator = InitialStateAnimator(screen)
                target.responseRenderer = responses
            }
        }
        override val writingModeInjectionComponent = object : ConversationalModeWritingStateFragment.WritingModeInjectionComponent {
            override fun inject(target: ConversationalModeWritingStateFragment) {
                target.screenTransitionController = screen.screenTransitionController
                target.writingStateAnimator = WritingStateAnimator(screen) }
        }
        override fun getResponseStateInjectionComponent() = object : ConversationalModeResponseStateFragment.ResponseStateInjectionComponent {
            override fun inject(target: ConversationalModeResponseStateFragment) {
                target.screenTransitionController = screen.screenTransitionController
                target.responseRenderer = responses
                target.requestFormatter = RequestFormatter()
                target.animator = ResponseStateAnimator(screen)
            }
        }
        override val listeningModeInjectionComponent = object : ConversationalModeListeningStateFragment.ListeningModeInjectionComponent {
            override fun inject(target: ConversationalModeListeningStateFragment) {
                target.screenTransitionController = screen.screenTransitionController
                target.animator = ListeningStateAnimator(screen) }
        }
        override val thinkingStateInjectionComponent = object : ConversationalModeThinkingStateFragment.ThinkingStateInjectionComponent {
            override fun inject(target: ConversationalModeThinkingStateFragment) {
                target.screenTransitionController = screen.screenTransitionController
                target.requestFormatter = RequestFormatter()
                target.animator = ThinkingStateAnimator(screen)
            }
        }
        override fun getDiscoverabilityModeInjectionComponent() = object : DiscoverabilityModeFragment.DiscoverabilityModeInjection {
            override fun inject(target: DiscoverabilityModeFragment) {
                target.screenTransitionController = screen.screenTransitionController
                target.presenter = DiscoverabilityPresenter(GetDiscoverabilityArea(graph.discoverabilityRepository),
                    GetDiscoverabilitySuggestions(graph.discoverabilityRepository), GetDiscoverabilitySuggestionDetails(graph.discoverabilityRepository),
                    NetworkUtils(screen.getSystemService(ConnectivityManager::class.java)), graph.tracker, ResourceProvider(screen))
                target.imageLoader = graph.imageLoader
                target.animator = DiscoverabilityAnimator(screen)
                target.jobDispatcher = graph.api.base.dispatcher
            }
        }
        override val errorStateInjectionComponent = object : AssistantErrorStateFragment.ErrorStateInjectionComponent {
            override fun inject(target: AssistantErrorStateFragment) {
                target.screenTransitionController = screen.screenTransitionController
                target.presenter = AssistantErrorPresenter(graph.tracker, ResourceProvider(screen))
                target.animator = ErrorStateAnimator(screen)
            }
        }
    }

    private fun start(intent: android.content.Intent): ActivityController<AssistantMainActivity> {
        val controller = Robolectric.buildActivity(AssistantMainActivity::class.java, intent)
        controller.get().injector = component(controller.get())
        // The manifest's entry for the screen (with this theme) comes with the app's start.
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        return controller.setup()
    }

    private fun open(intent: android.content.Intent) = start(intent).get()

    /** Lets the screen's animations and jobs run until [condition] holds (or 30 s pass). */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    private fun AssistantMainActivity.active() = supportFragmentManager.findFragmentByTag("activeFragment")

    private fun find(view: View?, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theScreenOpensInItsInitialStateAndInTheDiscoverabilityState() {
        val initial = start(AssistantMainActivity.getIntentForInitialState(graph.app))
        settle { initial.get().active() is ConversationalModeInitialStateFragment }
        initial.pause().stop().destroy()

        val discover = open(AssistantMainActivity.getIntentForDiscoverabilityState(graph.app))
        settle { discover.active() is DiscoverabilityModeFragment }
    }

    private fun answerShown(screen: AssistantMainActivity, text: String) =
        settle { screen.active() is ConversationalModeResponseStateFragment && text in texts(screen.active()?.view) }

    @Test
    fun aTypedQuestionGoesFromWritingThroughThinkingToTheBotsAnswerWithItsCard() {
        val screen = open(AssistantMainActivity.getIntentForInitialState(graph.app))
        settle { screen.active() is ConversationalModeInitialStateFragment }
        screen.findViewById<View>(R.id.icn_keyboard)!!.performClick()
        settle { screen.active() is ConversationalModeWritingStateFragment }

        val input = screen.active()!!.requireView().findViewById<TextView>(R.id.request)!!
        input.text = "How much data do I have?"
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        settle { screen.active() is ConversationalModeThinkingStateFragment || screen.active() is ConversationalModeResponseStateFragment }

        answerShown(screen, "You have 3.2 GB of your 5 GB left")
        val shown = texts(screen.active()?.view)
        assertTrue(shown.toString(), "“How much data do I have?”" in shown)
        assertTrue(shown.toString(), shown.containsAll(listOf("Used: 1.8 GB", "Left: 3.2 GB")))
        // The answer's markdown is drawn: the text between single asterisks is bold.
        val answer = find(screen.active()?.view, "You have 3.2 GB of your 5 GB left")!!.text as Spanned
        val bold = answer.getSpans(0, answer.length, StrongEmphasisSpan::class.java).single()
        assertEquals("3.2 GB", answer.subSequence(answer.getSpanStart(bold), answer.getSpanEnd(bold)).toString())
    }

    @Test
    fun voiceInputListensAndTheRecognizedTextIsAskedAndAnswered() {
        val screen = open(AssistantMainActivity.getIntentForInitialState(graph.app))
        settle { screen.active() is ConversationalModeInitialStateFragment }
        // The system's permission dialog grants the microphone: its answer comes back to the screen.
        shadowOf(graph.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        screen.onRequestPermissionsResult(SystemPermissionRequestCode.MICROPHONE.index, arrayOf(Manifest.permission.RECORD_AUDIO),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle { screen.active() is ConversationalModeListeningStateFragment && ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }

        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        fun heard(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        recognizer.triggerOnPartialResults(heard("what about my"))
        settle { "what about my" in texts(screen.active()?.view) }
        recognizer.triggerOnResults(heard("what about my data volume"))

        answerShown(screen, "You have 3.2 GB of your 5 GB left")
        assertEquals("voice", graph.bot.received.last { it.optString("text") == "what about my data volume" }
            .getJSONObject("channelData").getJSONObject("appContext").getJSONObject("channel").getString("modality"))
    }

    @Test
    fun theBotsHandoverOpensTheSupportConversation() {
        EnableLivePerson(chat)()
        val screen = open(AssistantMainActivity.getIntentForInitialState(graph.app))
        settle { screen.active() is ConversationalModeInitialStateFragment }
        screen.onTextWritten("I want an agent")

        answerShown(screen, "A colleague will take over")
        settle { shadowOf(screen).peekNextStartedActivity() != null }
        val chatScreen = shadowOf(screen).nextStartedActivity
        assertEquals(LivePersonActivity::class.java.name, chatScreen.component?.className)
    }

    @Test
    fun aFailedQuestionShowsTheErrorStateAndItsRetryAsksAgain() {
        val screen = open(AssistantMainActivity.getIntentForInitialState(graph.app))
        settle { screen.active() is ConversationalModeInitialStateFragment }
        graph.connection.connected = false
        screen.onTextWritten("How much data do I have?")

        settle { screen.active() is AssistantErrorStateFragment }
        val error = screen.active()!!.requireView()
        assertEquals("You are offline. Check your connection and try again.", error.findViewById<TextView>(R.id.error_message)!!.text.toString())

        graph.connection.connected = true
        error.findViewById<View>(R.id.retry_button)!!.performClick()
        answerShown(screen, "You have 3.2 GB of your 5 GB left")
    }
}
