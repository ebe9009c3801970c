/*
 * Builds ApiRequestSender instances for Dagger from nine providers: a session-info response
 * analyzer, the health monitor, a sender lock, a job dispatcher, an OAuth2 authentication handler,
 * credentials, a deferred factory, the ApiHighway and headers. The constructor only stores the
 * providers, and nothing is resolved until get() runs. get() then calls newInstance(), which
 * forwards the nine values positionally to the ApiRequestSender constructor.
 */
package com.elrefen.apiclient.core.requestsender;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.ApiHighway;
import com.elrefen.apiclient.core.highway.capabilities.Headers;
import com.elrefen.apiclient.core.monitor.ApiHealthMonitor;
import com.elrefen.apiclient.core.requestsender.auth.Oauth2AuthenticationHandler;
import com.elrefen.apiclient.core.requestsender.headeranalyzer.SessionInfoChangedResponseAnalyzer;
import com.elrefen.commons.auth.Credentials;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class ApiRequestSender_Factory implements Factory<ApiRequestSender> {
  public final Provider<SessionInfoChangedResponseAnalyzer> sessionInfoAnalyzerProvider;

  public final Provider<ApiHealthMonitor> healthMonitorProvider;

  /**
   * The lock comes through a provider like the rest, so whether senders share one lock depends on
   * this provider's binding; if it is ApiRequestSenderLock_Factory unscoped, each sender gets its
   * own lock, since that factory builds a new one per get().
   */
  public final Provider<ApiRequestSenderLock> senderLockProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<Oauth2AuthenticationHandler> authHandlerProvider;

  /**
   * Credentials are also injected into Oauth2AuthenticationHandler_Factory; each factory resolves
   * its own provider at get() time.
   */
  public final Provider<Credentials> credentialsProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<ApiHighway> highwayProvider;

  public final Provider<Headers> headersProvider;

  public ApiRequestSender_Factory(
      Provider<SessionInfoChangedResponseAnalyzer> sessionInfoAnalyzerProvider,
      Provider<ApiHealthMonitor> healthMonitorProvider,
      Provider<ApiRequestSenderLock> senderLockProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<Oauth2AuthenticationHandler> authHandlerProvider,
      Provider<Credentials> credentialsProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<ApiHighway> highwayProvider,
      Provider<Headers> headersProvider) {
    this.sessionInfoAnalyzerProvider = sessionInfoAnalyzerProvider;
    this.healthMonitorProvider = healthMonitorProvider;
    this.senderLockProvider = senderLockProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.authHandlerProvider = authHandlerProvider;
    this.credentialsProvider = credentialsProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.highwayProvider = highwayProvider;
    this.headersProvider = headersProvider;
  }

  @Override
  public ApiRequestSender get() {
    // Provider order in this call follows the constructor parameter order; each get() resolves all
    // nine providers again, so unscoped bindings yield new dependency instances for every sender.
    return newInstance(
        sessionInfoAnalyzerProvider.get(),
        healthMonitorProvider.get(),
        senderLockProvider.get(),
        jobDispatcherProvider.get(),
        authHandlerProvider.get(),
        credentialsProvider.get(),
        deferredFactoryProvider.get(),
        highwayProvider.get(),
        headersProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them; only calling get() on the returned factory
   * triggers the lookups.
   */
  public static ApiRequestSender_Factory create(
      Provider<SessionInfoChangedResponseAnalyzer> sessionInfoAnalyzerProvider,
      Provider<ApiHealthMonitor> healthMonitorProvider,
      Provider<ApiRequestSenderLock> senderLockProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<Oauth2AuthenticationHandler> authHandlerProvider,
      Provider<Credentials> credentialsProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<ApiHighway> highwayProvider,
      Provider<Headers> headersProvider) {
    return new ApiRequestSender_Factory(
        sessionInfoAnalyzerProvider,
        healthMonitorProvider,
        senderLockProvider,
        jobDispatcherProvider,
        authHandlerProvider,
        credentialsProvider,
        deferredFactoryProvider,
        highwayProvider,
        headersProvider);
  }

  /**
   * Lets code that already holds the nine dependencies build a sender without providers; no null
   * checks happen here, and the values pass straight to the constructor.
   */
  public static ApiRequestSender newInstance(
      SessionInfoChangedResponseAnalyzer sessionInfoAnalyzer,
      ApiHealthMonitor healthMonitor,
      ApiRequestSenderLock senderLock,
      JobDispatcher jobDispatcher,
      Oauth2AuthenticationHandler authHandler,
      Credentials credentials,
      DeferredFactory deferredFactory,
      ApiHighway highway,
      Headers headers) {
    return new ApiRequestSender(
        sessionInfoAnalyzer,
        healthMonitor,
        senderLock,
        jobDispatcher,
        authHandler,
        credentials,
        deferredFactory,
        highway,
        headers);
  }
}
