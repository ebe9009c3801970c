/*
 * Supplies the MarkPendingTaskAsCompleted binding by passing a
 * MarkPendingTaskAsCompletedInteractor through PendingTaskModule's
 * provideMarkPendingTaskAsExecuted. The module is held directly, while the interactor is resolved
 * from its provider on every get and handed, with the module, to the static method.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendingTaskModule_ProvideMarkPendingTaskAsExecutedFactory
    implements Factory<MarkPendingTaskAsCompleted> {
  public final PendingTaskModule module;

  public final Provider<MarkPendingTaskAsCompletedInteractor> interactorProvider;

  public PendingTaskModule_ProvideMarkPendingTaskAsExecutedFactory(
      PendingTaskModule module,
      Provider<MarkPendingTaskAsCompletedInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MarkPendingTaskAsCompleted get() {
    // The interactor is resolved before the module is consulted, so each get produces whatever the
    // module returns for the current interactor.
    return provideMarkPendingTaskAsExecuted(module, interactorProvider.get());
  }

  public static PendingTaskModule_ProvideMarkPendingTaskAsExecutedFactory create(
      PendingTaskModule module,
      Provider<MarkPendingTaskAsCompletedInteractor> interactorProvider) {
    return new PendingTaskModule_ProvideMarkPendingTaskAsExecutedFactory(
        module, interactorProvider);
  }

  public static MarkPendingTaskAsCompleted provideMarkPendingTaskAsExecuted(
      PendingTaskModule instance, MarkPendingTaskAsCompletedInteractor interactor) {
    // Throws a NullPointerException when the module returns null, so callers of get never receive
    // a null MarkPendingTaskAsCompleted.
    return Preconditions.checkNotNullFromProvides(
        instance.provideMarkPendingTaskAsExecuted(interactor));
  }
}
