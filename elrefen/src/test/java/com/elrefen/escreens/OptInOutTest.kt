package com.elrefen.escreens

import android.app.Activity
import android.content.Context
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.CloseActivityActionCommand
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.core.util.ResourceProvider
import com.elrefen.optinout.GetManagedSdks
import com.elrefen.optinout.ManagedSdk
import com.elrefen.optinout.ManagedSdkId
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
    private val repository = OptInOutRepository(OptInOutStorage(app.getSharedPreferences("opt_in_out", Context.MODE_PRIVATE)))
    private val isAccepted = EnabledIsManagedSdkAccepted(repository)
    private val screens = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    private fun viewModel() = OptInOutViewModel(
        GetManagedSdks {
            listOf(ManagedSdk(ManagedSdkId.SPATIAL_BUZZ, "Network quality", "Measures the network", isAccepted(ManagedSdkId.SPATIAL_BUZZ),
                "spatial_buzz", EnabledAcceptManagedSdk(repository), EnabledRejectManagedSdk(repository)))
        },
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
    fun aSwitchedOffSdkIsStoredOnSaveAndReadBackRejected() {
        val screen = viewModel().apply { init("Save changes") }
        val row = screen.sdkViewModels.single()
        assertTrue(row.accepted.get())

        // Switching back and forth leaves nothing to save.
        row.toggle()
        row.toggle()
        assertFalse(screen.saveChangesButtonVisible.get())
        assertFalse(screen.onBack())

        row.toggle()
        assertTrue(screen.saveChangesButtonVisible.get())
        assertTrue(isAccepted(ManagedSdkId.SPATIAL_BUZZ))
        screen.saveChanges()
        assertFalse(screen.saveChangesButtonVisible.get())
        assertFalse(isAccepted(ManagedSdkId.SPATIAL_BUZZ))

        val confirmation = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackScreenOptInOutActivity::class.java.name, confirmation.component?.className)
        assertEquals(arrayListOf("spatial_buzz"), confirmation.getStringArrayListExtra("extra_sdks_rejected_list"))
        assertEquals("Your choices are saved", confirmation.getStringExtra("extra_title"))

        // The screen opened again shows the stored answer.
        val reopened = viewModel().apply { init("Save changes") }
        assertFalse(reopened.sdkViewModels.single().accepted.get())
        assertEquals("Not allowed", reopened.sdkViewModels.single().sdkStatus.get())
    }
}
