/*
 * A public class with no members, held by TelephonyManagerReportFactory.
 */
package unnamed;

public class ServiceStateReportFactory {
}
