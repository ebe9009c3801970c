/*
 * Builds GetDeveloperOverriddenWebappUrl objects for the dependency graph by taking a
 * TweakRepository from a held Provider and passing it to the constructor. get() and the static
 * newInstance share that one construction path, while create() only wraps the provider.
 */
package com.elrefen.messenger.config.usecase;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class GetDeveloperOverriddenWebappUrl_Factory implements Factory<GetDeveloperOverriddenWebappUrl> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public GetDeveloperOverriddenWebappUrl_Factory(Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public GetDeveloperOverriddenWebappUrl get() {
    // The provider is asked again on every call, and a new GetDeveloperOverriddenWebappUrl is
    // built each time.
    return newInstance(tweakRepositoryProvider.get());
  }

  public static GetDeveloperOverriddenWebappUrl_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new GetDeveloperOverriddenWebappUrl_Factory(tweakRepositoryProvider);
  }

  public static GetDeveloperOverriddenWebappUrl newInstance(TweakRepository tweakRepository) {
    return new GetDeveloperOverriddenWebappUrl(tweakRepository);
  }
}
