/*
 * Supplies the assistant HandoverToSupportChat binding by running a HandoverToSupportChatAdapter
 * through AssistantCoreModule. An instance holds the module and an adapter provider; get resolves
 * the adapter on demand and reuses the static method, which also works without an instance.
 */
package com.elrefen.core.adapter.assistant;

import OKL.Me;

import com.elrefen.assistant.adapter.HandoverToSupportChat;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssistantCoreModule_ProvideHandoverToSupportChatFactory implements Me<HandoverToSupportChat> {
  public final AssistantCoreModule module;

  public final Provider<HandoverToSupportChatAdapter> adapterProvider;

  public AssistantCoreModule_ProvideHandoverToSupportChatFactory(AssistantCoreModule module,
      Provider<HandoverToSupportChatAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HandoverToSupportChat get() {
    return provideHandoverToSupportChat(module, adapterProvider.get());
  }

  public static HandoverToSupportChat provideHandoverToSupportChat(AssistantCoreModule module,
      HandoverToSupportChatAdapter adapter) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideHandoverToSupportChat(adapter));
  }
}
