/*
 * Builds DeprioritizeFirstTask objects for the dependency graph, giving each one a lazy handle on
 * PendingTasksBusinessLogic instead of a ready instance. The get method wraps the held provider
 * and passes the wrapper to newInstance.
 */
package com.elrefen.pendingtasks.domain;

import dagger.internal.Factory;

import com.elrefen.pendingtasks.PendingTasksBusinessLogic;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DeprioritizeFirstTask_Factory implements Factory<DeprioritizeFirstTask> {
  public final Provider<PendingTasksBusinessLogic> businessLogicProvider;

  public DeprioritizeFirstTask_Factory(Provider<PendingTasksBusinessLogic> businessLogicProvider) {
    this.businessLogicProvider = businessLogicProvider;
  }

  @Override
  public DeprioritizeFirstTask get() {
    // DoubleCheck.lazy defers the provider's get until the Lazy is first read and then caches that
    // result, so building the task does not resolve the business logic by itself.
    return newInstance(DoubleCheck.lazy(businessLogicProvider));
  }

  public static DeprioritizeFirstTask_Factory create(
      Provider<PendingTasksBusinessLogic> businessLogicProvider) {
    return new DeprioritizeFirstTask_Factory(businessLogicProvider);
  }

  public static DeprioritizeFirstTask newInstance(Lazy<PendingTasksBusinessLogic> businessLogic) {
    return new DeprioritizeFirstTask(businessLogic);
  }
}
