/*
 * End-to-end Robolectric tests of the loyalty program. In the first test, a club item's detail
 * screen, opened with its detail intent, leads through the deep-link screen into the subscription
 * flow, and the test then checks what the backend and local storage kept. In the second, a voucher
 * flow is opened directly. The data object feeds both the stub explore and the stub loyalty
 * endpoints on one signed-in app, and the loyalty stub is kept in a field so the tests can read
 * back the stored subscriptions. Screens are driven through their decor views: views walks the
 * tree, shown and button match visible texts, and settleUntil advances the main looper between
 * checks.
 */
package com.elrefen.features

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.base.awaitUntil
import com.elrefen.explore.detail.navigation.GetOpenDetailIntent
import com.elrefen.explore.detail.ui.view.ExploreDetailActivity
import com.elrefen.loyalty.subscriptionflow.data.storage.SubscriptionFlowFieldStorage
import com.elrefen.loyalty.subscriptionflow.ui.view.LoyaltySubscriptionFlowActivity
import com.elrefen.loyalty.subscriptionflow.navigation.GetOpenLoyaltySubscriptionFlowIntent
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.userStorage
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.lordalin.mistica.input.CheckBoxInput
import com.lordalin.mistica.input.TextInput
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
import stubs.elrefen.LoyaltyEndpoints
import telefonica.de.blau.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoyaltyProgramTest {
    /**
     * Detail of item 12, an experience. Its action url is the join link that the detail's Take
     * part button follows, and its id matches the flow keyed 12 below.
     */
    private val concert = JSONObject().put("type", "loyalty").put("title", "Club")
        .put("content", JSONObject().put("type", "experience").put("id", "12").put("category", "Music").put("name", "Concert")
            .put("title", "Two tickets").put("preTitle", "Members only").put("description", "Front row").put("text", "Draw on Friday.")
            .put("image", JSONObject().put("url", "https://cdn.elrefen.example/concert.jpg"))
            .put("action", JSONObject().put("url", "https://app.elrefen.example/loyalty/12/join")))
    /**
     * The flow for item 12: a single-choice list of two prizes, a terms link, and one known email
     * that pre-fills the email field on step 2. askForEmailConsent is set.
     */
    private val flow = JSONObject().put("type", "experience").put("content", JSONObject().put("title", "Pick your seats").put("selection", "single")
        .put("prizes", JSONArray().put(JSONObject().put("id", "front-row").put("title", "Front row"))
            .put(JSONObject().put("id", "balcony").put("title", "Balcony")))
        .put("legalGrounds", JSONObject().put("action", JSONObject().put("url", "https://elrefen.example/terms.pdf")))
        .put("completedAction", JSONObject().put("url", "https://elrefen.example/loyalty/12/done"))
        .put("name", "Concert").put("category", "Music").put("userEmails", JSONArray().put("anna@elrefen.example"))
        .put("askForEmailConsent", true))
    /**
     * Detail of item 15, a voucher. Its pdfUrl is the address the second test expects Download
     * voucher to open.
     */
    private val cinema = JSONObject().put("type", "loyalty").put("title", "Club")
        .put("content", JSONObject().put("type", "voucher").put("id", "15").put("category", "Cinema").put("name", "Movie night")
            .put("title", "A free ticket").put("description", "Any film").put("text", "Valid for a month.")
            .put("image", JSONObject().put("url", "https://cdn.elrefen.example/cinema.jpg"))
            .put("action", JSONObject().put("url", "https://app.elrefen.example/loyalty/15/join"))
            .put("pdfUrl", "https://cdn.elrefen.example/vouchers/15-anna.pdf"))
    private val voucher = JSONObject().put("type", "voucher").put("content", JSONObject().put("name", "Movie night").put("category", "Cinema")
        .put("completedAction", JSONObject().put("url", "https://app.elrefen.example/loyalty/15/done")))
    /**
     * Details sit under explore and flows under loyalty, keyed by the same ids the details carry.
     */
    private val data = JSONObject().put("explore", JSONObject().put("details", JSONArray().put(concert).put(cinema)))
        .put("loyalty", JSONObject().put("flows", JSONObject().put("12", flow).put("15", voucher)))
    private val signedIn = SignedInApp(data)
    private val loyalty = LoyaltyEndpoints(data).register(signedIn.backend)
    private val app = signedIn.app

    /**
     * Runs after the property initializers above, so both stubs are registered on the same backend
     * before any test body runs. Only the loyalty stub is kept for later reads.
     */
    init {
        ExploreEndpoints(data).register(signedIn.backend)
    }

    @After
    fun close() = signedIn.close()

    /** The club item's detail, opened with the app's intent. */
    private fun openDetail() = Robolectric.buildActivity(ExploreDetailActivity::class.java,
        GetOpenDetailIntent(app)("12", "loyalty", "Club", "", "Club")).setup().get()

    /**
     * Depth-first, with each parent before its children and hidden views included. shownViews
     * filters the result afterwards.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun View.shown() = texts(this)

    /**
     * reified keeps V at runtime for filterIsInstance. isShown also needs every ancestor to be
     * visible, not just the view itself.
     */
    private inline fun <reified V : View> View.shownViews() = views(this).filterIsInstance<V>().filter { it.isShown }

    /**
     * single fails unless exactly one shown TextView has this exact text. Buttons match because
     * they are TextViews.
     */
    private fun View.button(text: String) = shownViews<TextView>().single { it.text.toString() == text }

    /** Waits for [condition], letting the screens' animations run meanwhile. */
    private fun settleUntil(condition: () -> Boolean) {
        // Each poll advances the paused main looper's clock by 100 ms, running due messages and
        // animation frames, and only then evaluates the condition.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }
        assertTrue(condition())
    }

    @Test
    fun theClubItemShowsTheProgramAndItsFlowSubscribesTheChosenPrizeWhichTheBackendKeeps() {
        val detail = openDetail().window.decorView
        settleUntil { "Two tickets" in detail.shown() }
        // Taking part follows the item's link, which the app opens as it opens its links: on its flow.
        detail.button("Take part").performClick()
        // The click only queues an ACTION_VIEW intent, since Robolectric does not launch started
        // activities. The deep-link screen is therefore built from that intent by hand, and so is
        // the flow screen it starts.
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        val linkScreen = Robolectric.buildActivity(DeepLinkingActivity::class.java, link).setup().get()
        val opened = shadowOf(linkScreen).nextStartedActivity
        assertEquals(LoyaltySubscriptionFlowActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(LoyaltySubscriptionFlowActivity::class.java, opened).setup().get().window.decorView
        settleUntil { "Pick your seats" in screen.shown() }
        val prizes = screen.findViewById<RecyclerView>(R.id.loyalty_subscription_flow_experience_prize_recycler)!!
        // The prize list binds rows only after layout, so it is given the same fixed 1080x1920
        // frame the inbox test uses.
        prizes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        prizes.layout(0, 0, 1080, 1920)
        // Each prize row must show exactly one text, its title, in the order the flow serves them.
        assertEquals(listOf("Front row", "Balcony"), (0 until prizes.childCount).map { texts(prizes.getChildAt(it)).single() })
        // Picks the second prize, Balcony, whose id balcony must appear later in the stored
        // selectedPrizeIds.
        prizes.getChildAt(1).performClick()
        screen.button("Next").performClick()

        settleUntil { "Step 2 of 2" in screen.shown() }
        // The first two shown TextInputs in tree order are taken as phone, then email. The email
        // comes pre-filled from the flow's userEmails.
        val (phone, email) = screen.shownViews<TextInput>()
        assertEquals("anna@elrefen.example", email.getText())
        phone.setText("+491701234567")
        // Ticks the first shown checkbox before the step 2 form is submitted with its own Take
        // part button.
        screen.shownViews<CheckBoxInput>().first().isChecked = true
        screen.button("Take part").performClick()

        settleUntil { "You are in!" in screen.shown() }
        // The stub keeps the submission per item and account. !! fails the test if nothing was
        // kept.
        val kept = loyalty.subscription("12", "anna")!!
        assertEquals("balcony", kept.getJSONArray("selectedPrizeIds").getString(0))
        assertEquals("+491701234567", kept.getString("phoneNumber"))
        // The phone number is kept to fill the account's next subscription, and the item's card counts as completed.
        assertEquals("+491701234567", SubscriptionFlowFieldStorage(app.userStorage()).getExperienceFields()!!.phone)
        // Card interactions are kept as text in user storage, so the check looks for item 12
        // marked completed within that text and polls until it appears.
        settleUntil { app.userStorage().getString(OKL.StorageConstants.CARD_INTERACTIONS).orEmpty().contains("\"12\":\"completed\"") }

        // The item's detail no longer offers the flow: the user takes part.
        val again = openDetail().window.decorView
        // A fresh detail screen for the same item, loaded again from the stub, now shows the
        // participation text in place of the Take part button.
        settleUntil { "You are taking part" in again.shown() }
        assertTrue("Take part" !in again.shown())
    }

    @Test
    fun aVoucherIsSubscribedWithTheUsersNameAndItsPdfOpensFromTheBackend() {
        // Opened straight from the flow intent for item 15 and its join link, skipping the detail
        // and deep-link screens.
        val flow = Robolectric.buildActivity(LoyaltySubscriptionFlowActivity::class.java,
            GetOpenLoyaltySubscriptionFlowIntent(app)("15", "https://app.elrefen.example/loyalty/15/join")).setup().get()
        val screen = flow.window.decorView
        settleUntil { "Get voucher" in screen.shown() }
        // Three shown inputs in tree order. The third is left empty on the first submit to trigger
        // validation.
        val (name, surname, document) = screen.shownViews<TextInput>()
        name.setText("Anna")
        surname.setText("Berg")
        screen.button("Get voucher").performClick()
        // A field left empty stops the subscription and says so.
        settleUntil { "This field is required" in screen.shown() }
        // The failed validation sent nothing, so the stub holds no subscription for item 15.
        assertEquals(null, loyalty.subscription("15", "anna"))
        document.setText("X1234567")
        screen.button("Get voucher").performClick()

        settleUntil { "Your voucher is ready" in screen.shown() }
        val kept = loyalty.subscription("15", "anna")!!
        // Each entered value is stored under its own key in the kept subscription.
        assertEquals(listOf("Anna", "Berg", "X1234567"), listOf("name", "surname", "identityDocument").map(kept::getString))
        screen.button("Download voucher").performClick()
        // The PDF opens asynchronously after the click. peekNextStartedActivity waits without
        // popping, leaving the intent for nextStartedActivity.
        settleUntil { shadowOf(flow).peekNextStartedActivity() != null }
        val pdf = shadowOf(flow).nextStartedActivity
        // The viewer intent carries the pdfUrl from the voucher's detail and an explicit PDF MIME
        // type.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://cdn.elrefen.example/vouchers/15-anna.pdf", "application/pdf"),
            listOf(pdf.action, pdf.data.toString(), pdf.type))
    }
}
