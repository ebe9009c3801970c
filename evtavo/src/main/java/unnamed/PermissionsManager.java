/*
 * A public class with no members, held by TelephonyDisplayInfoMonitor.
 */
package unnamed;

public class PermissionsManager {
}
