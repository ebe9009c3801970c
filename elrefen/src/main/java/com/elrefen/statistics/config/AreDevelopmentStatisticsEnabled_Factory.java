/*
 * Builds AreDevelopmentStatisticsEnabled objects for Dagger, each holding a
 * DevelopmentStatisticsConfigRepository. get() resolves the repository provider and constructs a
 * new instance, create() wraps a provider in a new factory, and newInstance takes a repository
 * directly.
 */
package com.elrefen.statistics.config;

import dagger.internal.Factory;

import com.elrefen.statistics.config.data.DevelopmentStatisticsConfigRepository;

import javax.inject.Provider;

public final class AreDevelopmentStatisticsEnabled_Factory implements Factory<AreDevelopmentStatisticsEnabled> {
  public final Provider<DevelopmentStatisticsConfigRepository> repositoryProvider;

  public AreDevelopmentStatisticsEnabled_Factory(
      Provider<DevelopmentStatisticsConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AreDevelopmentStatisticsEnabled get() {
    // The repository is fetched on every call, so whether instances share it depends on the
    // provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static AreDevelopmentStatisticsEnabled_Factory create(
      Provider<DevelopmentStatisticsConfigRepository> repositoryProvider) {
    return new AreDevelopmentStatisticsEnabled_Factory(repositoryProvider);
  }

  public static AreDevelopmentStatisticsEnabled newInstance(
      DevelopmentStatisticsConfigRepository repository) {
    return new AreDevelopmentStatisticsEnabled(repository);
  }
}
