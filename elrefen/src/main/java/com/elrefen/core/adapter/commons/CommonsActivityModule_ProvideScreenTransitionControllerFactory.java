/*
 * Produces the commons-UI ScreenTransitionController by feeding a
 * ScreenTransitionControllerAdapter into CommonsActivityModule. An instance keeps the module and
 * the adapter provider; get resolves the adapter only when asked and goes through the static
 * provide method, which callers with an adapter in hand may also use. create is simply a named
 * constructor.
 */
package com.elrefen.core.adapter.commons;

import dagger.internal.Factory;

import com.elrefen.commons.ui.adapter.ScreenTransitionController;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonsActivityModule_ProvideScreenTransitionControllerFactory implements Factory<ScreenTransitionController> {
  public final CommonsActivityModule module;

  public final Provider<ScreenTransitionControllerAdapter> adapterProvider;

  public CommonsActivityModule_ProvideScreenTransitionControllerFactory(
      CommonsActivityModule module, Provider<ScreenTransitionControllerAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ScreenTransitionController get() {
    return provideScreenTransitionController(module, adapterProvider.get());
  }

  public static CommonsActivityModule_ProvideScreenTransitionControllerFactory create(
      CommonsActivityModule module, Provider<ScreenTransitionControllerAdapter> adapterProvider) {
    return new CommonsActivityModule_ProvideScreenTransitionControllerFactory(module, adapterProvider);
  }

  public static ScreenTransitionController provideScreenTransitionController(
      CommonsActivityModule instance, ScreenTransitionControllerAdapter adapter) {
    // checkNotNullFromProvides throws NullPointerException on a null controller, so injection
    // sites never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenTransitionController(adapter));
  }
}
