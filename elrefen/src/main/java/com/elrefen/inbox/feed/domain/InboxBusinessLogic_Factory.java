/*
 * Builds InboxBusinessLogic from seven dependencies: the inbox repository, a job dispatcher,
 * active-notification registration, the app-notifications check, the disabled-banner logic, a
 * lifecycle observer and the logged-account check. The constructor stores the seven providers.
 * get() resolves them in declaration order and passes the results to newInstance, which calls the
 * InboxBusinessLogic constructor. The InboxRepository and InboxLifecycleObserver handles here are
 * of the same types that IsInboxEnabled_Factory, SaveInboxConfig_Factory and
 * InboxLifecycleObserver_Factory deal with. Whether those resolve to shared objects is set by
 * their bindings.
 */
package com.elrefen.inbox.feed.domain;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.inbox.adapter.AreAppNotificationsEnabled;
import com.elrefen.inbox.adapter.HasLoggedAccount;
import com.elrefen.inbox.banner.domain.NotificationsDisabledBannerBusinessLogic;
import com.elrefen.inbox.feed.data.InboxRepository;
import com.elrefen.inbox.notifications.domain.RegisterActiveNotification;

import javax.inject.Provider;

public final class InboxBusinessLogic_Factory implements Factory<InboxBusinessLogic> {
  /**
   * Resolved on each get(); if the binding is unscoped, every InboxBusinessLogic gets its own
   * InboxRepository.
   */
  public final Provider<InboxRepository> repositoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<RegisterActiveNotification> registerActiveNotificationProvider;

  public final Provider<AreAppNotificationsEnabled> areAppNotificationsEnabledProvider;

  public final Provider<NotificationsDisabledBannerBusinessLogic> disabledBannerLogicProvider;

  /**
   * The observer is injected rather than made here, so its foreground source is set by its own
   * factory or binding.
   */
  public final Provider<InboxLifecycleObserver> lifecycleObserverProvider;

  public final Provider<HasLoggedAccount> hasLoggedAccountProvider;

  /**
   * Keeps the seven handles without calling any of them, so building the factory never starts the
   * work of building the dependencies.
   */
  public InboxBusinessLogic_Factory(
      Provider<InboxRepository> repositoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<RegisterActiveNotification> registerActiveNotificationProvider,
      Provider<AreAppNotificationsEnabled> areAppNotificationsEnabledProvider,
      Provider<NotificationsDisabledBannerBusinessLogic> disabledBannerLogicProvider,
      Provider<InboxLifecycleObserver> lifecycleObserverProvider,
      Provider<HasLoggedAccount> hasLoggedAccountProvider) {
    this.repositoryProvider = repositoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.registerActiveNotificationProvider = registerActiveNotificationProvider;
    this.areAppNotificationsEnabledProvider = areAppNotificationsEnabledProvider;
    this.disabledBannerLogicProvider = disabledBannerLogicProvider;
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.hasLoggedAccountProvider = hasLoggedAccountProvider;
  }

  @Override
  public InboxBusinessLogic get() {
    // Arguments are evaluated left to right, so the repository is resolved first and
    // hasLoggedAccountProvider last; an exception in one skips all the providers after it.
    return newInstance(
        repositoryProvider.get(),
        jobDispatcherProvider.get(),
        registerActiveNotificationProvider.get(),
        areAppNotificationsEnabledProvider.get(),
        disabledBannerLogicProvider.get(),
        lifecycleObserverProvider.get(),
        hasLoggedAccountProvider.get());
  }

  public static InboxBusinessLogic_Factory create(
      Provider<InboxRepository> repositoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<RegisterActiveNotification> registerActiveNotificationProvider,
      Provider<AreAppNotificationsEnabled> areAppNotificationsEnabledProvider,
      Provider<NotificationsDisabledBannerBusinessLogic> disabledBannerLogicProvider,
      Provider<InboxLifecycleObserver> lifecycleObserverProvider,
      Provider<HasLoggedAccount> hasLoggedAccountProvider) {
    return new InboxBusinessLogic_Factory(repositoryProvider, jobDispatcherProvider, registerActiveNotificationProvider, areAppNotificationsEnabledProvider, disabledBannerLogicProvider, lifecycleObserverProvider, hasLoggedAccountProvider);
  }

  /**
   * Parameters follow the InboxBusinessLogic constructor order exactly; each call constructs a new
   * instance from the objects passed.
   */
  public static InboxBusinessLogic newInstance(
      InboxRepository repository,
      JobDispatcher jobDispatcher,
      RegisterActiveNotification registerActiveNotification,
      AreAppNotificationsEnabled areAppNotificationsEnabled,
      NotificationsDisabledBannerBusinessLogic disabledBannerLogic,
      InboxLifecycleObserver lifecycleObserver,
      HasLoggedAccount hasLoggedAccount) {
    return new InboxBusinessLogic(repository, jobDispatcher, registerActiveNotification, areAppNotificationsEnabled, disabledBannerLogic, lifecycleObserver, hasLoggedAccount);
  }
}
