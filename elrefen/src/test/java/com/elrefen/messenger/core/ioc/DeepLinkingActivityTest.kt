/*
 * Runs the deep-link screen under Robolectric the way the system opens a link: each test builds it
 * with an ACTION_VIEW intent, checks that it finished at once, and reads the one intent it started
 * (its class, flags and extras). Tests that need an account create a SignedInApp in signedIn.
 * Logged-out tests leave it null, so teardown closes whatever the lazily created application
 * opened. The app graph is shared by every link a test opens, so tweaks a test turns on are reset
 * in a finally block.
 */
package com.elrefen.messenger.core.ioc

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.elrefen.adjust.AdjustDeepLinkingActivity
import com.elrefen.appconsents.ui.AppConsentsActivity
import com.elrefen.base.awaitUntil
import com.elrefen.apprating.ui.view.AppRatingStarsActivity
import com.elrefen.assistant.domain.model.ConversationInitialState
import com.elrefen.assistant.domain.model.DiscoverabilityState
import com.elrefen.esim.ui.EsimFlowActivity
import com.elrefen.evtavo.v2.ui.SpeedTestPermissionsRequesterActivity
import com.elrefen.inappmessages.domain.AreInAppMessagesEnabled
import com.elrefen.inappmessages.domain.model.NetworkInAppMessageId
import com.elrefen.inappmessages.view.InAppMessageActivity
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity
import com.elrefen.messenger.deeplinking.domain.PopDeferredDeepLinkUri
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.ui.view.LoginLoaderActivity
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.messenger.ui.activity.WebViewActivity
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.support.area.ui.view.SupportTopicActivity
import com.evtavo.hdmobile.activities.CoverageActivity
import com.evtavo.hdmobile.activities.StatusCheckActivity
import com.j256.ormlite.dao.DaoManager
import com.elrefen.inbox.feed.ui.view.InboxActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog

