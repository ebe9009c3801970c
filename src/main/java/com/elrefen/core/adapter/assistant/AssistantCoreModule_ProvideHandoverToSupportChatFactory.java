package com.elrefen.core.adapter.assistant;

import OKL.Me;

import com.elrefen.assistant.adapter.HandoverToSupportChat;

import dagger.internal.Preconditions;

public final class AssistantCoreModule_ProvideHandoverToSupportChatFactory implements Me<HandoverToSupportChat> {
  public static HandoverToSupportChat provideHandoverToSupportChat(AssistantCoreModule module,
      HandoverToSupportChatAdapter adapter) {
    // Converts a null from the module into a NullPointerException at this point instead of letting
    // it spread.
    return Preconditions.checkNotNullFromProvides(module.provideHandoverToSupportChat(adapter));
  }
}
