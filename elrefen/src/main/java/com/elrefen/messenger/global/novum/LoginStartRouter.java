/*
 * Starts the entry screens of the login flow from a plain Context. routeToStart subscribes to
 * non-authenticated push and notifies the maintenance-mode coordinator, in that order, before it
 * opens the start screen. The other routes open the login loader in escalation or add-account
 * mode, show a no-connection alert, or open the start screen without extra flags.
 */
package com.elrefen.messenger.global.novum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrefen.messenger.core.lifecycle.callbacks.MaintenanceModeCoordinator;
import com.elrefen.messenger.global.novum.domain.LoginMode;
import com.elrefen.messenger.global.novum.ui.view.LoginLoaderActivity;
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity;
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToNonAuthenticatedPush;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import telefonica.de.blau.R;

public class LoginStartRouter {
    public final Context context;
    public final FeedbackProvider feedbackProvider;
    public final MaintenanceModeCoordinator maintenanceModeCoordinator;
    public final SubscribeToNonAuthenticatedPush subscribeToNonAuthenticatedPush;

    public LoginStartRouter(Context context, FeedbackProvider feedbackProvider, SubscribeToNonAuthenticatedPush subscribeToNonAuthenticatedPush, MaintenanceModeCoordinator maintenanceModeCoordinator) {
        this.context = context;
        this.feedbackProvider = feedbackProvider;
        this.subscribeToNonAuthenticatedPush = subscribeToNonAuthenticatedPush;
        this.maintenanceModeCoordinator = maintenanceModeCoordinator;
    }

    /**
     * The push subscription and the maintenance-mode notice both run before startActivity, and
     * they run even when extras is null.
     */
    public void routeToStart(Bundle extras) {
        this.subscribeToNonAuthenticatedPush.invoke();
        this.maintenanceModeCoordinator.onRoutingToStart();
        Intent intent = new Intent(this.context, LoginStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null Bundle is skipped, so the start screen then receives only the CLEAR_TOP flag and
        // no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        this.context.startActivity(intent);
    }

    public void routeToStart() {
        routeToStart(null);
    }

    public void routeToLoginFromEscalation(String afterLoginUrl, String userContext) {
        Intent intent = new Intent(this.context, LoginLoaderActivity.class);
        // The escalation mode travels with the user context and the URL to open after login, so
        // the loader can return the user there.
        intent.putExtra("loginMode", LoginMode.ESCALATION);
        intent.putExtra("userContext", userContext);
        intent.putExtra("afterLoginUrl", afterLoginUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.context.startActivity(intent);
    }

    public void routeToLogin() {
        Intent intent = new Intent(this.context, LoginLoaderActivity.class);
        // Add-account mode sends no user context and no after-login URL.
        intent.putExtra("loginMode", LoginMode.ADD_ACCOUNT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.context.startActivity(intent);
    }

    public void routeToErrorAlert() {
        // Only shows a dialog and starts no Activity.
        this.feedbackProvider.alertDialog(R.string.error_settings_no_connection).show();
    }

    public void routeToAccountRecover() {
        // Unlike routeToStart, this sets no flags and passes no extras, and it skips the push
        // subscription and the maintenance notice.
        this.context.startActivity(new Intent(this.context, LoginStartActivity.class));
    }
}
