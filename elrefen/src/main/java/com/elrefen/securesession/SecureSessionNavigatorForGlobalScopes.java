/*
 * Holds no state and opens the PIN screen in setup or unlock mode from the Activity the caller
 * passes, through the shared static launcher.
 */
package com.elrefen.securesession;

import android.app.Activity;

public class SecureSessionNavigatorForGlobalScopes {

  public SecureSessionNavigatorForGlobalScopes() {
  }

  public void navigateToSetUpPINScreen(Activity activity) {
    SecureSessionNavigator.launchPinScreen(activity, Mode.SETUP_PIN);
  }

  public void navigateToUnlockScreen(Activity activity) {
    SecureSessionNavigator.launchPinScreen(activity, Mode.UNLOCK);
  }
}
