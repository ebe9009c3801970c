/*
 * A public class with no members, held by TelephonyNetworkTypeOverride.
 */
package unnamed;

public class OverrideDispatcher5G {
}
