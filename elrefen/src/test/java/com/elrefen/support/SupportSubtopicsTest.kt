package com.elrefen.support

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.support.area.ui.actioncommand.OpenSupportSectionActionCommandFactory
import com.elrefen.support.area.ui.view.SupportSubtopicsActivity
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import telefonica.de.blau.R

/** The subtopics of a support topic, opened the way the support area opens them; the screen takes its members from the app's graph. */
@RunWith(RobolectricTestRunner::class)
class SupportSubtopicsTest {

    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val invoices = SupportTopicViewModel("Invoices", null, "billing", listOf(
        SupportTopicViewModel("Read my invoice", "https://help.example/invoice", "billing", emptyList())))
    private val billing = SupportTopicViewModel("Billing", null, "billing", listOf(
        SupportTopicViewModel("Pay a bill", "https://help.example/pay", "billing", emptyList()), invoices))

    private fun SupportSubtopicsActivity.titles(): List<String> {
        val list = findViewById<RecyclerView>(R.id.support_area_subtopics_rv)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun aTopicWithSubtopicsListsThemAndASubtopicWithItsOwnOpensItsList() {
        // The support area's factory opens the list; a topic without a link needs no deep link.
        OpenSupportSectionActionCommandFactory(caller) { error("a topic with subtopics opens no link") }.createForSupportTopic(billing).execute()
        val screen = Robolectric.buildActivity(SupportSubtopicsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        assertEquals("Help and support", screen.findViewById<Toolbar>(R.id.action_bar)!!.title)
        assertEquals(listOf("Pay a bill", "Invoices"), screen.titles())

        val list = screen.findViewById<RecyclerView>(R.id.support_area_subtopics_rv)!!
        list.getChildAt(1).performClick()
        val next = Robolectric.buildActivity(SupportSubtopicsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(listOf("Read my invoice"), next.titles())
    }

    @Test(expected = IllegalStateException::class)
    fun aTopicWithoutSubtopicsCannotOpenTheList() {
        val intent = SupportSubtopicsActivity.getIntent(caller, SupportTopicViewModel("Pay a bill", "https://help.example/pay", null, emptyList()))
        Robolectric.buildActivity(SupportSubtopicsActivity::class.java, intent).setup()
    }
}
