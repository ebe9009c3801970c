/*
 * Supplies the app's JobDispatcher through Dagger's Factory interface. The constructor stores one
 * Provider per argument of CommonsModule.provideJobDispatcher. get() resolves all of them at call
 * time and forwards them to the static provideJobDispatcher, which calls the module and rejects a
 * null result. The module builds three new job managers on every call, so each get() yields a
 * fresh dispatcher unless the caller wraps this factory in a caching provider.
 */
package com.elrefen;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.commons.concurrent.BackgroundJobsMonitor;
import com.elrefen.commons.concurrent.CancelableJobProvider;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.MainThread;
import com.elrefen.commons.concurrent.provider.JobManagerConfigurationProvider;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.util.TimeProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonsModule_ProvideJobDispatcherFactory implements Factory<JobDispatcher> {
  public final CommonsModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the configurations from which the module builds the computing, disk and network job
   * managers.
   */
  public final Provider<JobManagerConfigurationProvider> jobManagerConfigurationProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<CancelableJobProvider> cancelableJobProviderProvider;

  public final Provider<MainThread> mainThreadProvider;

  public final Provider<TimeProvider> timeProviderProvider;

  public final Provider<BackgroundJobsMonitor> backgroundJobsMonitorProvider;

  /**
   * Delivers the production flag. get() unboxes it with booleanValue(), so a provider returning a
   * null Boolean throws NullPointerException there.
   */
  public final Provider<Boolean> booleanProvider;

  public CommonsModule_ProvideJobDispatcherFactory(
      CommonsModule module,
      Provider<Context> contextProvider,
      Provider<JobManagerConfigurationProvider> jobManagerConfigurationProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<CancelableJobProvider> cancelableJobProviderProvider,
      Provider<MainThread> mainThreadProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<BackgroundJobsMonitor> backgroundJobsMonitorProvider,
      Provider<Boolean> booleanProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jobManagerConfigurationProvider = jobManagerConfigurationProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.cancelableJobProviderProvider = cancelableJobProviderProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.backgroundJobsMonitorProvider = backgroundJobsMonitorProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public JobDispatcher get() {
    // Providers are resolved in the module's parameter order: context, configuration provider,
    // deferred factory, cancelable job provider, main thread, time provider, monitor, then the
    // flag. Any reordering must keep each type aligned with the module signature.
    return provideJobDispatcher(
        module,
        contextProvider.get(),
        jobManagerConfigurationProvider.get(),
        deferredFactoryProvider.get(),
        cancelableJobProviderProvider.get(),
        mainThreadProvider.get(),
        timeProviderProvider.get(),
        backgroundJobsMonitorProvider.get(),
        booleanProvider.get().booleanValue());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static CommonsModule_ProvideJobDispatcherFactory create(
      CommonsModule module,
      Provider<Context> contextProvider,
      Provider<JobManagerConfigurationProvider> jobManagerConfigurationProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<CancelableJobProvider> cancelableJobProviderProvider,
      Provider<MainThread> mainThreadProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<BackgroundJobsMonitor> backgroundJobsMonitorProvider,
      Provider<Boolean> booleanProvider) {
    return new CommonsModule_ProvideJobDispatcherFactory(
        module,
        contextProvider,
        jobManagerConfigurationProvider,
        deferredFactoryProvider,
        cancelableJobProviderProvider,
        mainThreadProvider,
        timeProviderProvider,
        backgroundJobsMonitorProvider,
        booleanProvider);
  }

  /**
   * Static, so code that already holds resolved values can build a dispatcher without creating a
   * factory.
   */
  public static JobDispatcher provideJobDispatcher(
      CommonsModule instance,
      Context applicationContext,
      JobManagerConfigurationProvider jobManagerConfigurationProvider,
      DeferredFactory deferredFactory,
      CancelableJobProvider cancelableJobProvider,
      MainThread mainThread,
      TimeProvider timeProvider,
      BackgroundJobsMonitor backgroundJobsMonitor,
      boolean isProduction) {
    // Throws NullPointerException if the module method returns null, so dependents never receive a
    // null dispatcher.
    return Preconditions.checkNotNullFromProvides(
        instance.provideJobDispatcher(
            applicationContext,
            jobManagerConfigurationProvider,
            deferredFactory,
            cancelableJobProvider,
            mainThread,
            timeProvider,
            backgroundJobsMonitor,
            isProduction));
  }
}
