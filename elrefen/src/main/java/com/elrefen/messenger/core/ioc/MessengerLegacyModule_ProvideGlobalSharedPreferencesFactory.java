/*
 * Supplies the app-wide SharedPreferences to the injection graph. get() resolves a
 * GlobalSharedPreferencesProvider and passes it to
 * MessengerLegacyModule.provideGlobalSharedPreferences through the static method, which rejects a
 * null result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.elrefen.common.datasource.ioc.GlobalSharedPreferencesProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideGlobalSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final MessengerLegacyModule module;

  public final Provider<GlobalSharedPreferencesProvider> globalSharedPreferencesProvider;

  public MessengerLegacyModule_ProvideGlobalSharedPreferencesFactory(MessengerLegacyModule module,
      Provider<GlobalSharedPreferencesProvider> globalSharedPreferencesProvider) {
    this.module = module;
    this.globalSharedPreferencesProvider = globalSharedPreferencesProvider;
  }

  @Override
  public SharedPreferences get() {
    // The provider is resolved on every get() and nothing is cached here, so which
    // SharedPreferences is returned is decided entirely by the module method.
    return provideGlobalSharedPreferences(module, globalSharedPreferencesProvider.get());
  }

  public static MessengerLegacyModule_ProvideGlobalSharedPreferencesFactory create(
      MessengerLegacyModule module,
      Provider<GlobalSharedPreferencesProvider> globalSharedPreferencesProvider) {
    return new MessengerLegacyModule_ProvideGlobalSharedPreferencesFactory(module, globalSharedPreferencesProvider);
  }

  public static SharedPreferences provideGlobalSharedPreferences(MessengerLegacyModule instance,
      GlobalSharedPreferencesProvider globalSharedPreferencesProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null SharedPreferences.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalSharedPreferences(globalSharedPreferencesProvider));
  }
}
