/*
 * Exercises the app rating dialog in a SignedInApp whose backend holds a rating config with a
 * threshold of 4 and a store URL and a feedback URL. rate asks ShowAppRating to open the dialog
 * from a blank activity and builds AppRatingStarsActivity from the intent it started. It then sets
 * the stars, presses send, and returns the URL of any ACTION_VIEW started afterwards. The first
 * test loads the config into user storage before rating, the second never loads it, and the third
 * switches the tweak off. close resets the tweak after each test.
 */
package com.elrefen.escreens

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.elrefen.apprating.data.AppRatingRepository
import com.elrefen.apprating.data.AppRatingStorage
import com.elrefen.apprating.data.api.AppRatingApiClient
import com.elrefen.apprating.databinding.DialogAppRatingStarsBinding
import com.elrefen.apprating.domain.ShouldDisplayAppRating
import com.elrefen.apprating.ui.action.ShowAppRating
import com.elrefen.apprating.ui.view.AppRatingStarsActivity
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.tweaks
import com.elrefen.messenger.core.ioc.userStorage
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.storage.tweaks.domain.TweakId
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The app rating's dialog, opened with the intent ShowAppRating builds and served by the app's graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppRatingStarsTest {

    private val signedIn = SignedInApp(JSONObject().put("appRating", JSONObject()
        .put("minStatusEvents", 1).put("threshold", 4)
        .put("positiveRatingUrl", "https://store.example/app").put("negativeRatingUrl", "https://feedback.example/form")))
    private val app = signedIn.app
    /**
     * The app's own tweak repository. Its state outlives a test unless close resets it.
     */
    private val tweaks = app.tweaks()
    /** The screen the dialog is asked for from, as the rating's deep link and the main screen ask. */
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun close() {
        // Reset unconditionally, so the switch-off in one test cannot reach the next.
        tweaks.reset(TweakId.ENABLE_APP_RATING)
        signedIn.close()
    }

    /** Opens the dialog as ShowAppRating asks for it, chooses [stars] and sends them; the page that opened. */
    private fun rate(stars: Int, triggerEvent: String): String? {
        ShowAppRating(caller, tweaks)(triggerEvent)
        // nextStartedActivity also removes the intent from the caller's queue, so each rate call
        // reads only its own request.
        val dialog = Robolectric.buildActivity(AppRatingStarsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // The dialog's layout is data-bound, and its root is the first child of the content view.
        val binding = DataBindingUtil.getBinding<DialogAppRatingStarsBinding>(dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        assertEquals("Do you like the app?", binding.titleText.text.toString())
        binding.ratingBar.rating = stars.toFloat()
        // Flushes pending bindings so the new rating is in place before send is pressed.
        binding.executePendingBindings()
        binding.sendButton.performClick()
        // Sending closes the dialog whichever page follows.
        assertTrue(dialog.isFinishing)
        // Only a view intent counts. The result is null when no page was opened.
        return shadowOf(dialog).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
    }

    private fun ratingsSent() = signedIn.backend.calls.count { it == "AppRating.1.sendAppRating" }

    @Test
    fun starsAtTheBackendsThresholdOpenTheStoreAndFewerOpenTheFeedbackForm() {
        // A status event of the account brings the backend's dialog config, as its push does.
        val repository = AppRatingRepository(AppRatingStorage(app.userStorage()), AppRatingApiClient(signedIn.client),
            TimeProvider())
        // Saves a status event for the account. Awaiting ShouldDisplayAppRating then makes sure
        // the config has been fetched before the dialog opens.
        repository.saveAccountStatus("anna", "bill_paid")
        ShouldDisplayAppRating(repository)().await()

        // 4 stars meet the threshold of 4, so the store URL opens unchanged.
        assertEquals("https://store.example/app", rate(4, "bill_paid"))
        // 3 stars fall below it, so the feedback URL opens with the trigger event appended as a
        // query parameter.
        assertEquals("https://feedback.example/form?triggerEvent=top_up", rate(3, "top_up"))
        // Ratings reach the backend in the background, so the test waits for both sends.
        awaitUntil { ratingsSent() == 2 }
        assertEquals(2, ratingsSent())
    }

    @Test
    fun withoutADialogConfigFiveStarsOpenTheStoresPageOfTheApp() {
        // With no stored config, five stars open the app's store page through a market URI.
        assertEquals("market://details?id=telefonica.de.blau", rate(5, "bill_paid"))
    }

    @Test
    fun theTweakSwitchesTheDialogOff() {
        // The switch is set off before asking, so ShowAppRating should start nothing.
        tweaks.set(TweakId.ENABLE_APP_RATING, false)
        ShowAppRating(caller, tweaks)("top_up")
        assertNull(shadowOf(caller).nextStartedActivity)
    }
}
