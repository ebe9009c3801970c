/*
 * Builds ShouldTrustUnsecureWebViewsForBridge around a TweakRepository that is fetched from its
 * provider on each get call. ShouldUseJavascriptBridge takes the resulting object as its second
 * dependency.
 */
package com.elrefen.web.usecase;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class ShouldTrustUnsecureWebViewsForBridge_Factory implements Factory<ShouldTrustUnsecureWebViewsForBridge> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public ShouldTrustUnsecureWebViewsForBridge_Factory(
      Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public ShouldTrustUnsecureWebViewsForBridge get() {
    // Nothing is read from the repository here; the factory only passes the repository object to
    // the constructor.
    return newInstance(tweakRepositoryProvider.get());
  }

  public static ShouldTrustUnsecureWebViewsForBridge_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new ShouldTrustUnsecureWebViewsForBridge_Factory(tweakRepositoryProvider);
  }

  public static ShouldTrustUnsecureWebViewsForBridge newInstance(
      TweakRepository tweakRepository) {
    return new ShouldTrustUnsecureWebViewsForBridge(tweakRepository);
  }
}
