/*
 * Login and session-renewal task that requests users data and updated user settings, waits for
 * both through the DeferredManager, then sends a local session_data_renewed broadcast. It reports
 * that it cannot run in the background. A thread interrupt during the wait ends it with no
 * broadcast.
 */
package com.elrefen.messenger.login.task;

import android.content.Intent;

import com.elrefen.commons.log.Logger;
import com.elrefen.commons.util.LocalBroadcastManager;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.users.domain.User;
import com.elrefen.messenger.users.interactor.GetUsersData;
import com.elrefen.usersettings.domain.GetUpdatedUserSettings;
import com.elrefen.usersettings.domain.UserSettings;

import java.util.Collection;

public class GetUserProfileData implements LoginTask, RenewSessionTask {

    public final GetUsersData usersData;
    public final LocalBroadcastManager broadcastManager;
    public final GetUpdatedUserSettings updatedUserSettings;
    public final DeferredManager deferredManager;

    public GetUserProfileData(
            GetUsersData usersData,
            LocalBroadcastManager broadcastManager,
            GetUpdatedUserSettings updatedUserSettings,
            DeferredManager deferredManager) {

        this.usersData = usersData;
        this.broadcastManager = broadcastManager;
        this.updatedUserSettings = updatedUserSettings;
        this.deferredManager = deferredManager;
    }

    @Override
    public void execute() {
        // Both promises are obtained before waiting, so a single when call can wait on the pair.
        Promise<Collection<User>, Exception, Void> getUsersDataPromise = usersData.execute();
        Promise<UserSettings, Exception, Void> getUserSettingsPromise = updatedUserSettings.invoke();
        try {
            // 2000L is the limit passed to waitSafely; the promise results are not read here, only
            // waited on.
            deferredManager.when(getUsersDataPromise, getUserSettingsPromise).waitSafely(2000L);
        } catch (InterruptedException e) {
            Logger.i("GetUserProfileData", "error executing GetUserProfileData with waitSafely:  " + e.getLocalizedMessage());
            // Throwing InterruptedException clears the thread's interrupt flag, so it is set again
            // here to let code further up see the interrupt; the broadcast is skipped.
            Thread.currentThread().interrupt();
            return;
        }

        // Sent after the wait whatever its outcome unless interrupted, so receivers can get it
        // before the data has arrived.
        Intent intent = new Intent("com.elrefen.messenger.action.session_data_renewed");
        broadcastManager.sendBroadcast(intent);
    }

    @Override
    public boolean canRunInBackground() {
        return false;
    }
}
