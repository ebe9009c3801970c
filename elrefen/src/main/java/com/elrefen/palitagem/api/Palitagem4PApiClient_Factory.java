/*
 * Builds Palitagem4PApiClient objects for the dependency injector by taking a
 * FourthPlatformApClient from its provider and passing it to the client's constructor; create only
 * stores the provider, and get does the lookup and the construction.
 */
package com.elrefen.palitagem.api;

import dagger.internal.Factory;

import com.elrefen.fourthplatform.apiclient.FourthPlatformApClient;

import javax.inject.Provider;

public final class Palitagem4PApiClient_Factory implements Factory<Palitagem4PApiClient> {
  public final Provider<FourthPlatformApClient> apiClientProvider;

  public Palitagem4PApiClient_Factory(Provider<FourthPlatformApClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public Palitagem4PApiClient get() {
    // The provider is asked again on each call, and each call builds a separate client around
    // whatever it returns.
    return newInstance(apiClientProvider.get());
  }

  public static Palitagem4PApiClient_Factory create(
      Provider<FourthPlatformApClient> apiClientProvider) {
    return new Palitagem4PApiClient_Factory(apiClientProvider);
  }

  public static Palitagem4PApiClient newInstance(FourthPlatformApClient apiClient) {
    return new Palitagem4PApiClient(apiClient);
  }
}
