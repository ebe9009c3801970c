/*
 * Builds ResetRepositories objects for Dagger from fifteen collaborators, each reached through a
 * javax.inject.Provider held in a final field. The constructor and create only store the
 * providers, and nothing is resolved until get runs. get asks every provider for a value and
 * forwards the fifteen results to newInstance, which calls the ResetRepositories constructor. Code
 * that already holds the dependencies can skip the providers and call newInstance directly. The
 * factory keeps no state besides the providers, so one instance can serve any number of get calls.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import com.elrefen.appupdate.domain.AppUpdateRepository;
import com.elrefen.assistant.domain.usecase.ResetAssistantRepositories;
import com.elrefen.callinterceptor.domain.usecase.ResetCallInterceptorLoggedInConfig;
import com.elrefen.commons.phone.CachedPhoneNumberUtils;
import com.elrefen.inbox.feed.domain.ResetInbox;
import com.elrefen.messenger.config.ioc.TopModeHomeUrlsBL;
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository;
import com.elrefen.messenger.config.repository.PhoneVerificationSessionConfigRepository;
import com.elrefen.messenger.config.repository.PhotosSessionConfigRepository;
import com.elrefen.messenger.deeplinking.domain.DeferredDeepLinkingBusinessLogic;
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository;
import com.elrefen.nativecontacts.domain.usecases.ClearNormalizedNativeContacts;
import com.elrefen.personaldata.data.PersonalDataRepository;
import com.elrefen.support.area.data.SupportAreaRepository;
import com.elrefen.usersettings.domain.ResetUserSettings;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, so the graph can use it wherever a
 * Provider<ResetRepositories> is needed. It caches no result, so whether callers share one
 * ResetRepositories depends on how the graph wraps this factory, not on this class.
 */
public final class ResetRepositories_Factory implements Factory<ResetRepositories> {
  /**
   * The fields hold providers rather than values, so building the factory builds no repository or
   * use case. They are public and final, set once in the constructor and read only by get.
   */
  public final Provider<PersonalDataRepository> personalDataRepositoryProvider;
  public final Provider<CachedPhoneNumberUtils> cachedPhoneNumberUtilsProvider;
  public final Provider<AppUpdateRepository> appUpdateRepositoryProvider;
  public final Provider<SupportAreaRepository> supportAreaRepositoryProvider;
  public final Provider<FCMConfigRepository> fcmConfigRepositoryProvider;
  public final Provider<MVNOSessionConfigRepository> mvnoSessionConfigRepositoryProvider;
  public final Provider<PhoneVerificationSessionConfigRepository> phoneVerificationSessionConfigRepositoryProvider;
  public final Provider<PhotosSessionConfigRepository> photosSessionConfigRepositoryProvider;
  public final Provider<DeferredDeepLinkingBusinessLogic> deferredDeepLinkingBusinessLogicProvider;
  public final Provider<ResetInbox> resetInboxProvider;
  public final Provider<ClearNormalizedNativeContacts> clearNormalizedNativeContactsProvider;
  public final Provider<ResetUserSettings> resetUserSettingsProvider;
  public final Provider<ResetCallInterceptorLoggedInConfig> resetCallInterceptorLoggedInConfigProvider;
  public final Provider<ResetAssistantRepositories> resetAssistantRepositoriesProvider;
  public final Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider;

  /**
   * Parameter order here matches create and the field list. Each provider is stored as given with
   * no null check, so a null provider only surfaces as a NullPointerException when get calls it.
   */
  public ResetRepositories_Factory(Provider<PersonalDataRepository> personalDataRepositoryProvider, Provider<CachedPhoneNumberUtils> cachedPhoneNumberUtilsProvider, Provider<AppUpdateRepository> appUpdateRepositoryProvider, Provider<SupportAreaRepository> supportAreaRepositoryProvider, Provider<FCMConfigRepository> fcmConfigRepositoryProvider, Provider<MVNOSessionConfigRepository> mvnoSessionConfigRepositoryProvider, Provider<PhoneVerificationSessionConfigRepository> phoneVerificationSessionConfigRepositoryProvider, Provider<PhotosSessionConfigRepository> photosSessionConfigRepositoryProvider, Provider<DeferredDeepLinkingBusinessLogic> deferredDeepLinkingBusinessLogicProvider, Provider<ResetInbox> resetInboxProvider, Provider<ClearNormalizedNativeContacts> clearNormalizedNativeContactsProvider, Provider<ResetUserSettings> resetUserSettingsProvider, Provider<ResetCallInterceptorLoggedInConfig> resetCallInterceptorLoggedInConfigProvider, Provider<ResetAssistantRepositories> resetAssistantRepositoriesProvider, Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider) {
    // The constructor only assigns fields and calls no provider, so a binding that fails to
    // resolve shows up in get rather than when the factory is built.
    this.personalDataRepositoryProvider = personalDataRepositoryProvider;
    this.cachedPhoneNumberUtilsProvider = cachedPhoneNumberUtilsProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
    this.supportAreaRepositoryProvider = supportAreaRepositoryProvider;
    this.fcmConfigRepositoryProvider = fcmConfigRepositoryProvider;
    this.mvnoSessionConfigRepositoryProvider = mvnoSessionConfigRepositoryProvider;
    this.phoneVerificationSessionConfigRepositoryProvider = phoneVerificationSessionConfigRepositoryProvider;
    this.photosSessionConfigRepositoryProvider = photosSessionConfigRepositoryProvider;
    this.deferredDeepLinkingBusinessLogicProvider = deferredDeepLinkingBusinessLogicProvider;
    this.resetInboxProvider = resetInboxProvider;
    this.clearNormalizedNativeContactsProvider = clearNormalizedNativeContactsProvider;
    this.resetUserSettingsProvider = resetUserSettingsProvider;
    this.resetCallInterceptorLoggedInConfigProvider = resetCallInterceptorLoggedInConfigProvider;
    this.resetAssistantRepositoriesProvider = resetAssistantRepositoriesProvider;
    this.topModeHomeUrlsBLProvider = topModeHomeUrlsBLProvider;
  }

