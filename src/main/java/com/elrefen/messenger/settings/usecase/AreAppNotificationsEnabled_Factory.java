/*
 * Creates AreAppNotificationsEnabled for Dagger from a provider of the notification settings
 * business logic. get fetches that dependency on each call and passes it to newInstance. create
 * wraps a provider in a new factory.
 */
package com.elrefen.messenger.settings.usecase;

import com.elrefen.messenger.mvno.domain.NotificationsSettingsBusinessLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreAppNotificationsEnabled_Factory implements Factory<AreAppNotificationsEnabled> {
  public final Provider<NotificationsSettingsBusinessLogic> businessLogicProvider;

  public AreAppNotificationsEnabled_Factory(
      Provider<NotificationsSettingsBusinessLogic> businessLogicProvider) {
    this.businessLogicProvider = businessLogicProvider;
  }

  @Override
  public AreAppNotificationsEnabled get() {
    // Each call builds a new use case around the provider's current business-logic instance.
    return newInstance(businessLogicProvider.get());
  }

  public static AreAppNotificationsEnabled_Factory create(
      Provider<NotificationsSettingsBusinessLogic> businessLogicProvider) {
    return new AreAppNotificationsEnabled_Factory(businessLogicProvider);
  }

  /**
   * Builds the use case straight from an existing business-logic object, without any provider.
   */
  public static AreAppNotificationsEnabled newInstance(
      NotificationsSettingsBusinessLogic businessLogic) {
    return new AreAppNotificationsEnabled(businessLogic);
  }
}
