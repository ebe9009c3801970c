/*
 * Builds CleanPendingTaskAsFinished around a single PendingTasksRepository taken from its
 * provider. The create method only stores the provider, and each get resolves it and passes the
 * repository to newInstance.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.pendingtasks.domain.PendingTasksRepository;

import javax.inject.Provider;

public final class CleanPendingTaskAsFinished_Factory
    implements Factory<CleanPendingTaskAsFinished> {
  public final Provider<PendingTasksRepository> repositoryProvider;

  public CleanPendingTaskAsFinished_Factory(Provider<PendingTasksRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CleanPendingTaskAsFinished get() {
    // A new CleanPendingTaskAsFinished is constructed on every get. Only the repository may be
    // shared between them, depending on its provider.
    return newInstance(repositoryProvider.get());
  }

  public static CleanPendingTaskAsFinished_Factory create(
      Provider<PendingTasksRepository> repositoryProvider) {
    return new CleanPendingTaskAsFinished_Factory(repositoryProvider);
  }

  public static CleanPendingTaskAsFinished newInstance(PendingTasksRepository repository) {
    return new CleanPendingTaskAsFinished(repository);
  }
}
