/*
 * Supplies the DroidAgent binding by calling DroidAgentModule.provideDroidAgent with an
 * EmptyDroidAgent resolved from the stored provider. get() resolves the agent each time and
 * delegates to the static method, which rejects a null result.
 */
package com.elrefen.droidagent.ioc;

import dagger.internal.Factory;

import com.elrefen.droidagent.DroidAgent;
import com.elrefen.droidagent.EmptyDroidAgent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DroidAgentModule_ProvideDroidAgentFactory implements Factory<DroidAgent> {
  public final DroidAgentModule module;

  public final Provider<EmptyDroidAgent> emptyDroidAgentProvider;

  public DroidAgentModule_ProvideDroidAgentFactory(DroidAgentModule module,
      Provider<EmptyDroidAgent> emptyDroidAgentProvider) {
    this.module = module;
    this.emptyDroidAgentProvider = emptyDroidAgentProvider;
  }

  @Override
  public DroidAgent get() {
    // The module instance is fixed at construction; only the EmptyDroidAgent is resolved per call.
    return provideDroidAgent(module, emptyDroidAgentProvider.get());
  }

  public static DroidAgentModule_ProvideDroidAgentFactory create(DroidAgentModule module,
      Provider<EmptyDroidAgent> emptyDroidAgentProvider) {
    return new DroidAgentModule_ProvideDroidAgentFactory(module, emptyDroidAgentProvider);
  }

  public static DroidAgent provideDroidAgent(DroidAgentModule instance,
      EmptyDroidAgent emptyDroidAgent) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // the failure shows up here rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDroidAgent(emptyDroidAgent));
  }
}
