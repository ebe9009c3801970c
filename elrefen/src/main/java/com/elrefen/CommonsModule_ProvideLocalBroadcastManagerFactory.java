/*
 * Supplies the app's LocalBroadcastManager wrapper through Dagger's Factory. get() resolves a
 * Context and passes it to the static method, which calls
 * CommonsModule.provideLocalBroadcastManager and throws if that returns null.
 */
package com.elrefen;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.commons.util.LocalBroadcastManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonsModule_ProvideLocalBroadcastManagerFactory
    implements Factory<LocalBroadcastManager> {
  public final CommonsModule module;

  public final Provider<Context> contextProvider;

  public CommonsModule_ProvideLocalBroadcastManagerFactory(
      CommonsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    // Each get() creates a new wrapper object. The androidx manager inside it is the per-process
    // instance returned by getInstance, so all wrappers deliver through the same manager.
    return provideLocalBroadcastManager(module, contextProvider.get());
  }

  public static CommonsModule_ProvideLocalBroadcastManagerFactory create(
      CommonsModule module, Provider<Context> contextProvider) {
    return new CommonsModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

  public static LocalBroadcastManager provideLocalBroadcastManager(
      CommonsModule instance, Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLocalBroadcastManager(applicationContext));
  }
}
