package com.elrefen.start

import android.app.NotificationManager
import android.content.Context
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.notifications.domain.CreateApplicationNotificationChannels
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start creates the app's notification channels in their groups, and drops the retired ones. */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelsTest {

    @Test
    fun theStartCreatesTheChannelsInTheirGroupsAndDeletesTheOldOnes() {
        val app = RuntimeEnvironment.getApplication()
        val system = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        system.createNotificationChannel(android.app.NotificationChannel("chat_group", "Groups", NotificationManager.IMPORTANCE_LOW))
        val wrapper = NotificationFrameworkWrapper_Factory.create({ app }, { system }, { ResourceProvider(app) }).get()

        CreateApplicationNotificationChannels(wrapper)()

        assertEquals(setOf("general", "chats"), system.notificationChannelGroups.map { it.id }.toSet())
        assertEquals(setOf("default", "ticketing", "chat_individual", "mvno"), system.notificationChannels.map { it.id }.toSet())
        assertNull(system.getNotificationChannel("chat_group"))
        val chat = system.getNotificationChannel("chat_individual")
        assertEquals("chats", chat.group)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, chat.importance)
        assertEquals("News from elrefen", system.getNotificationChannel("mvno").name)
        assertTrue(wrapper.notificationsAreEnabled("mvno"))
        assertFalse(wrapper.notificationsAreEnabled("chat_group"))
    }
}
