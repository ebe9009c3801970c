/*
 * Builds WorkManagerJobScheduler objects from four providers stored when the factory is
 * constructed. On each get, the wrapper and request-builder providers are called once each, while
 * the constraints and data builder providers are passed on unresolved. That leaves it to the
 * scheduler when, if ever, to ask them for builders. create is the same as calling the
 * constructor, and newInstance takes ready values for callers that already hold them.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkManagerJobScheduler_Factory implements Factory<WorkManagerJobScheduler> {
  /**
   * The four provider fields are final and set only in the constructor.
   */
  public final Provider<WorkManagerWrapper> workManagerWrapperProvider;

  public final Provider<WorkRequestBuilderProvider> workRequestBuilderProvider;

  public final Provider<ConstraintsWrapper.Builder> constraintsBuilderProvider;

  public final Provider<DataWrapper.Builder> dataBuilderProvider;

  public WorkManagerJobScheduler_Factory(
      Provider<WorkManagerWrapper> workManagerWrapperProvider,
      Provider<WorkRequestBuilderProvider> workRequestBuilderProvider,
      Provider<ConstraintsWrapper.Builder> constraintsBuilderProvider,
      Provider<DataWrapper.Builder> dataBuilderProvider) {
    this.workManagerWrapperProvider = workManagerWrapperProvider;
    this.workRequestBuilderProvider = workRequestBuilderProvider;
    this.constraintsBuilderProvider = constraintsBuilderProvider;
    this.dataBuilderProvider = dataBuilderProvider;
  }

  @Override
  public WorkManagerJobScheduler get() {
    // Only the first two providers are called here. The builder providers go through as Provider
    // objects, matching newInstance's signature.
    return newInstance(workManagerWrapperProvider.get(), workRequestBuilderProvider.get(), constraintsBuilderProvider, dataBuilderProvider);
  }

  public static WorkManagerJobScheduler_Factory create(
      Provider<WorkManagerWrapper> workManagerWrapperProvider,
      Provider<WorkRequestBuilderProvider> workRequestBuilderProvider,
      Provider<ConstraintsWrapper.Builder> constraintsBuilderProvider,
      Provider<DataWrapper.Builder> dataBuilderProvider) {
    return new WorkManagerJobScheduler_Factory(workManagerWrapperProvider, workRequestBuilderProvider, constraintsBuilderProvider, dataBuilderProvider);
  }

  /**
   * Takes the wrapper and request-builder provider as plain values, but both builder sources still
   * as Providers, in the same order as the scheduler's constructor.
   */
  public static WorkManagerJobScheduler newInstance(WorkManagerWrapper workManagerWrapper,
      WorkRequestBuilderProvider workRequestBuilderProvider,
      Provider<ConstraintsWrapper.Builder> constraintsBuilderProvider,
      Provider<DataWrapper.Builder> dataBuilderProvider) {
    return new WorkManagerJobScheduler(workManagerWrapper, workRequestBuilderProvider, constraintsBuilderProvider, dataBuilderProvider);
  }
}
