/*
 * Passes a ready HasMoreThanAccountLoggedAdapter to the module's providesHasMoreThanAccountLogged
 * and rejects a null result with a NullPointerException, so the binding is never null.
 */
package com.elrefen.core.adapter.securesession;


import com.elrefen.securesession.adapter.HasMoreThanAccountLogged;

import dagger.internal.Preconditions;

public final class SecureSessionActivityModule_ProvidesHasMoreThanAccountLoggedFactory {
  public static HasMoreThanAccountLogged providesHasMoreThanAccountLogged(
      SecureSessionActivityModule instance, HasMoreThanAccountLoggedAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesHasMoreThanAccountLogged(adapter));
  }
}
