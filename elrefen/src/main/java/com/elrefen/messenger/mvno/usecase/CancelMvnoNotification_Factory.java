/*
 * Supplies CancelMvnoNotification instances built from a MvnoCommRepository and a
 * NotificationFrameworkWrapper. create() wraps the two providers in a factory, and get() draws one
 * value from each and hands them to newInstance, which calls the constructor directly. Nothing is
 * cached here, so each get() yields a new CancelMvnoNotification.
 */
package com.elrefen.messenger.mvno.usecase;

import dagger.internal.Factory;

import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommRepository;
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper;

import javax.inject.Provider;

public final class CancelMvnoNotification_Factory implements Factory<CancelMvnoNotification> {
  public final Provider<MvnoCommRepository> repositoryProvider;
  
  public final Provider<NotificationFrameworkWrapper> notificationFrameworkWrapperProvider;
  
  public CancelMvnoNotification_Factory(Provider<MvnoCommRepository> repositoryProvider,
      Provider<NotificationFrameworkWrapper> notificationFrameworkWrapperProvider) {  
    this.repositoryProvider = repositoryProvider;
    this.notificationFrameworkWrapperProvider = notificationFrameworkWrapperProvider;
  }

  @Override
  public CancelMvnoNotification get() {  
    // The repository is requested first, then the wrapper. Java evaluates arguments left to right,
    // so a failing repository provider stops the wrapper provider from being called at all.
    return newInstance(repositoryProvider.get(), notificationFrameworkWrapperProvider.get());
  }

  public static CancelMvnoNotification_Factory create(Provider<MvnoCommRepository> repositoryProvider,
      Provider<NotificationFrameworkWrapper> notificationFrameworkWrapperProvider) {    
    return new CancelMvnoNotification_Factory(repositoryProvider, notificationFrameworkWrapperProvider);
  }

  /**
   * Proxies {@link CancelMvnoNotification#CancelMvnoNotification(MvnoCommRepository, NotificationFrameworkWrapper)}.
   */
  public static CancelMvnoNotification newInstance(MvnoCommRepository repository,
      NotificationFrameworkWrapper notificationFrameworkWrapper) {
    // Callers that already hold both dependencies can build the use case here without going
    // through providers.
    return new CancelMvnoNotification(repository, notificationFrameworkWrapper);
  }
}
