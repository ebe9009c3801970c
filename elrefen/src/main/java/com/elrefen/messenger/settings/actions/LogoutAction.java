/*
 * Starts a logout for the current account by showing a progress dialog that cannot be cancelled
 * and then asking RemoveAccount to remove the account for the given reason. The outcome goes to a
 * completion callback or a failure callback. Each callback receives this action, whose public
 * fields expose the activity and the two follow-up actions.
 */
package com.elrefen.messenger.settings.actions;

import OKL.LogoutCompletedCallback;
import OKL.LogoutFailedCallback;

import android.app.Activity;

import com.elrefen.commons.ui.BaseActivity;
import com.elrefen.messenger.multiaccount.ui.action.KillApplicationAndOpenMainScreenAction;
import com.elrefen.messenger.multiaccount.ui.action.ReturnToOwnProfileAction;
import com.elrefen.messenger.multiaccount.usecase.RemoveAccount;
import com.elrefen.statistics.analytics.LogoutReason;

public class LogoutAction {

	public final BaseActivity activity;
	public final RemoveAccount removeAccount;
	public final KillApplicationAndOpenMainScreenAction killApplicationAction;
	public final ReturnToOwnProfileAction returnToOwnProfileAction;

	public LogoutAction(Activity activity, RemoveAccount removeAccount,
			KillApplicationAndOpenMainScreenAction killApplicationAction,
			ReturnToOwnProfileAction returnToOwnProfileAction) {
		// The cast means the activity passed in must be a BaseActivity, or construction throws
		// ClassCastException.
		this.activity = (BaseActivity) activity;
		this.removeAccount = removeAccount;
		this.killApplicationAction = killApplicationAction;
		this.returnToOwnProfileAction = returnToOwnProfileAction;
	}

	public void execute(LogoutReason reason) {
		// Shown before the removal starts; this method never dismisses it.
		activity.showNonCancelableProgressDialog();
		removeAccount.execute(reason).done(new LogoutCompletedCallback(this, 3))
				.fail(new LogoutFailedCallback(this, 1));
	}
}
