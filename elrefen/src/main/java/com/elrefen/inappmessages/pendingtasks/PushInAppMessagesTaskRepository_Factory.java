/*
 * Builds PushInAppMessagesTaskRepository objects for Dagger. create() stores a DeferredFactory
 * provider, and each get() fetches a DeferredFactory from it and passes it to the repository
 * constructor through newInstance.
 */
package com.elrefen.inappmessages.pendingtasks;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class PushInAppMessagesTaskRepository_Factory implements Factory<PushInAppMessagesTaskRepository> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public PushInAppMessagesTaskRepository_Factory(
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public PushInAppMessagesTaskRepository get() {
    // Every call builds a new repository, so two get() calls give two distinct objects, whatever
    // the provider returns.
    return newInstance(deferredFactoryProvider.get());
  }

  public static PushInAppMessagesTaskRepository_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new PushInAppMessagesTaskRepository_Factory(deferredFactoryProvider);
  }

  public static PushInAppMessagesTaskRepository newInstance(DeferredFactory deferredFactory) {
    return new PushInAppMessagesTaskRepository(deferredFactory);
  }
}
