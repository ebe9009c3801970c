/*
 * Dagger factory that assembles a SettingsStorage from seven providers. It keeps the providers
 * rather than their values and resolves all seven on every get(), so each call builds a new
 * SettingsStorage from whatever instances the providers return at that moment. create() makes a
 * new factory on each call, and newInstance() builds the storage directly from dependencies that
 * are already resolved.
 */
package com.elrefen.messenger.settings.data.database.storage;

import dagger.internal.Factory;

import com.elrefen.json.MoshiJson;
import com.elrefen.messenger.settings.data.api.mapper.SettingKeyDataMapper;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.storage.StoragesLockStatus;
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher;
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider;
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider;

import javax.inject.Provider;

public final class SettingsStorage_Factory implements Factory<SettingsStorage> {
  /**
   * There is one provider field for each constructor argument of SettingsStorage, in the same
   * order.
   */
  public final Provider<OrmLiteSqliteOpenHelperProvider> openHelperProvider;
  public final Provider<OrmLiteWrapperProvider> wrapperProvider;
  public final Provider<SettingKeyDataMapper> keyDataMapperProvider;
  public final Provider<MoshiJson> jsonProvider;
  public final Provider<TimeProvider> timeProviderProvider;
  public final Provider<DatabaseDisabledDispatcher> dispatcherProvider;
  public final Provider<StoragesLockStatus> lockStatusProvider;

  /**
   * Only stores the providers, so no dependency is created until get() runs.
   */
  public SettingsStorage_Factory(Provider<OrmLiteSqliteOpenHelperProvider> openHelperProvider,
      Provider<OrmLiteWrapperProvider> wrapperProvider,
      Provider<SettingKeyDataMapper> keyDataMapperProvider, Provider<MoshiJson> jsonProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<DatabaseDisabledDispatcher> dispatcherProvider,
      Provider<StoragesLockStatus> lockStatusProvider) {
    this.openHelperProvider = openHelperProvider;
    this.wrapperProvider = wrapperProvider;
    this.keyDataMapperProvider = keyDataMapperProvider;
    this.jsonProvider = jsonProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.lockStatusProvider = lockStatusProvider;
  }

  @Override
  public SettingsStorage get() {
    // All seven parameter types differ, so putting an argument in the wrong position fails to
    // compile instead of wiring the wrong dependency.
    return newInstance(openHelperProvider.get(), wrapperProvider.get(), keyDataMapperProvider.get(),
        jsonProvider.get(), timeProviderProvider.get(), dispatcherProvider.get(),
        lockStatusProvider.get());
  }

  public static SettingsStorage_Factory create(
      Provider<OrmLiteSqliteOpenHelperProvider> openHelperProvider,
      Provider<OrmLiteWrapperProvider> wrapperProvider,
      Provider<SettingKeyDataMapper> keyDataMapperProvider, Provider<MoshiJson> jsonProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<DatabaseDisabledDispatcher> dispatcherProvider,
      Provider<StoragesLockStatus> lockStatusProvider) {
    return new SettingsStorage_Factory(openHelperProvider, wrapperProvider, keyDataMapperProvider,
        jsonProvider, timeProviderProvider, dispatcherProvider, lockStatusProvider);
  }

  /**
   * Despite the Provider suffix on their names, these parameters are resolved instances passed
   * straight to the constructor.
   */
  public static SettingsStorage newInstance(OrmLiteSqliteOpenHelperProvider openHelperProvider,
      OrmLiteWrapperProvider wrapperProvider, SettingKeyDataMapper keyDataMapperProvider,
      MoshiJson jsonProvider, TimeProvider timeProviderProvider,
      DatabaseDisabledDispatcher dispatcherProvider, StoragesLockStatus lockStatusProvider) {
    return new SettingsStorage(openHelperProvider, wrapperProvider, keyDataMapperProvider,
        jsonProvider, timeProviderProvider, dispatcherProvider, lockStatusProvider);
  }
}
