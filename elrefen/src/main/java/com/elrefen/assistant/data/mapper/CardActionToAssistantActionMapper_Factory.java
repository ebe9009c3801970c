/*
 * Supplies new CardActionToAssistantActionMapper objects through one shared, stateless factory.
 */
package com.elrefen.assistant.data.mapper;

import dagger.internal.Factory;

public final class CardActionToAssistantActionMapper_Factory implements Factory<CardActionToAssistantActionMapper> {
  @Override
  public CardActionToAssistantActionMapper get() {
    return newInstance();
  }

  public static CardActionToAssistantActionMapper_Factory create() {
    // Always returns the same holder instance, created the first time this method is called.
    return CardActionToAssistantActionMapperInstanceHolder.INSTANCE;
  }

  public static CardActionToAssistantActionMapper newInstance() {
    return new CardActionToAssistantActionMapper();
  }

  public static final class CardActionToAssistantActionMapperInstanceHolder {
    public static final CardActionToAssistantActionMapper_Factory INSTANCE = new CardActionToAssistantActionMapper_Factory();
  }
}
