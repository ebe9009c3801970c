/*
 * Builds UserSettingsStorage objects from a key-value storage, a job dispatcher, a version-code
 * source and a time provider. The constructor only stores the four providers. get() resolves each
 * of them, in that order, on every call and passes the values to newInstance, which calls the
 * storage constructor. create() is a static equivalent of the constructor for wiring code that
 * holds providers.
 */
package com.elrefen.usersettings.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.usersettings.adapter.GetVersionCode;

import javax.inject.Provider;

public final class UserSettingsStorage_Factory
    implements Factory<UserSettingsStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<GetVersionCode> getVersionCodeProvider;

  public final Provider<TimeProvider> timeProviderProvider;

  public UserSettingsStorage_Factory(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<GetVersionCode> getVersionCodeProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.getVersionCodeProvider = getVersionCodeProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  /**
   * No caching happens here: two calls to get() give two distinct storage objects. Sharing one
   * storage therefore needs a caching provider around this factory.
   */
  @Override
  public UserSettingsStorage get() {
    return newInstance(
        keyValueStorageProvider.get(),
        jobDispatcherProvider.get(),
        getVersionCodeProvider.get(),
        timeProviderProvider.get());
  }

  public static UserSettingsStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<GetVersionCode> getVersionCodeProvider,
      Provider<TimeProvider> timeProviderProvider) {
    return new UserSettingsStorage_Factory(
        keyValueStorageProvider,
        jobDispatcherProvider,
        getVersionCodeProvider,
        timeProviderProvider);
  }

  /**
   * Proxies {@link UserSettingsStorage#UserSettingsStorage}.
   */
  public static UserSettingsStorage newInstance(
      KeyValueStorage keyValueStorage,
      JobDispatcher jobDispatcher,
      GetVersionCode getVersionCode,
      TimeProvider timeProvider) {
    // Arguments follow the constructor's parameter order, and all four types differ, so a
    // reordering fails to compile.
    return new UserSettingsStorage(
        keyValueStorage,
        jobDispatcher,
        getVersionCode,
        timeProvider);
  }
}
