/*
 * Builds MarkPendingTaskAsFinished around a single PendingTasksRepository taken from its provider.
 * The create method stores the provider, and each get resolves it and hands the repository to
 * newInstance.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.pendingtasks.domain.PendingTasksRepository;

import javax.inject.Provider;

public final class MarkPendingTaskAsFinished_Factory
    implements Factory<MarkPendingTaskAsFinished> {
  public final Provider<PendingTasksRepository> repositoryProvider;

  public MarkPendingTaskAsFinished_Factory(Provider<PendingTasksRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkPendingTaskAsFinished get() {
    // A new MarkPendingTaskAsFinished is constructed per get. Whether the repository is shared
    // depends only on its provider.
    return newInstance(repositoryProvider.get());
  }

  public static MarkPendingTaskAsFinished_Factory create(
      Provider<PendingTasksRepository> repositoryProvider) {
    return new MarkPendingTaskAsFinished_Factory(repositoryProvider);
  }

  public static MarkPendingTaskAsFinished newInstance(PendingTasksRepository repository) {
    return new MarkPendingTaskAsFinished(repository);
  }
}
