/*
 * Creates ShouldShowAssistantTab for Dagger from the assistant config getter and an
 * IsAssistantEnabled instance. Both are kept as providers and resolved inside get, config first
 * and then the enabled check. Building the tab decision therefore requires an IsAssistantEnabled
 * instance, and with it that class's own dependencies.
 */
package com.elrefen.assistant.domain.usecase;

import dagger.internal.Factory;
import com.elrefen.assistant.config.GetAssistantConfig;

import javax.inject.Provider;

public final class ShouldShowAssistantTab_Factory implements Factory<ShouldShowAssistantTab> {
  public final Provider<GetAssistantConfig> configProvider;

  public final Provider<IsAssistantEnabled> enabledProvider;

  public ShouldShowAssistantTab_Factory(Provider<GetAssistantConfig> configProvider,
      Provider<IsAssistantEnabled> enabledProvider) {
    this.configProvider = configProvider;
    this.enabledProvider = enabledProvider;
  }

  @Override
  public ShouldShowAssistantTab get() {
    // Each get call invokes both providers again and passes their results to newInstance in
    // constructor order.
    return newInstance(configProvider.get(), enabledProvider.get());
  }

  public static ShouldShowAssistantTab_Factory create(Provider<GetAssistantConfig> configProvider,
      Provider<IsAssistantEnabled> enabledProvider) {
    return new ShouldShowAssistantTab_Factory(configProvider, enabledProvider);
  }

  public static ShouldShowAssistantTab newInstance(GetAssistantConfig config,
      IsAssistantEnabled enabled) {
    return new ShouldShowAssistantTab(config, enabled);
  }
}
