/*
 * Wipes what the logged-out account left behind, across the injected repositories and use cases,
 * in one synchronous call to execute. Each collaborator is called once, in the order written, and
 * no result is checked. If one step throws, the steps after it do not run, so the order decides
 * what is already cleared at that point.
 */
package com.elrefen.messenger.login.task

import com.elrefen.appupdate.domain.AppUpdateRepository
import com.elrefen.assistant.domain.usecase.ResetAssistantRepositories
import com.elrefen.callinterceptor.domain.usecase.ResetCallInterceptorLoggedInConfig
import com.elrefen.commons.phone.CachedPhoneNumberUtils
import com.elrefen.inbox.feed.domain.ResetInbox
import com.elrefen.messenger.config.ioc.TopModeHomeUrlsBL
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository
import com.elrefen.messenger.config.repository.PhoneVerificationSessionConfigRepository
import com.elrefen.messenger.config.repository.PhotosSessionConfigRepository
import com.elrefen.messenger.deeplinking.domain.DeferredDeepLinkingBusinessLogic
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository
import com.elrefen.nativecontacts.domain.usecases.ClearNormalizedNativeContacts
import com.elrefen.personaldata.data.PersonalDataRepository
import com.elrefen.support.area.data.SupportAreaRepository
import com.elrefen.usersettings.domain.ResetUserSettings

/** Clears what the logged-out account left in each repository, for a logout with storage reset. */
class ResetRepositories(
    private val personalDataRepository: PersonalDataRepository,
    private val cachedPhoneNumberUtils: CachedPhoneNumberUtils,
    private val appUpdateRepository: AppUpdateRepository,
    private val supportAreaRepository: SupportAreaRepository,
    private val fcmConfigRepository: FCMConfigRepository,
    private val mvnoSessionConfigRepository: MVNOSessionConfigRepository,
    private val phoneVerificationSessionConfigRepository: PhoneVerificationSessionConfigRepository,
    private val photosSessionConfigRepository: PhotosSessionConfigRepository,
    private val deferredDeepLinkingBusinessLogic: DeferredDeepLinkingBusinessLogic,
    private val resetInbox: ResetInbox,
    private val clearNormalizedNativeContacts: ClearNormalizedNativeContacts,
    private val resetUserSettings: ResetUserSettings,
    private val resetCallInterceptorLoggedInConfig: ResetCallInterceptorLoggedInConfig,
    private val resetAssistantRepositories: ResetAssistantRepositories,
    private val topModeHomeUrlsBL: TopModeHomeUrlsBL,
) {
    fun execute() {
        personalDataRepository.reset()
        cachedPhoneNumberUtils.reset()
        appUpdateRepository.reset()
        supportAreaRepository.reset()
        // The FCM config is not cleared like the session configs below; it is only marked
        // deregistered.
        fcmConfigRepository.setDeregistered()
        mvnoSessionConfigRepository.clear()
        phoneVerificationSessionConfigRepository.clear()
        photosSessionConfigRepository.clear()
        // Both pops are called only for their effect of taking out any deferred deep link and its
        // MVNO tracking data; whatever they return is not used.
        deferredDeepLinkingBusinessLogic.popDeferredDeepLinkUri()
        deferredDeepLinkingBusinessLogic.popDeferredMvnoCommTrackingData()
        // These five are use cases called as functions through their invoke operators, each with
        // no arguments.
        resetInbox()
        clearNormalizedNativeContacts()
        resetUserSettings()
        resetCallInterceptorLoggedInConfig()
        resetAssistantRepositories()
        // The top-mode home URLs are cleared last, after every other repository.
        topModeHomeUrlsBL.clear()
    }
}
