/*
 * Builds PinNfeTask from an Android Context, a use case that marks a pending task as completed,
 * and a navigator for pending tasks. The three providers are stored and resolved on every get(),
 * so each call constructs a separate task. create() and newInstance() give the provider-based and
 * direct-argument routes to the same constructor.
 */
package com.elrefen.messenger.pendingtasks.task;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.pendingtasks.PendingTaskNavigator;
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted;

import javax.inject.Provider;

public final class PinNfeTask_Factory implements Factory<PinNfeTask> {
  public final Provider<Context> contextProvider;

  public final Provider<MarkPendingTaskAsCompleted> completedProvider;

  public final Provider<PendingTaskNavigator> navigatorProvider;

  public PinNfeTask_Factory(Provider<Context> contextProvider,
      Provider<MarkPendingTaskAsCompleted> completedProvider,
      Provider<PendingTaskNavigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.completedProvider = completedProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PinNfeTask get() {
    // Arguments are resolved left to right, context first, so a provider that throws stops
    // construction before the later ones run.
    return newInstance(contextProvider.get(), completedProvider.get(), navigatorProvider.get());
  }

  public static PinNfeTask_Factory create(Provider<Context> contextProvider,
      Provider<MarkPendingTaskAsCompleted> completedProvider,
      Provider<PendingTaskNavigator> navigatorProvider) {
    return new PinNfeTask_Factory(contextProvider, completedProvider, navigatorProvider);
  }

  public static PinNfeTask newInstance(Context context, MarkPendingTaskAsCompleted completed,
      PendingTaskNavigator navigator) {
    return new PinNfeTask(context, completed, navigator);
  }
}
