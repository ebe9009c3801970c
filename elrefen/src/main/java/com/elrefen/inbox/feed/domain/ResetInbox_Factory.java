/*
 * Builds ResetInbox from the inbox business logic and the active-notifications repository. get()
 * resolves the business-logic provider, then the repository provider, and newInstance constructs
 * ResetInbox from both. Resolving the business logic can in turn build its own seven dependencies
 * if its binding is unscoped.
 */
package com.elrefen.inbox.feed.domain;

import dagger.internal.Factory;

import com.elrefen.inbox.notifications.data.repository.ActiveNotificationsRepository;

import javax.inject.Provider;

public final class ResetInbox_Factory implements Factory<ResetInbox> {
  public final Provider<InboxBusinessLogic> businessLogicProvider;

  public final Provider<ActiveNotificationsRepository> repositoryProvider;

  public ResetInbox_Factory(
      Provider<InboxBusinessLogic> businessLogicProvider,
      Provider<ActiveNotificationsRepository> repositoryProvider) {
    this.businessLogicProvider = businessLogicProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetInbox get() {
    // The business logic is resolved first; a failure there means the active-notifications
    // repository is never requested.
    return newInstance(businessLogicProvider.get(), repositoryProvider.get());
  }

  public static ResetInbox_Factory create(
      Provider<InboxBusinessLogic> businessLogicProvider,
      Provider<ActiveNotificationsRepository> repositoryProvider) {
    return new ResetInbox_Factory(businessLogicProvider, repositoryProvider);
  }

  /**
   * The parameter named repository is the active-notifications repository, not the inbox
   * repository that the other feed factories take.
   */
  public static ResetInbox newInstance(
      InboxBusinessLogic businessLogic,
      ActiveNotificationsRepository repository) {
    return new ResetInbox(businessLogic, repository);
  }
}
