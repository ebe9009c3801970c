/*
 * Hands out ConstraintsWrapper.Builder objects with no inputs, and get and newInstance make a new
 * builder each time. create returns one factory instance shared through the nested holder.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager;

import dagger.internal.Factory;

public final class ConstraintsWrapper_Builder_Factory implements Factory<ConstraintsWrapper.Builder> {
  @Override
  public ConstraintsWrapper.Builder get() {
    return newInstance();
  }

  public static ConstraintsWrapper_Builder_Factory create() {
    return ConstraintsWrapperBuilderHolder.INSTANCE;
  }

  /**
   * A new builder per call keeps separate callers from sharing builder state.
   */
  public static ConstraintsWrapper.Builder newInstance() {
    return new ConstraintsWrapper.Builder();
  }

  public static final class ConstraintsWrapperBuilderHolder {
    public static final ConstraintsWrapper_Builder_Factory INSTANCE = new ConstraintsWrapper_Builder_Factory();
  }
}
