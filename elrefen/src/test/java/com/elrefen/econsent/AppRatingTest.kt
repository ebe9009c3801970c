/*
 * Checks when the app rating prompt is due, using backend config that asks for two account status
 * events and sets a threshold of 4. Each step saves an account status, then passes the handler a
 * notification timestamp. The handler asks the backend through the repository and notifies a
 * listener that counts prompts. The steps depend on their order, because saved events and the last
 * timestamp carry over between calls.
 */
package com.elrefen.econsent

import com.elrefen.apprating.data.AppRatingRepository
import com.elrefen.apprating.data.AppRatingStorage
import com.elrefen.apprating.data.api.AppRatingApiClient
import com.elrefen.apprating.domain.AppRatingNotificationHandler
import com.elrefen.apprating.domain.GetRatingDialogConfig
import com.elrefen.apprating.domain.ShouldDisplayAppRating
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.util.TimeProvider
import dagger.Lazy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppRatingTest {

    private val api = SignedInApi(JSONObject().put("appRating", JSONObject()
        .put("minStatusEvents", 2).put("threshold", 4)
        .put("positiveRatingUrl", "https://store.example/app").put("negativeRatingUrl", "https://feedback.example/form")))

    private val storage = AppRatingStorage(api.storage("app_rating"))
    private val repository = AppRatingRepository(storage, AppRatingApiClient(api.client), TimeProvider())
    /**
     * The last lambda always returns true.
     */
    private val handler = AppRatingNotificationHandler(Lazy { storage }, ShouldDisplayAppRating(repository)) { true }
    private var prompts = 0

    @After
    fun tearDown() = api.close()

    private val getRatingDialogConfig = GetRatingDialogConfig(repository)

    /**
     * Counts how often the backend was asked whether to show the rating.
     */
    private fun askedBackend() = api.backend.calls.count { it == "AppRating.1.shouldDisplayAppRating" }

    @Test
    fun promptIsDueOnceTheConfiguredEventsHappened() {
        handler.setListener { prompts++ }
        repository.saveAccountStatus("anna", "bill_paid")
        handler.onAppRatingNotification(100, TimeUnit.SECONDS)
        // The backend's answer sets up the dialog; one account event is fewer than the config asks for.
        awaitUntil { getRatingDialogConfig() != null }
        assertEquals(0, prompts)

        repository.saveAccountStatus("anna", "top_up")
        handler.onAppRatingNotification(200, TimeUnit.SECONDS)
        // The second event reaches the required two, so the listener fires once.
        awaitUntil { prompts == 1 }
        assertEquals(4, getRatingDialogConfig()?.threshold)
        // The origin event is the status saved last.
        assertEquals("top_up", getRatingDialogConfig()?.originEvent)

        // A notification no newer than the last one is ignored.
        handler.onAppRatingNotification(200, TimeUnit.SECONDS)
        assertEquals(2, askedBackend())
        assertEquals(1, prompts)
    }
}
