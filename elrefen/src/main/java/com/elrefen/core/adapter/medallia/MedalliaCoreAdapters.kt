/*
 * Adapters answer Medallia's questions from the app's own sources. The tweak repository gates the
 * feature, the consent manager supplies the stored consent as a flow, and the multi-account
 * interactor reports whether anyone is signed in. Two tracker adapters turn form and intercept
 * callbacks into MedalliaAnalyticsTracker calls, each with a fixed action string and the form or
 * engagement id. The Dagger module at the end hands each adapter out under its interface.
 */
package com.elrefen.core.adapter.medallia

import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.appconsents.ConsentDependantFeature
import com.elrefen.medallia.adapter.FormInteractionsTracker
import com.elrefen.medallia.adapter.InterceptInteractionsTracker
import com.elrefen.medallia.adapter.IsFeatureConsentGranted
import com.elrefen.medallia.adapter.IsFeatureEnabled
import com.elrefen.medallia.adapter.IsLoggedIn
import com.elrefen.messenger.multiaccount.usecase.ioc.HasLoggedAccountInteractor
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.statistics.analytics.MedalliaAnalyticsTracker
import com.elrefen.storage.tweaks.domain.TweakRepository
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.flow.Flow

/** Medallia runs unless the developer tweak switches it off. */
class IsFeatureEnabledAdapter(private val tweakRepository: TweakRepository) : IsFeatureEnabled {
    /**
     * getBoolean returns an optional, and orElse(true) makes a missing tweak count as enabled. The
     * comparison with false also treats a null result as enabled, so only a stored false turns
     * Medallia off: no tweak gives true, a false tweak gives false.
     */
    override fun invoke(): Boolean = tweakRepository.getBoolean(TweakId.IS_MEDALLIA_ENABLED).orElse(true) != false
}

/** The user's stored answer for Medallia on the consent screen. */
class IsFeatureConsentGrantedAdapter(private val appConsentsManager: AppConsentsManager) : IsFeatureConsentGranted {
    /**
     * The flow passes through unchanged, so its true, false and null values all reach Medallia as
     * the consent manager emits them.
     */
    override fun invoke(): Flow<Boolean?> = appConsentsManager.isFeatureConsentGranted(ConsentDependantFeature.MEDALLIA)
}

/** Medallia's form callbacks become analytics events. */
class FormInteractionsTrackerAdapter(private val tracker: MedalliaAnalyticsTracker) : FormInteractionsTracker {
    /**
     * Each form callback maps to one fixed action string, and that string is what the tracker
     * receives, so renaming one changes the recorded event.
     */
    override fun onFormClosed(formId: String) = tracker.trackFormEvent("closed", formId)
    override fun onFormDisplayed(formId: String) = tracker.trackFormEvent("displayed", formId)
    override fun onFormDismissed(formId: String) = tracker.trackFormEvent("dismissed", formId)
    override fun onFormLinkSelected(formId: String) = tracker.trackFormEvent("link_selected", formId)
    override fun onFormSubmitted(formId: String) = tracker.trackFormEvent("submitted", formId)
    override fun onFormThankYouPrompt(formId: String) = tracker.trackFormEvent("thank_you_prompt", formId)
}

/** Medallia's intercept callbacks become analytics events. */
class InterceptInteractionsTrackerAdapter(private val tracker: MedalliaAnalyticsTracker) : InterceptInteractionsTracker {
    /**
     * Intercepts go to trackInterceptEvent with the engagement id; "displayed" occurs in both sets
     * and is told apart only by which tracker method receives it.
     */
    override fun onInterceptAccepted(engagementId: String) = tracker.trackInterceptEvent("accepted", engagementId)
    override fun onInterceptDeclined(engagementId: String) = tracker.trackInterceptEvent("declined", engagementId)
    override fun onInterceptDeferred(engagementId: String) = tracker.trackInterceptEvent("deferred", engagementId)
    override fun onInterceptDisplayed(engagementId: String) = tracker.trackInterceptEvent("displayed", engagementId)
}

/** Medallia's surveys ask whether an account is signed in. */
class IsLoggedInAdapter(private val hasLoggedAccountInteractor: HasLoggedAccountInteractor) : IsLoggedIn {
    /**
     * The interactor is read on each call, so the answer follows the current accounts with nothing
     * cached here.
     */
    override fun invoke(): Boolean = hasLoggedAccountInteractor.get()
}

/** Binds Medallia's adapter interfaces to the app's adapters. */
@Module
open class MedalliaCoreModule {
    /**
     * Dagger must be able to build each adapter parameter, either through an injectable
     * constructor or through another binding, for these methods to resolve.
     */
    @Provides
    open fun provideIsFeatureEnabled(adapter: IsFeatureEnabledAdapter): IsFeatureEnabled = adapter

    @Provides
    open fun provideIsFeatureConsentGranted(adapter: IsFeatureConsentGrantedAdapter): IsFeatureConsentGranted = adapter

    @Provides
    open fun provideFormInteractionsTracker(adapter: FormInteractionsTrackerAdapter): FormInteractionsTracker = adapter

    @Provides
    open fun provideInterceptInteractionsTracker(adapter: InterceptInteractionsTrackerAdapter): InterceptInteractionsTracker = adapter

    @Provides
    open fun provideIsLoggedIn(adapter: IsLoggedInAdapter): IsLoggedIn = adapter
}
