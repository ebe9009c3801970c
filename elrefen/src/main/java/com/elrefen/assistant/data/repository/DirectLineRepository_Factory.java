/*
 * Creates DirectLineRepository from nine dependencies: the DirectLine client, a mapper from
 * assistant messages to responses, AssistantPrefetchResources, a connection monitor,
 * DirectLineStorage, a Moshi-based JSON helper, SendDirectLineRequest, a tweak repository and a
 * channel data mapper. Several of these types have factories of their own in this package and the
 * storage package. When such factories are passed in as the providers, one get() here also builds
 * those objects. The factory keeps only the providers and builds a new repository on every get().
 */
package com.elrefen.assistant.data.repository;

import dagger.internal.Factory;
import com.elrefen.assistant.data.mapper.AssistantMessageToAssistantResponseMapper;
import com.elrefen.assistant.data.mapper.ChannelDataDTOMapper;
import com.elrefen.assistant.data.storage.DirectLineStorage;
import com.elrefen.directline.DirectLine;
import com.elrefen.json.MoshiJson;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class DirectLineRepository_Factory implements Factory<DirectLineRepository> {
  public final Provider<DirectLine> directLineProvider;

  public final Provider<AssistantMessageToAssistantResponseMapper> messageMapperProvider;

  public final Provider<AssistantPrefetchResources> prefetchResourcesProvider;

  public final Provider<ConnectionMonitor> connectionMonitorProvider;

  public final Provider<DirectLineStorage> storageProvider;

  public final Provider<MoshiJson> jsonProvider;

  /**
   * Supplies the request sender. SendDirectLineRequest_Factory in this package builds that type
   * from a DirectLine and a RequestChannelDataFactory.
   */
  public final Provider<SendDirectLineRequest> requestProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  public final Provider<ChannelDataDTOMapper> channelDataMapperProvider;

  public DirectLineRepository_Factory(Provider<DirectLine> directLineProvider,
      Provider<AssistantMessageToAssistantResponseMapper> messageMapperProvider,
      Provider<AssistantPrefetchResources> prefetchResourcesProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<DirectLineStorage> storageProvider, Provider<MoshiJson> jsonProvider,
      Provider<SendDirectLineRequest> requestProvider,
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<ChannelDataDTOMapper> channelDataMapperProvider) {
    this.directLineProvider = directLineProvider;
    this.messageMapperProvider = messageMapperProvider;
    this.prefetchResourcesProvider = prefetchResourcesProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.storageProvider = storageProvider;
    this.jsonProvider = jsonProvider;
    this.requestProvider = requestProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
    this.channelDataMapperProvider = channelDataMapperProvider;
  }

  /**
   * Calls all nine providers once, left to right in constructor order. The first provider that
   * throws aborts the build, and no repository is returned.
   */
  @Override
  public DirectLineRepository get() {
    return newInstance(directLineProvider.get(), messageMapperProvider.get(), prefetchResourcesProvider.get(), connectionMonitorProvider.get(), storageProvider.get(), jsonProvider.get(), requestProvider.get(), tweakRepositoryProvider.get(), channelDataMapperProvider.get());
  }

  /**
   * Wiring entry point that keeps the nine providers without calling them. An unavailable
   * dependency therefore shows up only when get() runs.
   */
  public static DirectLineRepository_Factory create(Provider<DirectLine> directLineProvider,
      Provider<AssistantMessageToAssistantResponseMapper> messageMapperProvider,
      Provider<AssistantPrefetchResources> prefetchResourcesProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<DirectLineStorage> storageProvider, Provider<MoshiJson> jsonProvider,
      Provider<SendDirectLineRequest> requestProvider,
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<ChannelDataDTOMapper> channelDataMapperProvider) {
    return new DirectLineRepository_Factory(directLineProvider, messageMapperProvider, prefetchResourcesProvider, connectionMonitorProvider, storageProvider, jsonProvider, requestProvider, tweakRepositoryProvider, channelDataMapperProvider);
  }

  /**
   * Plain construction from ready values. Every argument is passed straight through without
   * checks, so a null reaches the constructor as it is.
   */
  public static DirectLineRepository newInstance(DirectLine directLine,
      AssistantMessageToAssistantResponseMapper messageMapper,
      AssistantPrefetchResources prefetchResources, ConnectionMonitor connectionMonitor,
      DirectLineStorage directLineStorage, MoshiJson moshiJson,
      SendDirectLineRequest sendDirectLineRequest, TweakRepository tweakRepository,
      ChannelDataDTOMapper channelDataDTOMapper) {
    return new DirectLineRepository(directLine, messageMapper, prefetchResources, connectionMonitor, directLineStorage, moshiJson, sendDirectLineRequest, tweakRepository, channelDataDTOMapper);
  }
}
