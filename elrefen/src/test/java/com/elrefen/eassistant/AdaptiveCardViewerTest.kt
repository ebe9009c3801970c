/*
 * Drives the adaptive card viewer screen under Robolectric. Each test opens the activity, pastes
 * card JSON into its text field and clicks the render button. It then checks the card container's
 * visible strings, which a depth-first walk collects in view-tree order. The cases cover facts,
 * actions, nested containers, the left-to-right order of columns, and invalid input reported by a
 * toast. The signed-in app made for each test instance is closed after every test.
 */
package com.elrefen.eassistant

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrefen.assistant.ui.cards.AdaptiveCardViewerActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import telefonica.de.blau.R

/** The adaptive card viewer, served by the app's graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdaptiveCardViewerTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own signed-in app, which
     * close() releases afterwards.
     */
    private val signedIn = SignedInApp()

    @After
    fun close() = signedIn.close()

    /**
     * setup() takes the activity through create, start and resume, so its views exist before a
     * test touches them.
     */
    private fun open(): AdaptiveCardViewerActivity = Robolectric.buildActivity(AdaptiveCardViewerActivity::class.java).setup().get()

    /**
     * Works depth-first: a TextView yields its text, a ViewGroup joins its children's lists in
     * child order, and any other view adds nothing. Buttons are TextViews, so action titles are
     * included; an empty container gives an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPastedCardIsPreviewedAndItsLinkShowsWhatWasTapped() {
        val viewer = open()
        // The check runs while the input is still empty, before any JSON is set.
        assertFalse(viewer.renderButton.isEnabled)
        viewer.jsonTextInput.editText.setText(
            """{"type": "AdaptiveCard", "version": "1.0",
            "body": [{"type": "TextBlock", "text": "Your roaming", "size": "large"},
                     {"type": "FactSet", "facts": [{"title": "Zone", "value": "EU"}, {"title": "Left", "value": "2 GB"}]}],
            "actions": [{"type": "Action.OpenUrl", "title": "Details", "url": "https://127.0.0.1/roaming"}]}"""
        )
        viewer.renderButton.performClick()

        val card = viewer.requireViewById<ViewGroup>(R.id.card_container)
        // Each fact shows as "title: value", so the fact Zone/EU becomes "Zone: EU". The action's
        // title follows the body.
        assertEquals(listOf("Your roaming", "Zone: EU", "Left: 2 GB", "Details"), texts(card))
        // Returns the first TextView reading exactly "Details" in depth-first order, or null. The
        // !! then fails the test if the action was not rendered.
        fun find(view: View): View? = if (view is TextView && view.text == "Details") view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(card)!!.performClick()
        // Only the dialog lines starting with "Action" are compared, so its other texts don't
        // matter. An action of type "Action.OpenUrl" titled "Details" reads "OpenUrl: Details"
        // after the prefix.
        assertEquals(listOf("Action tapped: OpenUrl: Details"), texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .filter { it.startsWith("Action") })
    }

    @Test
    fun aSubmitActionIsPreviewedWithItsTitle() {
        val viewer = open()
        viewer.jsonTextInput.editText.setText(
            """{"type": "AdaptiveCard", "version": "1.0", "body": [{"type": "TextBlock", "text": "Your roaming"}],
            "actions": [{"type": "Action.Submit", "title": "Book the EU pass"}]}"""
        )
        viewer.renderButton.performClick()

        // The Submit action shows its title after the body's single text.
        assertEquals(listOf("Your roaming", "Book the EU pass"), texts(viewer.requireViewById<ViewGroup>(R.id.card_container)))
    }

    @Test
    fun aContainerWithoutIdAndAnImageSetOfLowercaseSizeArePreviewed() {
        val viewer = open()
        // A Container with no "id" and an ImageSet with the lowercase size "medium" must both
        // render. The ImageSet has no images, so it adds no text.
        viewer.jsonTextInput.editText.setText(
            """{"type": "AdaptiveCard", "version": "1.0",
            "body": [{"type": "Container", "items": [{"type": "TextBlock", "text": "Your roaming"}]},
                     {"type": "ImageSet", "imageSize": "medium", "images": []}]}"""
        )
        viewer.renderButton.performClick()

        assertEquals(listOf("Your roaming"), texts(viewer.requireViewById<ViewGroup>(R.id.card_container)))
    }

    @Test
    fun aColumnSetOfThreeColumnsIsPreviewedInItsOrderFromLeftToRight() {
        val viewer = open()
        viewer.jsonTextInput.editText.setText(
            """{"type": "AdaptiveCard", "version": "1.0", "body": [{"type": "ColumnSet", "columns": [
            {"type": "Column", "items": [{"type": "TextBlock", "text": "Zone"}]},
            {"type": "Column", "items": [{"type": "TextBlock", "text": "Used"}]},
            {"type": "Column", "items": [{"type": "TextBlock", "text": "Left"}]}]}]}"""
        )
        viewer.renderButton.performClick()
        // Measuring and laying out the whole window at 1080x1920 gives each view a real position.
        // Without a layout every x would be 0, and the order check below would pass no matter
        // what.
        val root = viewer.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)

        // getLocationInWindow fills a two-element array, and index 0 is the left edge of the first
        // TextView with that text.
        fun x(view: View, text: String): Int? = if (view is TextView && view.text == text) IntArray(2).also { view.getLocationInWindow(it) }[0]
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { x(group.getChildAt(it), text) } }
        val card = viewer.requireViewById<ViewGroup>(R.id.card_container)
        val xs = listOf("Zone", "Used", "Left").map { x(card, it)!! }
        // Passes only if the x values don't decrease in column order; [0, 360, 720] sorted is
        // unchanged, and equal values would also pass.
        assertEquals(xs.sorted(), xs)
    }

    @Test
    fun invalidJsonIsToldAndLeavesThePreviewAsItWas() {
        val viewer = open()
        // The body array is never closed, so the JSON can't be parsed.
        viewer.jsonTextInput.editText.setText("""{"type": "AdaptiveCard", "body": [""")
        viewer.renderButton.performClick()
        // The toast goes through the main looper, so the looper is idled before the latest toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Card content is invalid.", ShadowToast.getTextOfLatestToast())
        // Nothing was rendered before, so the container must still have no children.
        assertEquals(0, viewer.requireViewById<ViewGroup>(R.id.card_container).childCount)
    }
}
