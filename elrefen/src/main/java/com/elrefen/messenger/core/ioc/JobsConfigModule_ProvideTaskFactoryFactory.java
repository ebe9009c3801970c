/*
 * Supplies a TaskFactory for injection by building one from the Context taken from its provider.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.common.concurrent.jobschedule.TaskFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobsConfigModule_ProvideTaskFactoryFactory implements Factory<TaskFactory> {
  private final JobsConfigModule module;

  private final Provider<Context> contextProvider;

  public JobsConfigModule_ProvideTaskFactoryFactory(
      JobsConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaskFactory get() {
    // Each get() call resolves the Context again and creates a new TaskFactory, since nothing is
    // cached here.
    return provideTaskFactory(module, contextProvider.get());
  }

  public static TaskFactory provideTaskFactory(JobsConfigModule instance, Context context) {
    // A Java constructor cannot return null, so this null check always passes.
    return Preconditions.checkNotNullFromProvides(new TaskFactory(context));
  }
}
