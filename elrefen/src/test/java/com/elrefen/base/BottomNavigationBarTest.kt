/*
 * Drives a BottomNavigationBar on the app theme and records every listener call as a string, so
 * each test can check the sequence of selections and reselections. The tests check that a tap on
 * the selected item counts as a reselection, that taps out of range are ignored, that the
 * selection follows its item id when init is given a new item list, and that badges can be shown
 * and hidden per item.
 */
package com.elrefen.base

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.elrefen.ui.common.component.bottombar.BottomNavigationBar
import com.elrefen.ui.common.component.bottombar.BottomNavigationBarConfig
import com.elrefen.ui.common.component.bottombar.BottomNavigationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class BottomNavigationBarTest {

    private val bar = BottomNavigationBar(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    private val events = mutableListOf<String>()

    /**
     * Turns each (id, label) pair into a BottomNavigationItem, in the given order, so an item's
     * position is its index in the arguments.
     */
    private fun config(vararg items: Pair<Int, String>) =
        BottomNavigationBarConfig(items.map { (id, label) -> BottomNavigationItem(id, null, label, true) })

    /**
     * The listener is set once per test instance, before any init, and every later init keeps
     * reporting to it.
     */
    init {
        bar.setOnItemSelectedListener(object : BottomNavigationBar.OnItemSelectedListener {
            override fun onItemSelected(itemPosition: Int) { events += "select $itemPosition" }
            override fun onItemReselected(itemPosition: Int) { events += "reselect $itemPosition" }
        })
    }

    @Test
    fun tapsAreToldAsSelectionOrReselectionAndTheSelectionFollowsItsItemAcrossNewTabs() {
        bar.init(config(1 to "Home", 2 to "Support"))
        assertEquals("Support", bar.getItemViewAt(1)!!.findViewById<TextView>(R.id.bottom_navigation_bar_item_label)!!.text)
        // Nothing is selected yet, so this tap counts as a selection; after setAsSelected(1) the
        // same tap counts as a reselection, and position 7 doesn't exist on a two-item bar, so
        // that tap reports nothing.
        bar.onItemSelected(1)
        bar.setAsSelected(1)
        bar.onItemSelected(1)
        bar.onItemSelected(7)
        assertEquals(listOf("select 1", "reselect 1"), events)

        // Id 2 moves from position 1 to position 2; the selection moves with it, so tapping
        // position 2 is a reselection.
        bar.init(config(3 to "Shop", 4 to "More", 2 to "Support"))
        assertTrue(bar.getItemViewAt(2)!!.isSelected)
        assertFalse(bar.getItemViewAt(1)!!.isSelected)
        bar.onItemSelected(2)
        assertEquals("reselect 2", events.last())

        // The selected id is gone from the new list, so tapping position 0 counts as a new
        // selection.
        bar.init(config(3 to "Shop"))
        bar.onItemSelected(0)
        assertEquals("select 0", events.last())
    }

    @Test
    fun aBadgeShowsOnItsItemUntilHidden() {
        bar.init(config(1 to "Home", 2 to "Inbox"))
        // The badge shows on position 1 only, and hiding it needs no count.
        bar.setNotificationBadgeVisibility(1, true, 3)
        assertTrue(bar.isNotificationBadgeVisible(1))
        assertFalse(bar.isNotificationBadgeVisible(0))
        bar.setNotificationBadgeVisibility(1, false)
        assertFalse(bar.isNotificationBadgeVisible(1))
    }
}
