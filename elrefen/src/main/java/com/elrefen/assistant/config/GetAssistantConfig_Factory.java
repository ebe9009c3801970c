/*
 * Supplies GetAssistantConfig objects, each wrapping an AssistantConfigRepository taken from a
 * provider. Use create to get a factory, or newInstance when a repository is already at hand.
 */
package com.elrefen.assistant.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAssistantConfig_Factory implements Factory<GetAssistantConfig> {
  public final Provider<AssistantConfigRepository> repositoryProvider;

  public GetAssistantConfig_Factory(Provider<AssistantConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAssistantConfig get() {
    // The repository is fetched on each call, and a new GetAssistantConfig is built around it
    // every time.
    return newInstance(repositoryProvider.get());
  }

  public static GetAssistantConfig_Factory create(
      Provider<AssistantConfigRepository> repositoryProvider) {
    return new GetAssistantConfig_Factory(repositoryProvider);
  }

  public static GetAssistantConfig newInstance(AssistantConfigRepository repository) {
    return new GetAssistantConfig(repository);
  }
}
