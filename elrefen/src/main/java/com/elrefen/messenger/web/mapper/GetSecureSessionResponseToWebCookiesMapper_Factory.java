/*
 * Produces GetSecureSessionResponseToWebCookiesMapper objects, each built around a TweakRepository
 * taken from the held Provider. create only wraps the provider; no repository is fetched until
 * get() runs, which then hands construction to newInstance.
 */
package com.elrefen.messenger.web.mapper;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class GetSecureSessionResponseToWebCookiesMapper_Factory
    implements Factory<GetSecureSessionResponseToWebCookiesMapper> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public GetSecureSessionResponseToWebCookiesMapper_Factory(
      Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public GetSecureSessionResponseToWebCookiesMapper get() {
    // A fresh mapper is created per call, and the TweakRepository it receives is whatever the
    // provider returns at that moment.
    return newInstance(tweakRepositoryProvider.get());
  }

  public static GetSecureSessionResponseToWebCookiesMapper_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new GetSecureSessionResponseToWebCookiesMapper_Factory(tweakRepositoryProvider);
  }

  public static GetSecureSessionResponseToWebCookiesMapper newInstance(
      TweakRepository repository) {
    return new GetSecureSessionResponseToWebCookiesMapper(repository);
  }
}
