/*
 * Dagger factory for ItemRendererBuilder. It holds one provider for each of the four renderers. On
 * every get it asks all four for an instance and passes them to the builder's constructor in the
 * order header, simple option, footer, section. newInstance does the same construction from
 * renderers already at hand, without any providers.
 */
package com.elrefen.messenger.settings.ui.renderer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemRendererBuilder_Factory implements Factory<ItemRendererBuilder> {
  private final Provider<HeaderItemRenderer> headerItemRendererProvider;

  private final Provider<SimpleOptionRenderer> simpleOptionRendererProvider;

  private final Provider<FooterItemRenderer> footerItemRendererProvider;

  private final Provider<SectionItemRenderer> sectionItemRendererProvider;

  public ItemRendererBuilder_Factory(Provider<HeaderItemRenderer> headerItemRendererProvider,
      Provider<SimpleOptionRenderer> simpleOptionRendererProvider,
      Provider<FooterItemRenderer> footerItemRendererProvider,
      Provider<SectionItemRenderer> sectionItemRendererProvider) {
    this.headerItemRendererProvider = headerItemRendererProvider;
    this.simpleOptionRendererProvider = simpleOptionRendererProvider;
    this.footerItemRendererProvider = footerItemRendererProvider;
    this.sectionItemRendererProvider = sectionItemRendererProvider;
  }

  @Override
  public ItemRendererBuilder get() {
    // All four providers are asked on each call, so every new builder gets whatever renderer
    // instances the providers supply at that moment.
    return newInstance(headerItemRendererProvider.get(),
        simpleOptionRendererProvider.get(),
        footerItemRendererProvider.get(),
        sectionItemRendererProvider.get()
    );
  }

  /**
   * Hands the renderers straight to the ItemRendererBuilder constructor, which registers them as
   * prototypes and maps a view-model class to each.
   */
  public static ItemRendererBuilder newInstance(HeaderItemRenderer headerItemRenderer,
      SimpleOptionRenderer simpleOptionRenderer, FooterItemRenderer footerItemRenderer,
      SectionItemRenderer sectionItemRenderer) {
    return new ItemRendererBuilder(headerItemRenderer, simpleOptionRenderer, footerItemRenderer,
        sectionItemRenderer);
  }
}
