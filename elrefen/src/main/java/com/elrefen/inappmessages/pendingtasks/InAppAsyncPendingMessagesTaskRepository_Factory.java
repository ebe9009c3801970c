/*
 * Builds InAppAsyncPendingMessagesTaskRepository objects for Dagger. create() or the constructor
 * stores a DeferredFactory provider, and each get() fetches a DeferredFactory from it and hands it
 * to the repository constructor through newInstance.
 */
package com.elrefen.inappmessages.pendingtasks;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class InAppAsyncPendingMessagesTaskRepository_Factory implements Factory<InAppAsyncPendingMessagesTaskRepository> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public InAppAsyncPendingMessagesTaskRepository_Factory(
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public InAppAsyncPendingMessagesTaskRepository get() {
    // A new repository is constructed on each call, so two get() calls on this factory never
    // return the same object, even if the provider yields the same DeferredFactory.
    return newInstance(deferredFactoryProvider.get());
  }

  public static InAppAsyncPendingMessagesTaskRepository_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new InAppAsyncPendingMessagesTaskRepository_Factory(deferredFactoryProvider);
  }

  public static InAppAsyncPendingMessagesTaskRepository newInstance(
      DeferredFactory deferredFactory) {
    return new InAppAsyncPendingMessagesTaskRepository(deferredFactory);
  }
}
