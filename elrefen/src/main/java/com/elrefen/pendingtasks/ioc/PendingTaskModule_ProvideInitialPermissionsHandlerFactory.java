/*
 * Holds only a static helper that passes an InitialPermissionsTask to PendingTaskModule to obtain
 * an InitialPermissionsHandler, throwing NullPointerException if the module returns null.
 */
package com.elrefen.pendingtasks.ioc;

import com.elrefen.messenger.permissions.handler.InitialPermissionsHandler;
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTask;

import dagger.internal.Preconditions;

public final class PendingTaskModule_ProvideInitialPermissionsHandlerFactory {
  public static InitialPermissionsHandler provideInitialPermissionsHandler(
      PendingTaskModule instance, InitialPermissionsTask initialPermissionsTask) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideInitialPermissionsHandler(initialPermissionsTask));
  }
}