/** The app's links, opened as the system opens them: on the deep-link screen, served by the app's graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepLinkingActivityTest {
    /**
     * Null for the tests that run logged out; tests that need an account set it, and close() picks
     * its teardown branch by it.
     */
    private var signedIn: SignedInApp? = null

    @After
    fun close() {
        // Closing the SignedInApp is the whole teardown when there is one; the run block handles
        // the logged-out case, where only the application itself opened anything.
        signedIn?.close() ?: run {
            // The cast to the generated implementation is what exposes the providers; it throws
            // ClassCastException if the application holds another component type.
            val graph = (RuntimeEnvironment.getApplication() as MessengerApplication).injectionComponent
                as DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl
            // The outer get() asks the provider and the inner get() reads the database it holds,
            // which can be null when nothing was opened, hence the safe call.
            graph.accountDatabasesProvider.get().get()?.close()
            // Dropping the DAO cache keeps DAOs bound to the database just closed from being
            // handed to the next test running in the same JVM.
            DaoManager.clearCache()
        }
    }

    /** Opens [link] on the deep-link screen and gives the screen it started. */
    private fun open(link: String): Intent {
        // setup() drives the activity through create, start and resume, so whatever routing the
        // screen does in those callbacks has run by the time get() returns.
        val screen = Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // The deep-link screen only passes the link on, so it has to finish; one that stays open
        // fails here, before any intent is read.
        assertTrue(screen.isFinishing)
        // Pops the oldest intent this screen started, or null if it started none; callers read
        // component with !!, so a link that starts nothing fails with NullPointerException.
        return shadowOf(screen).nextStartedActivity
    }

    /**
     * The extras' values in keySet order, keys dropped, so assertions check what is carried
     * without naming the keys; throws if the intent has no extras bundle.
     */
    private fun Intent.extraValues() = extras!!.keySet().map { extras!!.get(it) }

    @Test
    fun linksThatNeedNoAccountOpenTheirScreens() {
        val start = open("https://app.elrefen.example/start")
        assertEquals(LoginStartActivity::class.java.name, start.component!!.className)
        // assertEquals on the whole flags value means CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.flags)
        val recover = open("https://app.elrefen.example/recover")
        assertEquals(LoginStartActivity::class.java.name, recover.component!!.className)
        // The recover link reaches the same screen as start and differs only in carrying no flags.
        assertEquals(0, recover.flags)
        // A bare link brings the main screen to the front.
        val main = open("https://app.elrefen.example")
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, main.flags)
    }

    @Test
    fun theConsentsLinkOpensTheDeclaredConsentsScreenWhichShowsTheConsents() {
        // The consents screen needs a signed-in account, unlike the links above.
        signedIn = SignedInApp()
        val intent = open("elrefen://app.elrefen.example/consents")
        // The system starts a screen that the manifest declares.
        assertEquals(AppConsentsActivity::class.java.name, signedIn!!.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val screen = Robolectric.buildActivity(AppConsentsActivity::class.java, intent).setup().get()
        // The dialog comes up asynchronously, so the test polls until it is showing.
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val consents = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(consents).title.startsWith("Privacy settings"))
        // The neutral button closes the consents, and the screen is expected to finish after it.
        consents.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        awaitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anAdjustLinkOpensItsScreenAsTheAppsLinksDoAndItsScreenCloses() {
        // setClass targets the screen explicitly; the intent carries the recover link, so the
        // result is compared with the deep-link screen's own recover case.
        val adjust = Robolectric.buildActivity(AdjustDeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("https://app.elrefen.example/recover")).setClass(RuntimeEnvironment.getApplication(), AdjustDeepLinkingActivity::class.java)).setup().get()
        assertTrue(adjust.isFinishing)
        val recover = shadowOf(adjust).nextStartedActivity
        assertEquals(LoginStartActivity::class.java.name, recover.component!!.className)
        // Same component and zero flags as the recover link opened on the deep-link screen.
        assertEquals(0, recover.flags)
    }

    @Test
    fun theLoginPagesRedirectGoesToTheLoginsLoaderAndALinkAsksForAnotherAccountsLogin() {
        val redirect = open("https://app.elrefen.example/login?code=c-1&state=s-1")
        assertEquals(LoginLoaderActivity::class.java.name, redirect.component!!.className)
        // The whole redirect, code and state included, is passed on unparsed as the result URL
        // extra.
        assertEquals("https://app.elrefen.example/login?code=c-1&state=s-1", redirect.getStringExtra(LoginLoaderActivity.EXTRA_OIDC_RESULT_URL))
        val addAccount = open("https://app.elrefen.example/login?mode=ADD_ACCOUNT")
        assertEquals(LoginLoaderActivity::class.java.name, addAccount.component!!.className)
        // The mode query value arrives as the LoginMode enum under the "loginMode" extra.
        assertEquals(LoginMode.ADD_ACCOUNT, addAccount.getSerializableExtra("loginMode"))
    }

    @Test
    fun anAuthenticatedLinkOpenedLoggedOutIsKeptAndTheMainScreenOpens() {
        val app = RuntimeEnvironment.getApplication() as MessengerApplication
        // No SignedInApp here, so close() takes the logged-out branch.
        val deferred = (app.injectionComponent as DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl)
            .deepLinkingGraphProvider.get().deferredDeepLinks
        // The link is on the www host under /app; the stored link below is on the app host without
        // /app and keeps its query.
        assertEquals(MainActivity::class.java.name, open("https://www.elrefen.example/app/rating?triggerEvent=push").component!!.className)
        // The main screen pops it after the login.
        assertEquals("https://app.elrefen.example/rating?triggerEvent=push", PopDeferredDeepLinkUri(deferred)().get().toString())
        // Popping removes the link: the first call gives it, the second gives an empty Optional.
        assertFalse(PopDeferredDeepLinkUri(deferred)().isPresent)
    }

    @Test
    fun eachLinkOpensItsHandlersScreen() {
        signedIn = SignedInApp()
        val rating = open("https://app.elrefen.example/rating?triggerEvent=push")
        assertEquals(AppRatingStarsActivity::class.java.name, rating.component!!.className)
        // The triggerEvent query value, "push", becomes the "extra.trigger_event" extra.
        assertEquals("push", rating.getStringExtra("extra.trigger_event"))

        val video = open("elrefen://app.elrefen.example/video/dQw4w9")
        assertEquals(YoutubePlayerOpenerActivity::class.java.name, video.component!!.className)
        // The last path segment, the video id, is among the extras.
        assertTrue(video.extraValues().contains("dQw4w9"))

        // NO_WRAP keeps the Base64 value free of line breaks inside the query; the screen is
        // expected to carry the decoded URL.
        val afterInstall = Base64.encodeToString("https://app.elrefen.example/esim/done".toByteArray(), Base64.NO_WRAP)
        // The escaped dollar signs put literal $ characters into the activation code.
        val esim = open("https://app.elrefen.example/esim?activationCode=LPA:1\$smdp.example\$X1&afterInstallUrl=$afterInstall")
        assertEquals(EsimFlowActivity::class.java.name, esim.component!!.className)
        assertTrue(esim.extraValues().contains("https://app.elrefen.example/esim/done"))

        val topic = open("https://app.elrefen.example/support/topic/roaming?title=Roaming")
        assertEquals(SupportTopicActivity::class.java.name, topic.component!!.className)
        // Both the topic path segment and the title query value are carried.
        assertTrue(topic.extraValues().containsAll(listOf("roaming", "Roaming")))

        // The conversation link reaches the chat screen only once the support graph's chat
        // repository is enabled.
        signedIn!!.graph.supportGraphProvider.get().livePersonRepository.enable()
        assertEquals(LivePersonActivity::class.java.name, open("https://app.elrefen.example/support/conversation").component!!.className)

        val tweaks = signedIn!!.graph.tweakRepositoryProvider.get()
        tweaks.set(TweakId.ENABLE_ASSISTANT, true)
        tweaks.set(TweakId.INBOX_ENABLED, true)
        // The inbox and assistant links depend on these tweaks; the finally block resets them even
        // when an assertion fails.
        try {
            assertEquals(InboxActivity::class.java.name, open("https://app.elrefen.example/inbox").component!!.className)
            val assistant = open("https://app.elrefen.example/assistant")
            assertEquals(AssistantMainActivity::class.java.name, assistant.component!!.className)
            // The assistant link carries exactly one extra, a ConversationInitialState.
            assertTrue(assistant.extraValues().single() is ConversationInitialState)
            val discover = open("https://app.elrefen.example/assistant/discoverability")
            // The discoverability link's only extra is the DiscoverabilityState object itself.
            assertEquals(listOf(DiscoverabilityState), discover.extraValues())
        } finally {
            tweaks.reset(TweakId.ENABLE_ASSISTANT)
            tweaks.reset(TweakId.INBOX_ENABLED)
        }
    }

    @Test
    fun anInAppMessagesLinkOpensItsMessageAndNoOtherMessageComesUpOverTheLinksScreen() {
        signedIn = SignedInApp()
        val message = open("https://app.elrefen.example/inapp/m7")
        assertEquals(InAppMessageActivity::class.java.name, message.component!!.className)
        // The last path segment becomes the message id, wrapped in NetworkInAppMessageId.
        assertEquals(NetworkInAppMessageId("m7"), message.getSerializableExtra("in_app_message_id"))
        // After the link, in-app messages report disabled, so no other message is shown over the
        // one opened.
        assertFalse(AreInAppMessagesEnabled(signedIn!!.app.inAppMessages(), signedIn!!.app.tweaks())())
    }

    @Test
    fun theMeasurementSdksLinksOpenItsFlows() {
        signedIn = SignedInApp()
        assertEquals(StatusCheckActivity::class.java.name, open("https://app.elrefen.example/livecheck").component!!.className)
        assertEquals(CoverageActivity::class.java.name, open("https://app.elrefen.example/networkcoverage").component!!.className)
        assertEquals(SpeedTestPermissionsRequesterActivity::class.java.name, open("https://app.elrefen.example/speedtest").component!!.className)
    }

    @Test
    fun aLinkNoHandlerTakesOpensTheWebView() {
        signedIn = SignedInApp()
        val page = open("https://app.elrefen.example/tariffs/new")
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The URL only has to appear in some extra's toString, so it may be wrapped in a value
        // that isn't a String.
        assertTrue(page.extraValues().any { it.toString().contains("https://app.elrefen.example/tariffs/new") })
    }
}
