package com.elrefen.start

import com.elrefen.messenger.global.novum.ioc.LoginComponent
import com.elrefen.messenger.global.novum.ioc.LoginSession_Factory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login screens share one login graph while any of them is open; the next login gets a new one. */
@RunWith(RobolectricTestRunner::class)
class LoginSessionTest {

    @Test
    fun theLoginGraphLastsWhileALoginScreenIsOpenAndIsNewForTheNextLogin() {
        val builder = object : LoginComponent.Builder {
            override fun build(): LoginComponent = object : LoginComponent {}
        }
        val session = LoginSession_Factory.newInstance(builder)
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
