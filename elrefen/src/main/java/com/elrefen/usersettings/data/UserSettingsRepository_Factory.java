/*
 * Builds UserSettingsRepository objects from six dependencies: an API client, a storage, a
 * developer settings flag, a mapper, a deferred factory and a check on forcing errors. The
 * constructor stores the six providers once. Each call to get() pulls one value from every
 * provider and passes them in a fixed order to newInstance, which calls the repository
 * constructor. create() is a static shortcut for the constructor, and newInstance() lets callers
 * that already hold the six values skip the providers.
 */
package com.elrefen.usersettings.data;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.usersettings.adapter.DeveloperSettingsFlag;
import com.elrefen.usersettings.data.api.UserSettingsApiClient;
import com.elrefen.usersettings.data.api.mapper.SettingsMapper;
import com.elrefen.usersettings.data.storage.UserSettingsStorage;
import com.elrefen.usersettings.domain.ShouldForceGetUserSettingsError;

import javax.inject.Provider;

public final class UserSettingsRepository_Factory
    implements Factory<UserSettingsRepository> {
  public final Provider<UserSettingsApiClient> apiClientProvider;

  public final Provider<UserSettingsStorage> storageProvider;

  public final Provider<DeveloperSettingsFlag> developerSettingsFlagProvider;

  public final Provider<SettingsMapper> settingsMapperProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<ShouldForceGetUserSettingsError>
      shouldForceGetUserSettingsErrorProvider;

  /**
   * Keeps the providers without calling them, so nothing is resolved until get() runs.
   */
  public UserSettingsRepository_Factory(
      Provider<UserSettingsApiClient> apiClientProvider,
      Provider<UserSettingsStorage> storageProvider,
      Provider<DeveloperSettingsFlag> developerSettingsFlagProvider,
      Provider<SettingsMapper> settingsMapperProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<ShouldForceGetUserSettingsError> shouldForceGetUserSettingsErrorProvider) {
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
    this.developerSettingsFlagProvider = developerSettingsFlagProvider;
    this.settingsMapperProvider = settingsMapperProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.shouldForceGetUserSettingsErrorProvider = shouldForceGetUserSettingsErrorProvider;
  }

  /**
   * Resolves all six providers on every call, in declaration order. Whether the repository shares
   * its dependencies with other objects therefore depends on what each provider returns, not on
   * this class.
   */
  @Override
  public UserSettingsRepository get() {
    return newInstance(
        apiClientProvider.get(),
        storageProvider.get(),
        developerSettingsFlagProvider.get(),
        settingsMapperProvider.get(),
        deferredFactoryProvider.get(),
        shouldForceGetUserSettingsErrorProvider.get());
  }

  public static UserSettingsRepository_Factory create(
      Provider<UserSettingsApiClient> apiClientProvider,
      Provider<UserSettingsStorage> storageProvider,
      Provider<DeveloperSettingsFlag> developerSettingsFlagProvider,
      Provider<SettingsMapper> settingsMapperProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<ShouldForceGetUserSettingsError> shouldForceGetUserSettingsErrorProvider) {
    return new UserSettingsRepository_Factory(
        apiClientProvider,
        storageProvider,
        developerSettingsFlagProvider,
        settingsMapperProvider,
        deferredFactoryProvider,
        shouldForceGetUserSettingsErrorProvider);
  }

  /**
   * Proxies {@link UserSettingsRepository#UserSettingsRepository}.
   */
  public static UserSettingsRepository newInstance(
      UserSettingsApiClient apiClient,
      UserSettingsStorage storage,
      DeveloperSettingsFlag developerSettingsFlag,
      SettingsMapper settingsMapper,
      DeferredFactory deferredFactory,
      ShouldForceGetUserSettingsError shouldForceGetUserSettingsError) {
    // All six parameters have distinct types, so reordering the arguments here fails to compile
    // instead of silently swapping values.
    return new UserSettingsRepository(
        apiClient,
        storage,
        developerSettingsFlag,
        settingsMapper,
        deferredFactory,
        shouldForceGetUserSettingsError);
  }
}
