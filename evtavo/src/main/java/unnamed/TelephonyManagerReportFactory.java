/*
 * Holds the four collaborators passed to its constructor: an Android context, a permissions
 * checker, a SparseArrayHolder kept under the name signalStrengthMonitor, and a
 * ServiceStateReportFactory. All are final and visible within the package.
 */
package unnamed;

import OKL.PermissionsChecker;
import android.content.Context;

public class TelephonyManagerReportFactory {
    final Context context;
    final PermissionsChecker permissionsChecker;
    final SparseArrayHolder signalStrengthMonitor;
    final ServiceStateReportFactory serviceStateReportFactory;

    public TelephonyManagerReportFactory(Context context, PermissionsChecker permissionsChecker, SparseArrayHolder signalStrengthMonitor, ServiceStateReportFactory serviceStateReportFactory) {
        this.context = context;
        this.permissionsChecker = permissionsChecker;
        this.signalStrengthMonitor = signalStrengthMonitor;
        this.serviceStateReportFactory = serviceStateReportFactory;
    }
}
