/*
 * Builds a PushBL for dependency injection from twelve collaborators, each held behind a
 * javax.inject Provider. Callers obtain the factory through create() or the constructor, then call
 * get(). get() resolves every provider in a fixed order and passes the results to the static
 * provideGcmManager. That method constructs the PushBL directly from its arguments rather than
 * asking the module for one, then applies Dagger's non-null check. Since get() builds afresh on
 * every call, each call yields a new PushBL unless the caller caches the result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.PromiseBackOffDispatcher;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.core.firebase.IsFirebaseEnabled;
import com.elrefen.messenger.config.usecase.SetPushRegistration;
import com.elrefen.messenger.notifications.data.PushRepository;
import com.elrefen.messenger.notifications.fcm.PushExternalFramework;
import com.elrefen.messenger.notifications.fcm.config.usecase.GetFCMConfig;
import com.elrefen.messenger.notifications.fcm.domain.PushBL;
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToExternalPushSenders;
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTaskScheduler;
import com.elrefen.messenger.notifications.fcm.network.PushApiClient;
import com.elrefen.messenger.util.TimeProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MessengerLegacyModule_ProvideGcmManagerFactory implements Factory<PushBL> {
  public final MessengerLegacyModule module;

  /**
   * Each Provider field is resolved only inside get(), so no dependency is asked for until a
   * PushBL is requested. The twelve provider fields line up one for one with the twelve PushBL
   * constructor arguments.
   */
  public final Provider<PushApiClient> pushApiClientProvider;

  public final Provider<GetFCMConfig> fcmConfigProvider;

  public final Provider<TimeProvider> timeProvider;

  public final Provider<SetPushRegistration> setPushRegistrationProvider;

  public final Provider<PushRepository> pushRepositoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<PushExternalFramework> pushExternalFrameworkProvider;

  public final Provider<PromiseBackOffDispatcher> promiseBackOffDispatcherProvider;

  public final Provider<SubscribeToExternalPushSenders> subscribeToExternalPushSendersProvider;

  public final Provider<IsFirebaseEnabled> isFirebaseEnabledProvider;

  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public final Provider<NonAuthenticatedPushSubscribeTaskScheduler> nonAuthenticatedPushSubscribeTaskSchedulerProvider;

  /**
   * Only stores the providers, without calling any of them, so building the factory triggers no
   * work in a dependency. None of the arguments are null-checked at this point.
   */
  public MessengerLegacyModule_ProvideGcmManagerFactory(MessengerLegacyModule module,
      Provider<PushApiClient> pushApiClientProvider, Provider<GetFCMConfig> fcmConfigProvider,
      Provider<TimeProvider> timeProvider,
      Provider<SetPushRegistration> setPushRegistrationProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<PushExternalFramework> pushExternalFrameworkProvider,
      Provider<PromiseBackOffDispatcher> promiseBackOffDispatcherProvider,
      Provider<SubscribeToExternalPushSenders> subscribeToExternalPushSendersProvider,
      Provider<IsFirebaseEnabled> isFirebaseEnabledProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<NonAuthenticatedPushSubscribeTaskScheduler> nonAuthenticatedPushSubscribeTaskSchedulerProvider) {
    this.module = module;
    this.pushApiClientProvider = pushApiClientProvider;
    this.fcmConfigProvider = fcmConfigProvider;
    this.timeProvider = timeProvider;
    this.setPushRegistrationProvider = setPushRegistrationProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.pushExternalFrameworkProvider = pushExternalFrameworkProvider;
    this.promiseBackOffDispatcherProvider = promiseBackOffDispatcherProvider;
    this.subscribeToExternalPushSendersProvider = subscribeToExternalPushSendersProvider;
    this.isFirebaseEnabledProvider = isFirebaseEnabledProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.nonAuthenticatedPushSubscribeTaskSchedulerProvider = nonAuthenticatedPushSubscribeTaskSchedulerProvider;
  }

  @Override
  public PushBL get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order
    // before anything is built. If one throws, no PushBL is created and the exception reaches the
    // caller. For example, if timeProvider fails, pushApiClientProvider and fcmConfigProvider have
    // already been resolved and the later nine are never asked.
    return provideGcmManager(module, pushApiClientProvider.get(), fcmConfigProvider.get(), timeProvider.get(), setPushRegistrationProvider.get(), pushRepositoryProvider.get(), jobDispatcherProvider.get(), pushExternalFrameworkProvider.get(), promiseBackOffDispatcherProvider.get(), subscribeToExternalPushSendersProvider.get(), isFirebaseEnabledProvider.get(), coroutineDispatcherProvider.get(), nonAuthenticatedPushSubscribeTaskSchedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the module plus the twelve providers in the same
   * order.
   */
  public static MessengerLegacyModule_ProvideGcmManagerFactory create(
      MessengerLegacyModule module, Provider<PushApiClient> pushApiClientProvider,
      Provider<GetFCMConfig> fcmConfigProvider, Provider<TimeProvider> timeProvider,
      Provider<SetPushRegistration> setPushRegistrationProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<PushExternalFramework> pushExternalFrameworkProvider,
      Provider<PromiseBackOffDispatcher> promiseBackOffDispatcherProvider,
      Provider<SubscribeToExternalPushSenders> subscribeToExternalPushSendersProvider,
      Provider<IsFirebaseEnabled> isFirebaseEnabledProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<NonAuthenticatedPushSubscribeTaskScheduler> nonAuthenticatedPushSubscribeTaskSchedulerProvider) {
    return new MessengerLegacyModule_ProvideGcmManagerFactory(module, pushApiClientProvider, fcmConfigProvider, timeProvider, setPushRegistrationProvider, pushRepositoryProvider, jobDispatcherProvider, pushExternalFrameworkProvider, promiseBackOffDispatcherProvider, subscribeToExternalPushSendersProvider, isFirebaseEnabledProvider, coroutineDispatcherProvider, nonAuthenticatedPushSubscribeTaskSchedulerProvider);
  }

  /**
   * Can be called directly with dependencies already in hand, bypassing the providers entirely.
   * The module argument is accepted, but the PushBL is built from the other twelve arguments
   * alone.
   */
  public static PushBL provideGcmManager(MessengerLegacyModule instance,
      PushApiClient pushApiClient, GetFCMConfig fcmConfig, TimeProvider timeProvider,
      SetPushRegistration setPushRegistration, PushRepository pushRepository,
      JobDispatcher jobDispatcher, PushExternalFramework pushExternalFramework,
      PromiseBackOffDispatcher promiseBackOffDispatcher,
      SubscribeToExternalPushSenders subscribeToExternalPushSenders,
      IsFirebaseEnabled isFirebaseEnabled, CoroutineDispatcher coroutineDispatcher,
      NonAuthenticatedPushSubscribeTaskScheduler nonAuthenticatedPushSubscribeTaskScheduler) {
    // The argument order must match the PushBL constructor's parameter order. A freshly
    // constructed object is never null, so checkNotNullFromProvides cannot fail here, but it keeps
    // the same contract as the other provide methods.
    return Preconditions.checkNotNullFromProvides(new PushBL(pushApiClient, fcmConfig, timeProvider, setPushRegistration, pushRepository, jobDispatcher, pushExternalFramework, promiseBackOffDispatcher, subscribeToExternalPushSenders, isFirebaseEnabled, coroutineDispatcher, nonAuthenticatedPushSubscribeTaskScheduler));
  }
}
