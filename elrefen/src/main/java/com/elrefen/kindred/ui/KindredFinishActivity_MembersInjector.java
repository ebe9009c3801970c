package com.elrefen.kindred.ui;

import com.elrefen.kindred.GetKindredHomeIntent;

public final class KindredFinishActivity_MembersInjector {
  /**
   * This is a plain field assignment with no null check. Run it before the activity reads
   * getKindredHomeIntent.
   */
  public static void injectGetKindredHomeIntent(KindredFinishActivity instance,
      GetKindredHomeIntent getKindredHomeIntent) {
    instance.getKindredHomeIntent = getKindredHomeIntent;
  }
}
