/*
 * Supplies ScreenTransitionControllerAdapter objects by resolving a ScreenTransitionController
 * from the stored provider and passing it to the adapter's constructor through newInstance.
 */
package com.elrefen.core.adapter.commons;

import dagger.internal.Factory;

import com.elrefen.messenger.ui.ScreenTransitionController;

import javax.inject.Provider;

public final class ScreenTransitionControllerAdapter_Factory implements Factory<ScreenTransitionControllerAdapter> {
  public final Provider<ScreenTransitionController> controllerProvider;

  public ScreenTransitionControllerAdapter_Factory(
      Provider<ScreenTransitionController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ScreenTransitionControllerAdapter get() {
    // Nothing is cached here: each get() asks the provider again and builds a new adapter around
    // whatever controller it returns.
    return newInstance(controllerProvider.get());
  }

  public static ScreenTransitionControllerAdapter_Factory create(
      Provider<ScreenTransitionController> controllerProvider) {
    return new ScreenTransitionControllerAdapter_Factory(controllerProvider);
  }

  /**
   * Lets callers that already hold a controller build the adapter without a provider.
   */
  public static ScreenTransitionControllerAdapter newInstance(
      ScreenTransitionController controller) {
    return new ScreenTransitionControllerAdapter(controller);
  }
}
