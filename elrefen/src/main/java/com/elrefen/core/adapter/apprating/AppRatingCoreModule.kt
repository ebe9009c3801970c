package com.elrefen.core.adapter.apprating

import com.annimon.stream.Optional
import com.elrefen.apprating.adapter.GetAppRatingConfig
import com.elrefen.apprating.adapter.InForeground
import com.elrefen.apprating.adapter.OnAppRatingDisplayed
import com.elrefen.apprating.adapter.OpenGooglePlay
import com.elrefen.apprating.data.AppRatingRepository
import com.elrefen.apprating.data.AppRatingStorage
import com.elrefen.apprating.domain.AppRatingConfig
import com.elrefen.core.navigation.actioncommand.OpenGooglePlayCommand
import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository
import com.elrefen.web.adapter.SaveAccountStatus

class InForegroundAdapter(private val foreground: com.elrefen.messenger.util.InForeground) : InForeground {
    override fun invoke(): Boolean = foreground.get()
}

class OpenGooglePlayAdapter(private val openGooglePlayCommand: OpenGooglePlayCommand) : OpenGooglePlay {
    override fun invoke() = openGooglePlayCommand.execute()
}

/** The feedback form's address from the session's config. */
class GetAppRatingConfigAdapter(private val getMVNOSessionConfig: GetMVNOSessionConfig) : GetAppRatingConfig {
    override fun invoke() = AppRatingConfig(Optional.ofNullable(getMVNOSessionConfig.executeSync().appRatingFormUrl))
}

/** A rating that waited for the app to come to the front is spent once its dialog shows. */
class OnAppRatingDisplayedAdapter(private val storage: AppRatingStorage) : OnAppRatingDisplayed {
    override fun invoke() {
        storage.resetNotification()
    }
}

/**
 * An account status a web page reports is kept as an event of the current account, with its reason;
 * the next rating check sends the events to the backend. The rating's events hold no status.
 */
class SaveAccountStatusAdapter(
    private val appRatingRepository: AppRatingRepository,
    private val multiAccountRepository: MultiAccountRepository
) : SaveAccountStatus {
    override fun invoke(status: String, reason: String?) =
        appRatingRepository.saveAccountStatus(multiAccountRepository.currentAccountIdSync.orElse(null), reason)
}

open class AppRatingCoreModule {
    open fun providesInForeground(adapter: InForegroundAdapter): InForeground = adapter

    open fun provideOpenGooglePlay(adapter: OpenGooglePlayAdapter): OpenGooglePlay = adapter

    open fun provideGetAppRatingConfig(adapter: GetAppRatingConfigAdapter): GetAppRatingConfig = adapter

    open fun onAppRatingDisplayed(adapter: OnAppRatingDisplayedAdapter): OnAppRatingDisplayed = adapter
}
