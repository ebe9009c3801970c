/*
 * Drives the explore detail screen end to end under Robolectric: a signed-in app whose stub
 * backend answers from `data` opens an app link through the deep-link screen, and the detail
 * activity is then built from the intent that screen started. Each test opens a link with openLink
 * and pumps the main looper with settleUntil until the expected texts or error views appear. It
 * then reads the window's texts or taps a view found by its exact text. The backend answers from
 * the same `data` object on each request, so a test can add an item after a failed load and the
 * retry finds it.
 */
package com.elrefen.features

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrefen.base.awaitUntil
import com.elrefen.explore.detail.ui.view.ExploreDetailActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.userStorage
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.ExploreEndpoints
import telefonica.de.blau.R
import java.time.Duration

/** The explore tab's items (its web page links to them) open their detail through the app's links, served by the app's graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExploreDetailScreenTest {

    /**
     * Builds one backend detail of type loyalty whose content type is `type`; a listed subscriber
     * makes the item show as already taken part in, with no take-part button. All items share the
     * same texts, so tests tell them apart by the screen title, Club plus the id, or by the url
     * the button opens.
     */
    private fun loyalty(id: String, type: String, subscribers: List<String> = emptyList()) = JSONObject()
        .put("type", "loyalty").put("title", "Club $id")
        .put("content", JSONObject().put("type", type).put("id", id).put("category", "Travel").put("name", "Trip $id")
            .put("title", "A weekend in Rome").put("preTitle", "Members only").put("description", "Two nights for two")
            .put("text", "Book until the end of the month.")
            .put("image", JSONObject().put("url", "https://cdn.elrefen.example/rome.jpg").put("alt", "Rome"))
            .put("action", JSONObject().put("url", "https://elrefen.example/loyalty/$id/join"))
            .put("links", JSONArray().put(JSONObject().put("text", "Conditions").put("action", JSONObject().put("url", "https://elrefen.example/terms"))))
            .put("highlightedInfo", JSONArray().put(JSONObject().put("title", "Nights").put("value", "2")))
            .put("subscribers", JSONArray(subscribers)))

    /**
     * Items 8, 9 and 7 have the content types experience, lottery and voucher, and only 7 lists a
     * subscriber; item 10 is absent at first, so its first load fails.
     */
    private val data = JSONObject().put("explore", JSONObject()
        .put("details", JSONArray().put(loyalty("8", "experience")).put(loyalty("9", "lottery")).put(loyalty("7", "voucher", listOf("anna")))))
    private val signedIn = SignedInApp(data)

    init {
        // Registered in init, so the stub already answers when a test opens its first screen.
        ExploreEndpoints(data).register(signedIn.backend)
    }

    @After
    fun close() = signedIn.close()

    /** Opens the link to [path] as the system opens it: the deep-link screen hands it to the loyalty link handler. */
    private fun openLink(path: String): ExploreDetailActivity {
        // setup() runs the deep-link screen through its lifecycle, and that is when it starts the
        // handler's activity; only `path` varies, for example /explore/loyalty/8.
        val link = Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.elrefen.example$path"))).setup().get()
        // Robolectric records activity starts without performing them, so the detail intent is
        // read back from the shadow and launched by hand below.
        val detail = shadowOf(link).nextStartedActivity
        assertEquals(ExploreDetailActivity::class.java.name, detail.component!!.className)
        return Robolectric.buildActivity(ExploreDetailActivity::class.java, detail).setup().get()
    }

    /**
     * Reads from the window's decor view, the root of everything the activity draws, so both the
     * title bar and the content are searched.
     */
    private fun ExploreDetailActivity.shown(): List<String> = texts(window.decorView)

    /**
     * Depth-first search in child index order: it returns the first TextView whose text equals
     * `text` exactly, and null when no view matches. Buttons are TextViews on Android, so Take
     * part is found this way.
     */
    private fun View.withText(text: String): View? = when (this) {
        is TextView -> takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * The `!!` fails the test with a NullPointerException when no view shows that text, instead of
     * silently tapping nothing.
     */
    private fun ExploreDetailActivity.tap(text: String) = window.decorView.withText(text)!!.performClick()

    @Test
    fun anItemsLinkOpensItsDetailWhichShowsTheBackendsItem() {
        val screen = openLink("/explore/loyalty/8")
        // The content arrives asynchronously after setup, so the test waits for the content's
        // title before it asserts anything.
        settleUntil { "A weekend in Rome" in screen.shown() }
        // The activity title comes from the detail's top-level title, Club 8, and not from the
        // content's title, which is shown in the body.
        assertEquals("Club 8", screen.title)
        val shown = screen.shown()
        assertTrue(shown.containsAll(listOf("Two nights for two", "Nights", "2", "Conditions", "Take part")))
        // The user went to the item without taking part yet: the card counts as visited.
        assertTrue(signedIn.app.userStorage().getString(OKL.StorageConstants.CARD_INTERACTIONS)!!.contains("\"8\":\"visited\""))

        // The item's link and its button open their pages.
        screen.tap("Conditions")
        // Both taps start activities on the application; nextStartedActivity removes each start
        // from the queue, so the second read sees only the button's start.
        assertEquals("https://elrefen.example/terms", shadowOf(signedIn.app).nextStartedActivity.dataString)
        screen.tap("Take part")
        assertEquals("https://elrefen.example/loyalty/8/join", shadowOf(signedIn.app).nextStartedActivity.dataString)

        // An item the user takes part in says so, with no button to take part.
        val taken = openLink("/explore/loyalty/7")
        settleUntil { "You are taking part" in taken.shown() }
        assertTrue("Take part" !in taken.shown())
    }

    @Test
    fun aFailedLoadOffersRetryAndAnItemOfUnknownKindShowsTheFinalError() {
        // Item 10 is not served yet, so this first load fails and the screen shows its retry view.
        val screen = openLink("/explore/loyalty/10")
        val retry = screen.requireViewById<LoadErrorFeedbackView>(R.id.explore_detail_retry_error)
        settleUntil { retry.visibility == View.VISIBLE }
        // A failed request and an item of unknown kind use two separate error views, and only the
        // retry one shows here.
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.explore_detail_final_error).visibility)
        // The item is added only after the failure has been seen, so the earlier request could not
        // have found it and the retry's request does.
        data.getJSONObject("explore").getJSONArray("details").put(loyalty("10", "voucher"))
        retry.button.performClick()
        // Both conditions are awaited together: the content appears and the retry view is hidden
        // again.
        settleUntil { "A weekend in Rome" in screen.shown() && retry.visibility == View.GONE }

        // Item 9's content type is lottery, which the detail mapping turns into its final error,
        // so no content is shown and no retry is offered.
        val unknown = openLink("/explore/loyalty/9")
        settleUntil { unknown.requireViewById<View>(R.id.explore_detail_final_error).visibility == View.VISIBLE }
        assertEquals(View.GONE, unknown.requireViewById<View>(R.id.explore_detail_retry_error).visibility)
        assertTrue("A weekend in Rome" !in unknown.shown())
    }

    /** Waits for [condition], letting the screen's fades run meanwhile. */
    private fun settleUntil(condition: () -> Boolean) {
        // Each poll first idles the main looper for 100 ms of Robolectric's clock, so posted work
        // and delayed fades advance between checks.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }
        // If the condition still does not hold when awaitUntil returns, this assertion fails the
        // test here.
        assertTrue(condition())
    }
}
