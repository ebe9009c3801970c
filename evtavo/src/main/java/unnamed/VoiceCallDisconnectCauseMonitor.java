/*
 * Holds an Android context and a permissions checker, both final and set only by the constructor.
 */
package unnamed;

import OKL.PermissionsChecker;
import android.content.Context;

public class VoiceCallDisconnectCauseMonitor {
    final Context context;
    final PermissionsChecker permissionsChecker;

    public VoiceCallDisconnectCauseMonitor(Context context, PermissionsChecker permissionsChecker) {
        this.context = context;
        this.permissionsChecker = permissionsChecker;
    }
}
