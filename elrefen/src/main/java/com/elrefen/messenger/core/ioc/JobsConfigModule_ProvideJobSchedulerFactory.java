/*
 * Supplies the JobScheduler binding by exposing the injected WorkManagerJobScheduler under that
 * interface, with get() resolving the scheduler from its provider on every call.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.common.concurrent.jobschedule.workmanager.WorkManagerJobScheduler;
import com.elrefen.commons.concurrent.jobschedule.JobScheduler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobsConfigModule_ProvideJobSchedulerFactory implements Factory<JobScheduler> {
  public final JobsConfigModule module;

  public final Provider<WorkManagerJobScheduler> workManagerJobSchedulerProvider;

  public JobsConfigModule_ProvideJobSchedulerFactory(
      JobsConfigModule module,
      Provider<WorkManagerJobScheduler> workManagerJobSchedulerProvider) {
    this.module = module;
    this.workManagerJobSchedulerProvider = workManagerJobSchedulerProvider;
  }

  @Override
  public JobScheduler get() {
    return provideJobScheduler(module, workManagerJobSchedulerProvider.get());
  }

  /**
   * Stores the module and provider only; the scheduler is not resolved until get().
   */
  public static JobsConfigModule_ProvideJobSchedulerFactory create(
      JobsConfigModule module,
      Provider<WorkManagerJobScheduler> workManagerJobSchedulerProvider) {
    return new JobsConfigModule_ProvideJobSchedulerFactory(
        module, workManagerJobSchedulerProvider);
  }

  public static JobScheduler provideJobScheduler(
      JobsConfigModule instance, WorkManagerJobScheduler jobScheduler) {
    // The result is the WorkManagerJobScheduler argument itself, with no call into the module; a
    // null argument makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(jobScheduler);
  }
}
