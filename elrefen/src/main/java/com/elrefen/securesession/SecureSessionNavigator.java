/*
 * Opens PinActivity in one of several modes. The static launcher builds the intent, and the
 * instance methods reuse the stored Context to pick disable, setup or change mode.
 */
package com.elrefen.securesession;

import android.content.Context;
import android.content.Intent;

import com.elrefen.securesession.ui.view.PinActivity;

public class SecureSessionNavigator {

  public final Context context;

  public SecureSessionNavigator(Context context) {
    this.context = context;
  }

  public static void launchPinScreen(Context context, Mode mode){
    Intent intent = new Intent(context, PinActivity.class);
    // The mode is stored as its enum constant name under "extra_mode", so renaming a Mode constant
    // changes the value sent.
    intent.putExtra("extra_mode", mode.name());
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

    context.startActivity(intent);
  }

  public void navigateToDisablePINScreen() {
    launchPinScreen(context, Mode.DISABLE_PIN);
  }

  public void navigateToSetUpPINScreen() {
    launchPinScreen(context, Mode.SETUP_PIN);
  }

  public void navigateToChangePINScreen() {
    launchPinScreen(context, Mode.CHANGE_PIN);

  }
}
