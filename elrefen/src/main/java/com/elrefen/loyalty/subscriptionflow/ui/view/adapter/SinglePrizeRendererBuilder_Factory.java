/*
 * Supplies SinglePrizeRendererBuilder objects. Each builder is given a SinglePrizeRenderer drawn
 * from its Provider at the time get() runs.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SinglePrizeRendererBuilder_Factory
    implements Factory<SinglePrizeRendererBuilder> {
  public final Provider<SinglePrizeRenderer> singlePrizeRendererProvider;

  public SinglePrizeRendererBuilder_Factory(
      Provider<SinglePrizeRenderer> singlePrizeRendererProvider) {
    this.singlePrizeRendererProvider = singlePrizeRendererProvider;
  }

  @Override
  public SinglePrizeRendererBuilder get() {
    // A new builder is made per call. If the provider is a SinglePrizeRenderer_Factory, each
    // builder also receives a fresh renderer.
    return newInstance(singlePrizeRendererProvider.get());
  }

  public static SinglePrizeRendererBuilder_Factory create(
      Provider<SinglePrizeRenderer> singlePrizeRendererProvider) {
    return new SinglePrizeRendererBuilder_Factory(singlePrizeRendererProvider);
  }

  /**
   * This is the direct construction path that get() uses. It can also be called with a renderer
   * that was built elsewhere.
   */
  public static SinglePrizeRendererBuilder newInstance(SinglePrizeRenderer singlePrizeRenderer) {
    return new SinglePrizeRendererBuilder(singlePrizeRenderer);
  }
}
