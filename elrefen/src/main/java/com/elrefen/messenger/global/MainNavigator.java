/*
 * Builds and launches the Intent that takes the user back to MainActivity from the current
 * Activity. createMainIntent() sets the shared flags and extras. navigateToMainFinishingCurrent()
 * starts that intent and closes the caller. navigateToMainFromEscalation() restarts MainActivity
 * in a fresh task and can attach a deeplink.
 */
package com.elrefen.messenger.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Optional;
import com.elrefen.messenger.multiaccount.usecase.GetPreviouslyLoggedAccountId;
import com.elrefen.messenger.ui.activity.MainActivity;

public class MainNavigator {

  public final Activity activity;

  public final GetPreviouslyLoggedAccountId getPreviouslyLoggedAccountId;

  public MainNavigator(Context context,
      GetPreviouslyLoggedAccountId getPreviouslyLoggedAccountId) {
    // The cast throws ClassCastException unless the Context is an Activity, so this class cannot
    // be built from an application context.
    this.activity = (Activity) context;
    this.getPreviouslyLoggedAccountId = getPreviouslyLoggedAccountId;
  }

  public final Intent createMainIntent(boolean isUpAction) {
    Intent mainActivityIntent = new Intent(activity, MainActivity.class);

    Optional<String> previousLoggedInAccountId = getPreviouslyLoggedAccountId.execute();

    // The profile start action is added only when a previously logged account id is present and
    // this is not an up action. navigateToMainFromEscalation passes true, so its intent never
    // carries this action.
    if (previousLoggedInAccountId.isPresent() && !isUpAction) {
      mainActivityIntent.setAction(
          "com.elrefen.messenger.ACTION_START_FROM_PROFILE");
    }
    mainActivityIntent.putExtra("extra_main_activity_should_show_animated_splash",
        false);

    mainActivityIntent
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

    return mainActivityIntent;
  }

  public void navigateToMainFinishingCurrent() {
    Intent mainActivityIntent = createMainIntent(false);
    activity.startActivity(mainActivityIntent);
    activity.finish();
  }

  public void navigateToMainFromEscalation(Optional<String> optionalDeeplink) {
    Intent mainActivityIntent = createMainIntent(true);
    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    optionalDeeplink.ifPresent(
        deeplink -> mainActivityIntent.putExtra(MainActivityIntentExtrasConstants.EXTRA_DEEPLINK,
            deeplink));
    activity.startActivity(mainActivityIntent);
  }
}
