/*
 * Holds an Android context, a PermissionsManager and a permissions checker, all passed to the
 * constructor and fixed after it.
 */
package unnamed;

import OKL.PermissionsChecker;
import android.content.Context;

public class TelephonyDisplayInfoMonitor {
    final Context context;
    final PermissionsManager permissionsManager;
    final PermissionsChecker permissionsChecker;

    public TelephonyDisplayInfoMonitor(Context context, PermissionsManager permissionsManager, PermissionsChecker permissionsChecker) {
        this.context = context;
        this.permissionsManager = permissionsManager;
        this.permissionsChecker = permissionsChecker;
    }
}
