/*
 * Obtains a DirectLine from AssistantDirectLineModule.provideDirectLine, feeding it a
 * DirectLineClient drawn from a provider. The result is null-checked before it is returned.
 * Together with the ApiClient factory, this lets the module own how both Direct Line objects are
 * built.
 */
package com.elrefen.assistant.data.api.ioc;

import dagger.internal.Factory;

import com.elrefen.directline.DirectLine;
import com.elrefen.directline.api.DirectLineClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssistantDirectLineModule_ProvideDirectLineFactory implements Factory<DirectLine> {
  /**
   * Holds the same module instance for every get call; the factory keeps no other state.
   */
  public final AssistantDirectLineModule module;

  public final Provider<DirectLineClient> clientProvider;

  public AssistantDirectLineModule_ProvideDirectLineFactory(AssistantDirectLineModule module,
      Provider<DirectLineClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public DirectLine get() {
    // The DirectLineClient is fetched on each call, so any sharing of DirectLine objects depends
    // on the provider's scope.
    return provideDirectLine(module, clientProvider.get());
  }

  public static AssistantDirectLineModule_ProvideDirectLineFactory create(
      AssistantDirectLineModule module, Provider<DirectLineClient> clientProvider) {
    return new AssistantDirectLineModule_ProvideDirectLineFactory(module, clientProvider);
  }

  public static DirectLine provideDirectLine(AssistantDirectLineModule instance,
      DirectLineClient client) {
    // Fails with a NullPointerException when the module method returns null, instead of injecting
    // a null DirectLine.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectLine(client));
  }
}
