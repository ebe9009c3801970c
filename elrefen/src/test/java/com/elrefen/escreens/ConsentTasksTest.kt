/*
 * Runs the two consent pending tasks and records what each reports. markCompleted collects every
 * task type marked as done, and each execute's continuation increments nextTasks. The app-consents
 * test uses the running application's consent manager on an AppCompat activity, and idleUntil
 * drives the main looper by hand while the dialog and callbacks run. The web-consents test builds
 * its own repository over the "consents_gathering" preferences and a navigator whose opener lambda
 * records each Uri. It calls execute three times: with the URL unset, set, then cleared.
 */
package com.elrefen.escreens

import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.core.ioc.consents
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.appconsents.pendingtask.AppConsentsGatheringTask
import com.elrefen.base.Base
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.consentsgathering.data.ConsentsGatheringRepository
import com.elrefen.consentsgathering.data.ConsentsGatheringStorage
import com.elrefen.consentsgathering.domain.GetConsentsGatheringUrl
import com.elrefen.consentsgathering.domain.IsConsentsGatheringEnabled
import com.elrefen.consentsgathering.pendingtask.ConsentsGatheringTask
import com.elrefen.json.MoshiJson
import com.elrefen.pendingtasks.PendingTaskNavigator
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted
import com.lordalin.platform.commons.util.UriParser
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ConsentTasksTest {

    private val completed = mutableListOf<TaskType>()
    private val markCompleted = MarkPendingTaskAsCompleted { completed += it }
    /**
     * Counts the calls of the continuation passed to each execute. Both tests use it to know a
     * task moved on.
     */
    private var nextTasks = 0

    /**
     * Idles the main looper until condition holds or 10 000 ms pass, sleeping 5 ms between rounds
     * so background work can post. On timeout it returns quietly and leaves the next assertion to
     * fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun appConsentsTaskShowsTheConsentScreenOnlyWhileConsentsAreDue() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // An AppCompat theme is set before setup, because AppCompatActivity rejects other themes
        // when it creates its views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        // The manager comes from the running application's graph, so consent answers persist for
        // the second execute.
        val manager = (activity.application as MessengerApplication).consents()
        val task = AppConsentsGatheringTask(markCompleted, manager, activity)

        task.execute { nextTasks++ }
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // While the dialog is open, the task has not been marked complete.
        assertEquals(emptyList<TaskType>(), completed)
        // Answers with the neutral button, which marks the task complete and calls the
        // continuation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idleUntil { nextTasks == 1 }
        assertEquals(listOf(TaskType.APP_CONSENTS_GATHERING), completed)

        // Once answered, the next start-up goes straight on without asking again.
        ShadowAlertDialog.reset()
        task.execute { nextTasks++ }
        idleUntil { nextTasks == 2 }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Marked complete again, once for each execute.
        assertEquals(listOf(TaskType.APP_CONSENTS_GATHERING, TaskType.APP_CONSENTS_GATHERING), completed)
    }

    @Test
    fun webConsentsTaskOpensTheConfiguredFlowOnlyWhenOneIsSet() {
        val base = Base()
        // A fresh key-value storage on the "consents_gathering" preferences, built outside the
        // app's graph.
        val storage = SharedPreferencesKeyValueStorage(base.deferredFactory, MoshiJson(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
            base.app.getSharedPreferences("consents_gathering", Context.MODE_PRIVATE), base.dispatcher)
        val repository = ConsentsGatheringRepository(ConsentsGatheringStorage(storage))
        val opened = mutableListOf<Uri>()
        val task = ConsentsGatheringTask(markCompleted, PendingTaskNavigator(base.app, { opened += it }, UriParser()),
            IsConsentsGatheringEnabled(repository), GetConsentsGatheringUrl(repository))

        // With no URL set nothing opens, yet the task still completes and continues, as the final
        // counts show.
        task.execute { nextTasks++ }
        assertEquals(emptyList<Uri>(), opened)

        repository.setUrl("https://consents.example/flow?step=1")
        task.execute { nextTasks++ }
        // The URL is parsed and handed on unchanged, query included.
        assertEquals(listOf(Uri.parse("https://consents.example/flow?step=1")), opened)

        repository.setUrl(null)
        // Clearing the URL goes back to opening nothing.
        task.execute { nextTasks++ }
        assertEquals(1, opened.size)
        assertEquals(3, nextTasks)
        // Each of the three runs marked the task complete once.
        assertEquals(List(3) { TaskType.CONSENTS_GATHERING }, completed)
    }
}
