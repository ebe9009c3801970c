/*
 * Builds the Capabilities object for dependency injection by collecting seven capability
 * dependencies and handing them to HighwayCapabilitiesModule.provideCapabilities. The component
 * holds this factory, made through create() or the constructor with the module and one Provider
 * per dependency. Each get() call then pulls a value from every provider and passes them, with the
 * module, to the static provideCapabilities. The factory keeps no result, so whether callers share
 * one Capabilities depends on the module method and on the providers.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.Capabilities;
import com.elrefen.apiclient.core.highway.capabilities.AppEvents;
import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener;
import com.elrefen.apiclient.core.highway.capabilities.Connection;
import com.elrefen.apiclient.core.highway.capabilities.ConnectionStatusMonitor;
import com.elrefen.apiclient.core.highway.capabilities.Headers;
import com.elrefen.apiclient.core.highway.capabilities.Requests;
import com.elrefen.apiclient.core.highway.capabilities.SetContext;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HighwayCapabilitiesModule_ProvideCapabilitiesFactory
    implements Factory<Capabilities> {
  /**
   * Module instance whose provideCapabilities method assembles the result; the static proxy uses
   * it as the receiver.
   */
  public final HighwayCapabilitiesModule module;

  public final Provider<SetContext> setContextProvider;

  public final Provider<Requests> requestsProvider;

  public final Provider<Connection> connectionProvider;

  public final Provider<Headers> headersProvider;

  public final Provider<ConnectionStatusMonitor> connectionStatusMonitorProvider;

  public final Provider<AppEvents> appEventsProvider;

  public final Provider<ConfigChangeListener> configChangeListenerProvider;

  public HighwayCapabilitiesModule_ProvideCapabilitiesFactory(
      HighwayCapabilitiesModule module,
      Provider<SetContext> setContextProvider,
      Provider<Requests> requestsProvider,
      Provider<Connection> connectionProvider,
      Provider<Headers> headersProvider,
      Provider<ConnectionStatusMonitor> connectionStatusMonitorProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<ConfigChangeListener> configChangeListenerProvider) {
    this.module = module;
    this.setContextProvider = setContextProvider;
    this.requestsProvider = requestsProvider;
    this.connectionProvider = connectionProvider;
    this.headersProvider = headersProvider;
    this.connectionStatusMonitorProvider = connectionStatusMonitorProvider;
    this.appEventsProvider = appEventsProvider;
    this.configChangeListenerProvider = configChangeListenerProvider;
  }

  @Override
  public Capabilities get() {
    // Providers are asked in parameter-list order every time get() runs, and a provider that
    // throws ends the call before the module is reached.
    return provideCapabilities(
        module,
        setContextProvider.get(),
        requestsProvider.get(),
        connectionProvider.get(),
        headersProvider.get(),
        connectionStatusMonitorProvider.get(),
        appEventsProvider.get(),
        configChangeListenerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the arguments, and nothing is resolved
   * until get() is called.
   */
  public static HighwayCapabilitiesModule_ProvideCapabilitiesFactory create(
      HighwayCapabilitiesModule module,
      Provider<SetContext> setContextProvider,
      Provider<Requests> requestsProvider,
      Provider<Connection> connectionProvider,
      Provider<Headers> headersProvider,
      Provider<ConnectionStatusMonitor> connectionStatusMonitorProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<ConfigChangeListener> configChangeListenerProvider) {
    return new HighwayCapabilitiesModule_ProvideCapabilitiesFactory(
        module,
        setContextProvider,
        requestsProvider,
        connectionProvider,
        headersProvider,
        connectionStatusMonitorProvider,
        appEventsProvider,
        configChangeListenerProvider);
  }

  /** Proxies {@link HighwayCapabilitiesModule#provideCapabilities}. */
  public static Capabilities provideCapabilities(
      HighwayCapabilitiesModule instance,
      SetContext setContext,
      Requests requests,
      Connection connection,
      Headers headers,
      ConnectionStatusMonitor connectionStatusMonitor,
      AppEvents appEvents,
      ConfigChangeListener configChangeListener) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands null to a consumer of Capabilities.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCapabilities(
            setContext,
            requests,
            connection,
            headers,
            connectionStatusMonitor,
            appEvents,
            configChangeListener));
  }
}
