/*
 * Builds the ApiClient for the dependency graph from six collaborators: a request sender, a job
 * dispatcher, a promise back-off dispatcher, an authenticated-calls listener, a suspending
 * back-off dispatcher and a coroutine dispatcher. The factory keeps the ApiClientModule plus one
 * Provider per collaborator. get() resolves all six and hands them to the static provideApiClient,
 * which calls the module and rejects a null client. The same static method lets other code build a
 * client from objects it has already resolved.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher;
import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.apiclient.core.AuthenticatedCallsListener;
import com.elrefen.apiclient.core.requestsender.ApiRequestSender;
import com.elrefen.commons.PromiseBackOffDispatcher;
import com.elrefen.commons.concurrent.JobDispatcher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApiClientModule_ProvideApiClientFactory implements Factory<ApiClient> {
  /**
   * This module's provideApiClient does the actual construction; the factory adds only the
   * dependency lookup and the null check.
   */
  public final ApiClientModule module;

  public final Provider<ApiRequestSender> senderProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<PromiseBackOffDispatcher> promiseBackOffDispatcherProvider;

  public final Provider<AuthenticatedCallsListener> callsListenerProvider;

  public final Provider<SuspendingBackOffDispatcher> suspendingBackOffDispatcherProvider;

  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * All providers are stored unresolved, and nothing is fetched until get() runs.
   */
  public ApiClientModule_ProvideApiClientFactory(ApiClientModule module,
      Provider<ApiRequestSender> senderProvider, Provider<JobDispatcher> jobDispatcherProvider,
      Provider<PromiseBackOffDispatcher> promiseBackOffDispatcherProvider,
      Provider<AuthenticatedCallsListener> callsListenerProvider,
      Provider<SuspendingBackOffDispatcher> suspendingBackOffDispatcherProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.module = module;
    this.senderProvider = senderProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.promiseBackOffDispatcherProvider = promiseBackOffDispatcherProvider;
    this.callsListenerProvider = callsListenerProvider;
    this.suspendingBackOffDispatcherProvider = suspendingBackOffDispatcherProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ApiClient get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order,
    // the sender first and the coroutine dispatcher last. If one provider throws, the providers
    // after it are not called and no client is built.
    return provideApiClient(module, senderProvider.get(), jobDispatcherProvider.get(), promiseBackOffDispatcherProvider.get(), callsListenerProvider.get(), suspendingBackOffDispatcherProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ApiClientModule_ProvideApiClientFactory create(ApiClientModule module,
      Provider<ApiRequestSender> senderProvider, Provider<JobDispatcher> jobDispatcherProvider,
      Provider<PromiseBackOffDispatcher> promiseBackOffDispatcherProvider,
      Provider<AuthenticatedCallsListener> callsListenerProvider,
      Provider<SuspendingBackOffDispatcher> suspendingBackOffDispatcherProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ApiClientModule_ProvideApiClientFactory(module, senderProvider, jobDispatcherProvider, promiseBackOffDispatcherProvider, callsListenerProvider, suspendingBackOffDispatcherProvider, coroutineDispatcherProvider);
  }

  public static ApiClient provideApiClient(ApiClientModule instance, ApiRequestSender sender,
      JobDispatcher jobDispatcher, PromiseBackOffDispatcher backOffDispatcher,
      AuthenticatedCallsListener callsListener,
      SuspendingBackOffDispatcher suspendingBackOffDispatcher,
      CoroutineDispatcher coroutineDispatcher) {
    // A null from the module raises a NullPointerException here instead of reaching the
    // ApiClient's users.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(sender, jobDispatcher, backOffDispatcher, callsListener, suspendingBackOffDispatcher, coroutineDispatcher));
  }
}
