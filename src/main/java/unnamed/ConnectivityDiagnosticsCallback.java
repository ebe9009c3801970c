/*
 * When the no-connectivity snackbar closes, saves when it was last shown and, for a known issue
 * type, which check was reported. Both values go to the tracker's preference store, so the next
 * decision to show the snackbar can read them.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import com.elrefen.connectivitydiagnostics.domain.NoConnectivityCheck;

public final class ConnectivityDiagnosticsCallback extends Snackbar.Callback {
    public final NoConnectivitySnackbar diagnostics;
    public final ConnectivityIssue reason;

    public ConnectivityDiagnosticsCallback(NoConnectivitySnackbar snackbar, ConnectivityIssue issue) {
        this.diagnostics = snackbar;
        this.reason = issue;
    }

    /**
     * event is ignored, so a swipe, a timeout or an action dismissal are all recorded the same
     * way.
     */
    @Override
    public final void onDismissed(Snackbar transientBottomBar, int event) {
        NoConnectivityCheck noConnectivityCheck;
        ConnectivityCheckTracker tracker = this.diagnostics.tracker;
        TimeProvider timeProvider = tracker.timeProvider;
        // Each known issue subclass maps to one NoConnectivityCheck constant; any other type,
        // including a null reason, falls through to null.
        ConnectivityIssue issue = this.reason;
        if (issue instanceof AirplaneModeIssue) {
            noConnectivityCheck = NoConnectivityCheck.AIRPLANE_MODE;
        } else if (issue instanceof ApnIssue) {
            noConnectivityCheck = NoConnectivityCheck.APN_ISSUE;
        } else if (issue instanceof MobileDataDisabledIssue) {
            noConnectivityCheck = NoConnectivityCheck.MOBILE_DATA_DISABLED;
        } else {
            noConnectivityCheck = issue instanceof RoamingDataDisabledIssue ? NoConnectivityCheck.ROAMING_DATA_DISABLED : null;
        }
        ConnectivityPreferences preferences = tracker.preferences;
        PreferenceKey lastShownTimeKey = ConnectivityPreferenceKeys.lastShownTimeKey;
        // For an unknown issue only the timestamp is written, so lastCheckKey keeps whatever check
        // was stored before.
        if (noConnectivityCheck == null) {
            // timeProvider is only null-checked here; the timestamp comes straight from
            // System.currentTimeMillis.
            timeProvider.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            ((PreferenceStorage) preferences.store.storage).putLong(lastShownTimeKey, currentTimeMillis);
            return;
        }
        timeProvider.getClass();
        long currentTimeMillis2 = System.currentTimeMillis();
        preferences.getClass();
        ConnectivityPreferenceStore store = preferences.store;
        // The enum constant's name is stored as text; for example, an ApnIssue stores "APN_ISSUE".
        String checkName = noConnectivityCheck.name();
        store.getClass();
        checkName.getClass();
        ((PreferenceStorage) store.storage).putString(ConnectivityPreferenceKeys.lastCheckKey, checkName);
        ((PreferenceStorage) store.storage).putLong(lastShownTimeKey, currentTimeMillis2);
    }
}
