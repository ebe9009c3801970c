/*
 * Supplies MultiplePrizeRendererBuilder objects. Each builder wraps a MultiplePrizeRenderer taken
 * from its Provider when get() runs.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiplePrizeRendererBuilder_Factory
    implements Factory<MultiplePrizeRendererBuilder> {
  /**
   * If this provider is a MultiplePrizeRenderer_Factory, it builds a new renderer on every get(),
   * so each builder gets its own renderer.
   */
  public final Provider<MultiplePrizeRenderer> multiplePrizeRendererProvider;

  public MultiplePrizeRendererBuilder_Factory(
      Provider<MultiplePrizeRenderer> multiplePrizeRendererProvider) {
    this.multiplePrizeRendererProvider = multiplePrizeRendererProvider;
  }

  @Override
  public MultiplePrizeRendererBuilder get() {
    // One renderer is requested for each builder built.
    return newInstance(multiplePrizeRendererProvider.get());
  }

  public static MultiplePrizeRendererBuilder_Factory create(
      Provider<MultiplePrizeRenderer> multiplePrizeRendererProvider) {
    return new MultiplePrizeRendererBuilder_Factory(multiplePrizeRendererProvider);
  }

  public static MultiplePrizeRendererBuilder newInstance(
      MultiplePrizeRenderer multiplePrizeRenderer) {
    return new MultiplePrizeRendererBuilder(multiplePrizeRenderer);
  }
}
