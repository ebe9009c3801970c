package com.elrefen.start

import android.app.Activity
import android.net.Uri
import com.elrefen.appconsents.UserCentricsConsentsManager
import com.elrefen.appconsents.ui.AppConsentsActivity
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.deeplinking.DeepLinkHostValidator_Factory
import com.elrefen.messenger.deeplinking.DeepLinkSchemeValidator_Factory
import com.elrefen.messenger.deeplinking.DeepLinkingHostsProvider_Factory
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.ioc.AppConsentsDeepLinkHandler_Factory
import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's links, as the deep-link screen checks and hands them on, built through their factories. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {

    private val app = RuntimeEnvironment.getApplication()
    private val resources = ResourceProvider(app)

    @Test
    fun aCustomSchemeLinkToTheAppsHostOpensTheConsentScreen() {
        val scheme = DeepLinkSchemeValidator_Factory.newInstance(resources)
        val hosts = DeepLinkHostValidator_Factory.newInstance(DeepLinkingHostsProvider_Factory.newInstance(app))
        // The deep-link screen hands its handlers itself as their context.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = AppConsentsDeepLinkHandler_Factory.newInstance(
            resources, screen, UserCentricsConsentsManager(app, CancellableScope(Dispatchers.IO))
        )

        val link = scheme.replaceCustomSchemeIfNeeded(Uri.parse("elrefen://app.elrefen.example/consents?from=push"))
        assertEquals("https://app.elrefen.example/consents?from=push", link.toString())
        assertTrue(hosts.isValid(link.host))
        assertTrue(handler.interceptsPath(link.path!!))
        assertEquals(DeepLinkAuthenticationRequirement.NONE, handler.authenticationRequirement())
        handler.execute(link)
        assertEquals(AppConsentsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun linksOfOtherHostsAndOtherPathsAreNotTaken() {
        val scheme = DeepLinkSchemeValidator_Factory.newInstance(resources)
        val hosts = DeepLinkHostValidator_Factory.newInstance(DeepLinkingHostsProvider_Factory.newInstance(app))
        val handler = AppConsentsDeepLinkHandler_Factory.newInstance(
            resources, app, UserCentricsConsentsManager(app, CancellableScope(Dispatchers.IO))
        )

        val other = scheme.replaceCustomSchemeIfNeeded(Uri.parse("https://other.example/consents"))
        assertEquals("https://other.example/consents", other.toString())
        assertFalse(hosts.isValid(other.host))
        assertFalse(hosts.isValid(null))
        assertFalse(handler.interceptsPath("/consents/more"))
    }
}
