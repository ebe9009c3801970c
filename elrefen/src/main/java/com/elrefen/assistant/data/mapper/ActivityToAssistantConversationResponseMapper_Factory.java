/*
 * Assembles an ActivityToAssistantConversationResponseMapper from four collaborators: a
 * card-action mapper, a channel-data intent mapper, an adaptive-card adapter and a channel-data
 * DTO mapper. Each comes from its own provider. get resolves all four and passes them to
 * newInstance. The constructor takes them in a fixed order, so the arguments of get, create and
 * newInstance must stay aligned with that constructor.
 */
package com.elrefen.assistant.data.mapper;

import dagger.internal.Factory;

import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardToCardMapperAdapter;

import javax.inject.Provider;

public final class ActivityToAssistantConversationResponseMapper_Factory implements Factory<ActivityToAssistantConversationResponseMapper> {
  /**
   * Maps card actions into assistant actions; its factory takes no dependencies.
   */
  public final Provider<CardActionToAssistantActionMapper> cardActionMapperProvider;

  /**
   * Turns IntentResult values into AssistantIntent objects such as the handover intent.
   */
  public final Provider<ChannelDataIntentToAssistantIntentMapper> channelDataIntentMapperProvider;

  public final Provider<AdaptiveCardToCardMapperAdapter> adaptiveCardAdapterProvider;

  /**
   * Its own factory builds it around a DirectLineStorage.
   */
  public final Provider<ChannelDataDTOMapper> channelDataDtoMapperProvider;

  public ActivityToAssistantConversationResponseMapper_Factory(
      Provider<CardActionToAssistantActionMapper> cardActionMapperProvider,
      Provider<ChannelDataIntentToAssistantIntentMapper> channelDataIntentMapperProvider,
      Provider<AdaptiveCardToCardMapperAdapter> adaptiveCardAdapterProvider,
      Provider<ChannelDataDTOMapper> channelDataDtoMapperProvider) {
    this.cardActionMapperProvider = cardActionMapperProvider;
    this.channelDataIntentMapperProvider = channelDataIntentMapperProvider;
    this.adaptiveCardAdapterProvider = adaptiveCardAdapterProvider;
    this.channelDataDtoMapperProvider = channelDataDtoMapperProvider;
  }

  @Override
  public ActivityToAssistantConversationResponseMapper get() {
    // Providers are resolved left to right, so a provider with side effects runs in the order the
    // arguments are listed here.
    return newInstance(cardActionMapperProvider.get(), channelDataIntentMapperProvider.get(), adaptiveCardAdapterProvider.get(), channelDataDtoMapperProvider.get());
  }

  public static ActivityToAssistantConversationResponseMapper_Factory create(
      Provider<CardActionToAssistantActionMapper> cardActionMapperProvider,
      Provider<ChannelDataIntentToAssistantIntentMapper> channelDataIntentMapperProvider,
      Provider<AdaptiveCardToCardMapperAdapter> adaptiveCardAdapterProvider,
      Provider<ChannelDataDTOMapper> channelDataDtoMapperProvider) {
    return new ActivityToAssistantConversationResponseMapper_Factory(cardActionMapperProvider, channelDataIntentMapperProvider, adaptiveCardAdapterProvider, channelDataDtoMapperProvider);
  }

  /**
   * Positional parameters of the same arity as the constructor; swapping two of them would compile
   * only when the types match, so keep their order in sync.
   */
  public static ActivityToAssistantConversationResponseMapper newInstance(
      CardActionToAssistantActionMapper cardActionMapper,
      ChannelDataIntentToAssistantIntentMapper channelDataIntentMapper,
      AdaptiveCardToCardMapperAdapter adaptiveCardAdapter,
      ChannelDataDTOMapper channelDataDtoMapper) {
    return new ActivityToAssistantConversationResponseMapper(cardActionMapper, channelDataIntentMapper, adaptiveCardAdapter, channelDataDtoMapper);
  }
}
