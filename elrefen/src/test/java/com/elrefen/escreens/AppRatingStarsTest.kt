package com.elrefen.escreens

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.annimon.stream.Optional
import com.elrefen.apprating.databinding.DialogAppRatingStarsBinding
import com.elrefen.apprating.adapter.GetAppRatingConfig
import com.elrefen.apprating.adapter.OpenUrl
import com.elrefen.apprating.data.AppRatingRepository
import com.elrefen.apprating.data.AppRatingStorage
import com.elrefen.apprating.data.api.AppRatingApiClient
import com.elrefen.apprating.domain.AppRatingConfig
import com.elrefen.apprating.domain.GetRatingDialogConfig
import com.elrefen.apprating.domain.OpenAppRatingFeedbackForm
import com.elrefen.apprating.domain.OpenNegativeUrl
import com.elrefen.apprating.domain.SendAppRating
import com.elrefen.apprating.domain.ShouldDisplayAppRating
import com.elrefen.apprating.ui.action.ShowAppRating
import com.elrefen.apprating.ui.view.AppRatingStarsActivity
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.apprating.ui.provider.GetDefaultThreshold
import com.elrefen.apprating.ui.viewmodel.AppRatingStarsDialogViewModel
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.AppRatingAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.lordalin.platform.commons.util.UriParser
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

@RunWith(RobolectricTestRunner::class)
class AppRatingStarsTest {

    private val api = SignedInApi(JSONObject().put("appRating", JSONObject()
        .put("minStatusEvents", 1).put("threshold", 4)
        .put("positiveRatingUrl", "https://store.example/app").put("negativeRatingUrl", "https://feedback.example/form")))
    private val repository = AppRatingRepository(AppRatingStorage(api.storage("app_rating")), AppRatingApiClient(api.client), TimeProvider())
    private val getRatingDialogConfig = GetRatingDialogConfig(repository)
    private val opened = mutableListOf<String>()
    private val openUrl = OpenUrl { opened += it }
    private val recorder = AnalyticsEventsRecorder()

    @After
    fun tearDown() = api.close()

    private fun viewModel(): AppRatingStarsDialogViewModel {
        val openNegativeUrl = OpenNegativeUrl(openUrl, UriParser())
        return AppRatingStarsDialogViewModel(
            SendAppRating(repository),
            { opened += "play-store" },
            OpenAppRatingFeedbackForm(openNegativeUrl, GetAppRatingConfig { AppRatingConfig(Optional.of("https://session.example/form")) }, getRatingDialogConfig),
            AppRatingAnalyticsTracker(FakeAnalyticsTracker(recorder)),
            getRatingDialogConfig,
            openUrl,
            {},
            openNegativeUrl,
            GetDefaultThreshold(),
            ResourceProvider(api.base.app)
        )
    }

    private fun rate(stars: Int, triggerEvent: String?) = viewModel().apply {
        onCreate(triggerEvent)
        onAppRatingChange(stars)
        onSend()
    }

    private fun ratingsSent() = api.backend.calls.count { it == "AppRating.1.sendAppRating" }

    @Test
    fun starsAtTheConfiguredThresholdOpenTheStoreAndFewerOpenTheFeedbackForm() {
        repository.saveAccountStatus("anna", "bill_paid")
        ShouldDisplayAppRating(repository)().await()
        assertEquals(4, getRatingDialogConfig()?.threshold)

        val rated = rate(4, "bill_paid")
        assertTrue(rated.dismissed.get())
        rate(3, "top_up")
        assertEquals(listOf("https://store.example/app", "https://feedback.example/form?triggerEvent=top_up"), opened)
        awaitUntil { ratingsSent() == 2 }
        assertEquals(2, ratingsSent())
    }

    @Test
    fun withoutADialogConfigTheDefaultThresholdPicksThePlayStoreOrTheSessionForm() {
        rate(5, null)
        rate(2, "bill_paid")
        assertEquals(listOf("play-store", "https://session.example/form?triggerEvent=bill_paid"), opened)
    }

    @Test
    fun theDialogShowsItsTitleAndOffersSendingOnceAStarIsChosen() {
        val model = viewModel().apply { onCreate(null) }
        val binding = DialogAppRatingStarsBinding.inflate(LayoutInflater.from(api.base.app))
        binding.setViewModel(model)
        binding.executePendingBindings()
        assertEquals("Do you like the app?", binding.titleText.text.toString())
        assertEquals("Not now", binding.cancelButton.text.toString())
        assertEquals(View.GONE, binding.sendButton.visibility)

        model.onAppRatingChange(5)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.sendButton.visibility)
        binding.sendButton.performClick()
        assertTrue(model.dismissed.get())
        assertEquals(listOf("play-store"), opened)
    }

    @Test
    fun theDialogOpensWithItsTriggerUnlessTheTweakSwitchesRatingOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val tweaks = api.tweaks()
        ShowAppRating(activity, tweaks)("bill_paid")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AppRatingStarsActivity::class.java.name, opened.component?.className)
        assertEquals("bill_paid", opened.getStringExtra("extra.trigger_event"))

        tweaks.set(TweakId.ENABLE_APP_RATING, false)
        ShowAppRating(activity, tweaks)("top_up")
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
