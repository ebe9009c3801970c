package com.elrefen.messenger.permissions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.elrefen.base.await
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.initialPermissions
import com.elrefen.messenger.permissions.ui.view.DetailedInitialPermissionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import telefonica.de.blau.R

/** The screen that explains the start-up permissions, served by the app's graph over the app's start-up permissions. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DetailedInitialPermissionsTest {

    private val signedIn = SignedInApp()
    private val app = signedIn.app

    @After
    fun tearDown() = signedIn.close()

    /** The explained permissions' descriptions, on the screen opened as the in-app messages' permissions action opens it. */
    private fun rows(): List<String> {
        val screen = Robolectric.buildActivity(DetailedInitialPermissionsActivity::class.java,
            Intent(app, DetailedInitialPermissionsActivity::class.java)).setup().get()
        val list = screen.findViewById<LinearLayout>(R.id.detailed_permissions_list)!!
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.detailed_permission_description)!!.text.toString()
        }
    }

    @Test
    fun theScreenExplainsOnlyThePermissionsStillToAsk() {
        // The start-up task bootstraps the permissions the app asks for.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.initialPermissions(home).bootStrapInitialPermissions().await()
        assertEquals(listOf("So that we can tell you about your bills, usage and offers."), rows())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(emptyList<String>(), rows())
    }
}
