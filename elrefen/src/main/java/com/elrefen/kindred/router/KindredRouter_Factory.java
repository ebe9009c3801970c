/*
 * Creates KindredRouter objects from an Activity and a KindredSdk. Both are pulled from providers
 * when get runs, so the router receives whatever Activity the Activity provider yields at that
 * moment.
 */
package com.elrefen.kindred.router;

import dagger.internal.Factory;

import android.app.Activity;

import com.elrefen.kindred.sdk.KindredSdk;

import javax.inject.Provider;

public final class KindredRouter_Factory implements Factory<KindredRouter> {
  public final Provider<Activity> activityProvider;

  public final Provider<KindredSdk> sdkProvider;

  public KindredRouter_Factory(Provider<Activity> activityProvider,
      Provider<KindredSdk> sdkProvider) {
    this.activityProvider = activityProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public KindredRouter get() {
    return newInstance(activityProvider.get(), sdkProvider.get());
  }

  public static KindredRouter_Factory create(Provider<Activity> activityProvider,
      Provider<KindredSdk> sdkProvider) {
    return new KindredRouter_Factory(activityProvider, sdkProvider);
  }

  /**
   * Takes values that are already resolved, so it suits callers that build a router without
   * providers.
   */
  public static KindredRouter newInstance(Activity activity, KindredSdk sdk) {
    return new KindredRouter(activity, sdk);
  }
}
