package com.elrefen.base

import android.content.Context
import com.elrefen.CurrentLocale
import com.yariksoffice.lingver.Lingver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleTest {

    @Test
    fun appStartsInTheConfiguredLocaleAndScreensTakeIt() {
        val app = RuntimeEnvironment.getApplication()
        // Lingver keeps its instance for the process; another test's app may have set it up before.
        Lingver::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val currentLocale = CurrentLocale()
        currentLocale.init(app, "es-ES")
        assertEquals(Locale("es", "ES"), currentLocale.get())
        assertEquals(Locale("es", "ES"), app.resources.configuration.locales[0])

        val screen: Context = Robolectric.buildActivity(android.app.Activity::class.java).get()
        currentLocale.set(screen)
        assertEquals(Locale("es", "ES"), screen.resources.configuration.locales[0])

        // A later start keeps the locale already chosen instead of the configured one.
        CurrentLocale().apply { init(app, "de-DE") }.let { assertEquals(Locale("es", "ES"), it.get()) }
    }
}
