/*
 * Sets three fields of a LivePersonActivity, the keyboard detector, the orientation locker and the
 * presenter, through separate static methods. Each method assigns the given object directly, with
 * no null check and no required order between the three calls.
 */
package com.elrefen.messenger.conversations.liveperson.ui.view;

import com.elrefen.commons.ui.OrientationLocker;
import com.elrefen.messenger.conversations.liveperson.ui.presenter.LivePersonPresenter;
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector;

public final class LivePersonActivity_MembersInjector {
  public static void injectKeyboardDetector(LivePersonActivity instance,
      SoftKeyboardDetector keyboardDetector) {
    instance.keyboardDetector = keyboardDetector;
  }

  public static void injectOrientationLocker(LivePersonActivity instance,
      OrientationLocker orientationLocker) {
    instance.orientationLocker = orientationLocker;
  }

  public static void injectLivePersonPresenter(LivePersonActivity instance,
      LivePersonPresenter livePersonPresenter) {
    instance.livePersonPresenter = livePersonPresenter;
  }
}
