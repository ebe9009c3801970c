/*
 * Exercises the opt-in/opt-out screen for managed SDKs over real shared preferences. The view
 * model reads and writes answers through one repository, and the measurement SDK's acceptance
 * check reads that same repository, so a saved change reaches it at once. One test works on the
 * view model alone and follows a toggle, a save and a reopen. The other binds the view model to
 * the inflated fragment layout and lays out the list to read the row's texts. The feedback screen
 * opened after saving is read from the plain activity's shadow.
 */
package com.elrefen.escreens

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.elrefen.optinout.databinding.OptInOutFragmentBinding
import com.elrefen.optinout.ui.view.OptInOutRenderer
import com.elrefen.optinout.ui.view.OptInOutRendererBuilder
import com.elrefen.optinout.ui.view.OptInOutViewModelAdapter
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.CloseActivityActionCommand
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.core.util.ResourceProvider
import com.elrefen.core.adapter.evtavo.IsSDKAcceptedAdapter
import com.elrefen.core.adapter.optinout.GetManagedSdksAdapter
import com.elrefen.optinout.actioncommand.ShowFeedbackOptInOutActivity
import com.elrefen.optinout.data.OptInOutRepository
import com.elrefen.optinout.data.OptInOutStorage
import com.elrefen.optinout.enabled.EnabledAcceptManagedSdk
import com.elrefen.optinout.enabled.EnabledIsManagedSdkAccepted
import com.elrefen.optinout.enabled.EnabledRejectManagedSdk
import com.elrefen.optinout.ui.view.FeedbackScreenOptInOutActivity
import com.elrefen.optinout.ui.view.OptInOutViewModel
import com.elrefen.statistics.OptInOutAnalyticsTracker
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptInOutTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The repository over the "opt_in_out" preferences backs both the view model and
     * measurementSdkAccepted, which lets a test see a save from both sides.
     */
    private val repository = OptInOutRepository(OptInOutStorage(app.getSharedPreferences("opt_in_out", Context.MODE_PRIVATE)))
    private val measurementSdkAccepted = IsSDKAcceptedAdapter(EnabledIsManagedSdkAccepted(repository))
    /**
     * Filled by the screen transition controller below; each of its three overloads appends the
     * name it receives.
     */
    private val screens = mutableListOf<String>()
    /**
     * Built but not set up: it only serves as the context for starting the feedback screen and for
     * closing, and its shadow records the activities started.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    /**
     * Each call makes a new view model over the same stored answers, so a reopened screen shows
     * what was stored and not in-memory toggles. The read, accept and reject use cases all share
     * one repository.
     */
    private fun viewModel() = OptInOutViewModel(
        GetManagedSdksAdapter(ResourceProvider(app), EnabledIsManagedSdkAccepted(repository),
            EnabledAcceptManagedSdk(repository), EnabledRejectManagedSdk(repository)),
        ResourceProvider(app),
        ShowFeedbackOptInOutActivity(activity),
        FeedbackProvider(app),
        CloseActivityActionCommand(activity),
        OptInOutAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder())),
        object : ScreenTransitionController {
            override fun onScreenChanged(screen: Screen) { screens += screen.name }
            override fun onScreenChanged(screenName: String) { screens += screenName }
            override fun onScreenChangedFromSettings(screenName: String) { screens += screenName }
        }
    )

    @Test
    fun aSwitchedOffSdkIsStoredOnSaveAndTheMeasurementSdkReadsItBack() {
        // init takes the save button's label; single() also asserts that exactly one SDK row is
        // listed.
        val screen = viewModel().apply { init("Save changes") }
        val row = screen.sdkViewModels.single()
        // With nothing stored yet, the row starts accepted.
        assertTrue(row.accepted.get())

        // Switching back and forth leaves nothing to save.
        row.toggle()
        row.toggle()
        // Two toggles bring the row back to its stored value, so there are no pending changes: the
        // save button stays hidden and onBack returns false.
        assertFalse(screen.saveChangesButtonVisible.get())
        assertFalse(screen.onBack())

        row.toggle()
        assertTrue(screen.saveChangesButtonVisible.get())
        // Toggling alone stores nothing; the measurement check still reads accepted until
        // saveChanges runs.
        assertTrue(measurementSdkAccepted())
        screen.saveChanges()
        assertFalse(screen.saveChangesButtonVisible.get())
        assertFalse(measurementSdkAccepted())

        // Saving starts the feedback screen and passes the rejected SDK ids and the confirmation
        // title as extras.
        val confirmation = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackScreenOptInOutActivity::class.java.name, confirmation.component?.className)
        assertEquals(arrayListOf("spatial_buzz"), confirmation.getStringArrayListExtra("extra_sdks_rejected_list"))
        assertEquals("Your choices are saved", confirmation.getStringExtra("extra_title"))

        // The screen opened again shows the stored answer.
        val reopened = viewModel().apply { init("Save changes") }
        assertFalse(reopened.sdkViewModels.single().accepted.get())
        assertEquals("Not allowed", reopened.sdkViewModels.single().sdkStatus.get())
    }

    @Test
    fun theScreenListsEachSdkWithItsAnswerAndShowsSaveOnceOneIsSwitched() {
        // Inflation uses a Material Components theme, which the layout's material widgets require.
        val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val screen = viewModel()
        val adapter = OptInOutViewModelAdapter(OptInOutRendererBuilder(OptInOutRenderer()))
        val binding = OptInOutFragmentBinding.inflate(LayoutInflater.from(themed))
        // The view model and adapter are bound before init. executePendingBindings then flushes
        // the data binding, so views reflect the view model at once and not on a later frame.
        binding.setViewModel(screen)
        binding.setAdapter(adapter)
        screen.init("Save changes")
        adapter.swap(screen.sdkViewModels)
        binding.executePendingBindings()
        // The container is hidden while nothing is switched and becomes visible after a toggle, as
        // the end of the test checks.
        assertEquals(View.GONE, binding.container.visibility)

        val list = binding.recyclerView
        // A RecyclerView creates its rows only after measure and layout. An exact 1080 by 1920
        // pass makes it bind the first row, so getChildAt(0) returns a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        val texts = mutableListOf<String>()
        // Walks the row depth first and keeps the text of plain text views. Compound buttons such
        // as switches are TextView subclasses, so they are skipped to keep their text out of the
        // list.
        fun collect(view: View) {
            if (view is TextView && view !is android.widget.CompoundButton) texts += view.text.toString()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(row)
        // Expected order: title, description, then the status for an accepted SDK.
        assertEquals(listOf("Network quality measurement", "Measures the quality of the mobile network in the background to help improve it.", "Allowed"), texts)

        screen.sdkViewModels.single().toggle()
        // The toggle changes the view model; the binding has to be flushed again before the
        // visibility is read.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.container.visibility)
    }
}
