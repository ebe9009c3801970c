package com.elrefen.start

import android.util.TypedValue
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.settingsdetail.ui.view.DeveloperSettingsActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * A screen opened from the app from the manifest takes its members from the app's graph, and is
 * shown in the language the app started in (the language lasts for the process, as Lingver keeps it);
 * an error that no Rx subscriber takes is logged by the app's start, not thrown; the start loads the
 * app's theme (the manifest gives the application none).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun aScreenOpenedFromTheAppIsInjectedByItsGraphAndShownInTheAppsLanguage() {
        val screen = Robolectric.buildActivity(DeveloperSettingsActivity::class.java).setup().get()
        assertFalse(screen.isFinishing)
        val app = RuntimeEnvironment.getApplication() as MessengerApplication
        assertSame(app.currentLocale, screen.currentLocale)
        assertEquals(app.currentLocale.get(), screen.resources.configuration.locales[0])
    }

    @Test
    fun anRxErrorThatNoSubscriberTakesIsLoggedByTheApp() {
        Observable.error<Int>(IllegalStateException("no network")).subscribe()
        val logged = ShadowLog.getLogsForTag("RX").single()
        assertEquals("Unable to process errors", logged.msg)
        assertEquals("no network", logged.throwable.message)
    }

    @Test
    fun theAppsThemeIsLoadedAtTheStart() {
        val app = RuntimeEnvironment.getApplication() as MessengerApplication
        val skeletonWave = TypedValue()
        awaitUntil { app.theme.resolveAttribute(telefonica.de.blau.R.attr.colorSkeletonWave, skeletonWave, true) }
        assertEquals(0xFFF5F5F5.toInt(), skeletonWave.data)
    }
}
