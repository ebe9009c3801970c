/*
 * Reads the system NotificationManager after the app's start has run under Robolectric, and checks
 * the channel groups, the channel ids, the chat channel's group and importance, and the mvno
 * channel's name. It then creates a chat_group channel by hand, runs
 * createApplicationNotificationChannels again, and checks that this run deleted the channel. The
 * deletion is checked both in the manager and through a NotificationFrameworkWrapper built from
 * its factory with the same app and manager.
 */
package com.elrefen.start

import android.app.NotificationManager
import android.content.Context
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's start creates its notification channels in their groups, and drops the retired ones. */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelsTest {

    @Test
    fun theStartCreatesTheChannelsInTheirGroupsAndTheNextStartDeletesTheOldOnes() {
        // The cast holds only if the running application is MessengerApplication, the type that
        // createApplicationNotificationChannels is called on below.
        val app = RuntimeEnvironment.getApplication() as MessengerApplication
        val system = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(setOf("general", "chats"), system.notificationChannelGroups.map { it.id }.toSet())
        // The measurement SDK's start adds its surveys' channel.
        assertEquals(setOf("default", "ticketing", "chat_individual", "mvno", "SURVEYS"), system.notificationChannels.map { it.id }.toSet())
        val chat = system.getNotificationChannel("chat_individual")
        assertEquals("chats", chat.group)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, chat.importance)
        assertEquals("News from elrefen", system.getNotificationChannel("mvno").name)

        // A channel an older version made is gone after the next start.
        system.createNotificationChannel(android.app.NotificationChannel("chat_group", "Groups", NotificationManager.IMPORTANCE_LOW))
        // Calling it again plays the next start without restarting the app.
        app.createApplicationNotificationChannels()
        assertNull(system.getNotificationChannel("chat_group"))
        // The factory takes providers, so the wrapper reads this app and this manager; the deleted
        // chat_group reads as disabled, while mvno reads as enabled.
        val wrapper = NotificationFrameworkWrapper_Factory.create({ app }, { system }, { ResourceProvider(app) }).get()
        assertTrue(wrapper.notificationsAreEnabled("mvno"))
        assertFalse(wrapper.notificationsAreEnabled("chat_group"))
    }
}
