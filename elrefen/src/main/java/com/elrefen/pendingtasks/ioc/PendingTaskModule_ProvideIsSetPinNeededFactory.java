/*
 * Adapts the securesession IsSetPinNeeded through PendingTaskModule. It is fully qualified because
 * its simple name clashes with the imported pendingtasks IsSetPinNeeded.
 */
package com.elrefen.pendingtasks.ioc;

import com.elrefen.pendingtasks.IsSetPinNeeded;

import dagger.internal.Preconditions;

public final class PendingTaskModule_ProvideIsSetPinNeededFactory {
  public static IsSetPinNeeded provideIsSetPinNeeded(
      PendingTaskModule instance, com.elrefen.securesession.usecase.IsSetPinNeeded isSetPinNeeded) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideIsSetPinNeeded(isSetPinNeeded));
  }
}
