/*
 * Sets the analytics tracker and the SDK directly on a KindredSetupActivity. Both are plain field
 * writes with no null check, so call them before the activity uses either field.
 */
package com.elrefen.kindred.ui;

import com.elrefen.kindred.sdk.KindredSdk;
import com.elrefen.kindred.tracking.KindredAnalyticsTracker;

public final class KindredSetupActivity_MembersInjector {
  public static void injectAnalyticsTracker(KindredSetupActivity instance,
      KindredAnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectKindredSdk(KindredSetupActivity instance, KindredSdk kindredSdk) {
    instance.kindredSdk = kindredSdk;
  }
}
