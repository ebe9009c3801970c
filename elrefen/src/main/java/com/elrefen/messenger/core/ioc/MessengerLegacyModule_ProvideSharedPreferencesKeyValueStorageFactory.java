/*
 * Builds a SharedPreferencesKeyValueStorage for injection from four collaborators: a
 * DeferredFactory, a MoshiJson, a SharedPreferences and a JobDispatcher. Each get() call resolves
 * all four providers and hands them, with the module, to the static helper. The helper calls the
 * module's provideSharedPreferencesKeyValueStorage and rejects a null result. Apart from the
 * module and the providers stored at construction, the factory keeps no state.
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

public final class MessengerLegacyModule_ProvideSharedPreferencesKeyValueStorageFactory
    implements Factory<SharedPreferencesKeyValueStorage> {

  /**
   * Module whose provider method does the actual construction; the field is final, so the same
   * module serves every get() call.
   */
  public final MessengerLegacyModule module;
  public final Provider<DeferredFactory> deferredFactoryProvider;
  public final Provider<MoshiJson> moshiJsonProvider;
  public final Provider<SharedPreferences> sharedPreferencesProvider;
  public final Provider<JobDispatcher> jobDispatcherProvider;

  public MessengerLegacyModule_ProvideSharedPreferencesKeyValueStorageFactory(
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
    // Java evaluates arguments left to right, so the providers are queried in this order: deferred
    // factory, JSON, preferences, dispatcher. If any of them throws, the module method is never
    // reached.
    return provideSharedPreferencesKeyValueStorage(
        module,
        deferredFactoryProvider.get(),
        moshiJsonProvider.get(),
        sharedPreferencesProvider.get(),
        jobDispatcherProvider.get());
  }

  public static MessengerLegacyModule_ProvideSharedPreferencesKeyValueStorageFactory create(
      MessengerLegacyModule module,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<MoshiJson> moshiJsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    return new MessengerLegacyModule_ProvideSharedPreferencesKeyValueStorageFactory(
        module,
        deferredFactoryProvider,
        moshiJsonProvider,
        sharedPreferencesProvider,
        jobDispatcherProvider);
  }

  /**
   * Static form for callers that already hold the dependencies. The argument order must match the
   * module method, and a null result becomes a NullPointerException.
   */
  public static SharedPreferencesKeyValueStorage provideSharedPreferencesKeyValueStorage(
      MessengerLegacyModule instance,
      DeferredFactory deferredFactory,
      MoshiJson moshiJson,
      SharedPreferences sharedPreferences,
      JobDispatcher jobDispatcher) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSharedPreferencesKeyValueStorage(
            deferredFactory, moshiJson, sharedPreferences, jobDispatcher));
  }
}
