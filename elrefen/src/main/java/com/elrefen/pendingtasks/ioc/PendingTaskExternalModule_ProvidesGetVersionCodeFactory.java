/*
 * Supplies the GetVersionCode binding by handing a BuildConfigWrapper to
 * PendingTaskExternalModule's providesGetVersionCode. The module is stored directly, and the
 * wrapper is resolved from its provider on each get before the module method is called.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.util.BuildConfigWrapper;
import com.elrefen.pendingtasks.GetVersionCode;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendingTaskExternalModule_ProvidesGetVersionCodeFactory
    implements Factory<GetVersionCode> {
  public final PendingTaskExternalModule module;

  public final Provider<BuildConfigWrapper> wrapperProvider;

  public PendingTaskExternalModule_ProvidesGetVersionCodeFactory(
      PendingTaskExternalModule module, Provider<BuildConfigWrapper> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public GetVersionCode get() {
    // The module decides how a GetVersionCode is built from the wrapper; this factory only
    // resolves the wrapper and forwards it.
    return providesGetVersionCode(module, wrapperProvider.get());
  }

  public static PendingTaskExternalModule_ProvidesGetVersionCodeFactory create(
      PendingTaskExternalModule module, Provider<BuildConfigWrapper> wrapperProvider) {
    return new PendingTaskExternalModule_ProvidesGetVersionCodeFactory(module, wrapperProvider);
  }

  public static GetVersionCode providesGetVersionCode(
      PendingTaskExternalModule instance, BuildConfigWrapper wrapper) {
    // Null results from the module are rejected with a NullPointerException, so GetVersionCode
    // consumers never receive null from this path.
    return Preconditions.checkNotNullFromProvides(
        instance.providesGetVersionCode(wrapper));
  }
}
