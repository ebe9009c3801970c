/*
 * Builds NotificationsDisabledBannerBusinessLogic objects from a banner repository and a job
 * dispatcher. Both providers are stored at construction and resolved on each get, repository
 * first, then dispatcher, before newInstance calls the constructor.
 */
package com.elrefen.inbox.banner.domain;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.inbox.banner.data.NotificationsDisabledBannerRepository;

import javax.inject.Provider;

public final class NotificationsDisabledBannerBusinessLogic_Factory
    implements Factory<NotificationsDisabledBannerBusinessLogic> {
  public final Provider<NotificationsDisabledBannerRepository> repositoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public NotificationsDisabledBannerBusinessLogic_Factory(
      Provider<NotificationsDisabledBannerRepository> repositoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public NotificationsDisabledBannerBusinessLogic get() {
    // A failure in the repository provider stops the call before the dispatcher provider is asked;
    // each successful call returns a new business-logic object.
    return newInstance(repositoryProvider.get(), jobDispatcherProvider.get());
  }

  public static NotificationsDisabledBannerBusinessLogic_Factory create(
      Provider<NotificationsDisabledBannerRepository> repositoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    return new NotificationsDisabledBannerBusinessLogic_Factory(repositoryProvider, jobDispatcherProvider);
  }

  /**
   * Use this when both dependencies are already at hand; no provider is involved.
   */
  public static NotificationsDisabledBannerBusinessLogic newInstance(
      NotificationsDisabledBannerRepository repository, JobDispatcher jobDispatcher) {
    return new NotificationsDisabledBannerBusinessLogic(repository, jobDispatcher);
  }
}
