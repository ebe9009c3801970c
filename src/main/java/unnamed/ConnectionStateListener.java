/*
 * Reacts to connectivity changes: it logs each change and, when the network comes back and the
 * connection is enabled, resets the backoff and reconnects if currently disconnected.
 */
package unnamed;

import com.elrefen.apiclient.core.highway.capabilities.Connection;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.core.services.ConnectionMonitor;

import kotlin.Unit;

public final class ConnectionStateListener implements ConnectionMonitor.StateListener {
    public final Connection connection;

    public ConnectionStateListener(Connection connection) {
        this.connection = connection;
    }

    @Override
    public final void onConnectionStateChanged(boolean connected) {
        Connection connection = this.connection;

        Logger.log("ApiHighwayConnection", "Connection state: " + connected);
        if (connected && connection.enabled) {
            // Clearing the attempt count first means the next backoff delay starts from zero
            // instead of continuing the earlier count.
            connection.backoff.attempts = 0;
            synchronized (connection) {
                // enabled is read again under the connection's lock because it can change between
                // the unlocked check and acquiring the lock; the nested lock is on the same
                // object, so it is reentrant.
                if (connection.enabled) {
                    synchronized (connection) {
                        if (connection.state == Connection.State.DISCONNECTED) {
                            connection.connect();
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                Unit unit2 = Unit.INSTANCE;
            }
        }
    }
}
