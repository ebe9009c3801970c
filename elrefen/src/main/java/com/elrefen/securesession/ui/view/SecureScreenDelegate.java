/*
 * Ties an activity's resume and pause to the PIN-protected session. On resume it asks, in order,
 * whether a PIN must first be set and then whether one must be entered. It routes to the set-up
 * screen or the unlock screen, and if neither is needed it opens the session. On pause it closes
 * the session. The five collaborators come in through the constructor and are kept in public final
 * fields.
 */
package com.elrefen.securesession.ui.view;

import android.app.Activity;

import com.elrefen.securesession.SecureSessionNavigatorForGlobalScopes;
import com.elrefen.securesession.usecase.CloseSecureSession;
import com.elrefen.securesession.usecase.IsEnterPinNeeded;
import com.elrefen.securesession.usecase.IsSetPinNeeded;
import com.elrefen.securesession.usecase.OpenSecureSession;

public class SecureScreenDelegate {

    public final CloseSecureSession closeSecureSession;

    public final IsEnterPinNeeded isEnterPinNeeded;

    public final IsSetPinNeeded isSetPinNeeded;

    public final OpenSecureSession openSecureSession;

    public final SecureSessionNavigatorForGlobalScopes secureSessionNavigator;

    public SecureScreenDelegate(IsSetPinNeeded isSetPinNeeded,
                                IsEnterPinNeeded isEnterPinNeeded,
                                OpenSecureSession openSecureSession,
                                CloseSecureSession closeSecureSession,
                                SecureSessionNavigatorForGlobalScopes secureSessionNavigator) {
        this.isSetPinNeeded = isSetPinNeeded;
        this.isEnterPinNeeded = isEnterPinNeeded;
        this.openSecureSession = openSecureSession;
        this.closeSecureSession = closeSecureSession;
        this.secureSessionNavigator = secureSessionNavigator;
    }

    public void onResumeInSecureMode(final Activity activity) {
        // The enter-PIN query starts only after this result arrives and is false, so a user who
        // still needs to set a PIN goes to set-up and never to unlock.
        isSetPinNeeded.execute().done(isSetPinNeeded -> {
            if (isSetPinNeeded) {
                secureSessionNavigator.navigateToSetUpPINScreen(activity);
            } else {
                isEnterPinNeeded.execute().done(isEnterPinNeeded -> {
                if (isEnterPinNeeded) {
                    secureSessionNavigator.navigateToUnlockScreen(activity);
                } else {
                    openSecureSession.execute();
                }
                });
            }
        });
    }

    public void onPause() {
        closeSecureSession.execute();
    }
}
