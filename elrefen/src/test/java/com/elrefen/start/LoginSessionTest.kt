package com.elrefen.start

import com.elrefen.ioc.getAppInjectionComponent
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app from the manifest builds its graph, which keeps one login session: the login screens
 * share one login graph while any of them is open; the next login gets a new one.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSessionTest {

    @Test
    fun theLoginGraphLastsWhileALoginScreenIsOpenAndIsNewForTheNextLogin() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(MessengerApplication::class.java, app.javaClass)
        val graph = app.getAppInjectionComponent() as ApplicationInjectionComponent
        val session = graph.getLoginSession()
        assertSame(session, graph.getLoginSession())
        assertFalse(session.isActive)

        val start = session.get()
        val openIdPage = session.get()
        assertSame(start, openIdPage)
        session.destroy()
        assertTrue(session.isActive)
        assertSame(start, session.get())

        session.destroy()
        session.destroy()
        assertFalse(session.isActive)
        assertNotSame(start, session.get())
    }
}
