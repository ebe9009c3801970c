/*
 * Holds an Android context and a permissions checker, both set once in the constructor and never
 * changed.
 */
package unnamed;

import OKL.PermissionsChecker;
import android.content.Context;

public class CallStateMonitor {
    final Context context;
    final PermissionsChecker permissionsChecker;

    public CallStateMonitor(Context context, PermissionsChecker permissionsChecker) {
        this.context = context;
        this.permissionsChecker = permissionsChecker;
    }
}