  @Override
  public ResetRepositories get() {
    // Java evaluates arguments left to right, so the providers are called in declaration order,
    // from the personal data repository to the top mode URLs. If one throws, the later ones are
    // never called and no ResetRepositories is built. Every get call resolves all fifteen again,
    // so an unscoped provider yields a fresh dependency each time.
    return newInstance(personalDataRepositoryProvider.get(), cachedPhoneNumberUtilsProvider.get(), appUpdateRepositoryProvider.get(), supportAreaRepositoryProvider.get(), fcmConfigRepositoryProvider.get(), mvnoSessionConfigRepositoryProvider.get(), phoneVerificationSessionConfigRepositoryProvider.get(), photosSessionConfigRepositoryProvider.get(), deferredDeepLinkingBusinessLogicProvider.get(), resetInboxProvider.get(), clearNormalizedNativeContactsProvider.get(), resetUserSettingsProvider.get(), resetCallInterceptorLoggedInConfigProvider.get(), resetAssistantRepositoriesProvider.get(), topModeHomeUrlsBLProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, so factories wired by hand and
   * through create behave identically and resolve nothing up front.
   */
  public static ResetRepositories_Factory create(Provider<PersonalDataRepository> personalDataRepositoryProvider, Provider<CachedPhoneNumberUtils> cachedPhoneNumberUtilsProvider, Provider<AppUpdateRepository> appUpdateRepositoryProvider, Provider<SupportAreaRepository> supportAreaRepositoryProvider, Provider<FCMConfigRepository> fcmConfigRepositoryProvider, Provider<MVNOSessionConfigRepository> mvnoSessionConfigRepositoryProvider, Provider<PhoneVerificationSessionConfigRepository> phoneVerificationSessionConfigRepositoryProvider, Provider<PhotosSessionConfigRepository> photosSessionConfigRepositoryProvider, Provider<DeferredDeepLinkingBusinessLogic> deferredDeepLinkingBusinessLogicProvider, Provider<ResetInbox> resetInboxProvider, Provider<ClearNormalizedNativeContacts> clearNormalizedNativeContactsProvider, Provider<ResetUserSettings> resetUserSettingsProvider, Provider<ResetCallInterceptorLoggedInConfig> resetCallInterceptorLoggedInConfigProvider, Provider<ResetAssistantRepositories> resetAssistantRepositoriesProvider, Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider) {
    return new ResetRepositories_Factory(personalDataRepositoryProvider, cachedPhoneNumberUtilsProvider, appUpdateRepositoryProvider, supportAreaRepositoryProvider, fcmConfigRepositoryProvider, mvnoSessionConfigRepositoryProvider, phoneVerificationSessionConfigRepositoryProvider, photosSessionConfigRepositoryProvider, deferredDeepLinkingBusinessLogicProvider, resetInboxProvider, clearNormalizedNativeContactsProvider, resetUserSettingsProvider, resetCallInterceptorLoggedInConfigProvider, resetAssistantRepositoriesProvider, topModeHomeUrlsBLProvider);
  }

  /**
   * Builds ResetRepositories from ready values without touching any provider. The argument order
   * follows the ResetRepositories constructor. Adding or reordering a dependency means editing the
   * fields, the factory constructor, get, create and this method together.
   */
  public static ResetRepositories newInstance(PersonalDataRepository personalDataRepository, CachedPhoneNumberUtils cachedPhoneNumberUtils, AppUpdateRepository appUpdateRepository, SupportAreaRepository supportAreaRepository, FCMConfigRepository fcmConfigRepository, MVNOSessionConfigRepository mvnoSessionConfigRepository, PhoneVerificationSessionConfigRepository phoneVerificationSessionConfigRepository, PhotosSessionConfigRepository photosSessionConfigRepository, DeferredDeepLinkingBusinessLogic deferredDeepLinkingBusinessLogic, ResetInbox resetInbox, ClearNormalizedNativeContacts clearNormalizedNativeContacts, ResetUserSettings resetUserSettings, ResetCallInterceptorLoggedInConfig resetCallInterceptorLoggedInConfig, ResetAssistantRepositories resetAssistantRepositories, TopModeHomeUrlsBL topModeHomeUrlsBL) {
    return new ResetRepositories(personalDataRepository, cachedPhoneNumberUtils, appUpdateRepository, supportAreaRepository, fcmConfigRepository, mvnoSessionConfigRepository, phoneVerificationSessionConfigRepository, photosSessionConfigRepository, deferredDeepLinkingBusinessLogic, resetInbox, clearNormalizedNativeContacts, resetUserSettings, resetCallInterceptorLoggedInConfig, resetAssistantRepositories, topModeHomeUrlsBL);
  }
}
