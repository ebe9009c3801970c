/*
 * Creates SetContext objects for Dagger from a Credentials Provider and an ApiContextProvider
 * Provider. Both are resolved on every get() and passed to newInstance().
 */
package com.elrefen.apiclient.core.highway.capabilities;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.context.ApiContextProvider;
import com.elrefen.commons.auth.Credentials;

import javax.inject.Provider;

public final class SetContext_Factory implements Factory<SetContext> {
  public final Provider<Credentials> credentialsProvider;

  /**
   * Named contextProviderProvider because it is a Provider whose value is itself an
   * ApiContextProvider.
   */
  public final Provider<ApiContextProvider> contextProviderProvider;

  public SetContext_Factory(
      Provider<Credentials> credentialsProvider,
      Provider<ApiContextProvider> contextProviderProvider) {
    this.credentialsProvider = credentialsProvider;
    this.contextProviderProvider = contextProviderProvider;
  }

  @Override
  public SetContext get() {
    return newInstance(credentialsProvider.get(), contextProviderProvider.get());
  }

  public static SetContext_Factory create(
      Provider<Credentials> credentialsProvider,
      Provider<ApiContextProvider> contextProviderProvider) {
    return new SetContext_Factory(credentialsProvider, contextProviderProvider);
  }

  /**
   * Although the parameters are named credentialsProvider and contextProviderProvider, they
   * receive already-resolved Credentials and ApiContextProvider values, not javax.inject
   * Providers.
   */
  public static SetContext newInstance(
      Credentials credentialsProvider, ApiContextProvider contextProviderProvider) {
    return new SetContext(credentialsProvider, contextProviderProvider);
  }
}
