/*
 * Builds IsAssistantEnabled for Dagger from three dependencies: assistant flags, the assistant
 * config getter and the tweak repository. Each is held as a provider and resolved only when get
 * runs. The order of the providers in the constructor, in create and in the call inside get
 * matches the parameter order of newInstance, so changing one of them means changing all four.
 */
package com.elrefen.assistant.domain.usecase;

import dagger.internal.Factory;
import com.elrefen.assistant.config.AssistantFlags;
import com.elrefen.assistant.config.GetAssistantConfig;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class IsAssistantEnabled_Factory implements Factory<IsAssistantEnabled> {
  public final Provider<AssistantFlags> flagsProvider;

  public final Provider<GetAssistantConfig> configProvider;

  public final Provider<TweakRepository> repositoryProvider;

  public IsAssistantEnabled_Factory(Provider<AssistantFlags> flagsProvider,
      Provider<GetAssistantConfig> configProvider,
      Provider<TweakRepository> repositoryProvider) {
    this.flagsProvider = flagsProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsAssistantEnabled get() {
    // All three providers are called again on every get, in the order flags, config, repository,
    // and their results go straight into the constructor.
    return newInstance(flagsProvider.get(), configProvider.get(), repositoryProvider.get());
  }

  public static IsAssistantEnabled_Factory create(Provider<AssistantFlags> flagsProvider,
      Provider<GetAssistantConfig> configProvider,
      Provider<TweakRepository> repositoryProvider) {
    return new IsAssistantEnabled_Factory(flagsProvider, configProvider, repositoryProvider);
  }

  public static IsAssistantEnabled newInstance(AssistantFlags flags, GetAssistantConfig config,
      TweakRepository repository) {
    return new IsAssistantEnabled(flags, config, repository);
  }
}
