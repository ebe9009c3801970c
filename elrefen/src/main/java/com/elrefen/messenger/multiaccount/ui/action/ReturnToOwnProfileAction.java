/*
 * Sends the user to MainActivity, with a profile action string and a true account-switched extra.
 */
package com.elrefen.messenger.multiaccount.ui.action;

import android.app.Activity;
import android.content.Intent;

import com.elrefen.messenger.ui.activity.MainActivity;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

public class ReturnToOwnProfileAction implements ActionCommand {
    public final Activity activity;

    public ReturnToOwnProfileAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already in the task receives this intent
        // after the activities above it finish, and no new copy is created.
        Intent main = new Intent(activity, MainActivity.class)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setAction("com.elrefen.messenger.ACTION_START_FROM_PROFILE")
            .putExtra("extra_account_switched", true);

        activity.startActivity(main);
    }
}
