/*
 * Dagger factory for PhoneVerificationSessionConfigRepository, wiring an in-memory storage, a
 * SharedPreferences storage and a DeferredManager, each obtained from its own Provider. The
 * constructor and create only record the providers. Every get resolves all three in that order and
 * builds a new repository through newInstance.
 */
package com.elrefen.messenger.config.repository;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.config.storage.InMemoryPhoneVerificationSessionConfigStorage;
import com.elrefen.messenger.config.storage.SharedPreferencesPhoneVerificationSessionConfigStorage;

import javax.inject.Provider;

public final class PhoneVerificationSessionConfigRepository_Factory implements Factory<PhoneVerificationSessionConfigRepository> {
  public final Provider<InMemoryPhoneVerificationSessionConfigStorage> inMemoryStorageProvider;

  public final Provider<SharedPreferencesPhoneVerificationSessionConfigStorage> sharedPreferencesStorageProvider;

  public final Provider<DeferredManager> deferredManagerProvider;

  public PhoneVerificationSessionConfigRepository_Factory(
      Provider<InMemoryPhoneVerificationSessionConfigStorage> inMemoryStorageProvider,
      Provider<SharedPreferencesPhoneVerificationSessionConfigStorage> sharedPreferencesStorageProvider,
      Provider<DeferredManager> deferredManagerProvider) {
    this.inMemoryStorageProvider = inMemoryStorageProvider;
    this.sharedPreferencesStorageProvider = sharedPreferencesStorageProvider;
    this.deferredManagerProvider = deferredManagerProvider;
  }

  @Override
  public PhoneVerificationSessionConfigRepository get() {
    // Java evaluates these arguments left to right, so the in-memory storage provider is queried
    // first; if any provider throws, no repository is created.
    return newInstance(inMemoryStorageProvider.get(), sharedPreferencesStorageProvider.get(), deferredManagerProvider.get());
  }

  /**
   * Returns a new factory on every call rather than a shared instance, since each factory holds
   * the providers it was given.
   */
  public static PhoneVerificationSessionConfigRepository_Factory create(
      Provider<InMemoryPhoneVerificationSessionConfigStorage> inMemoryStorageProvider,
      Provider<SharedPreferencesPhoneVerificationSessionConfigStorage> sharedPreferencesStorageProvider,
      Provider<DeferredManager> deferredManagerProvider) {
    return new PhoneVerificationSessionConfigRepository_Factory(inMemoryStorageProvider, sharedPreferencesStorageProvider, deferredManagerProvider);
  }

  /**
   * Static entry point that skips the providers. Argument order is in-memory storage, preferences
   * storage, then DeferredManager, matching the repository constructor.
   */
  public static PhoneVerificationSessionConfigRepository newInstance(
      InMemoryPhoneVerificationSessionConfigStorage inMemoryStorage,
      SharedPreferencesPhoneVerificationSessionConfigStorage sharedPreferencesStorage,
      DeferredManager deferredManager) {
    return new PhoneVerificationSessionConfigRepository(inMemoryStorage, sharedPreferencesStorage, deferredManager);
  }
}
