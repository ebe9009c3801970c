/*
 * Supplies SaveInboxConfig objects: get() resolves the InboxRepository provider and newInstance
 * builds the use case around that repository.
 */
package com.elrefen.inbox.feed.domain;

import dagger.internal.Factory;

import com.elrefen.inbox.feed.data.InboxRepository;

import javax.inject.Provider;

public final class SaveInboxConfig_Factory implements Factory<SaveInboxConfig> {
  public final Provider<InboxRepository> repositoryProvider;

  public SaveInboxConfig_Factory(Provider<InboxRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveInboxConfig get() {
    // Each call builds a new SaveInboxConfig; it shares a repository with other users only if that
    // binding is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static SaveInboxConfig_Factory create(Provider<InboxRepository> repositoryProvider) {
    return new SaveInboxConfig_Factory(repositoryProvider);
  }

  public static SaveInboxConfig newInstance(InboxRepository repository) {
    return new SaveInboxConfig(repository);
  }
}
