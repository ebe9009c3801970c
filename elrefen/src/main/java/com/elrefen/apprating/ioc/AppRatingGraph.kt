/*
 * Builds the rating screen's objects by hand for the app graph. Storage and repository are made
 * once per graph and shared by every screen it injects, so each screen reads and writes the same
 * stored rating state. The parts tied to an activity, the link opener and the store page, are
 * rebuilt on each inject call from the activity given to the injector. The target's BaseActivity
 * members are injected first, then its view model is set.
 */
package com.elrefen.apprating.ioc

import android.app.Activity
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apprating.adapter.OpenUrl
import com.elrefen.apprating.data.AppRatingRepository
import com.elrefen.apprating.data.AppRatingStorage
import com.elrefen.apprating.data.api.AppRatingApiClient
import com.elrefen.apprating.domain.GetRatingDialogConfig
import com.elrefen.apprating.domain.OpenAppRatingFeedbackForm
import com.elrefen.apprating.domain.OpenNegativeUrl
import com.elrefen.apprating.domain.SendAppRating
import com.elrefen.apprating.ui.provider.GetDefaultThreshold
import com.elrefen.apprating.ui.view.AppRatingStarsActivity
import com.elrefen.apprating.ui.view.AppRatingStarsActivity_MembersInjector
import com.elrefen.apprating.ui.viewmodel.AppRatingStarsDialogViewModel
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.core.adapter.apprating.AppRatingCoreModule
import com.elrefen.core.adapter.apprating.GetAppRatingConfigAdapter
import com.elrefen.core.adapter.apprating.OnAppRatingDisplayedAdapter
import com.elrefen.core.adapter.apprating.OpenGooglePlayAdapter
import com.elrefen.core.navigation.actioncommand.OpenGooglePlayCommand
import com.elrefen.core.util.ResourceProvider
import com.elrefen.ioc.Injector
import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.AppRatingAnalyticsTracker
import com.lordalin.platform.commons.util.UriParser

/** The app rating's dialog as the app's graph builds it, over the signed-in account's rating settings. */
class AppRatingGraph(
    apiClient: ApiClient,
    /** The signed-in account's storage. */
    userStorage: KeyValueStorage,
    private val getMVNOSessionConfig: GetMVNOSessionConfig,
    private val analyticsTracker: AnalyticsTracker,
    /** What every screen takes from the app graph through BaseActivity. */
    private val injectBaseActivity: (BaseActivity) -> Unit
) {
    /**
     * Rating state is written to the signed-in account's storage.
     */
    private val storage = AppRatingStorage(userStorage)
    /**
     * One repository for the graph's lifetime, shared by every screen this graph injects.
     */
    private val repository = AppRatingRepository(storage, AppRatingApiClient(apiClient), TimeProvider())

    /**
     * activity is captured for the link and store openers. inject does not use target for these,
     * so a different activity passed here is the one they open from.
     */
    fun appRatingStarsActivityInjector(activity: Activity): Injector<AppRatingStarsActivity> = object : Injector<AppRatingStarsActivity> {
        override fun inject(target: AppRatingStarsActivity) {
            // The app graph fills the BaseActivity part; the rating view model is then set by hand
            // below, not by that graph.
            injectBaseActivity(target)
            val module = AppRatingCoreModule()
            // A link opens in the app that shows it, as the store's page does.
            val openUrl = OpenUrl { url -> OpenGooglePlayCommand.openUrl(activity, url) }
            // One OpenNegativeUrl serves both the feedback form and the view model, so both add
            // triggerEvent the same way.
            val openNegativeUrl = OpenNegativeUrl(openUrl, UriParser())
            // Shared as well: the feedback form and the view model read the same stored dialog
            // settings.
            val getRatingDialogConfig = GetRatingDialogConfig(repository)
            // A new view model for each inject call, so two screens never share one.
            AppRatingStarsActivity_MembersInjector.injectViewModel(target, AppRatingStarsDialogViewModel(
                SendAppRating(repository),
                module.provideOpenGooglePlay(OpenGooglePlayAdapter(OpenGooglePlayCommand(activity))),
                OpenAppRatingFeedbackForm(openNegativeUrl, module.provideGetAppRatingConfig(GetAppRatingConfigAdapter(getMVNOSessionConfig)),
                    getRatingDialogConfig),
                AppRatingAnalyticsTracker(analyticsTracker),
                getRatingDialogConfig,
                openUrl,
                module.onAppRatingDisplayed(OnAppRatingDisplayedAdapter(storage)),
                openNegativeUrl,
                GetDefaultThreshold(),
                ResourceProvider(activity)
            ))
        }
    }
}
