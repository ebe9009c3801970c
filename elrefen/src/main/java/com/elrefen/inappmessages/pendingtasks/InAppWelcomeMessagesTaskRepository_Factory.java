/*
 * Builds InAppWelcomeMessagesTaskRepository objects for Dagger. The stored DeferredFactory
 * provider is queried on each get(), and its value is passed through newInstance to the repository
 * constructor.
 */
package com.elrefen.inappmessages.pendingtasks;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class InAppWelcomeMessagesTaskRepository_Factory implements Factory<InAppWelcomeMessagesTaskRepository> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public InAppWelcomeMessagesTaskRepository_Factory(
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public InAppWelcomeMessagesTaskRepository get() {
    // Each call constructs a fresh repository, so any state the repository keeps is not shared
    // between objects returned by separate calls.
    return newInstance(deferredFactoryProvider.get());
  }

  public static InAppWelcomeMessagesTaskRepository_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new InAppWelcomeMessagesTaskRepository_Factory(deferredFactoryProvider);
  }

  public static InAppWelcomeMessagesTaskRepository newInstance(DeferredFactory deferredFactory) {
    return new InAppWelcomeMessagesTaskRepository(deferredFactory);
  }
}
