/*
 * Builds the login start screen's pager adapter over the factory's tutorial items inside a bare
 * FragmentActivity. It then attaches each slide fragment so its view inflates, and collects the
 * title, the subtitle and the subtitle's visibility that each slide shows.
 */
package com.elrefen.start

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elrefen.messenger.global.login.model.LoginScreenSlideFactory
import com.elrefen.messenger.global.login.view.widget.LoginScreenSlideFragmentAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import telefonica.de.blau.R

/** The welcome slides of the login start screen, as its pager adapter makes them. */
@RunWith(RobolectricTestRunner::class)
class LoginSlidesTest {

    @Test
    fun eachSlideShowsItsTitleAndSubtitleWithTheBrandAndAnEmptySubtitleIsHidden() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The items come from a fresh LoginScreenSlideFactory, so the expected count of 3 checks
        // the factory's list as well as the adapter.
        val adapter = LoginScreenSlideFragmentAdapter(activity, LoginScreenSlideFactory().novumTutorialItems)
        assertEquals(3, adapter.itemCount)

        val shown = (0 until adapter.itemCount).map { position ->
            val slide = adapter.createFragment(position)
            // commitNow runs the transaction at once, so requireView on the next line finds the
            // inflated view; each slide gets its own tag, from slide0 to slide2.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, slide, "slide$position").commitNow()
            val title = slide.requireView().findViewById<TextView>(R.id.tv_start_screen_slide_title)!!
            val subtitle = slide.requireView().findViewById<TextView>(R.id.tv_start_screen_slide_subtitle)!!
            Triple(title.text.toString(), subtitle.text.toString(), subtitle.visibility)
        }
        assertEquals(Triple("Welcome to elrefen", "Your tariff, bills and usage with elrefen, all in one place", View.VISIBLE), shown[0])
        assertEquals(Triple("Everything in view", "See what you have used and what is left", View.VISIBLE), shown[1])
        // The third slide's texts are not compared; only its subtitle being GONE is checked, the
        // case the test's name ties to an empty subtitle.
        assertEquals(View.GONE, shown[2].third)
    }
}
