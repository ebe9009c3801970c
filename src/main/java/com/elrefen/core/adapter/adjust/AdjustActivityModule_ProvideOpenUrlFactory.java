/*
 * Supplies NavigateToUrl by taking a NavigateToUrlAdapter from openUrlProvider on each get() and
 * passing it, through the static provideOpenUrl, to AdjustActivityModule.provideOpenUrl. The
 * module and the provider are fixed at construction.
 */
package com.elrefen.core.adapter.adjust;

import di.Factory;

import com.elrefen.adjust.adapter.NavigateToUrl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdjustActivityModule_ProvideOpenUrlFactory implements Factory<NavigateToUrl> {

  public final AdjustActivityModule module;

  public final Provider<NavigateToUrlAdapter> openUrlProvider;

  public AdjustActivityModule_ProvideOpenUrlFactory(
      AdjustActivityModule module, Provider<NavigateToUrlAdapter> openUrlProvider) {
    this.module = module;
    this.openUrlProvider = openUrlProvider;
  }

  @Override
  public NavigateToUrl get() {
    return provideOpenUrl(module, openUrlProvider.get());
  }

  public static NavigateToUrl provideOpenUrl(
      AdjustActivityModule instance, NavigateToUrlAdapter openUrl) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenUrl(openUrl));
  }
}
