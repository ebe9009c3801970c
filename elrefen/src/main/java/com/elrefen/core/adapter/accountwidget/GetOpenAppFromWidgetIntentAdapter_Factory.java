/*
 * Builds GetOpenAppFromWidgetIntentAdapter objects for Dagger by resolving a
 * GetOpenAppIntentAdapter from adapterProvider and passing it to newInstance. Its input is the
 * type that GetOpenAppIntentAdapter_Factory builds, and its output is the type that
 * AccountWidgetCoreModule_ProvideOpenAppIntentFactory takes.
 */
package com.elrefen.core.adapter.accountwidget;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOpenAppFromWidgetIntentAdapter_Factory implements Factory<GetOpenAppFromWidgetIntentAdapter> {
  public final Provider<GetOpenAppIntentAdapter> adapterProvider;

  public GetOpenAppFromWidgetIntentAdapter_Factory(
      Provider<GetOpenAppIntentAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetOpenAppFromWidgetIntentAdapter get() {
    return newInstance(adapterProvider.get());
  }

  public static GetOpenAppFromWidgetIntentAdapter_Factory create(
      Provider<GetOpenAppIntentAdapter> adapterProvider) {
    return new GetOpenAppFromWidgetIntentAdapter_Factory(adapterProvider);
  }

  public static GetOpenAppFromWidgetIntentAdapter newInstance(GetOpenAppIntentAdapter adapter) {
    return new GetOpenAppFromWidgetIntentAdapter(adapter);
  }
}
