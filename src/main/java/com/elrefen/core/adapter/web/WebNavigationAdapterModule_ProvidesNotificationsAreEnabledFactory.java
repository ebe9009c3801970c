/*
 * Supplies NotificationsAreEnabled by passing a NotificationsAreEnabledAdapter from
 * adapterProvider to the stored module's providesNotificationsAreEnabled method, through a static
 * helper that callers can also use with a module and adapter in hand.
 */
package com.elrefen.core.adapter.web;

import common.Factory;

import com.elrefen.web.adapter.NotificationsAreEnabled;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebNavigationAdapterModule_ProvidesNotificationsAreEnabledFactory implements Factory<NotificationsAreEnabled> {
  public final WebNavigationAdapterModule module;

  public final Provider<NotificationsAreEnabledAdapter> adapterProvider;

  public WebNavigationAdapterModule_ProvidesNotificationsAreEnabledFactory(
      WebNavigationAdapterModule module,
      Provider<NotificationsAreEnabledAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public NotificationsAreEnabled get() {
    return providesNotificationsAreEnabled(module, adapterProvider.get());
  }

  public static NotificationsAreEnabled providesNotificationsAreEnabled(
      WebNavigationAdapterModule instance,
      NotificationsAreEnabledAdapter adapter) {
    // A null from the module method raises a NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationsAreEnabled(adapter));
  }
}
