/*
 * Supplies the AppWidgetManager binding. get() takes the Context from its provider and passes it
 * through the static proxy to MessengerLegacyModule.provideAppWidgetManager, which calls
 * AppWidgetManager.getInstance.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideAppWidgetManagerFactory
    implements Factory<AppWidgetManager> {
  public final MessengerLegacyModule module;

  public final Provider<Context> contextProvider;

  public MessengerLegacyModule_ProvideAppWidgetManagerFactory(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppWidgetManager get() {
    // The Context is resolved again on each call; this factory caches nothing.
    return provideAppWidgetManager(module, contextProvider.get());
  }

  public static MessengerLegacyModule_ProvideAppWidgetManagerFactory create(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    return new MessengerLegacyModule_ProvideAppWidgetManagerFactory(module, contextProvider);
  }

  /** Proxies {@link MessengerLegacyModule#provideAppWidgetManager}. */
  public static AppWidgetManager provideAppWidgetManager(
      MessengerLegacyModule instance, Context context) {
    // A null result from the module makes checkNotNullFromProvides throw a NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppWidgetManager(context));
  }
}
