/*
 * Builds an AssistantMessageToAssistantResponseMapper from two activity mappers, one for
 * conversation responses and one for discoverability responses. Both come from providers. The
 * conversation mapper in turn depends on four further mappers, so asking for this factory's
 * product pulls in that wider chain.
 */
package com.elrefen.assistant.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantMessageToAssistantResponseMapper_Factory implements Factory<AssistantMessageToAssistantResponseMapper> {
  /**
   * Each get resolves a full conversation mapper, including its four collaborators, unless the
   * provider caches it.
   */
  public final Provider<ActivityToAssistantConversationResponseMapper> conversationMapperProvider;

  /**
   * Comes from a provider whose factory needs no inputs.
   */
  public final Provider<ActivityToAssistantDiscoverabilityResponseMapper> discoverabilityMapperProvider;

  public AssistantMessageToAssistantResponseMapper_Factory(
      Provider<ActivityToAssistantConversationResponseMapper> conversationMapperProvider,
      Provider<ActivityToAssistantDiscoverabilityResponseMapper> discoverabilityMapperProvider) {
    this.conversationMapperProvider = conversationMapperProvider;
    this.discoverabilityMapperProvider = discoverabilityMapperProvider;
  }

  @Override
  public AssistantMessageToAssistantResponseMapper get() {
    // The conversation mapper is resolved before the discoverability mapper, matching the
    // constructor's parameter order.
    return newInstance(conversationMapperProvider.get(), discoverabilityMapperProvider.get());
  }

  public static AssistantMessageToAssistantResponseMapper_Factory create(
      Provider<ActivityToAssistantConversationResponseMapper> conversationMapperProvider,
      Provider<ActivityToAssistantDiscoverabilityResponseMapper> discoverabilityMapperProvider) {
    return new AssistantMessageToAssistantResponseMapper_Factory(conversationMapperProvider, discoverabilityMapperProvider);
  }

  /**
   * Lets the two mappers be supplied directly, for example when they are built by hand.
   */
  public static AssistantMessageToAssistantResponseMapper newInstance(
      ActivityToAssistantConversationResponseMapper conversationMapper,
      ActivityToAssistantDiscoverabilityResponseMapper discoverabilityMapper) {
    return new AssistantMessageToAssistantResponseMapper(conversationMapper, discoverabilityMapper);
  }
}
