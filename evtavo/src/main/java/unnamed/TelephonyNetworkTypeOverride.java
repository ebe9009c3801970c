/*
 * Holds an Android context, an OverrideDispatcher5G and a ServiceStateMonitor, all set by the
 * constructor.
 */
package unnamed;

import android.content.Context;

public class TelephonyNetworkTypeOverride {
    final Context context;
    final OverrideDispatcher5G overrideDispatcher5G;
    final ServiceStateMonitor serviceStateMonitor;

    public TelephonyNetworkTypeOverride(Context context, OverrideDispatcher5G overrideDispatcher5G, ServiceStateMonitor serviceStateMonitor) {
        this.context = context;
        this.overrideDispatcher5G = overrideDispatcher5G;
        this.serviceStateMonitor = serviceStateMonitor;
    }
}
