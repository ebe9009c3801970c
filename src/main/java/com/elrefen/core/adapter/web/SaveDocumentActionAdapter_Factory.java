/*
 * Builds SaveDocumentActionAdapter objects from two providers, one yielding a
 * SaveDocumentActionCommandFactory and one yielding SendUserEvent. The constructor and create()
 * store both. get() resolves them, command factory first, and passes the values to newInstance,
 * which constructs the adapter.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.util.web.invoice.action.SaveDocumentActionCommandFactory;
import com.elrefen.userevents.domain.usecases.SendUserEvent;

import javax.inject.Provider;

public final class SaveDocumentActionAdapter_Factory implements Factory<SaveDocumentActionAdapter> {
  /**
   * Provider of a command factory; it is distinct from this injection factory class and is
   * resolved on each get().
   */
  public final Provider<SaveDocumentActionCommandFactory> factoryProvider;

  public final Provider<SendUserEvent> eventProvider;

  public SaveDocumentActionAdapter_Factory(
      Provider<SaveDocumentActionCommandFactory> factoryProvider,
      Provider<SendUserEvent> eventProvider) {
    this.factoryProvider = factoryProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public SaveDocumentActionAdapter get() {
    return newInstance(factoryProvider.get(), eventProvider.get());
  }

  public static SaveDocumentActionAdapter_Factory create(
      Provider<SaveDocumentActionCommandFactory> factoryProvider,
      Provider<SendUserEvent> eventProvider) {
    return new SaveDocumentActionAdapter_Factory(factoryProvider, eventProvider);
  }

  public static SaveDocumentActionAdapter newInstance(
      SaveDocumentActionCommandFactory factory, SendUserEvent event) {
    // Argument order is command factory and then event sender, matching the adapter constructor's
    // parameters.
    return new SaveDocumentActionAdapter(factory, event);
  }
}
