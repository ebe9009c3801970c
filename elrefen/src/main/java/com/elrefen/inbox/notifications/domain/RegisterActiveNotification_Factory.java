/*
 * Dagger factory for RegisterActiveNotification, which needs two dependencies: an
 * ActiveNotificationsRepository and a JobDispatcher. get() resolves both providers and passes them
 * to newInstance, which calls the two-argument constructor.
 */
package com.elrefen.inbox.notifications.domain;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.inbox.notifications.data.repository.ActiveNotificationsRepository;

import javax.inject.Provider;

public final class RegisterActiveNotification_Factory implements Factory<RegisterActiveNotification> {
  public final Provider<ActiveNotificationsRepository> repositoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public RegisterActiveNotification_Factory(
      Provider<ActiveNotificationsRepository> repositoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public RegisterActiveNotification get() {
    // Java evaluates arguments left to right, so the repository provider is asked before the
    // dispatcher provider; if the first throws, the second is never called.
    return newInstance(repositoryProvider.get(), jobDispatcherProvider.get());
  }

  public static RegisterActiveNotification_Factory create(
      Provider<ActiveNotificationsRepository> repositoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    return new RegisterActiveNotification_Factory(repositoryProvider, jobDispatcherProvider);
  }

  /**
   * Takes ready-made values, so no provider is involved, and each call builds a new instance.
   */
  public static RegisterActiveNotification newInstance(ActiveNotificationsRepository repository,
      JobDispatcher jobDispatcher) {
    return new RegisterActiveNotification(repository, jobDispatcher);
  }
}
