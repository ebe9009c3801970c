/*
 * Turns a ProcessDeepLinkFromACardAdapter into the assistant feature's ProcessDeepLinkFromACard
 * through AssistantCoreModule. An instance holds the module and an adapter provider; get resolves
 * the adapter only when a value is requested, then runs the same static path that direct callers
 * use, so both routes apply the same null check.
 */
package com.elrefen.core.adapter.assistant;

import dagger.internal.Factory;

import com.elrefen.assistant.adapter.ProcessDeepLinkFromACard;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssistantCoreModule_ProvideProcessDeepLinkFromACardFactory implements Factory<ProcessDeepLinkFromACard> {
  public final AssistantCoreModule module;

  public final Provider<ProcessDeepLinkFromACardAdapter> adapterProvider;

  public AssistantCoreModule_ProvideProcessDeepLinkFromACardFactory(AssistantCoreModule module,
      Provider<ProcessDeepLinkFromACardAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ProcessDeepLinkFromACard get() {
    return provideProcessDeepLinkFromACard(module, adapterProvider.get());
  }

  public static AssistantCoreModule_ProvideProcessDeepLinkFromACardFactory create(AssistantCoreModule module,
      Provider<ProcessDeepLinkFromACardAdapter> adapterProvider) {
    return new AssistantCoreModule_ProvideProcessDeepLinkFromACardFactory(module, adapterProvider);
  }

  public static ProcessDeepLinkFromACard provideProcessDeepLinkFromACard(AssistantCoreModule instance,
      ProcessDeepLinkFromACardAdapter adapter) {
    // Fails fast with NullPointerException if the module's provider method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProcessDeepLinkFromACard(adapter));
  }
}
