/*
 * Supplies SessionInfoChangedResponseAnalyzer instances to Dagger, each built from a JobDispatcher
 * and a TimeProvider read from stored providers in get(). create() wraps the providers, and
 * newInstance() lets code build an analyzer directly from ready values.
 */
package com.elrefen.apiclient.core.requestsender.headeranalyzer;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class SessionInfoChangedResponseAnalyzer_Factory
    implements Factory<SessionInfoChangedResponseAnalyzer> {
  /**
   * ApiRequestSender_Factory requests the same JobDispatcher type; whether both get one object
   * depends on its binding.
   */
  public final Provider<JobDispatcher> dispatcherProvider;

  public final Provider<TimeProvider> timeSourceProvider;

  public SessionInfoChangedResponseAnalyzer_Factory(Provider<JobDispatcher> dispatcherProvider,
      Provider<TimeProvider> timeSourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public SessionInfoChangedResponseAnalyzer get() {
    // The dispatcher comes first and the time source second, matching the constructor; both are
    // fetched anew on every call.
    return newInstance(
        dispatcherProvider.get(),
        timeSourceProvider.get());
  }

  public static SessionInfoChangedResponseAnalyzer_Factory create(
      Provider<JobDispatcher> dispatcherProvider, Provider<TimeProvider> timeSourceProvider) {
    return new SessionInfoChangedResponseAnalyzer_Factory(dispatcherProvider, timeSourceProvider);
  }

  public static SessionInfoChangedResponseAnalyzer newInstance(JobDispatcher dispatcher,
      TimeProvider timeSource) {
    return new SessionInfoChangedResponseAnalyzer(dispatcher, timeSource);
  }
}
