/*
 * Produces SharedPreferences by combining a StoragesLockStatus with a
 * SharedPreferencesForUserProvider in the module's provideUserDependantSharedPreferences. Each
 * get() call resolves both providers, lock status first and the per-user provider second, then
 * delegates to the static helper. The helper rejects a null result. Only the module and the two
 * providers are stored.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.elrefen.common.datasource.ioc.SharedPreferencesForUserProvider;
import com.elrefen.storage.StoragesLockStatus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideUserDependantSharedPreferencesFactory
    implements Factory<SharedPreferences> {

  public final MessengerLegacyModule module;
  public final Provider<StoragesLockStatus> storagesLockStatusProvider;
  /**
   * Despite the field name, this is an injection Provider that wraps a
   * SharedPreferencesForUserProvider, so calling get() on it yields that object, not the
   * preferences themselves.
   */
  public final Provider<SharedPreferencesForUserProvider> sharedPreferencesForUserProvider;

  public MessengerLegacyModule_ProvideUserDependantSharedPreferencesFactory(
      MessengerLegacyModule module,
      Provider<StoragesLockStatus> storagesLockStatusProvider,
      Provider<SharedPreferencesForUserProvider> sharedPreferencesForUserProvider) {
    this.module = module;
    this.storagesLockStatusProvider = storagesLockStatusProvider;
    this.sharedPreferencesForUserProvider = sharedPreferencesForUserProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideUserDependantSharedPreferences(
        module, storagesLockStatusProvider.get(), sharedPreferencesForUserProvider.get());
  }

  public static MessengerLegacyModule_ProvideUserDependantSharedPreferencesFactory create(
      MessengerLegacyModule module,
      Provider<StoragesLockStatus> storagesLockStatusProvider,
      Provider<SharedPreferencesForUserProvider> sharedPreferencesForUserProvider) {
    return new MessengerLegacyModule_ProvideUserDependantSharedPreferencesFactory(
        module, storagesLockStatusProvider, sharedPreferencesForUserProvider);
  }

  /**
   * Static helper that takes both dependencies already resolved. Because a null result is turned
   * into a NullPointerException, the module method has to return an instance on every call that
   * reaches here.
   */
  public static SharedPreferences provideUserDependantSharedPreferences(
      MessengerLegacyModule instance,
      StoragesLockStatus storagesLockStatus,
      SharedPreferencesForUserProvider sharedPreferencesForUserProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideUserDependantSharedPreferences(
            storagesLockStatus, sharedPreferencesForUserProvider));
  }
}
