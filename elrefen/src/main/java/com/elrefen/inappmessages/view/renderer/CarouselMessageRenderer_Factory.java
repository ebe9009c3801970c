/*
 * Builds CarouselMessageRenderer objects, pairing a CarouselMessageViewModel with a CardsAdapter.
 * Both come from providers held by this factory and are resolved only when get runs, view model
 * first; create and the constructor do the same thing.
 */
package com.elrefen.inappmessages.view.renderer;

import dagger.internal.Factory;

import com.elrefen.inappmessages.view.adapter.CardsAdapter;
import com.elrefen.inappmessages.viewmodel.CarouselMessageViewModel;

import javax.inject.Provider;

public final class CarouselMessageRenderer_Factory implements Factory<CarouselMessageRenderer> {
  public final Provider<CarouselMessageViewModel> viewModelProvider;

  public final Provider<CardsAdapter> adapterProvider;

  public CarouselMessageRenderer_Factory(Provider<CarouselMessageViewModel> viewModelProvider,
      Provider<CardsAdapter> adapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public CarouselMessageRenderer get() {
    // Each call builds a new renderer; whether it shares its view model or adapter with another
    // renderer depends only on what the two providers return.
    return newInstance(viewModelProvider.get(), adapterProvider.get());
  }

  public static CarouselMessageRenderer_Factory create(
      Provider<CarouselMessageViewModel> viewModelProvider, Provider<CardsAdapter> adapterProvider) {
    return new CarouselMessageRenderer_Factory(viewModelProvider, adapterProvider);
  }

  public static CarouselMessageRenderer newInstance(CarouselMessageViewModel viewModel,
      CardsAdapter adapter) {
    return new CarouselMessageRenderer(viewModel, adapter);
  }
}
