/*
 * Builds Login4pConfigFlags for Dagger: create() wraps a TweakRepository provider, and each get()
 * asks that provider for a repository at call time and hands it to newInstance, so no instance is
 * cached here.
 */
package com.elrefen.messenger.global.novum.domain;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class Login4pConfigFlags_Factory implements Factory<Login4pConfigFlags> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public Login4pConfigFlags_Factory(Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public Login4pConfigFlags get() {
    // The repository is fetched anew on every call.
    return newInstance(tweakRepositoryProvider.get());
  }

  public static Login4pConfigFlags_Factory create(Provider<TweakRepository> tweakRepositoryProvider) {
    return new Login4pConfigFlags_Factory(tweakRepositoryProvider);
  }

  public static Login4pConfigFlags newInstance(TweakRepository tweakRepository) {
    return new Login4pConfigFlags(tweakRepository);
  }
}
