package com.elrefen.support

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.base.BaseScreen
import com.elrefen.support.adapter.ProcessDeepLink
import com.elrefen.support.area.ui.actioncommand.OpenSupportSectionActionCommandFactory
import com.elrefen.support.area.ui.view.SupportSubtopicsActivity
import com.elrefen.support.area.ui.view.SupportSubtopicsActivity_MembersInjector
import com.elrefen.support.area.ui.view.decorations.SupportAreaTopicDividerItemDecoration
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class SupportSubtopicsTest {

    private val links = mutableListOf<String>()
    private val processDeepLink = ProcessDeepLink { links += it.toString() }
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val invoices = SupportTopicViewModel("Invoices", null, "billing", listOf(
        SupportTopicViewModel("Read my invoice", "https://help.example/invoice", "billing", emptyList())))
    private val billing = SupportTopicViewModel("Billing", null, "billing", listOf(
        SupportTopicViewModel("Pay a bill", "https://help.example/pay", "billing", emptyList()), invoices))

    @Test
    fun aTopicWithSubtopicsListsThemAndEachOpensItsLinkOrItsOwnList() {
        OpenSupportSectionActionCommandFactory(caller, processDeepLink).createForSupportTopic(billing).execute()
        val controller = Robolectric.buildActivity(SupportSubtopicsActivity::class.java, shadowOf(caller).nextStartedActivity)
        controller.get().injector = BaseScreen<SupportSubtopicsActivity> {
            SupportSubtopicsActivity_MembersInjector.injectOpenSupportSectionActionCommandFactory(it, OpenSupportSectionActionCommandFactory(it, processDeepLink))
            SupportSubtopicsActivity_MembersInjector.injectSupportAreaTopicDividerItemDecoration(it, SupportAreaTopicDividerItemDecoration(it))
        }
        val screen = controller.setup().get()
        assertEquals("Help and support", screen.findViewById<Toolbar>(R.id.action_bar)!!.title)

        val list = screen.findViewById<RecyclerView>(R.id.support_area_subtopics_rv)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Pay a bill", "Invoices"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })

        list.getChildAt(0).performClick()
        assertEquals(listOf("https://help.example/pay"), links)
        list.getChildAt(1).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SupportSubtopicsActivity::class.java.name, next.component?.className)
    }

    @Test(expected = IllegalStateException::class)
    fun aTopicWithoutSubtopicsCannotOpenTheList() {
        val intent = SupportSubtopicsActivity.getIntent(caller, SupportTopicViewModel("Pay a bill", "https://help.example/pay", null, emptyList()))
        val controller = Robolectric.buildActivity(SupportSubtopicsActivity::class.java, intent)
        controller.get().injector = BaseScreen<SupportSubtopicsActivity> {}
        controller.setup()
    }
}
