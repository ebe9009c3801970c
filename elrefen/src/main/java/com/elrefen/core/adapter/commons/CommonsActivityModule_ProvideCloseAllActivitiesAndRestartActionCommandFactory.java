/*
 * Maps CloseAllActivitiesAndRestartActionCommandAdapter to the commons-UI
 * CloseAllActivitiesAndRestartActionCommand through CommonsActivityModule, and throws
 * NullPointerException if the module yields null instead of handing a null command on.
 */
package com.elrefen.core.adapter.commons;


import com.elrefen.commons.ui.adapter.CloseAllActivitiesAndRestartActionCommand;

import dagger.internal.Preconditions;

public final class CommonsActivityModule_ProvideCloseAllActivitiesAndRestartActionCommandFactory {
  public static CloseAllActivitiesAndRestartActionCommand provideCloseAllActivitiesAndRestartActionCommand(
      CommonsActivityModule module, CloseAllActivitiesAndRestartActionCommandAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideCloseAllActivitiesAndRestartActionCommand(adapter));
  }
}
