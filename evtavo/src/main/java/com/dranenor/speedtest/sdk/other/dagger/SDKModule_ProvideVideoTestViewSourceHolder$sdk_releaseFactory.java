/*
 * Supplies a VideoTestComponentHolder by calling the module's no-argument
 * provideVideoTestViewSourceHolder$sdk_release, either through get() or through the static method
 * of the same name. No dependencies are involved. The only check is that the module does not
 * return null, which would raise NullPointerException.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import com.dranenor.speedtest.sdk.video.VideoTestComponentHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModule_ProvideVideoTestViewSourceHolder$sdk_releaseFactory implements Factory<VideoTestComponentHolder> {
  private final SDKModule module;

  public SDKModule_ProvideVideoTestViewSourceHolder$sdk_releaseFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public VideoTestComponentHolder get() {
    return provideVideoTestViewSourceHolder$sdk_release(module);
  }

  public static SDKModule_ProvideVideoTestViewSourceHolder$sdk_releaseFactory create(
      SDKModule module) {
    return new SDKModule_ProvideVideoTestViewSourceHolder$sdk_releaseFactory(module);
  }

  public static VideoTestComponentHolder provideVideoTestViewSourceHolder$sdk_release(
      SDKModule instance) {
    // Each get() calls the module again; this class keeps no holder between calls.
    VideoTestComponentHolder holder = instance.provideVideoTestViewSourceHolder$sdk_release();
    Preconditions.checkNotNullFromProvides(holder);
    return holder;
  }
}
