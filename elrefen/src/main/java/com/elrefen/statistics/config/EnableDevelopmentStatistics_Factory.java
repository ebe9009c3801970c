/*
 * Builds EnableDevelopmentStatistics objects for Dagger from a
 * DevelopmentStatisticsConfigRepository, in the same way as the factory for
 * AreDevelopmentStatisticsEnabled: get() resolves the repository provider and constructs a new
 * instance on each call.
 */
package com.elrefen.statistics.config;

import dagger.internal.Factory;

import com.elrefen.statistics.config.data.DevelopmentStatisticsConfigRepository;

import javax.inject.Provider;

public final class EnableDevelopmentStatistics_Factory implements Factory<EnableDevelopmentStatistics> {
  public final Provider<DevelopmentStatisticsConfigRepository> repositoryProvider;

  public EnableDevelopmentStatistics_Factory(
      Provider<DevelopmentStatisticsConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EnableDevelopmentStatistics get() {
    // Nothing is cached here: a second get() call builds a second instance and asks the repository
    // provider again.
    return newInstance(repositoryProvider.get());
  }

  public static EnableDevelopmentStatistics_Factory create(
      Provider<DevelopmentStatisticsConfigRepository> repositoryProvider) {
    return new EnableDevelopmentStatistics_Factory(repositoryProvider);
  }

  public static EnableDevelopmentStatistics newInstance(
      DevelopmentStatisticsConfigRepository repository) {
    return new EnableDevelopmentStatistics(repository);
  }
}
