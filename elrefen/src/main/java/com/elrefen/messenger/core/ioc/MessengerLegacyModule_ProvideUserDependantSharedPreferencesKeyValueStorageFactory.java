/*
 * Builds a SharedPreferencesKeyValueStorage from a DeferredFactory, a MoshiJson, a
 * SharedPreferences and a JobDispatcher, routed through the module's
 * provideUserDependantSharedPreferencesKeyValueStorage. Each get() call resolves all four
 * providers and hands them to the static helper, which refuses a null result. The storage is built
 * on whatever SharedPreferences binding is wired into the constructor, and the factory keeps no
 * state beyond these final references.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.json.MoshiJson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideUserDependantSharedPreferencesKeyValueStorageFactory
    implements Factory<SharedPreferencesKeyValueStorage> {

  public final MessengerLegacyModule module;
  public final Provider<DeferredFactory> deferredFactoryProvider;
  public final Provider<MoshiJson> moshiJsonProvider;
  /**
   * Supplies the preferences the storage wraps; binding a different SharedPreferences here changes
   * where every value written through the resulting storage ends up.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;
  public final Provider<JobDispatcher> jobDispatcherProvider;

  public MessengerLegacyModule_ProvideUserDependantSharedPreferencesKeyValueStorageFactory(
      MessengerLegacyModule module,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<MoshiJson> moshiJsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    this.module = module;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.moshiJsonProvider = moshiJsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public SharedPreferencesKeyValueStorage get() {
    // Arguments are evaluated left to right, so the deferred factory, JSON, preferences and
    // dispatcher providers are queried in that order. If any provider throws, the module method is
    // not called.
    return provideUserDependantSharedPreferencesKeyValueStorage(
        module,
        deferredFactoryProvider.get(),
        moshiJsonProvider.get(),
        sharedPreferencesProvider.get(),
        jobDispatcherProvider.get());
  }

  public static
      MessengerLegacyModule_ProvideUserDependantSharedPreferencesKeyValueStorageFactory create(
          MessengerLegacyModule module,
          Provider<DeferredFactory> deferredFactoryProvider,
          Provider<MoshiJson> moshiJsonProvider,
          Provider<SharedPreferences> sharedPreferencesProvider,
          Provider<JobDispatcher> jobDispatcherProvider) {
    return new MessengerLegacyModule_ProvideUserDependantSharedPreferencesKeyValueStorageFactory(
        module,
        deferredFactoryProvider,
        moshiJsonProvider,
        sharedPreferencesProvider,
        jobDispatcherProvider);
  }

  /**
   * Static form for callers that already hold the four dependencies. Their order must match the
   * module method's parameters, and a null result becomes a NullPointerException.
   */
  public static SharedPreferencesKeyValueStorage
      provideUserDependantSharedPreferencesKeyValueStorage(
          MessengerLegacyModule instance,
          DeferredFactory deferredFactory,
          MoshiJson moshiJson,
          SharedPreferences sharedPreferences,
          JobDispatcher jobDispatcher) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideUserDependantSharedPreferencesKeyValueStorage(
            deferredFactory, moshiJson, sharedPreferences, jobDispatcher));
  }
}
