/*
 * Creates ConnectionBackOffController objects for Dagger by pairing a JobDispatcher with a Sleeper
 * taken from the two stored Providers. Each get() resolves both Providers and builds a new
 * controller through newInstance(). newInstance() can also be called with values the caller
 * already has.
 */
package com.elrefen.apiclient.core.highway.capabilities;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;

import javax.inject.Provider;

public final class ConnectionBackOffController_Factory
    implements Factory<ConnectionBackOffController> {
  public final Provider<JobDispatcher> dispatcherProvider;

  public final Provider<Sleeper> sleeperProvider;

  public ConnectionBackOffController_Factory(
      Provider<JobDispatcher> dispatcherProvider, Provider<Sleeper> sleeperProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.sleeperProvider = sleeperProvider;
  }

  /**
   * The dispatcher is resolved before the sleeper, matching the constructor's parameter order.
   * Nothing is cached, so every call yields a new controller.
   */
  @Override
  public ConnectionBackOffController get() {
    return newInstance(dispatcherProvider.get(), sleeperProvider.get());
  }

  public static ConnectionBackOffController_Factory create(
      Provider<JobDispatcher> dispatcherProvider, Provider<Sleeper> sleeperProvider) {
    return new ConnectionBackOffController_Factory(dispatcherProvider, sleeperProvider);
  }

  public static ConnectionBackOffController newInstance(
      JobDispatcher dispatcher, Sleeper sleeper) {
    return new ConnectionBackOffController(dispatcher, sleeper);
  }
}
