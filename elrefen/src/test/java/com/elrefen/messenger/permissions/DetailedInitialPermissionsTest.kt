/*
 * Robolectric tests of the start-up permission flow, run against a signed-in app graph. rows()
 * builds a fresh explaining screen on each call, so what it returns reflects the permission state
 * at that moment. The first test bootstraps the permissions, grants notifications and expects the
 * list to empty. The second stubs the backend's pending tasks, drives the in-app message, hands
 * its result back to the main screen, answers the system request and waits until the next task's
 * screen starts. Each test owns one SignedInApp, which tearDown closes.
 */
package com.elrefen.messenger.permissions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.features.texts
import com.elrefen.inappmessages.view.InAppMessageActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.initialPermissions
import com.elrefen.messenger.permissions.ui.view.DetailedInitialPermissionsActivity
import com.elrefen.securesession.ui.view.PinNfeActivity
import org.junit.After
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.AccountEndpoints
import telefonica.de.blau.R

/** The screen that explains the start-up permissions, served by the app's graph over the app's start-up permissions. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DetailedInitialPermissionsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own signed-in app and
     * backend.
     */
    private val signedIn = SignedInApp()
    private val app = signedIn.app

    /**
     * Runs after every test, so the app built in the field is always released.
     */
    @After
    fun tearDown() = signedIn.close()

    /** The explained permissions' descriptions, on the screen opened as the in-app messages' permissions action opens it. */
    private fun rows(): List<String> {
        // A new activity on every call is what lets the second call see the permission granted in
        // between; a screen built once would keep its first list.
        val screen = Robolectric.buildActivity(DetailedInitialPermissionsActivity::class.java,
            Intent(app, DetailedInitialPermissionsActivity::class.java)).setup().get()
        // The non-null assertion fails the test at once if the layout lacks the list.
        val list = screen.findViewById<LinearLayout>(R.id.detailed_permissions_list)!!
        // One description per child row, in the order the screen added them.
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.detailed_permission_description)!!.text.toString()
        }
    }

    @Test
    fun theScreenExplainsOnlyThePermissionsStillToAsk() {
        // The start-up task bootstraps the permissions the app asks for.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // await blocks until bootstrapping finishes, so rows() reads the bootstrapped set and does
        // not race it.
        app.initialPermissions(home).bootStrapInitialPermissions().await()
        // Before anything is granted, exactly one row is expected, the notifications explanation.
        assertEquals(listOf("So that we can tell you about your bills, usage and offers."), rows())

        // Granting through the shadow application changes what permission checks report from now
        // on, with no system dialog.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Once notifications are granted, nothing is left to explain and the list is empty.
        assertEquals(emptyList<String>(), rows())
    }

    /** A start whose tasks begin with the permissions: their explaining message, then the system's question, then the next task. */
    @Test
    fun theStartUpTaskExplainsThePermissionsInTheAppsMessageThenTheSystemAsksAndTheNextTaskRuns() {
        // Stubs pending tasks for the signed-in user: INITIAL_PERMISSIONS at priority 0 and
        // PIN_NFE at priority 1; the test expects the permissions to run first.
        AccountEndpoints(JSONObject().put("pendingTasks", JSONObject().put("anna", JSONArray()
            .put(JSONObject().put("type", "INITIAL_PERMISSIONS").put("priority", 0))
            .put(JSONObject().put("type", "PIN_NFE").put("priority", 1))))).register(signedIn.backend)
        // The controller is kept so the main screen's lifecycle can be driven after the system
        // question.
        val screen = signedIn.launch()
        val main = screen.get()
        // The task opens the message asynchronously, so the test polls until a start for result is
        // recorded.
        awaitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        // Pops that start; its intent builds the message screen and later routes the result back.
        val opened = shadowOf(main).nextStartedActivityForResult
        val message = Robolectric.buildActivity(InAppMessageActivity::class.java, opened.intent).setup().get()
        // Waits until the message has rendered its title before clicking.
        awaitUntil { app.getString(R.string.initial_permissions_basic_title) in texts(message.window.decorView) }
        message.findViewById<Button>(R.id.in_app_message_primary)!!.performClick()
        // The primary button finishes the message screen.
        assertTrue(message.isFinishing)

        // Robolectric does not pass a finished activity's result to its caller, so the test
        // delivers RESULT_OK itself, matched by the same intent.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null)
        // Records the most recent requestPermissions call made on the main screen.
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // Granted before the callback, so any check made while the result is handled already sees
        // the permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The request code is echoed back so the handler can match it to its own request.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Acts as the main screen regaining focus after the system dialog, so work that waits for
        // resume can run.
        screen.pause().resume().postResume()
        val started = mutableListOf<String?>()
        awaitUntil {
            // Drains every recorded start on each poll; generateSequence stops at the first null,
            // and collecting across polls keeps starts made before the target from being lost.
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it.component?.className }
            PinNfeActivity::class.java.name in started
        }
        // The collected list is the failure message, so a failing run shows which screens did
        // start.
        assertTrue(started.toString(), PinNfeActivity::class.java.name in started)
    }
}
