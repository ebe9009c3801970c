/*
 * Builds CurrentUserStorage objects for Dagger from a KeyValueStorage, a PhoneFactory and a
 * TimeProvider; create stores the three providers, get resolves them, and newInstance calls the
 * constructor.
 */
package com.elrefen.messenger.session.currentuser.di;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.phone.PhoneFactory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CurrentUserStorage_Factory implements Factory<CurrentUserStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public final Provider<PhoneFactory> phoneFactoryProvider;

  public final Provider<TimeProvider> timeProviderProvider;

  public CurrentUserStorage_Factory(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<PhoneFactory> phoneFactoryProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.phoneFactoryProvider = phoneFactoryProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public CurrentUserStorage get() {
    // KeyValueStorage and TimeProvider are requested at once, while PhoneFactory is wrapped in
    // DoubleCheck.lazy, so its provider is only called, once per storage, when that storage first
    // needs phones.
    return newInstance(
        keyValueStorageProvider.get(),
        DoubleCheck.lazy(phoneFactoryProvider),
        timeProviderProvider.get());
  }

  public static CurrentUserStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<PhoneFactory> phoneFactoryProvider,
      Provider<TimeProvider> timeProviderProvider) {
    return new CurrentUserStorage_Factory(
        keyValueStorageProvider, phoneFactoryProvider, timeProviderProvider);
  }

  /**
   * Takes the PhoneFactory already as a Lazy, so callers outside Dagger must wrap it themselves.
   */
  public static CurrentUserStorage newInstance(
      KeyValueStorage keyValueStorage,
      Lazy<PhoneFactory> phoneFactory,
      TimeProvider timeProvider) {
    return new CurrentUserStorage(
        keyValueStorage,
        phoneFactory,
        timeProvider);
  }
}
