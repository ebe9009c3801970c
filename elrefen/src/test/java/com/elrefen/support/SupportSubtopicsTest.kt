/*
 * Drives the subtopic list screen through the entry points the support area uses. The
 * action-command factory starts SupportSubtopicsActivity from a bare caller activity, and the
 * intent it records is then built into a real, set-up activity. The fields hold a two-level topic
 * tree that both tests use, and titles forces a layout so the RecyclerView's rows exist before
 * they are read. Each next screen must be built from the intent recorded on the activity that
 * started it, and the signed-in app is closed after every test.
 */
package com.elrefen.support

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity
import com.elrefen.support.area.ui.actioncommand.OpenSupportSectionActionCommandFactory
import com.elrefen.support.area.ui.view.SupportSubtopicsActivity
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel
import com.elrefen.messenger.core.ioc.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import telefonica.de.blau.R

/**
 * The subtopics of a support topic, opened the way the support area opens them, with Anna signed in;
 * the screen takes its members from the app's graph.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SupportSubtopicsTest {

    private val signedIn = SignedInApp()
    /**
     * Robolectric records the intents this activity starts instead of launching them, and
     * shadowOf(caller).nextStartedActivity hands them back one at a time.
     */
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Has no link of its own but one linked child, so clicking it must open a second list that
     * holds only "Read my invoice".
     */
    private val invoices = SupportTopicViewModel("Invoices", null, "billing", listOf(
        SupportTopicViewModel("Read my invoice", "https://help.example/invoice", "billing", emptyList())))
    /**
     * Child order sets row order: row 0 is the app-scheme video link and row 1 is invoices.
     */
    private val billing = SupportTopicViewModel("Billing", null, "billing", listOf(
        SupportTopicViewModel("How to pay (video)", "elrefen://app.elrefen.example/video/dQw4w9", "billing", emptyList()), invoices))

    @After
    fun close() = signedIn.close()

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 so the RecyclerView binds its rows.
     * Only rows that fit in that height are returned, and each row's root view must be a TextView
     * or the cast fails.
     */
    private fun SupportSubtopicsActivity.titles(): List<String> {
        val list = findViewById<RecyclerView>(R.id.support_area_subtopics_rv)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun aTopicWithSubtopicsListsThemAndEachOpensItsAppLinkOrItsOwnList() {
        // The support area's factory opens the list; a topic without a link needs no deep link.
        OpenSupportSectionActionCommandFactory(caller) { error("a topic with subtopics opens no link") }.createForSupportTopic(billing).execute()
        val screen = Robolectric.buildActivity(SupportSubtopicsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // The title is fixed text, not the topic's own title "Billing".
        assertEquals("Help and support", screen.findViewById<Toolbar>(R.id.action_bar)!!.title)
        assertEquals(listOf("How to pay (video)", "Invoices"), screen.titles())

        // A subtopic's link opens as the app's links do: this one, the app's video screen.
        val list = screen.findViewById<RecyclerView>(R.id.support_area_subtopics_rv)!!
        list.getChildAt(0).performClick()
        assertEquals(YoutubePlayerOpenerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        list.getChildAt(1).performClick()
        // Invoices has subtopics, so the click starts another SupportSubtopicsActivity, recorded
        // on screen rather than on caller.
        val next = Robolectric.buildActivity(SupportSubtopicsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(listOf("Read my invoice"), next.titles())
    }

    @Test(expected = IllegalStateException::class)
    fun aTopicWithoutSubtopicsCannotOpenTheList() {
        // Empty subtopics: the test passes only if building the intent or setting up the screen
        // throws IllegalStateException.
        val intent = SupportSubtopicsActivity.getIntent(caller, SupportTopicViewModel("Pay a bill", "https://help.example/pay", null, emptyList()))
        Robolectric.buildActivity(SupportSubtopicsActivity::class.java, intent).setup()
    }
}
