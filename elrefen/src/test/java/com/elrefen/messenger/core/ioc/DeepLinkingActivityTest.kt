package com.elrefen.messenger.core.ioc

import android.content.Intent
import android.net.Uri
import com.elrefen.appconsents.ui.AppConsentsActivity
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.deeplinking.domain.PopDeferredDeepLinkUri
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.ui.activity.MainActivity
import com.j256.ormlite.dao.DaoManager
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

/** The app's links, opened as the system opens them: on the deep-link screen, served by the app's graph. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkingActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MessengerApplication
    private val graph = app.injectionComponent as DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl

    @After
    fun close() {
        graph.accountDatabasesProvider.get().get()?.close()
        DaoManager.clearCache()
    }

    /** Opens [link] on the deep-link screen and gives the screen it started. */
    private fun open(link: String): Intent {
        val screen = Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        assertTrue(screen.isFinishing)
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun linksThatNeedNoAccountOpenTheirScreens() {
        assertEquals(AppConsentsActivity::class.java.name, open("elrefen://app.elrefen.example/consents").component!!.className)
        val start = open("https://app.elrefen.example/start")
        assertEquals(LoginStartActivity::class.java.name, start.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.flags)
        val recover = open("https://app.elrefen.example/recover")
        assertEquals(LoginStartActivity::class.java.name, recover.component!!.className)
        assertEquals(0, recover.flags)
        // A bare link brings the main screen to the front.
        val main = open("https://app.elrefen.example")
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, main.flags)
    }

    @Test
    fun anAuthenticatedLinkOpenedLoggedOutIsKeptAndTheMainScreenOpens() {
        assertEquals(MainActivity::class.java.name, open("https://www.elrefen.example/app/rating?triggerEvent=push").component!!.className)
        val kept = PopDeferredDeepLinkUri(graph.deepLinkingGraphProvider.get().deferredDeepLinks)()
        assertEquals("https://app.elrefen.example/rating?triggerEvent=push", kept.get().toString())
        assertFalse(PopDeferredDeepLinkUri(graph.deepLinkingGraphProvider.get().deferredDeepLinks)().isPresent)
    }
}
