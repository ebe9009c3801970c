/*
 * Gives out new ChannelDataIntentToAssistantIntentMapper objects through one shared factory. The
 * mapper has no dependencies, so newInstance needs no arguments.
 */
package com.elrefen.assistant.data.mapper;

import dagger.internal.Factory;

public final class ChannelDataIntentToAssistantIntentMapper_Factory implements Factory<ChannelDataIntentToAssistantIntentMapper> {
  @Override
  public ChannelDataIntentToAssistantIntentMapper get() {
    return newInstance();
  }

  public static ChannelDataIntentToAssistantIntentMapper_Factory create() {
    // Returns the single factory held by the nested class, which is built only when the holder is
    // first used.
    return ChannelDataIntentToAssistantIntentMapperInstanceHolder.INSTANCE;
  }

  public static ChannelDataIntentToAssistantIntentMapper newInstance() {
    return new ChannelDataIntentToAssistantIntentMapper();
  }

  public static final class ChannelDataIntentToAssistantIntentMapperInstanceHolder {
    public static final ChannelDataIntentToAssistantIntentMapper_Factory INSTANCE = new ChannelDataIntentToAssistantIntentMapper_Factory();
  }
}
