/*
 * Checks that the developer settings deep link matches its exact path, needs no authentication and
 * starts DeveloperSettingsActivity. It then builds that screen from the started intent and expects
 * the app's graph to have given it a locale without it finishing.
 */
package com.elrefen.messenger.settingsdetail.ui.view

import android.app.Activity
import android.net.Uri
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.ioc.DeveloperSettingsDeepLinkHandler_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {

    @Test
    fun theDeveloperSettingsLinkOpensTheDeveloperSettingsScreenBuiltByTheAppsGraph() {
        // A plain activity launches the link, so the start is recorded on its shadow.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = DeveloperSettingsDeepLinkHandler_Factory.newInstance(screen)
        // Only the exact path is matched; a deeper path is not.
        assertTrue(handler.interceptsPath("/developer_settings"))
        assertFalse(handler.interceptsPath("/developer_settings/more"))
        // The link works without signing in.
        assertEquals(DeepLinkAuthenticationRequirement.NONE, handler.authenticationRequirement())
        handler.execute(Uri.parse("https://app.elrefen.example/developer_settings"))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(DeveloperSettingsActivity::class.java.name, opened.component!!.className)

        // Built from the intent the handler started, as the system would build it.
        val activity = Robolectric.buildActivity(DeveloperSettingsActivity::class.java, opened).setup().get()
        // The app's graph gave the screen its locale.
        assertNotNull(activity.currentLocale)
        assertFalse(activity.isFinishing)
    }
}
