/*
 * Supplies the HomeButtonClickListener binding: get() resolves a HomeButtonClickListenerAdapter
 * from its provider and passes it, along with the stored module, to
 * provideHomeButtonClickListener, which delegates to the module method of the same name. The
 * static method lets callers skip the factory and pass the module and adapter directly.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import com.elrefen.commons.ui.listener.HomeButtonClickListener;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsCoreModule_ProvideHomeButtonClickListenerFactory implements Factory<HomeButtonClickListener> {
  public final StatisticsCoreModule module;

  public final Provider<HomeButtonClickListenerAdapter> adapterProvider;

  public StatisticsCoreModule_ProvideHomeButtonClickListenerFactory(StatisticsCoreModule module,
      Provider<HomeButtonClickListenerAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HomeButtonClickListener get() {
    return provideHomeButtonClickListener(module, adapterProvider.get());
  }

  public static StatisticsCoreModule_ProvideHomeButtonClickListenerFactory create(
      StatisticsCoreModule module, Provider<HomeButtonClickListenerAdapter> adapterProvider) {
    return new StatisticsCoreModule_ProvideHomeButtonClickListenerFactory(module, adapterProvider);
  }

  public static HomeButtonClickListener provideHomeButtonClickListener(StatisticsCoreModule instance,
      HomeButtonClickListenerAdapter adapter) {
    // Throws NullPointerException when the module method returns null, so no null listener reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeButtonClickListener(adapter));
  }
}
