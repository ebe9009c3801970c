/*
 * Builds UpdateAccountWidgetsTask instances for injection, each wrapping one
 * UpdateAccountWidgetAction. get() resolves the action provider on every call and passes the
 * result to newInstance, so each call yields a new task, while create() only stores the provider.
 */
package com.elrefen.core.adapter.accountwidget.task;

import dagger.internal.Factory;

import com.elrefen.accountwidget.action.UpdateAccountWidgetAction;

import javax.inject.Provider;

public final class UpdateAccountWidgetsTask_Factory implements Factory<UpdateAccountWidgetsTask> {
  public final Provider<UpdateAccountWidgetAction> actionProvider;

  public UpdateAccountWidgetsTask_Factory(Provider<UpdateAccountWidgetAction> actionProvider) {
    this.actionProvider = actionProvider;
  }

  @Override
  public UpdateAccountWidgetsTask get() {
    return newInstance(actionProvider.get());
  }

  public static UpdateAccountWidgetsTask_Factory create(
      Provider<UpdateAccountWidgetAction> actionProvider) {
    return new UpdateAccountWidgetsTask_Factory(actionProvider);
  }

  /**
   * Constructs a task directly from an action the caller already holds, so no provider is
   * involved.
   */
  public static UpdateAccountWidgetsTask newInstance(UpdateAccountWidgetAction action) {
    return new UpdateAccountWidgetsTask(action);
  }
}
