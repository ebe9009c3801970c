/*
 * Assembles SlowConnectionSimInSlotTwo from a connection monitor, the IsSimInSlot2ConnectionSlow
 * check, a feedback use case, a time source and the diagnostics repository. The five providers are
 * stored at construction and resolved only inside get(), which passes the values to newInstance
 * and so to the constructor. When slowConnectionProvider is bound to
 * IsSimInSlot2ConnectionSlow_Factory, resolving it first builds SimUtils and IsObSimInsertedInSlot
 * through their own providers.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository;
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowSlowConnectionForSimInSlot2Feedback;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class SlowConnectionSimInSlotTwo_Factory implements Factory<SlowConnectionSimInSlotTwo> {
  public final Provider<ConnectionMonitor> connectionMonitorProvider;

  public final Provider<IsSimInSlot2ConnectionSlow> slowConnectionProvider;

  public final Provider<ShowSlowConnectionForSimInSlot2Feedback> feedbackProvider;

  /**
   * Named like the other fields but holding a Provider of TimeProvider, so timeProvider.get()
   * yields the TimeProvider object, not a time value.
   */
  public final Provider<TimeProvider> timeProvider;

  public final Provider<ConnectivityDiagnosticsRepository> repositoryProvider;

  public SlowConnectionSimInSlotTwo_Factory(
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<IsSimInSlot2ConnectionSlow> slowConnectionProvider,
      Provider<ShowSlowConnectionForSimInSlot2Feedback> feedbackProvider,
      Provider<TimeProvider> timeProvider,
      Provider<ConnectivityDiagnosticsRepository> repositoryProvider) {
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.slowConnectionProvider = slowConnectionProvider;
    this.feedbackProvider = feedbackProvider;
    this.timeProvider = timeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SlowConnectionSimInSlotTwo get() {
    // Arguments are resolved left to right, so an exception from any provider stops construction
    // before the later providers are asked.
    return newInstance(connectionMonitorProvider.get(), slowConnectionProvider.get(), feedbackProvider.get(), timeProvider.get(), repositoryProvider.get());
  }

  public static SlowConnectionSimInSlotTwo_Factory create(
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<IsSimInSlot2ConnectionSlow> slowConnectionProvider,
      Provider<ShowSlowConnectionForSimInSlot2Feedback> feedbackProvider,
      Provider<TimeProvider> timeProvider,
      Provider<ConnectivityDiagnosticsRepository> repositoryProvider) {
    return new SlowConnectionSimInSlotTwo_Factory(connectionMonitorProvider, slowConnectionProvider, feedbackProvider, timeProvider, repositoryProvider);
  }

  /**
   * Takes resolved instances directly, so SlowConnectionSimInSlotTwo can be built without any
   * Provider.
   */
  public static SlowConnectionSimInSlotTwo newInstance(ConnectionMonitor connectionMonitor,
      IsSimInSlot2ConnectionSlow slowConnection,
      ShowSlowConnectionForSimInSlot2Feedback feedback, TimeProvider timeProvider,
      ConnectivityDiagnosticsRepository repository) {
    return new SlowConnectionSimInSlotTwo(connectionMonitor, slowConnection, feedback, timeProvider, repository);
  }
}
