/*
 * Obtains the maintenance package's CloseAllActivitiesAndReturnToMainActionCommand from
 * CommonsActivityModule given its adapter, so the binding type lives in the maintenance package
 * while the adapter sits in core commons; a null result throws.
 */
package com.elrefen.core.adapter.commons;


import com.elrefen.maintenance.adapter.CloseAllActivitiesAndReturnToMainActionCommand;

import dagger.internal.Preconditions;

public final class CommonsActivityModule_ProvideCloseAllActivitiesAndReturnToMainActionCommandFactory {
  public static CloseAllActivitiesAndReturnToMainActionCommand provideCloseAllActivitiesAndReturnToMainActionCommand(
      CommonsActivityModule module,
      CloseAllActivitiesAndReturnToMainActionCommandAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideCloseAllActivitiesAndReturnToMainActionCommand(adapter));
  }
}
