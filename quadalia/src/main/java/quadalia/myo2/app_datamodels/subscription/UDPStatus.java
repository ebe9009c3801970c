/*
 * Status values for UDP: ENABLED, or UNKNOWN.
 */
package quadalia.myo2.app_datamodels.subscription;

public enum UDPStatus
{
    ENABLED,
    UNKNOWN
}
