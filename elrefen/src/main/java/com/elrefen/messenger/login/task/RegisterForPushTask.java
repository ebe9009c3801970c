/*
 * Login and session-renewal task that subscribes to authenticated push by calling
 * SubscribeToAuthenticatedPush with false. It declares that it can run in the background.
 */
package com.elrefen.messenger.login.task;

import com.elrefen.messenger.notifications.fcm.domain.SubscribeToAuthenticatedPush;

public class RegisterForPushTask implements LoginTask, RenewSessionTask {

    public final SubscribeToAuthenticatedPush subscribeToAuthenticatedPush;

    public RegisterForPushTask(SubscribeToAuthenticatedPush subscribeToAuthenticatedPush) {
        this.subscribeToAuthenticatedPush = subscribeToAuthenticatedPush;
    }

    @Override
    public void execute() {
        // The same false argument is passed on every run, whether the task comes from the login
        // set or the renewal set.
        subscribeToAuthenticatedPush.invoke(false);
    }

    @Override
    public boolean canRunInBackground() {
        return true;
    }
}
