/*
 * Supplies an UpdateLocationConfigTransformer straight from the module, with no other
 * dependencies. get() and the static providesUpdateLocationConfigTransformer both just call the
 * module's no-argument method and reject a null result.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.UpdateLocationConfigTransformer;

public final class SDKModuleCommon_ProvidesUpdateLocationConfigTransformerFactory implements Factory<UpdateLocationConfigTransformer> {
  private final SDKModuleCommon module;

  public SDKModuleCommon_ProvidesUpdateLocationConfigTransformerFactory(SDKModuleCommon module) {
    // The module is the only state and must be non-null, or get() fails when the module method is
    // called.
    this.module = module;
  }

  @Override
  public UpdateLocationConfigTransformer get() {
    return providesUpdateLocationConfigTransformer(module);
  }

  public static SDKModuleCommon_ProvidesUpdateLocationConfigTransformerFactory create(
      SDKModuleCommon module) {
    return new SDKModuleCommon_ProvidesUpdateLocationConfigTransformerFactory(module);
  }

  public static UpdateLocationConfigTransformer providesUpdateLocationConfigTransformer(
      SDKModuleCommon instance) {
    UpdateLocationConfigTransformer transformer = instance.providesUpdateLocationConfigTransformer();
    Preconditions.checkNotNullFromProvides(transformer);
    return transformer;
  }
}
