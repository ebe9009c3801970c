/*
 * Holds the ConnectivityChangeCoordinator passed to its constructor.
 */
package unnamed;

public class VpnStatusProvider {
    final ConnectivityChangeCoordinator connectivityChangeCoordinator;

    public VpnStatusProvider(ConnectivityChangeCoordinator connectivityChangeCoordinator) {
        this.connectivityChangeCoordinator = connectivityChangeCoordinator;
    }
}
