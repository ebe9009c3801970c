/*
 * Dagger factory that gets a CardGraphRenderer from AssistantModule.provideCardFactory and feeds
 * it a renderer taken from the provider on every get(). provideCardFactory() wraps the module's
 * result in a null check, so a null from the module throws instead of being injected.
 */
package com.elrefen.messenger.assistant.ioc;

import dagger.internal.Factory;
import com.elrefen.assistant.ui.cards.renderers.CardGraphRenderer;
import com.elrefen.assistant.ui.views.conversational.graphs.AssistantCardGraphCardRenderer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssistantModule_ProvideCardFactoryFactory implements Factory<CardGraphRenderer> {
  public final AssistantModule module;

  public final Provider<AssistantCardGraphCardRenderer> rendererProvider;

  public AssistantModule_ProvideCardFactoryFactory(AssistantModule module,
      Provider<AssistantCardGraphCardRenderer> rendererProvider) {
    this.module = module;
    this.rendererProvider = rendererProvider;
  }

  @Override
  public CardGraphRenderer get() {
    // Each call asks rendererProvider again, so the renderer's scoping is decided by that
    // provider.
    return provideCardFactory(module, rendererProvider.get());
  }

  public static AssistantModule_ProvideCardFactoryFactory create(AssistantModule module,
      Provider<AssistantCardGraphCardRenderer> rendererProvider) {
    return new AssistantModule_ProvideCardFactoryFactory(module, rendererProvider);
  }

  public static CardGraphRenderer provideCardFactory(AssistantModule instance,
      AssistantCardGraphCardRenderer renderer) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardFactory(renderer));
  }
}
