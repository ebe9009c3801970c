/*
 * A public class with no fields or methods, held by VpnStatusProvider.
 */
package unnamed;

public class ConnectivityChangeCoordinator {
}
