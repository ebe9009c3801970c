/*
 * Creates GetScreenNamesToTrack objects, each given an AdobeStatisticConfigRepository from the
 * held provider. Adobe_Factory takes a provider of the type built here, so this factory sits
 * between the statistic config repository and Adobe construction.
 */
package com.elrefen.adobe.domain;

import dagger.internal.Factory;

import com.elrefen.adobe.data.AdobeStatisticConfigRepository;

import javax.inject.Provider;

/**
 * A {@link Factory} Factory for class {@link GetScreenNamesToTrack}. */
public final class GetScreenNamesToTrack_Factory implements Factory<GetScreenNamesToTrack> {
  public final Provider<AdobeStatisticConfigRepository> repositoryProvider;

  public GetScreenNamesToTrack_Factory(Provider<AdobeStatisticConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetScreenNamesToTrack get() {
    // The repository is fetched again on each call, and the result is a new object every time.
    return newInstance(repositoryProvider.get());
  }

  /**
   * Returns a com.elrefen.adobe.domain.GetScreenNamesToTrack factory.
   */
  public static GetScreenNamesToTrack_Factory create(
      Provider<AdobeStatisticConfigRepository> repositoryProvider) {
    return new GetScreenNamesToTrack_Factory(repositoryProvider);
  }

  /**
   * Proxies com.elrefen.adobe.domain.GetScreenNamesToTrack#GetScreenNamesToTrack(com.elrefen.adobe.data.AdobeStatisticConfigRepository).
   */
  public static GetScreenNamesToTrack newInstance(AdobeStatisticConfigRepository repository) {
    return new GetScreenNamesToTrack(repository);
  }
}
