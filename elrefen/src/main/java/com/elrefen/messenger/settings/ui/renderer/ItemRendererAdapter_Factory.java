/*
 * Dagger factory that builds a new ItemRendererAdapter on each get from the renderer builder its
 * provider supplies.
 */
package com.elrefen.messenger.settings.ui.renderer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemRendererAdapter_Factory implements Factory<ItemRendererAdapter> {
  private final Provider<ItemRendererBuilder> rendererBuilderProvider;

  public ItemRendererAdapter_Factory(Provider<ItemRendererBuilder> rendererBuilderProvider) {
    this.rendererBuilderProvider = rendererBuilderProvider;
  }

  @Override
  public ItemRendererAdapter get() {
    return newInstance(rendererBuilderProvider.get());
  }

  /**
   * Takes an Object and casts it, so any argument that is not an ItemRendererBuilder throws
   * ClassCastException.
   */
  public static ItemRendererAdapter newInstance(Object rendererBuilder) {
    return new ItemRendererAdapter((ItemRendererBuilder) rendererBuilder);
  }
}
