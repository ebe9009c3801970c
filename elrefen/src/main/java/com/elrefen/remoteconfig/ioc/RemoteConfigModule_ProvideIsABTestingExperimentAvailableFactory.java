/*
 * Static helper that asks RemoteConfigModule for the IsABTestingExperimentAvailable binding built
 * from its implementation, and passes the result through Dagger's provides-method null check
 * before returning it.
 */
package com.elrefen.remoteconfig.ioc;


import com.elrefen.remoteconfig.domain.IsABTestingExperimentAvailable;
import com.elrefen.remoteconfig.domain.IsABTestingExperimentAvailableImpl;

import dagger.internal.Preconditions;

public final class RemoteConfigModule_ProvideIsABTestingExperimentAvailableFactory {
  public static IsABTestingExperimentAvailable provideIsABTestingExperimentAvailable(
      RemoteConfigModule instance, IsABTestingExperimentAvailableImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsABTestingExperimentAvailable(impl));
  }
}
