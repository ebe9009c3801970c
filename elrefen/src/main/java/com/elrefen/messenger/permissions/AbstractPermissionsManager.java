/*
 * Base for per-feature permission managers: a subclass names its permission strings and request
 * code, and the shared methods pass them to a SystemPermissionsManager for checking and
 * requesting.
 */
package com.elrefen.messenger.permissions;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public abstract class AbstractPermissionsManager {

    public final SystemPermissionsManager systemPermissionsManager;

    public AbstractPermissionsManager(SystemPermissionsManager systemPermissionsManager) {
        this.systemPermissionsManager = systemPermissionsManager;
    }

    public boolean hasPermissions() {
        return systemPermissionsManager.hasPermissions(getRequestedPermissions());
    }

    /**
     * The Activity and Fragment variants send identical permissions and the same code; only the
     * host passed along differs.
     */
    public void askForPermissions(Activity activity) {
        systemPermissionsManager.askForPermissions(
                activity,
                getRequestedPermissions(),
                getRequestCode());
    }

    public void askForPermissions(Fragment fragment) {
        systemPermissionsManager.askForPermissions(
                fragment,
                getRequestedPermissions(),
                getRequestCode());
    }

    /**
     * Looks only at the supplied results array and does not re-read which permissions this manager
     * requests.
     */
    public boolean areAllPermissionsGranted(int[] grantResults) {
        return systemPermissionsManager.areAllPermissionsGranted(grantResults);
    }

    public abstract String[] getRequestedPermissions();

    public abstract SystemPermissionRequestCode getRequestCode();
}
