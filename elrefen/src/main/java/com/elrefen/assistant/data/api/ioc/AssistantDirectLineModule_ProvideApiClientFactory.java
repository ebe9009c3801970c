/*
 * Bridges the injector to AssistantDirectLineModule.provideApiClient. It gets a MoshiJson from its
 * provider, passes it to the module, and rejects a null result. The ApiClient produced here comes
 * from the directline.api package.
 */
package com.elrefen.assistant.data.api.ioc;

import dagger.internal.Factory;

import com.elrefen.directline.api.ApiClient;
import com.elrefen.json.MoshiJson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssistantDirectLineModule_ProvideApiClientFactory implements Factory<ApiClient> {
  /**
   * Module instance whose provideApiClient method does the actual construction; it is held for the
   * factory's whole lifetime.
   */
  public final AssistantDirectLineModule module;

  public final Provider<MoshiJson> jsonProvider;

  public AssistantDirectLineModule_ProvideApiClientFactory(AssistantDirectLineModule module,
      Provider<MoshiJson> jsonProvider) {
    this.module = module;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ApiClient get() {
    // The JSON provider is resolved on every call before the module method runs.
    return provideApiClient(module, jsonProvider.get());
  }

  public static AssistantDirectLineModule_ProvideApiClientFactory create(
      AssistantDirectLineModule module, Provider<MoshiJson> jsonProvider) {
    return new AssistantDirectLineModule_ProvideApiClientFactory(module, jsonProvider);
  }

  public static ApiClient provideApiClient(AssistantDirectLineModule instance, MoshiJson json) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(json));
  }
}
