/*
 * Runs the assistant's main activity end to end under Robolectric against a Direct Line bot built
 * from one shared JSON description of topics and discoverability suggestions. Each test opens the
 * screen with an intent, then drives it by taps, key events, written text, speech results or
 * connectivity changes. settle() repeatedly advances the main looper and then lets background
 * threads run, until the fragment tagged as active and its texts match what is expected. The tests
 * then check what the bot received, what was logged and which activity was started. The bot and
 * the app are built in field order and shut down in reverse after every test.
 */
package com.elrefen.eassistant

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.elrefen.assistant.ui.views.conversational.ConversationalModeInitialStateFragment
import com.elrefen.assistant.ui.views.conversational.ConversationalModeListeningStateFragment
import com.elrefen.assistant.ui.views.conversational.ConversationalModeThinkingStateFragment
import com.elrefen.liveperson.data.LivePersonRepository
import com.elrefen.liveperson.data.LivePersonStorage
import com.elrefen.liveperson.data.api.LivePersonApiClient
import com.elrefen.liveperson.domain.EnableLivePerson
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import com.elrefen.messenger.assistant.ui.view.conversational.ConversationalModeResponseStateFragment
import com.elrefen.messenger.assistant.ui.view.conversational.ConversationalModeWritingStateFragment
import com.elrefen.messenger.assistant.ui.view.discoverability.DiscoverabilityModeFragment
import com.elrefen.messenger.assistant.ui.view.error.AssistantErrorStateFragment
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.tweaks
import com.elrefen.messenger.core.ioc.userStorage
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.ui.activity.WebViewActivity
import io.noties.markwon.core.spans.StrongEmphasisSpan
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSpeechRecognizer
import stubs.elrefen.DirectLineBot
import stubs.elrefen.UserEventEndpoints
import telefonica.de.blau.R
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The assistant's screen, opened with the intents the assistant tab and its deep links build and
 * served by the app's graph, signed in on the stand-in backend and talking to the stand-in Direct
 * Line bot.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AssistantScreenTest {

    private val data = JSONObject(
        """{"token": "dl-anna", "auraId": "aura-anna", "fallback": "I can't help with '%s' yet",
        "topics": [
          {"keywords": ["data", "volume"], "text": "You have *3.2 GB* of your 5 GB left",
           "facts": {"Used": "1.8 GB", "Left": "3.2 GB"}, "url": "https://127.0.0.1/usage"},
          {"keywords": ["agent"], "text": "A colleague will take over", "handover": true},
          {"keywords": [], "intent": "tariff.show", "text": "You are on the 10 GB plan"}],
        "discoverability": {"greetings": "Ask me about", "elements": [
          {"text": "tariff", "display_text": "Your tariff", "icon": "", "is_suggestion": false, "elements": [
            {"text": "my plan", "type": "button", "display_text": "Which plan am I on?", "is_suggestion": true,
             "value": {"intent": "tariff.show", "entities": []}}]}]}}"""
    )
    /**
     * Property initializers run in order: the app and its backend come first, then the bot
     * registers on that backend, then the init block adds the user event endpoints to it.
     */
    private val signedIn = SignedInApp(data)
    private val app = signedIn.app
    private val bot = DirectLineBot(data).start().register(signedIn.backend)

    init {
        UserEventEndpoints().register(signedIn.backend)
    }

    @After
    fun close() {
        // The bot is shut down before the app it was registered on is closed.
        bot.shutdown()
        signedIn.close()
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(AssistantMainActivity::class.java, intent).setup().get()

    /** Lets the screen's animations and jobs run until [condition] holds (or 30 s pass). */
    private fun settle(condition: () -> Boolean) {
        // Each round advances the looper's clock by 100 ms, running due tasks and animations. The
        // 5 ms of real sleep lets network and bot threads make progress.
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        // The condition is checked once more, so the test fails if the 30 s passed without it
        // holding.
        assertTrue(condition())
    }

    /**
     * Null when no fragment currently carries the tag.
     */
    private fun AssistantMainActivity.active() = supportFragmentManager.findFragmentByTag("activeFragment")

    /**
     * Returns the first TextView, depth-first, whose text equals [text] exactly. A null view gives
     * null.
     */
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

    /**
     * Both must hold at once: the response state is active and its view shows [text] among its
     * strings.
     */
    private fun answerShown(screen: AssistantMainActivity, text: String) =
        settle { screen.active() is ConversationalModeResponseStateFragment && text in texts(screen.active()?.view) }

    private fun openInInitialState(): AssistantMainActivity {
        val screen = open(AssistantMainActivity.getIntentForInitialState(app))
        settle { screen.active() is ConversationalModeInitialStateFragment }
        return screen
    }

    @Test
    fun theScreenOpensInItsInitialStateAndInTheDiscoverabilityState() {
        // The controller is kept so the first screen can be paused, stopped and destroyed before
        // the second one opens.
        val initial = Robolectric.buildActivity(AssistantMainActivity::class.java, AssistantMainActivity.getIntentForInitialState(app)).setup()
        settle { initial.get().active() is ConversationalModeInitialStateFragment }
        initial.pause().stop().destroy()

        val discover = open(AssistantMainActivity.getIntentForDiscoverabilityState(app))
        // The bot's greeting for its topics is shown.
        settle { discover.active() is DiscoverabilityModeFragment && "Ask me about" in texts(discover.active()?.view) }
    }

    /** Taps the row that shows [text], once the screen is laid out. */
    private fun tap(screen: AssistantMainActivity, text: String) {
        // Layout runs inside the retried condition, so views that add their children only during
        // layout get the chance to show the text before the search gives up.
        settle {
            val root = screen.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            find(screen.active()?.view, text) != null
        }
        var row: View = find(screen.active()?.view, text)!!
        // The matched text view may not be clickable itself, so the loop climbs to the nearest
        // clickable ancestor. It stops at the decor view, whose parent is not a View.
        while (!row.isClickable && row.parent is View) row = row.parent as View
        row.performClick()
    }

    /** Presses keys as the window delivers them: first before the input method, then to the focused view. */
    private fun typeOnKeyboard(screen: AssistantMainActivity, vararg keyCodes: Int) = keyCodes.forEach { keyCode ->
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            // Each key is sent as a down and then an up event.
            val event = KeyEvent(action, keyCode)
            // The normal dispatch runs only if no view consumed the event before the input method.
            if (!screen.window.decorView.dispatchKeyEventPreIme(event)) screen.window.decorView.dispatchKeyEvent(event)
        }
    }

    @Test
    fun aSuggestionOfTheDiscoverabilityStateIsAskedAndAnswered() {
        val screen = open(AssistantMainActivity.getIntentForDiscoverabilityState(app))
        settle { screen.active() is DiscoverabilityModeFragment }
        // The group row has to be opened first; its suggestion carries the intent "tariff.show",
        // which picks the third topic.
        tap(screen, "tariff")
        tap(screen, "Which plan am I on?")
        answerShown(screen, "You are on the 10 GB plan")
    }

    @Test
    fun aTypedQuestionGoesFromWritingThroughThinkingToTheBotsAnswerWithItsCardAndItsLink() {
        val screen = openInInitialState()
        // The keyboard icon switches the screen to the writing state.
        screen.findViewById<View>(R.id.icn_keyboard)!!.performClick()
        settle { screen.active() is ConversationalModeWritingStateFragment }

        val input = screen.active()!!.requireView().findViewById<TextView>(R.id.request)!!
        // Keys of a hardware keyboard are typed into the field.
        typeOnKeyboard(screen, KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_I)
        // No shift key is sent, so KEYCODE_H and KEYCODE_I give lowercase "hi".
        assertEquals("hi", input.text.toString())
        input.text = "How much data do I have?"
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Either state is accepted because the thinking state may already be over when the
        // condition is first checked.
        settle { screen.active() is ConversationalModeThinkingStateFragment || screen.active() is ConversationalModeResponseStateFragment }

        // The asterisks of "*3.2 GB*" are gone from the shown text, because the markdown is
        // rendered.
        answerShown(screen, "You have 3.2 GB of your 5 GB left")
        val shown = texts(screen.active()?.view)
        // The question is echoed between typographic quotes.
        assertTrue(shown.toString(), "“How much data do I have?”" in shown)
        assertTrue(shown.toString(), shown.containsAll(listOf("Used: 1.8 GB", "Left: 3.2 GB")))
        // Takes the last activity the bot received with this text. A typed question has modality
        // "text"; the voice test expects "voice".
        assertEquals("text", bot.received.last { it.optString("text") == "How much data do I have?" }
            .getJSONObject("channelData").getJSONObject("appContext").getJSONObject("channel").getString("modality"))
        // The answer's markdown is drawn: the text between single asterisks is bold.
        val answer = find(screen.active()?.view, "You have 3.2 GB of your 5 GB left")!!.text as Spanned
        // single() fails unless exactly one bold span exists.
        val bold = answer.getSpans(0, answer.length, StrongEmphasisSpan::class.java).single()
        assertEquals("3.2 GB", answer.subSequence(answer.getSpanStart(bold), answer.getSpanEnd(bold)).toString())

        // The card's link opens its page as the app opens its links: no deep link of the app, so in its web view.
        find(screen.active()?.view, "Open")!!.performClick()
        settle { shadowOf(screen).peekNextStartedActivity() != null }
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        // The extras are searched by value, so whichever key carries the topic's url is accepted.
        assertTrue(opened.extras!!.keySet().any { opened.extras!!.get(it).toString().contains("https://127.0.0.1/usage") })
    }

    @Test
    fun theConnectedConversationKeepsItsOneStream() {
        val screen = openInInitialState()
        // onTextWritten asks the question directly, without going through the writing state.
        screen.onTextWritten("How much data do I have?")
        answerShown(screen, "You have 3.2 GB of your 5 GB left")

        // The streams opened on this bot, as the Direct Line client logs their addresses.
        fun streams() = ShadowLog.getLogsForTag("DirectLineClient").count { it.msg.startsWith("Socket url: ${bot.url.replace("http", "ws")}") }
        // Waiting 3 s more after the answer gives any reconnect time to be logged before the count
        // is taken.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        // Replacing "http" with "ws" maps an http address to ws and an https one to wss. Exactly
        // one stream must have been opened.
        assertEquals(1, streams())
    }

    @Test
    fun theImagesOfTheAnswersImageSetAreFetchedBeforeTheAnswerShows() {
        // The server thread blocks on this latch for up to 20 s before it sends each image, which
        // holds the answer back.
        val release = CountDownLatch(1)
        val images = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody("image").also { release.await(20, TimeUnit.SECONDS) }
            }
            start()
        }
        // Adds the server's image URL to the first topic before the screen opens and the question
        // is asked.
        data.getJSONArray("topics").getJSONObject(0).put("images", JSONArray().put(images.url("/plan.png").toString()))
        val screen = openInInitialState()
        screen.onTextWritten("How much data do I have?")

        // The answer waits for its image, which is asked for before anything of the answer shows.
        settle { images.requestCount > 0 }
        // While the image is held, the response state must not be active yet.
        assertTrue(screen.active() !is ConversationalModeResponseStateFragment)
        // Releasing the latch lets the image be served, so the answer can complete.
        release.countDown()
        answerShown(screen, "You have 3.2 GB of your 5 GB left")
        images.shutdown()
    }

    @Test
    fun anImageThatCannotBeFetchedIsToldSoAndTheAnswerShows() {
        val images = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                // Every image request fails with 404.
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
            }
            start()
        }
        data.getJSONArray("topics").getJSONObject(0).put("images", JSONArray().put(images.url("/plan.png").toString()))
        val screen = openInInitialState()
        screen.onTextWritten("How much data do I have?")

        answerShown(screen, "You have 3.2 GB of your 5 GB left")
        // The failed fetch was reported as such, not waited out.
        assertEquals(listOf("unable to prefetch required resources"), ShadowLog.getLogsForTag("AssistantPresenter").map { it.msg })
        images.shutdown()
    }

    @Test
    fun voiceInputListensAndTheRecognizedTextIsAskedAndAnswered() {
        val screen = openInInitialState()
        // The system's permission dialog grants the microphone: its answer comes back to the screen.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        screen.onRequestPermissionsResult(SystemPermissionRequestCode.MICROPHONE.index, arrayOf(Manifest.permission.RECORD_AUDIO),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Waits for the listening state and for a recognizer to exist, because the trigger calls
        // below need it.
        settle { screen.active() is ConversationalModeListeningStateFragment && ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }

        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // A Bundle holding one recognition candidate under the key that SpeechRecognizer results
        // use.
        fun heard(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        recognizer.triggerOnPartialResults(heard("what about my"))
        // Partial results are shown while listening, before the final result.
        settle { "what about my" in texts(screen.active()?.view) }
        // The final text contains "data" and "volume", the first topic's keywords.
        recognizer.triggerOnResults(heard("what about my data volume"))

        answerShown(screen, "You have 3.2 GB of your 5 GB left")
        assertEquals("voice", bot.received.last { it.optString("text") == "what about my data volume" }
            .getJSONObject("channelData").getJSONObject("appContext").getJSONObject("channel").getString("modality"))
    }

    @Test
    fun theBotsHandoverOpensTheSupportConversation() {
        // The support chat is on for the account, as the backend's config leaves it.
        EnableLivePerson(LivePersonRepository(LivePersonStorage(app.userStorage()),
            app.tweaks(), LivePersonApiClient(signedIn.client)))()
        val screen = openInInitialState()
        // "agent" is the handover topic's keyword.
        screen.onTextWritten("I want an agent")

        answerShown(screen, "A colleague will take over")
        // The handover starts the support activity once its answer has been shown.
        settle { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LivePersonActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedQuestionShowsTheErrorStateAndItsRetryAsksAgain() {
        // A question answered online; the screen is closed and the assistant's tab opens it again.
        val first = Robolectric.buildActivity(AssistantMainActivity::class.java, AssistantMainActivity.getIntentForInitialState(app)).setup()
        settle { first.get().active() is ConversationalModeInitialStateFragment }
        first.get().onTextWritten("How much data do I have?")
        answerShown(first.get(), "You have 3.2 GB of your 5 GB left")
        first.pause().stop().destroy()

        val screen = openInInitialState()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        // The current network info is kept so it can be restored for the retry.
        val network = manager.activeNetworkInfo
        // With no active network info the screen treats the device as offline.
        connectivity.setActiveNetworkInfo(null)
        screen.onTextWritten("What about my data volume?")

        settle { screen.active() is AssistantErrorStateFragment }
        val error = screen.active()!!.requireView()
        assertEquals("You are offline. Check your connection and try again.", error.findViewById<TextView>(R.id.error_message)!!.text.toString())

        // Back online, the retry asks in this screen's conversation, whose answer it shows.
        connectivity.setActiveNetworkInfo(network)
        // The network is restored before the retry is clicked, so the retry can succeed.
        error.findViewById<View>(R.id.retry_button)!!.performClick()
        answerShown(screen, "You have 3.2 GB of your 5 GB left")
        assertTrue("“What about my data volume?”" in texts(screen.active()?.view))
        // It was asked in the conversation that this screen's opening requests went to, not in the closed screen's.
        val asked = bot.conversations.values.single { it.activities.any { activity -> activity.optString("text") == "What about my data volume?" } }
        // That conversation must not contain the first screen's question, so the retry went to a
        // conversation other than the destroyed screen's.
        assertTrue(asked.activities.none { it.optString("text") == "How much data do I have?" })
        // Waits until some activity in that conversation carries an auraCommand in its
        // channelData.
        settle { asked.activities.any { it.optJSONObject("channelData")?.has("auraCommand") == true } }
    }
}
