/*
 * Adapts the securesession IsEnterPinNeeded through PendingTaskModule. That type is written out in
 * full because it shares its simple name with the imported pendingtasks IsEnterPinNeeded.
 */
package com.elrefen.pendingtasks.ioc;

import com.elrefen.pendingtasks.IsEnterPinNeeded;

import dagger.internal.Preconditions;

public final class PendingTaskModule_ProvideIsEnterPinNeededFactory {
  public static IsEnterPinNeeded provideIsEnterPinNeeded(
      PendingTaskModule instance, com.elrefen.securesession.usecase.IsEnterPinNeeded isEnterPinNeeded) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideIsEnterPinNeeded(isEnterPinNeeded));
  }
}
