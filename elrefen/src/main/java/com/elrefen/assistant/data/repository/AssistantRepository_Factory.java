/*
 * Assembles AssistantRepository from six collaborators: the Direct Line repository, a connection
 * monitor, assistant storage, the conversation config repository, and the discoverability and
 * pre-suggestions repositories. Each provider is stored as passed to the constructor and read only
 * inside get(). Every call asks each provider once and forwards the results to newInstance.
 * DiscoverabilityRepository_Factory and PreSuggestionsRepository_Factory also take a
 * DirectLineRepository provider, so whether these objects share one DirectLineRepository depends
 * on the providers passed in, not on this class.
 */
package com.elrefen.assistant.data.repository;

import dagger.internal.Factory;
import com.elrefen.assistant.data.storage.AssistantStorage;
import com.elrefen.messenger.core.services.ConnectionMonitor;

import javax.inject.Provider;

public final class AssistantRepository_Factory implements Factory<AssistantRepository> {
  public final Provider<DirectLineRepository> directLineRepositoryProvider;

  public final Provider<ConnectionMonitor> connectionMonitorProvider;

  public final Provider<AssistantStorage> storageProvider;

  public final Provider<AssistantConversationConfigRepository> conversationConfigRepositoryProvider;

  public final Provider<DiscoverabilityRepository> discoverabilityRepositoryProvider;

  public final Provider<PreSuggestionsRepository> preSuggestionsRepositoryProvider;

  public AssistantRepository_Factory(Provider<DirectLineRepository> directLineRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<AssistantStorage> storageProvider,
      Provider<AssistantConversationConfigRepository> conversationConfigRepositoryProvider,
      Provider<DiscoverabilityRepository> discoverabilityRepositoryProvider,
      Provider<PreSuggestionsRepository> preSuggestionsRepositoryProvider) {
    this.directLineRepositoryProvider = directLineRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.storageProvider = storageProvider;
    this.conversationConfigRepositoryProvider = conversationConfigRepositoryProvider;
    this.discoverabilityRepositoryProvider = discoverabilityRepositoryProvider;
    this.preSuggestionsRepositoryProvider = preSuggestionsRepositoryProvider;
  }

  /**
   * Providers are called in the order of the constructor's parameters. If one throws, construction
   * stops before the later providers are asked.
   */
  @Override
  public AssistantRepository get() {
    return newInstance(directLineRepositoryProvider.get(), connectionMonitorProvider.get(), storageProvider.get(), conversationConfigRepositoryProvider.get(), discoverabilityRepositoryProvider.get(), preSuggestionsRepositoryProvider.get());
  }

  /**
   * Only stores the six providers; no dependency is resolved at this point.
   */
  public static AssistantRepository_Factory create(
      Provider<DirectLineRepository> directLineRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<AssistantStorage> storageProvider,
      Provider<AssistantConversationConfigRepository> conversationConfigRepositoryProvider,
      Provider<DiscoverabilityRepository> discoverabilityRepositoryProvider,
      Provider<PreSuggestionsRepository> preSuggestionsRepositoryProvider) {
    return new AssistantRepository_Factory(directLineRepositoryProvider, connectionMonitorProvider, storageProvider, conversationConfigRepositoryProvider, discoverabilityRepositoryProvider, preSuggestionsRepositoryProvider);
  }

  /**
   * All six parameter types differ, so a call with misordered arguments fails to compile rather
   * than filling the wrong slot.
   */
  public static AssistantRepository newInstance(DirectLineRepository directLineRepository,
      ConnectionMonitor connectionMonitor, AssistantStorage assistantStorage,
      AssistantConversationConfigRepository assistantConfigRepository,
      DiscoverabilityRepository discoverabilityRepository,
      PreSuggestionsRepository preSuggestionsRepository) {
    return new AssistantRepository(directLineRepository, connectionMonitor, assistantStorage, assistantConfigRepository, discoverabilityRepository, preSuggestionsRepository);
  }
}
