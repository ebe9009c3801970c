/*
 * Holds an Android context and a permissions checker. Both are fixed at construction and readable
 * from the same package.
 */
package unnamed;

import OKL.PermissionsChecker;
import android.content.Context;

public class ImsVoiceCallDisconnectCauseMonitor {
    final Context context;
    final PermissionsChecker permissionsChecker;

    public ImsVoiceCallDisconnectCauseMonitor(Context context, PermissionsChecker permissionsChecker) {
        this.context = context;
        this.permissionsChecker = permissionsChecker;
    }
}
