/*
 * Supplies the ContentResolver binding. get() resolves a Context, and the static proxy asks
 * MessengerLegacyModule.provideContentResolver for that Context's resolver.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideContentResolverFactory
    implements Factory<ContentResolver> {
  public final MessengerLegacyModule module;

  public final Provider<Context> contextProvider;

  public MessengerLegacyModule_ProvideContentResolverFactory(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The Context comes from the provider on every call rather than being held by the factory.
    return provideContentResolver(module, contextProvider.get());
  }

  public static MessengerLegacyModule_ProvideContentResolverFactory create(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    return new MessengerLegacyModule_ProvideContentResolverFactory(module, contextProvider);
  }

  /** Proxies {@link MessengerLegacyModule#provideContentResolver}. */
  public static ContentResolver provideContentResolver(
      MessengerLegacyModule instance, Context context) {
    // checkNotNullFromProvides turns a null resolver into a NullPointerException at injection
    // time, before any consumer can use it.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
  }
}
