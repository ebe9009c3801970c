/*
 * Supplies an SdkAnalyticsBridge directly from the module's no-argument provideSdkAnalyticsBridge,
 * with no other dependencies. Both get() and the static provideSdkAnalyticsBridge reach the module
 * on every call and throw NullPointerException if it returns null.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import com.dranenor.speedtest.sdk.internal.SdkAnalyticsBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_ProvideSdkAnalyticsBridgeFactory implements Factory<SdkAnalyticsBridge> {
  private final SDKModule module;

  public SDKModule_ProvideSdkAnalyticsBridgeFactory(SDKModule module) {
    // The module is the only state this factory holds.
    this.module = module;
  }

  @Override
  public SdkAnalyticsBridge get() {
    return provideSdkAnalyticsBridge(module);
  }

  public static SDKModule_ProvideSdkAnalyticsBridgeFactory create(SDKModule module) {
    return new SDKModule_ProvideSdkAnalyticsBridgeFactory(module);
  }

  public static SdkAnalyticsBridge provideSdkAnalyticsBridge(SDKModule instance) {
    SdkAnalyticsBridge bridge = instance.provideSdkAnalyticsBridge();
    Preconditions.checkNotNullFromProvides(bridge);
    return bridge;
  }
}
