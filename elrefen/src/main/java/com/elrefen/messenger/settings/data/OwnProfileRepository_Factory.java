/*
 * Dagger factory for OwnProfileRepository, which needs nine dependencies: a deferred manager, the
 * current-user repository, a phone factory, the MVNO session-config use case, a resource provider,
 * app utilities, the user-accounts use case, the user-settings repository and the own-profile
 * storage. The factory holds one Provider per dependency and does nothing when constructed. Each
 * get() asks every provider for its value, in the constructor's parameter order, and passes them
 * to the static newInstance. newInstance invokes the repository constructor, so every get() builds
 * a new repository. Whether its dependencies are shared instances is decided by their own
 * providers.
 */
package com.elrefen.messenger.settings.data;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig;
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts;
import com.elrefen.messenger.session.currentuser.CurrentUserRepository;
import com.elrefen.messenger.settings.data.database.storage.OwnProfileStorage;
import com.elrefen.messenger.util.AppUtils;
import com.elrefen.phone.PhoneFactory;
import com.elrefen.usersettings.data.UserSettingsRepository;

import javax.inject.Provider;

public final class OwnProfileRepository_Factory implements Factory<OwnProfileRepository> {
  /**
   * Providers are kept rather than values, so no dependency is resolved until get() runs.
   */
  public final Provider<DeferredManager> deferredManagerProvider;

  public final Provider<CurrentUserRepository> currentUserRepositoryProvider;

  public final Provider<PhoneFactory> phoneFactoryProvider;

  public final Provider<GetMVNOSessionConfig> getMVNOSessionConfigProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AppUtils> appUtilsProvider;

  public final Provider<GetUserAccounts> getUserAccountsProvider;

  public final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public final Provider<OwnProfileStorage> ownProfileStorageProvider;

  public OwnProfileRepository_Factory(
      Provider<DeferredManager> deferredManagerProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<PhoneFactory> phoneFactoryProvider,
      Provider<GetMVNOSessionConfig> getMVNOSessionConfigProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<GetUserAccounts> getUserAccountsProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<OwnProfileStorage> ownProfileStorageProvider) {
    this.deferredManagerProvider = deferredManagerProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.phoneFactoryProvider = phoneFactoryProvider;
    this.getMVNOSessionConfigProvider = getMVNOSessionConfigProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.getUserAccountsProvider = getUserAccountsProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.ownProfileStorageProvider = ownProfileStorageProvider;
  }

  @Override
  public OwnProfileRepository get() {
    return newInstance(
        deferredManagerProvider.get(),
        currentUserRepositoryProvider.get(),
        phoneFactoryProvider.get(),
        getMVNOSessionConfigProvider.get(),
        resourceProviderProvider.get(),
        appUtilsProvider.get(),
        getUserAccountsProvider.get(),
        userSettingsRepositoryProvider.get(),
        ownProfileStorageProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point for building the factory.
   */
  public static OwnProfileRepository_Factory create(
      Provider<DeferredManager> deferredManagerProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<PhoneFactory> phoneFactoryProvider,
      Provider<GetMVNOSessionConfig> getMVNOSessionConfigProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<GetUserAccounts> getUserAccountsProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<OwnProfileStorage> ownProfileStorageProvider) {
    return new OwnProfileRepository_Factory(deferredManagerProvider, currentUserRepositoryProvider,
        phoneFactoryProvider, getMVNOSessionConfigProvider, resourceProviderProvider,
        appUtilsProvider, getUserAccountsProvider, userSettingsRepositoryProvider,
        ownProfileStorageProvider);
  }

  /**
   * Can also be called directly with resolved dependencies, bypassing the providers entirely.
   */
  public static OwnProfileRepository newInstance(DeferredManager deferredManager,
      CurrentUserRepository currentUserRepository, PhoneFactory phoneFactory,
      GetMVNOSessionConfig getMVNOSessionConfig, ResourceProvider resourceProvider,
      AppUtils appUtils, GetUserAccounts getUserAccounts,
      UserSettingsRepository userSettingsRepository, OwnProfileStorage ownProfileStorage) {
    return new OwnProfileRepository(deferredManager, currentUserRepository, phoneFactory,
        getMVNOSessionConfig, resourceProvider, appUtils, getUserAccounts, userSettingsRepository,
        ownProfileStorage);
  }
}
