/*
 * Supplies InitFourthPlatformApiClientTask objects to Dagger from two dependencies, the API client
 * initializer and the logout business logic, each read from its own provider and passed to the
 * task constructor. create() only wraps the providers in a factory. newInstance() lets a caller
 * that already holds both objects build the task without providers.
 */
package com.elrefen.messenger.fourtthplatform;

import dagger.internal.Factory;

import com.elrefen.fourthplatform.apiclient.InitFourthPlatformApiClient;
import com.elrefen.messenger.login.bl.LogoutBL;

import javax.inject.Provider;

public final class InitFourthPlatformApiClientTask_Factory
    implements Factory<InitFourthPlatformApiClientTask> {
  public final Provider<InitFourthPlatformApiClient> clientProvider;

  public final Provider<LogoutBL> logoutBlProvider;

  public InitFourthPlatformApiClientTask_Factory(
      Provider<InitFourthPlatformApiClient> clientProvider, Provider<LogoutBL> logoutBlProvider) {
    this.clientProvider = clientProvider;
    this.logoutBlProvider = logoutBlProvider;
  }

  @Override
  public InitFourthPlatformApiClientTask get() {
    // Both providers are read on every call, client first, in constructor argument order.
    return newInstance(
        clientProvider.get(), logoutBlProvider.get());
  }

  public static InitFourthPlatformApiClientTask_Factory create(
      Provider<InitFourthPlatformApiClient> clientProvider,
      Provider<LogoutBL> logoutBlProvider) {
    return new InitFourthPlatformApiClientTask_Factory(clientProvider, logoutBlProvider);
  }

  public static InitFourthPlatformApiClientTask newInstance(
      InitFourthPlatformApiClient client, LogoutBL logoutBl) {
    return new InitFourthPlatformApiClientTask(client, logoutBl);
  }
}
