/*
 * Builds MarkPendingTaskAsCompletedInteractor with a lazy handle on PendingTasksBusinessLogic
 * rather than a resolved instance, the same way the DeprioritizeFirstTask factory does.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.pendingtasks.PendingTasksBusinessLogic;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MarkPendingTaskAsCompletedInteractor_Factory
    implements Factory<MarkPendingTaskAsCompletedInteractor> {
  public final Provider<PendingTasksBusinessLogic> businessLogicProvider;

  public MarkPendingTaskAsCompletedInteractor_Factory(
      Provider<PendingTasksBusinessLogic> businessLogicProvider) {
    this.businessLogicProvider = businessLogicProvider;
  }

  @Override
  public MarkPendingTaskAsCompletedInteractor get() {
    // Each get wraps the provider in a new DoubleCheck Lazy, so every interactor has its own
    // cache. That cache resolves the business logic at most once, on its first read.
    return newInstance(DoubleCheck.lazy(businessLogicProvider));
  }

  public static MarkPendingTaskAsCompletedInteractor_Factory create(
      Provider<PendingTasksBusinessLogic> businessLogicProvider) {
    return new MarkPendingTaskAsCompletedInteractor_Factory(businessLogicProvider);
  }

  public static MarkPendingTaskAsCompletedInteractor newInstance(
      Lazy<PendingTasksBusinessLogic> businessLogic) {
    return new MarkPendingTaskAsCompletedInteractor(businessLogic);
  }
}
