/*
 * Supplies WorkRequestBuilderProvider objects with no inputs, and get and newInstance make a new
 * one on each call. create returns one factory shared through the nested holder class.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager;

import dagger.internal.Factory;

public final class WorkRequestBuilderProvider_Factory implements Factory<WorkRequestBuilderProvider> {
  @Override
  public WorkRequestBuilderProvider get() {
    return newInstance();
  }

  public static WorkRequestBuilderProvider_Factory create() {
    return WorkRequestBuilderProviderHolder.INSTANCE;
  }

  public static WorkRequestBuilderProvider newInstance() {
    return new WorkRequestBuilderProvider();
  }

  /**
   * The holder's field is set on first access, so the shared factory is built lazily.
   */
  public static final class WorkRequestBuilderProviderHolder {
    public static final WorkRequestBuilderProvider_Factory INSTANCE = new WorkRequestBuilderProvider_Factory();
  }
}
