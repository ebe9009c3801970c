/*
 * Builds GetCustomParametersForTrackingInfo objects, each bound to the MedalliaConfigRepository
 * that the repository provider returns at the moment get() is called.
 */
package com.elrefen.medallia.domain;

import dagger.internal.Factory;

import com.elrefen.medallia.data.MedalliaConfigRepository;

import javax.inject.Provider;

public final class GetCustomParametersForTrackingInfo_Factory implements Factory<GetCustomParametersForTrackingInfo> {
  public final Provider<MedalliaConfigRepository> repositoryProvider;

  /**
   * Only the provider is stored; no repository is fetched here, so constructing the factory never
   * triggers repository creation.
   */
  public GetCustomParametersForTrackingInfo_Factory(
      Provider<MedalliaConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCustomParametersForTrackingInfo get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetCustomParametersForTrackingInfo_Factory create(
      Provider<MedalliaConfigRepository> repositoryProvider) {
    return new GetCustomParametersForTrackingInfo_Factory(repositoryProvider);
  }

  public static GetCustomParametersForTrackingInfo newInstance(
      MedalliaConfigRepository repository) {
    // Lets callers that already hold a repository skip the provider entirely.
    return new GetCustomParametersForTrackingInfo(repository);
  }
}
