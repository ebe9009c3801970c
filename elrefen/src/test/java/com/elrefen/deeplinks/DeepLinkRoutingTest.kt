package com.elrefen.deeplinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64 as AndroidBase64
import com.elrefen.appconsents.UserCentricsConsentsManager
import com.elrefen.appconsents.ui.AppConsentsActivity
import com.elrefen.apprating.ui.action.ShowAppRating
import com.elrefen.apprating.ui.view.AppRatingStarsActivity
import com.elrefen.core.adapter.youtube.GetYoutubePlayerIntentAdapter
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.esim.action.OpenEsimFlowActivityActionCommand
import com.elrefen.esim.ui.EsimFlowActivity
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.data.LivePersonRepository
import com.elrefen.liveperson.data.LivePersonStorage
import com.elrefen.liveperson.data.api.LivePersonApiClient
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.liveperson.sdk.DisabledLivePersonSdk
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity
import com.elrefen.messenger.deeplinking.DeepLinkHostValidator_Factory
import com.elrefen.messenger.deeplinking.DeepLinkSchemeValidator_Factory
import com.elrefen.messenger.deeplinking.DeepLinkingHostsProvider_Factory
import com.elrefen.messenger.deeplinking.domain.DeepLinkBusinessLogic_Factory
import com.elrefen.messenger.deeplinking.domain.DeferDeepLink_Factory
import com.elrefen.messenger.deeplinking.domain.DeferredDeepLinkingBusinessLogic_Factory
import com.elrefen.messenger.deeplinking.domain.PopDeferredDeepLinkUri
import com.elrefen.messenger.deeplinking.ui.action.StartMainActivityActionCommand_Factory
import com.elrefen.messenger.deeplinking.ui.ioc.AppConsentsDeepLinkHandler_Factory
import com.elrefen.messenger.deeplinking.ui.ioc.AppRatingDeepLinkHandler_Factory
import com.elrefen.messenger.deeplinking.ui.ioc.ESimFlowDeepLinkHandler_Factory
import com.elrefen.messenger.deeplinking.ui.ioc.SupportConversationDeepLinkHandler_Factory
import com.elrefen.messenger.deeplinking.ui.ioc.YoutubeDeepLinkHandler_Factory
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.DeepLinkingAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.youtubeplayer.navigation.YoutubeVideoNavigation
import com.lordalin.platform.commons.base.Base64
import com.lordalin.platform.commons.coroutine.CancellableScope
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's links as the deep-link screen hands them to the processor, built as the app graph
 * builds it (DeepLinkingModule's handlers that are in, through their factories).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {
    private val api = SignedInApi(JSONObject())
    private val app = RuntimeEnvironment.getApplication()
    private val resources = ResourceProvider(app)
    private val scope = CancellableScope(Dispatchers.IO)
    private val analytics = AnalyticsEventsRecorder()
    private val deferred = DeferredDeepLinkingBusinessLogic_Factory.newInstance()
    private val livePerson = LivePersonRepository(LivePersonStorage(api.storage("liveperson")), api.tweaks(), LivePersonApiClient(api.client))
    private var loggedIn = true
    private val fallbacks = mutableListOf<String>()

    // The deep-link screen hands the handlers itself as their context.
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val processor = DeepLinkBusinessLogic_Factory.newInstance(
        listOf(
            SupportConversationDeepLinkHandler_Factory.newInstance(screen, resources, IsLivePersonEnabled(livePerson),
                LivePerson(DisabledLivePersonSdk(), IsLivePersonEnabled(livePerson),
                    Lazy { com.elrefen.liveperson.adapter.GetPushToken { null } }, {}, {}, scope)),
            YoutubeDeepLinkHandler_Factory.newInstance(resources, YoutubeVideoNavigation(screen, GetYoutubePlayerIntentAdapter(screen))),
            ESimFlowDeepLinkHandler_Factory.newInstance(resources, OpenEsimFlowActivityActionCommand(screen), Base64()),
            AppRatingDeepLinkHandler_Factory.newInstance(screen, ShowAppRating(screen, api.tweaks())),
            AppConsentsDeepLinkHandler_Factory.newInstance(resources, screen, UserCentricsConsentsManager(app, scope)),
        ),
        object : HasLoggedAccount { override fun get() = loggedIn },
        DeepLinkHostValidator_Factory.newInstance(DeepLinkingHostsProvider_Factory.newInstance(app)),
        DeepLinkSchemeValidator_Factory.newInstance(resources),
        DeferDeepLink_Factory.newInstance(deferred),
        StartMainActivityActionCommand_Factory.newInstance(screen),
        DeepLinkingAnalyticsTracker(FakeAnalyticsTracker(analytics)),
        app.resources
    )

    @After
    fun close() = api.close()

    /** Processes the link as the deep-link screen does and gives the screen it opened. */
    private fun open(link: String): Intent? {
        val processed = processor.processDeepLinkWithCallbacks(Uri.parse(link), null,
            { fallbacks += "unknown $it"; true }, { fallbacks += "known $it"; true })
        assertTrue(processed)
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun eachLinkOpensItsScreen() {
        livePerson.enable()
        assertEquals(LivePersonActivity::class.java.name, open("https://app.elrefen.example/support/conversation")!!.component!!.className)

        val video = open("elrefen://app.elrefen.example/video/dQw4w9")!!
        assertEquals(YoutubePlayerOpenerActivity::class.java.name, video.component!!.className)
        assertTrue(video.extras!!.keySet().any { video.extras!!.get(it) == "dQw4w9" })

        val afterInstall = AndroidBase64.encodeToString("https://app.elrefen.example/esim/done".toByteArray(), AndroidBase64.NO_WRAP)
        val esim = open("https://app.elrefen.example/esim?activationCode=LPA:1\$smdp.example\$X1&afterInstallUrl=$afterInstall")!!
        assertEquals(EsimFlowActivity::class.java.name, esim.component!!.className)
        assertTrue(esim.extras!!.keySet().any { esim.extras!!.get(it) == "https://app.elrefen.example/esim/done" })

        val rating = open("https://app.elrefen.example/rating?triggerEvent=push&utm_internal=spring")!!
        assertEquals(AppRatingStarsActivity::class.java.name, rating.component!!.className)
        assertEquals("push", rating.getStringExtra("extra.trigger_event"))
        assertTrue(analytics.events.toString().contains("spring"))

        assertEquals(AppConsentsActivity::class.java.name, open("https://app.elrefen.example/consents")!!.component!!.className)
        assertEquals(emptyList<String>(), fallbacks)
    }

    @Test
    fun anAuthenticatedLinkOpenedLoggedOutIsKeptAndFollowedAfterTheLogin() {
        loggedIn = false
        val main = open("https://app.elrefen.example/rating?triggerEvent=push")!!
        assertEquals("com.elrefen.messenger.ui.activity.MainActivity", main.component!!.className)

        // After the login the main screen pops the kept link and processes it.
        loggedIn = true
        val kept = PopDeferredDeepLinkUri(deferred)().get()
        assertEquals(AppRatingStarsActivity::class.java.name, open(kept.toString())!!.component!!.className)
        assertFalse(PopDeferredDeepLinkUri(deferred)().isPresent)
        // A link that needs no login opens at once.
        loggedIn = false
        assertEquals(AppConsentsActivity::class.java.name, open("https://app.elrefen.example/consents")!!.component!!.className)
        assertFalse(PopDeferredDeepLinkUri(deferred)().isPresent)
    }

    @Test
    fun legacyLinksAreMappedAndLinksNoHandlerTakesGoToTheFallbacks() {
        assertEquals(AppRatingStarsActivity::class.java.name, open("https://www.elrefen.example/app/rating?triggerEvent=mail")!!.component!!.className)

        assertNull(open("https://www.elrefen.example/tariffs?x=1"))
        assertNull(open("https://app.elrefen.example/tariffs/new"))
        assertNull(open("https://other.example/rating"))
        assertEquals(listOf("unknown https://www.elrefen.example/tariffs?x=1", "known https://app.elrefen.example/tariffs/new",
            "unknown https://other.example/rating"), fallbacks)
    }

    @Test
    fun linksMissingWhatTheirScreenNeedsOpenNothing() {
        // The support chat is off, and an eSIM link lacks the page to open after the install.
        assertNull(open("https://app.elrefen.example/support/conversation"))
        assertNull(open("https://app.elrefen.example/esim?activationCode=LPA:1"))
        assertEquals(emptyList<String>(), fallbacks)
    }
}
