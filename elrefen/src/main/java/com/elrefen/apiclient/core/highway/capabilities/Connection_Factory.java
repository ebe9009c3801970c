/*
 * Assembles Connection objects for Dagger from six Providers: a job dispatcher, a lifecycle
 * provider, a connection monitor, a back-off controller, the new-digital-hub-experience check and
 * a cancellable coroutine scope. The factory only stores the Providers. get() resolves all six in
 * order on each call and passes them to newInstance(), which invokes the Connection constructor
 * with the same ordering. Because nothing is cached here, two get() calls yield two separate
 * Connection objects. They share dependencies only if their Providers return the same instance.
 */
package com.elrefen.apiclient.core.highway.capabilities;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.lifecycle.LifecycleProvider;
import com.elrefen.messenger.core.services.ConnectionMonitor;

import javax.inject.Provider;

public final class Connection_Factory implements Factory<Connection> {
  public final Provider<JobDispatcher> dispatcherProvider;

  /**
   * Despite its name, this field is the Provider of a LifecycleProvider, so
   * lifecycleProvider.get() yields the LifecycleProvider itself.
   */
  public final Provider<LifecycleProvider> lifecycleProvider;

  public final Provider<ConnectionMonitor> connectionMonitorProvider;

  public final Provider<ConnectionBackOffController> backOffControllerProvider;

  public final Provider<IsNewDigitalHubExperienceEnabled> digitalHubEnabledProvider;

  /**
   * The scope is injected rather than created here, so its lifetime is decided by whatever binding
   * supplies it, not by this factory.
   */
  public final Provider<CancellableScope> scopeProvider;

  public Connection_Factory(
      Provider<JobDispatcher> dispatcherProvider,
      Provider<LifecycleProvider> lifecycleProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<ConnectionBackOffController> backOffControllerProvider,
      Provider<IsNewDigitalHubExperienceEnabled> digitalHubEnabledProvider,
      Provider<CancellableScope> scopeProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.backOffControllerProvider = backOffControllerProvider;
    this.digitalHubEnabledProvider = digitalHubEnabledProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public Connection get() {
    return newInstance(
        dispatcherProvider.get(),
        lifecycleProvider.get(),
        connectionMonitorProvider.get(),
        backOffControllerProvider.get(),
        digitalHubEnabledProvider.get(),
        scopeProvider.get());
  }

  public static Connection_Factory create(
      Provider<JobDispatcher> dispatcherProvider,
      Provider<LifecycleProvider> lifecycleProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<ConnectionBackOffController> backOffControllerProvider,
      Provider<IsNewDigitalHubExperienceEnabled> digitalHubEnabledProvider,
      Provider<CancellableScope> scopeProvider) {
    return new Connection_Factory(
        dispatcherProvider,
        lifecycleProvider,
        connectionMonitorProvider,
        backOffControllerProvider,
        digitalHubEnabledProvider,
        scopeProvider);
  }

  /**
   * Parameter order must match the Connection constructor exactly, since get() relies on it.
   */
  public static Connection newInstance(
      JobDispatcher dispatcher,
      LifecycleProvider lifecycleProvider,
      ConnectionMonitor connectionMonitor,
      ConnectionBackOffController connectionBackOffController,
      IsNewDigitalHubExperienceEnabled isNewDigitalHubExperienceEnabled,
      CancellableScope scope) {
    return new Connection(
        dispatcher,
        lifecycleProvider,
        connectionMonitor,
        connectionBackOffController,
        isNewDigitalHubExperienceEnabled,
        scope);
  }
}
